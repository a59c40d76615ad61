/*
 * Connects HelperActivity to its layout. The constructor fills the title, back button and
 * expandable list fields by ID, and only the back button gets a click listener, which calls
 * back(). unbind() clears the target's fields, detaches that listener through the kept backView,
 * and throws if it is called a second time.
 */
package com.tg.mixiang.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.mixiang.R;

public class HelperActivity_ViewBinding implements Unbinder {
  private HelperActivity target;

  private View backView;

  @UiThread
  public HelperActivity_ViewBinding(HelperActivity target) {
    // Uses the window's decor view as the root for finding the IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperActivity_ViewBinding(final HelperActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.exlv_helper = Utils.findRequiredViewAsType(source, R.id.exlv_helper, "field 'exlv_helper'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_title = null;
    target.rlytBack = null;
    target.exlv_helper = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
