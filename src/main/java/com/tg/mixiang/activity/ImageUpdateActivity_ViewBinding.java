/*
 * Connects ImageUpdateActivity's fields to views by id: the title, back layout, grid and count
 * label. Clicks on the back and commit views go through debouncing listeners to back() and
 * commit(). unbind undoes this once; a second call throws IllegalStateException.
 */
package com.tg.mixiang.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.mixiang.R;

public class ImageUpdateActivity_ViewBinding implements Unbinder {
  private ImageUpdateActivity target;

  private View mBackView;

  private View mCommitView;

  @UiThread
  public ImageUpdateActivity_ViewBinding(ImageUpdateActivity target) {
    // The window's decor view is used as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageUpdateActivity_ViewBinding(final ImageUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the rlytBack field and the back() handler. mBackView keeps the view
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.imgGridView = Utils.findRequiredViewAsType(source, R.id.gv_imageupdate, "field 'imgGridView'", GridView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_imageupdate_count, "field 'tvCount'", TextView.class);
    // The commit view has no field on the activity, so mCommitView is the only reference unbind
    // can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_imageupdate_commit, "method 'commit'");
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageUpdateActivity target = this.target;
    // target is nulled on the next line, so a repeated unbind reaches this throw instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlytBack = null;
    target.imgGridView = null;
    target.tvCount = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
