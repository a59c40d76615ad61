/*
 * Gson fills these fields by matching JSON keys to field names exactly, so names such as user_name
 * and alipay_account must stay as the backend spells them. String fields start as "", so a key
 * that the reply omits reads as "" rather than null; numbers and flags default to 0 and false.
 * AppSpUtils stores the whole object as JSON and reads it back, and JpushUtils reads id and
 * groupName.
 */
package com.tg.mixiang.model.bean;

import java.text.DecimalFormat;

/**
 * The user as the backend sends it under "user" (USER_USERINFO, LOGIN_LOGIN_REGISTER).
 */
public class User {
    private String id = "";
    private String user_name = "";
    private String avatar = "";
    private String mobile = "";
    private boolean bindMobile;
    private String invitePerson = "";
    private int subordCount;
    private double cashAmount;
    private double totalCommission;
    private int promotionCount;
    private int certifyState;
    private String certifyStateTitle = "";
    private String groupName = "";
    private String alipay_account = "";
    private double bind_alipay_reward;
    private boolean needBindWechat;
    private double bind_wechat_reward;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public String getInvitePerson() {
        return invitePerson;
    }

    public String getSubordCountForStr() {
        return String.valueOf(subordCount);
    }

    public String getCashAmountForStr() {
        // Always two decimals and no grouping: 12.5 gives "12.50" and 1234.567 gives "1234.57".
        // The decimal separator follows the device's default locale.
        return new DecimalFormat("0.00").format(cashAmount);
    }

    public String getTotalCommissionForStr() {
        return new DecimalFormat("0.00").format(totalCommission);
    }

    public String getPromotionCountForStr() {
        return String.valueOf(promotionCount);
    }

    public int getCertifyState() {
        return certifyState;
    }

    /**
     * The setters change only this copy; the stored user changes only when this object is passed
     * to AppSpUtils.saveUser.
     */
    public void setCertifyState(int certifyState) {
        this.certifyState = certifyState;
    }

    public String getCertifyStateTitle() {
        return certifyStateTitle;
    }

    public void setCertifyStateTitle(String certifyStateTitle) {
        this.certifyStateTitle = certifyStateTitle;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public double getBind_alipay_reward() {
        return bind_alipay_reward;
    }

    public boolean isNeedBindWechat() {
        return needBindWechat;
    }

    public double getBind_wechat_reward() {
        return bind_wechat_reward;
    }
}
