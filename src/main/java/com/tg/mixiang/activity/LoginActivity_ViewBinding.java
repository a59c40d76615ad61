/*
 * Connects LoginActivity's fields and click handlers to the views in its layout. For each id it
 * finds the view, casts it to the field's type and, for clickable views, attaches a debouncing
 * listener that calls the activity method. Each clickable view is also kept in a field here, so
 * that unbind can null the activity's fields and detach every listener. A second unbind throws.
 */
package com.tg.mixiang.activity;

import android.view.View;
import android.webkit.WebView;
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Keeps the WeChat button, which triggers wechatLogin but has no field on the activity; view2
     * to view7 keep the views that do have fields.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so this works only after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.login_submit, "field 'tvLogin' and method 'login'");
        target.tvLogin = Utils.castView(view, R.id.login_submit, "field 'tvLogin'", TextView.class);
        view2 = view;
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
        // A missing id throws, with the description naming tv_clearPassword and clearpass in the
        // message.
        view = Utils.findRequiredView(source, R.id.login_clear_password, "field 'tv_clearPassword' and method 'clearpass'");
        target.tv_clearPassword = Utils.castView(view, R.id.login_clear_password, "field 'tv_clearPassword'", ImageView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearpass();
            }
        });
        target.etUser = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'etUser'", EditText.class);
        // login_et_password is cast only to TextView, so the etPassword field must be declared as
        // TextView or a supertype of it.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'etPassword'", TextView.class);
        // The WebView is bound as a field only; it gets no click handler here.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_login_yanzheng, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.login_register_textview, "field 'tvRegister' and method 'register'");
        target.tvRegister = Utils.castView(view, R.id.login_register_textview, "field 'tvRegister'", TextView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_forget, "field 'tvForget' and method 'forget'");
        target.tvForget = Utils.castView(view, R.id.tv_register_forget, "field 'tvForget'", TextView.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forget();
            }
        });
        // The local "view" shadows the field, hence this.view on the next line.
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'wechatLogin'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechatLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call throws instead of dereferencing views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields lets the views be collected once the activity is done with
        // them.
        target.tvLogin = null;
        target.rlytBack = null;
        target.tv_title = null;
        target.tv_clearUser = null;
        target.tv_clearPassword = null;
        target.etUser = null;
        target.etPassword = null;
        target.webView = null;
        target.tvRegister = null;
        target.tvForget = null;

        // Each listener captures the activity, so detaching it removes that reference from the
        // view.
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
        view.setOnClickListener(null);
        view = null;
    }
}
