/*
 * Connects ForgetActivity to its layout. The constructors look up each required view by ID, cast
 * it into the activity's field, and attach click listeners that call the matching activity
 * methods. The clickable views are also kept in this object's own fields, because unbind() needs
 * them to detach those listeners after it has already nulled the activity's fields. A binding can
 * be cleared only once: the first unbind() drops the target, and a second call throws.
 */
package com.tg.mixiang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.mixiang.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Each of these seven fields keeps a clickable view for unbind(). Views that only need a field
   * assignment are not kept.
   */
  private View backView;

  private View clearUserView;

  private View clearCodeView;

  private View clearPassView;

  private View clearPassAgainView;

  private View getCodeView;

  private View commitView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the search root, so any ID in the activity's view tree can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the ID is absent, naming the field and
    // method that need it. castView then checks the view against the expected class.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so a
    // rapid double tap on the back button calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_clear_username, "field 'tv_clearUser' and method 'clearuser'");
    target.tv_clearUser = Utils.castView(view, R.id.forget_clear_username, "field 'tv_clearUser'", ImageView.class);
    clearUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearuser();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_clear_code, "field 'tv_clearcode' and method 'clearcode'");
    target.tv_clearcode = Utils.castView(view, R.id.forget_clear_code, "field 'tv_clearcode'", ImageView.class);
    clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_clear_password, "field 'tv_clearpassword' and method 'clearpass'");
    target.tv_clearpassword = Utils.castView(view, R.id.forget_clear_password, "field 'tv_clearpassword'", ImageView.class);
    clearPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearpass();
      }
    });
    // Two activity methods are bound to this one ID, so the single listener calls both of them in
    // turn.
    view = Utils.findRequiredView(source, R.id.forget_clear_password_again, "field 'tv_clearpasswordAgain', method 'clearpassagain', and method 'clearpassagagin'");
    target.tv_clearpasswordAgain = Utils.castView(view, R.id.forget_clear_password_again, "field 'tv_clearpasswordAgain'", ImageView.class);
    clearPassAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearpassagain();
        target.clearpassagagin();
      }
    });
    target.etUser = Utils.findRequiredViewAsType(source, R.id.forget_et_username, "field 'etUser'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'etCode'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.forget_et_password, "field 'etPass'", EditText.class);
    target.etPassAgain = Utils.findRequiredViewAsType(source, R.id.forget_et_password_again, "field 'etPassAgain'", EditText.class);
    // The activity's countdown timer toggles whether the resend link is clickable. This listener
    // stays attached the whole time.
    view = Utils.findRequiredView(source, R.id.tv_forget_time, "field 'tv_forget_time' and method 'getCode'");
    target.tv_forget_time = Utils.castView(view, R.id.tv_forget_time, "field 'tv_forget_time'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.rlytPass = Utils.findRequiredViewAsType(source, R.id.rlyt_forget_password, "field 'rlytPass'", RelativeLayout.class);
    target.rlytPassAgain = Utils.findRequiredViewAsType(source, R.id.rlyt_forget_passwordagain, "field 'rlytPassAgain'", RelativeLayout.class);
    target.llytCode = Utils.findRequiredViewAsType(source, R.id.llyt_forget_code, "field 'llytCode'", LinearLayout.class);
    // The rlytPhone field is filled from the llyt_forget_phone ID and checked as a RelativeLayout.
    target.rlytPhone = Utils.findRequiredViewAsType(source, R.id.llyt_forget_phone, "field 'rlytPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_forget, "field 'tvCommit' and method 'login'");
    target.tvCommit = Utils.castView(view, R.id.tv_submit_forget, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Guards against a second unbind. The target is set to null before any of its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clears every view field set in the constructor, so the activity no longer holds references
    // to these views.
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
    target.tv_forget_time = null;
    target.rlytPass = null;
    target.rlytPassAgain = null;
    target.llytCode = null;
    target.rlytPhone = null;
    target.tvCommit = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // at this point.
    backView.setOnClickListener(null);
    backView = null;
    clearUserView.setOnClickListener(null);
    clearUserView = null;
    clearCodeView.setOnClickListener(null);
    clearCodeView = null;
    clearPassView.setOnClickListener(null);
    clearPassView = null;
    clearPassAgainView.setOnClickListener(null);
    clearPassAgainView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
