/*
 * HttpHelper.request appends each constant to the server root by plain string concatenation. That
 * is why the paths carry no leading slash and the root string must end with one.
 */
package com.tg.mixiang.http.api;

/**
 * Paths of the backend's interfaces, relative to the server root (R.string.server_root).
 */
public class Apis {
    /**
     * The test harness posts to the same three paths as LOGIN, REGISTER and LOGIN_GET_CODE by
     * literal string, so changing them here alone leaves the harness on the old paths.
     */
    public static final String LOGIN = "api/login/login";
    public static final String LOGIN_WECHAT = "api/login/wechat";
    public static final String LOGIN_GET_CODE = "api/login/getCode";
    public static final String LOGIN_LOGIN_REGISTER = "api/login/loginRegister";
    public static final String RESET_PASS = "api/login/resetPass";
    public static final String CODE_VERIFICATION_NOTOKEN = "api/login/codeVerification";
    public static final String REGISTER = "api/login/register";
    public static final String MINE_HELPER = "api/mine/helper";
    public static final String USER_INVITECODE = "api/user/inviteCode";
    public static final String USER_PROMOTION_CODE = "api/user/promotionCode";
    public static final String USER_PROMOTION_CODE_REFRESH = "api/user/promotionCodeRefresh";
    public static final String USER_WITHDRAWSCRO = "api/user/withdrawScroll";
    public static final String USER_USERINFO = "api/user/userInfo";
    public static final String USER_AMOUNT_TODAY = "api/user/amountToday";
    public static final String USER_SERVER_QQ = "api/user/serviceQQ";
    public static final String BIND_WECHAT = "api/user/bindWechat";
}
