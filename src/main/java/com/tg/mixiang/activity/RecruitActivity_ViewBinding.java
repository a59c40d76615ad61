/*
 * Binds RecruitActivity's views and click handlers. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also attaches debouncing click listeners to the
 * back header and the reset text. Those two clickable views are kept in fields here so unbind()
 * can detach their listeners. unbind() works once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.tg.mixiang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.mixiang.R;

public class RecruitActivity_ViewBinding implements Unbinder {
  private RecruitActivity target;

  private View view7f080079;

  private View view7f080268;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitActivity_ViewBinding(final RecruitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    view7f080079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    target.viewShare = Utils.findRequiredView(source, R.id.view_recruit_share, "field 'viewShare'");
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_recruit_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recruit_reset, "method 'tv_recruit_reset'");
    view7f080268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_recruit_reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.viewShare = null;
    target.tvRule = null;

    // Listeners are removed from the kept views before the references are dropped.
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f080268.setOnClickListener(null);
    view7f080268 = null;
  }
}
