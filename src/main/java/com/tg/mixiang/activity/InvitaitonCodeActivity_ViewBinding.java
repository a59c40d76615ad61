/*
 * Connects InvitaitonCodeActivity's fields to views by id: the back layout, title, right text,
 * submit text and code input. Clicks on the back layout and the submit text go through debouncing
 * listeners to back() and commit(). unbind clears the five fields and both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.tg.mixiang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.mixiang.R;

public class InvitaitonCodeActivity_ViewBinding implements Unbinder {
  private InvitaitonCodeActivity target;

  private View mBackView;

  private View mCommitView;

  @UiThread
  public InvitaitonCodeActivity_ViewBinding(InvitaitonCodeActivity target) {
    // The window's decor view is used as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitaitonCodeActivity_ViewBinding(final InvitaitonCodeActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is both a field and a click source. The same view is kept in mBackView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    // Likewise, the submit view is stored both as tvCommit and as mCommitView.
    view = Utils.findRequiredView(source, R.id.tv_feedback_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_feedback_commit, "field 'tvCommit'", TextView.class);
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationcode_input, "field 'etInvitationCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitaitonCodeActivity target = this.target;
    // target is nulled on the next line, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvCommit = null;
    target.etInvitationCode = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
