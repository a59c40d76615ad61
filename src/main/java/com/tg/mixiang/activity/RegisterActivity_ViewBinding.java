/*
 * Connects a RegisterActivity to the widgets of its layout. The two-argument constructor looks up
 * each required view by id, stores it in a field of the activity, and attaches click listeners
 * that call back into the activity's methods. Each view that gets a listener is also kept in a
 * field of this binder, so unbind can later remove that listener. unbind may be called only once;
 * afterwards the activity's view fields and the stored views are all null.
 */
package com.tg.mixiang.activity;

import android.view.View;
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is what marks the bindings
   * as cleared.
   */
  private RegisterActivity target;

  /**
   * Holds a view that received a click listener so unbind can detach it. Views bound only to a
   * field, such as the title and the input fields, get no entry like this.
   */
  private View view7f080079;

  private View view7f0801b5;

  private View view7f0801b2;

  private View view7f0801b3;

  private View view7f0801b4;

  private View view7f080278;

  private View view7f08026b;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the activity's window decor view, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    // castView checks that the found view is a RelativeLayout, and it fails with a message built
    // from the same kind of description otherwise.
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    view7f080079 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_clear_username, "field 'tv_clearUser' and method 'clearuser'");
    target.tv_clearUser = Utils.castView(view, R.id.register_clear_username, "field 'tv_clearUser'", ImageView.class);
    view7f0801b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearuser();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_clear_code, "field 'tv_clearcode' and method 'clearcode'");
    target.tv_clearcode = Utils.castView(view, R.id.register_clear_code, "field 'tv_clearcode'", ImageView.class);
    view7f0801b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_clear_password, "field 'tv_clearpassword' and method 'clearpass'");
    target.tv_clearpassword = Utils.castView(view, R.id.register_clear_password, "field 'tv_clearpassword'", ImageView.class);
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearpass();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_clear_password_again, "field 'tv_clearpasswordAgain' and method 'clearpassagagin'");
    target.tv_clearpasswordAgain = Utils.castView(view, R.id.register_clear_password_again, "field 'tv_clearpasswordAgain'", ImageView.class);
    view7f0801b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearpassagagin();
      }
    });
    // The four input boxes are bound as fields only, with no listeners, so unbind only has to null
    // them.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.register_et_username, "field 'etUser'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'etCode'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'etPass'", EditText.class);
    target.etPassAgain = Utils.findRequiredViewAsType(source, R.id.register_et_password_again, "field 'etPassAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_register, "field 'tvRegister', method 'login', and method 'register'");
    target.tvRegister = Utils.castView(view, R.id.tv_submit_register, "field 'tvRegister'", TextView.class);
    view7f080278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both methods run on every click of the submit view, in this order.
        target.login();
        target.register();
      }
    });
    // The same view serves as a field the activity can update and as the trigger for getCode().
    view = Utils.findRequiredView(source, R.id.tv_register_time, "field 'tv_register_time' and method 'getCode'");
    target.tv_register_time = Utils.castView(view, R.id.tv_register_time, "field 'tv_register_time'", TextView.class);
    view7f08026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws here instead of reaching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so those references no longer keep the views
    // reachable from the activity.
    target.rlytBack = null;
    target.tv_title = null;
    target.tv_clearUser = null;
    target.tv_clearcode = null;
    target.tv_clearpassword = null;
    target.tv_clearpasswordAgain = null;
    target.etUser = null;
    target.etCode = null;
    target.etPass = null;
    target.etPassAgain = null;
    target.tvRegister = null;
    target.tv_register_time = null;

    // Each listener is removed before its view reference is nulled, because the anonymous
    // listeners capture target and would otherwise keep the activity reachable through the views.
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f0801b5.setOnClickListener(null);
    view7f0801b5 = null;
    view7f0801b2.setOnClickListener(null);
    view7f0801b2 = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
    view7f0801b4.setOnClickListener(null);
    view7f0801b4 = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
    view7f08026b.setOnClickListener(null);
    view7f08026b = null;
  }
}
