package com.tg.mixiang.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend (the real one is not available): a small HTTP server that keeps
 * its users, SMS codes, tokens and invitation links in memory and answers every path of
 * com.tg.mixiang.http.api.Apis with {"code", "message", "data"}. SMS codes are printed to its
 * output, as an SMS gateway would deliver them; seed data lives in seed.json beside it.
 * <p>
 * Run: mvn -q compile exec:java [-Dexec.args=PORT]
 */
public class StubServer {
    /** The port of the app's server root (R.string.server_root). */
    public static final int DEFAULT_PORT = 18766;
    private static final String PHONE = "^1\\d{10}$";

    /** A user of the stand-in: the JSON the app reads, and what only the server knows. */
    public static class Account {
        public final JsonObject user = new JsonObject();
        String password = "";
        String wxId = "";
        String inviteCode;
        boolean registered;
        int linkVersion = 1;
        public double todayIncome;
    }

    /** The seed data (seed.json); the help entries are kept by their call_index. */
    public final JsonObject seed;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> byWechat = new HashMap<>();
    private final Map<String, Account> byInviteCode = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private int lastId;

    public StubServer(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StubServer(port).start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The account of a phone number (null when none), e.g. for a test to look at or set up. */
    public synchronized Account account(String mobile) {
        return byMobile.get(mobile);
    }

    /** The SMS code last sent to a phone number. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        JsonObject reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring(1), form, token == null ? null : byToken.get(token),
                    exchange.getRequestHeaders().getFirst("Host"));
        } catch (Refused refused) {
            reply = reply(refused.code, refused.getMessage(), new JsonObject());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, Map<String, String> form, Account me, String host) {
        String mobile = form.getOrDefault("mobile", "");
        JsonObject data = new JsonObject();
        switch (path) {
            case "api/login/getCode":
                check(mobile.matches(PHONE), "手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("SMS to " + mobile + ": 您的验证码是 " + code);
                return reply(0, "验证码已发送", data);
            case "api/login/register":
                check(!byMobile.containsKey(mobile), "该手机号已注册");
                checkCode(mobile, form);
                checkPassword(form.get("password"));
                Account inviter = inviter(form.get("inviteCode"));
                Account account = create(mobile, inviter);
                account.password = form.get("password");
                account.registered = true;
                return reply(0, "注册成功", data);
            case "api/login/login":
                account = byMobile.get(mobile);
                check(account != null && account.password.length() > 0
                        && account.password.equals(form.get("password")), "手机号或密码错误");
                data.addProperty("token", login(account));
                return reply(0, "登录成功", data);
            case "api/login/loginRegister":
                checkCode(mobile, form);
                account = byMobile.get(mobile);
                if (account == null) {
                    account = create(mobile, inviter(form.get("inviteCode")));
                }
                if (account.wxId.isEmpty()) {
                    data.add("user", account.user);
                    return reply(0, "请绑定微信完成注册", data);
                }
                data.addProperty("token", login(account));
                return reply(0, "登录成功", data);
            case "api/login/wechat":
                String wxId = form.getOrDefault("wxCode", "");
                check(!wxId.isEmpty(), "微信授权失败");
                account = byWechat.get(wxId);
                boolean isReg = false;
                if (account == null) {
                    account = mobile.isEmpty() ? null : byMobile.get(mobile);
                    check(account == null || account.wxId.isEmpty(), "该手机号已绑定其他微信");
                    if (account == null) {
                        account = create(mobile, inviter(form.get("inviteCode")));
                    }
                    bindWechat(account, wxId);
                    isReg = !account.registered;
                    account.registered = true;
                }
                data.addProperty("token", login(account));
                data.addProperty("isReg", isReg);
                return reply(0, "登录成功", data);
            case "api/login/codeVerification":
                check(byMobile.containsKey(mobile), "该手机号未注册");
                checkCode(mobile, form);
                verified.add(mobile);
                return reply(0, "验证成功", data);
            case "api/login/resetPass":
                check(verified.contains(mobile), "请先验证手机号");
                checkPassword(form.get("password"));
                byMobile.get(mobile).password = form.get("password");
                verified.remove(mobile);
                return reply(0, "密码重置成功", data);
            case "api/user/serviceQQ":
                JsonObject qq = new JsonObject();
                qq.add("serviceQQ", seed.get("serviceQQ"));
                data.add("serviceQQ", qq);
                return reply(0, "", data);
            case "api/user/withdrawScroll":
                data.add("userWithdrawScrollList", seed.get("userWithdrawScrollList"));
                return reply(0, "", data);
            case "api/mine/helper":
                JsonElement helpList = seed.getAsJsonObject("helpList").get(form.getOrDefault("call_index", ""));
                check(helpList != null, "没有该分类的帮助");
                data.add("helpList", helpList);
                return reply(0, "", data);
            default:
                return answerUser(path, form, me, host, data);
        }
    }

    /** The paths that need a logged-in user (the token header). */
    private JsonObject answerUser(String path, Map<String, String> form, Account me, String host, JsonObject data) {
        if (me == null) {
            throw new Refused(401, "登录已失效，请重新登录");
        }
        switch (path) {
            case "api/user/userInfo":
                data.add("user", me.user);
                return reply(0, "", data);
            case "api/user/amountToday":
                data.addProperty("todayIncome", me.todayIncome);
                return reply(0, "", data);
            case "api/user/inviteCode":
                check(me.user.get("invitePerson").getAsString().isEmpty(), "您已经绑定过邀请码了");
                Account inviter = inviter(form.get("inviteCode"));
                check(inviter != null, "邀请码不存在");
                check(inviter != me, "不能填写自己的邀请码");
                invite(me, inviter);
                return reply(0, "绑定成功", data);
            case "api/user/promotionCodeRefresh":
                me.linkVersion++;
                // fall through: the reply is the new link
            case "api/user/promotionCode":
                JsonObject link = new JsonObject();
                link.addProperty("androidPromotionCode", "http://" + host + "/r/" + me.inviteCode + "?v=" + me.linkVersion);
                data.add("promotionCode", link);
                return reply(0, "", data);
            case "api/user/bindWechat":
                String wxId = form.getOrDefault("wxCode", "");
                check(!wxId.isEmpty(), "微信授权失败");
                check(!byWechat.containsKey(wxId), "该微信已绑定其他账号");
                check(me.wxId.isEmpty(), "您已经绑定过微信了");
                bindWechat(me, wxId);
                return reply(0, "绑定成功", data);
            default:
                throw new Refused(404, "接口不存在");
        }
    }

    private Account create(String mobile, Account inviter) {
        Account account = new Account();
        String id = String.valueOf(++lastId);
        do {
            account.inviteCode = String.format("%06d", random.nextInt(1000000));
        } while (byInviteCode.containsKey(account.inviteCode));
        JsonObject user = account.user;
        user.addProperty("id", id);
        user.addProperty("user_name", mobile.isEmpty() ? "微信用户" + id : "用户" + mobile.substring(7));
        user.addProperty("avatar", "");
        user.addProperty("mobile", mobile);
        user.addProperty("bindMobile", !mobile.isEmpty());
        user.addProperty("invitePerson", "");
        for (String zero : new String[]{"subordCount", "cashAmount", "totalCommission", "promotionCount", "certifyState"}) {
            user.addProperty(zero, 0);
        }
        for (String seeded : new String[]{"certifyStateTitle", "groupName", "bind_alipay_reward", "bind_wechat_reward"}) {
            user.add(seeded, seed.get(seeded));
        }
        user.addProperty("alipay_account", "");
        user.addProperty("needBindWechat", true);
        if (!mobile.isEmpty()) {
            byMobile.put(mobile, account);
        }
        byInviteCode.put(account.inviteCode, account);
        if (inviter != null) {
            invite(account, inviter);
        }
        return account;
    }

    private void invite(Account account, Account inviter) {
        account.user.addProperty("invitePerson", inviter.user.get("user_name").getAsString());
        inviter.user.addProperty("subordCount", inviter.user.get("subordCount").getAsInt() + 1);
    }

    private void bindWechat(Account account, String wxId) {
        account.wxId = wxId;
        account.user.addProperty("needBindWechat", false);
        byWechat.put(wxId, account);
    }

    /** The inviter of a code; null for no code; refused for an unknown one. */
    private Account inviter(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        Account inviter = byInviteCode.get(code);
        check(inviter != null, "邀请码不存在");
        return inviter;
    }

    /** The invite code of an account, as the app shows it to be shared. */
    public synchronized String inviteCode(String mobile) {
        return byMobile.get(mobile).inviteCode;
    }

    private String login(Account account) {
        String token = UUID.randomUUID().toString();
        byToken.put(token, account);
        return token;
    }

    private void checkCode(String mobile, Map<String, String> form) {
        String code = codes.get(mobile);
        check(code != null && code.equals(form.get("verificationCode")), "验证码错误");
        codes.remove(mobile);
    }

    private void checkPassword(String password) {
        check(password != null && password.length() >= 6 && password.length() <= 12, "密码必须6至12位");
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new Refused(1, message);
        }
    }

    private static JsonObject reply(int code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
