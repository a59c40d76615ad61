/*
 * Holds long texts as HTML markup for Html.fromHtml; RULETEXT holds the recruitment rules, and
 * getText returns the markup unchanged.
 */
package com.tg.mixiang.domain;

/**
 * Texts shown as HTML (Html.fromHtml).
 */
public enum RULESTR {
    RULETEXT("<b>招募规则</b><br/>"
            + "1. 把您的专属邀请链接或二维码分享给好友，好友通过链接注册即成为您的团队成员。<br/>"
            + "2. 团队成员每完成一个任务，您都可获得相应的推广佣金。<br/>"
            + "3. 推广佣金先计入推广冻结金额，审核通过后转入余额，可随时提现。<br/>"
            + "4. 如果微信中的邀请链接无法打开，请使用重置链接功能获取新链接。");

    private final String text;

    RULESTR(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
