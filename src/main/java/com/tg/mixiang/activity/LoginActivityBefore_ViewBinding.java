/*
 * Connects LoginActivityBefore's annotated fields and click methods to the views in its layout.
 * The constructor looks up each view id, assigns the typed view to the activity's field, and
 * installs a debouncing click listener that calls the matching method. unbind reverses this: it
 * clears the fields and removes every listener. The bindings can be cleared only once.
 */
package com.tg.mixiang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.mixiang.R;

public class LoginActivityBefore_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null in unbind, which also marks the bindings as cleared.
     */
    private LoginActivityBefore target;

    /**
     * Holds the tv_login_clause view, which has a click method but no field on the activity; view2
     * to view8 hold the other clickable views so unbind can detach their listeners.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;

    @UiThread
    public LoginActivityBefore_ViewBinding(LoginActivityBefore target) {
        // With no source view given, the window's decor view is the root that all ids are searched
        // under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivityBefore_ViewBinding(final LoginActivityBefore target, View source) {
        this.target = target;

        // This local shadows the "view" field, so the last binding has to assign the field through
        // this.view.
        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.login_submit, "field 'tvLogin' and method 'login'");
        target.tvLogin = Utils.castView(view, R.id.login_submit, "field 'tvLogin'", TextView.class);
        view2 = view;
        // The anonymous listener captures target, so it keeps the activity reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
        target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Views with no click method are looked up and cast in a single call.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_clear_username, "field 'tv_clearUser' and method 'clearuser'");
        target.tv_clearUser = Utils.castView(view, R.id.login_clear_username, "field 'tv_clearUser'", ImageView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearuser();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_clear_code, "field 'tv_clearcode' and method 'clearpass'");
        target.tv_clearcode = Utils.castView(view, R.id.login_clear_code, "field 'tv_clearcode'", ImageView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearpass();
            }
        });
        target.etUser = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'etUser'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_register_textview, "field 'tvRegister' and method 'register'");
        target.tvRegister = Utils.castView(view, R.id.login_register_textview, "field 'tvRegister'", TextView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_time, "field 'tv_login_time' and method 'getCode'");
        target.tv_login_time = Utils.castView(view, R.id.tv_login_time, "field 'tv_login_time'", TextView.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'iv_login_wechat' and method 'wechatLogin'");
        target.iv_login_wechat = Utils.castView(view, R.id.iv_login_wechat, "field 'iv_login_wechat'", ImageView.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechatLogin();
            }
        });
        target.chk_login_clause = Utils.findRequiredViewAsType(source, R.id.chk_login_clause, "field 'chk_login_clause'", CheckBox.class);
        // Binds only a click method; no activity field is set for this view.
        view = Utils.findRequiredView(source, R.id.tv_login_clause, "method 'tv_login_clause'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_login_clause();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivityBefore target = this.target;
        // A second unbind call fails here instead of hitting null views below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the bindings count as released even if a later line throws.
        this.target = null;

        // The activity's fields are assigned directly from this class, so they must not be
        // private.
        target.tvLogin = null;
        target.rlytBack = null;
        target.tv_title = null;
        target.tv_clearUser = null;
        target.tv_clearcode = null;
        target.etUser = null;
        target.etCode = null;
        target.tvRegister = null;
        target.tv_login_time = null;
        target.iv_login_wechat = null;
        target.chk_login_clause = null;

        // Removing each listener drops its captured reference to the activity.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view.setOnClickListener(null);
        view = null;
    }
}
