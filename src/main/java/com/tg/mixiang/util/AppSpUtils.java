/*
 * All values are kept as strings in one private preferences file. The user object is serialised
 * with Gson under the key "user", and a missing key reads as "". The empty token string is what
 * marks "logged out", both for isLogin and for HttpHelper's token header.
 */
package com.tg.mixiang.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.tg.mixiang.Constant;
import com.tg.mixiang.MyApplication;
import com.tg.mixiang.customview.dialog.LoginView;
import com.tg.mixiang.model.bean.User;

/**
 * The login token, the user (as JSON) and plain values, kept in SharedPreferences.
 */
public class AppSpUtils {
    private static final String FILE = "mixiang";
    private static final String USER = "user";
    private static final Gson gson = new Gson();

    private static SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after it sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public static String getStringValue(String key) {
        return preferences().getString(key, "");
    }

    /**
     * True with a stored token. Without one it shows loginView (when given) and returns false.
     */
    public static boolean isLogin(LoginView loginView, FragmentManager fragmentManager, String tag) {
        if (getStringValue(Constant.TOKEN).length() > 0) {
            return true;
        }
        // isAdded keeps a dialog that is already showing from being shown a second time.
        if (loginView != null && !loginView.isAdded()) {
            loginView.show(fragmentManager, tag);
        }
        return false;
    }

    public static User getUser() {
        String json = getStringValue(USER);
        // With nothing stored, a fresh User is returned, so callers get "" and zeros instead of
        // null.
        return json.length() > 0 ? gson.fromJson(json, User.class) : new User();
    }

    public static void saveUser(User user) {
        setValue(USER, gson.toJson(user));
    }
}
