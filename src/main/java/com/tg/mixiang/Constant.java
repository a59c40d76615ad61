package com.tg.mixiang;

import com.tg.mixiang.model.bean.Verification;

/**
 * Keys and values shared by the screens.
 */
public class Constant {
    /** SharedPreferences key of the login token. */
    public static final String TOKEN = "token";
    /** SharedPreferences key of the invite code the user came with. */
    public static final String INVITED_CODE = "invited_code";
    /** Invite code and channel of this install (empty when none). */
    public static String invite_code = "";
    public static String channel = "";
    /** Result of the captcha page, set by LoginActivity's testInterface. */
    public static Verification verification;
    /** Result code that the login screens set when they finish with a login. */
    public static final int FROMLOGIN_RESULT = 100;
    /** Page that the customer-service chat is opened from. */
    public static final String WEB_URL = "https://mixiang.example/mine";
}
