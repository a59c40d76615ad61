package com.tg.mixiang.model.bean;

/**
 * What the captcha page hands to testInterface.getSlideData once the slider is solved.
 */
public class Verification {
    private String token;
    private String sessionId;
    private String sig;

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSig() {
        return sig;
    }
}
