package com.tg.mixiang.model.bean;

/**
 * One entry of the withdraw ticker (USER_WITHDRAWSCRO).
 */
public class Withdraw {
    private String userName = "";
    private String amount = "";

    public String getUserName() {
        return userName;
    }

    public String getAmount() {
        return amount;
    }
}
