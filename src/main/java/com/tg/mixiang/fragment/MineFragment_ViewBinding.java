/*
 * Wires MineFragment to its layout. The constructor looks up required views in source and stores
 * twenty of them in the fragment's fields. It attaches debounced click listeners to nineteen
 * views, each calling a fragment method, and keeps each clickable view in its own field here.
 * unbind reverses this once: it nulls the fragment's fields, then removes and forgets every
 * listener. A second unbind call throws.
 */
package com.tg.mixiang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.mixiang.R;
import com.tg.mixiang.customview.CircleImageView;

/**
 * Binds MineFragment's views and click handlers, in the same shape as the activity bindings. The
 * source is the fragment's own view.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks that the bindings are gone.
     */
    private MineFragment target;

    /**
     * Each of view1 to view19 keeps one clickable view so unbind can remove its listener,
     * including views the fragment has no field for.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    private View view13;
    private View view14;
    private View view15;
    private View view16;
    private View view17;
    private View view18;
    private View view19;

    /**
     * Must run on the UI thread with the fragment's inflated view as source.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.iv_mine_ico, "field 'ivPhoto' and method 'toUserUpdate'");
        // The same view is both stored as ivPhoto and made clickable.
        target.ivPhoto = Utils.castView(view, R.id.iv_mine_ico, "field 'ivPhoto'", CircleImageView.class);
        view1 = view;
        // The debouncing listener drops repeated clicks in quick succession, so one tap opens the
        // next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserUpdate();
            }
        });
        // The name text leads to the same toUserUpdate as the avatar.
        view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'tvName' and method 'toUserUpdate'");
        target.tvName = Utils.castView(view, R.id.tv_mine_name, "field 'tvName'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserUpdate();
            }
        });
        // Views from here to tvMsgCount are fields only; they get no click listener.
        target.tvInvitePerson = Utils.findRequiredViewAsType(source, R.id.tv_mine_inviteperson, "field 'tvInvitePerson'", TextView.class);
        target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_mine_review, "field 'tvReview'", TextView.class);
        target.tvGroupname = Utils.findRequiredViewAsType(source, R.id.tv_mine_groupname, "field 'tvGroupname'", TextView.class);
        target.tvBindAlipay = Utils.findRequiredViewAsType(source, R.id.tv_mine_bindalipay, "field 'tvBindAlipay'", TextView.class);
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_bindphone, "field 'tvBindPhone'", TextView.class);
        target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_mine_bindwechat, "field 'tvBindWx'", TextView.class);
        // The recruit row is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.llyt_mine_recruit, "field 'llytRecruit' and method 'recruit'");
        target.llytRecruit = Utils.castView(view, R.id.llyt_mine_recruit, "field 'llytRecruit'", LinearLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recruit();
            }
        });
        // Bound without a listener; the fragment decides what to do with it.
        target.llytChakan = Utils.findRequiredViewAsType(source, R.id.llyt_mine_chakan, "field 'llytChakan'", LinearLayout.class);
        target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_mine_team, "field 'tvTeam'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_amount, "field 'tvAmount'", TextView.class);
        target.tvTaskFreeze = Utils.findRequiredViewAsType(source, R.id.tv_mine_taskfreeze, "field 'tvTaskFreeze'", TextView.class);
        target.tvTgFreeze = Utils.findRequiredViewAsType(source, R.id.tv_mine_tgfreeze, "field 'tvTgFreeze'", TextView.class);
        target.tvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_today, "field 'tvIncomeToday'", TextView.class);
        target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_total, "field 'tvIncomeTotal'", TextView.class);
        target.tvTgTotal = Utils.findRequiredViewAsType(source, R.id.tv_mine_tg_total, "field 'tvTgTotal'", TextView.class);
        target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_autotext, "field 'tvAuto'", TextView.class);
        // The refresh layout is looked up by type like the text views, and a wrong type throws at
        // bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_message_count, "field 'tvMsgCount'", TextView.class);
        // Method-only binding: the fragment gets no field, so this class keeps the view to unbind
        // it later.
        view = Utils.findRequiredView(source, R.id.llyt_mint_withdraw_rank, "method 'withdrawRank'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdrawRank();
            }
        });
        // Opens the review step through toReview.
        view = Utils.findRequiredView(source, R.id.llyt_mine_getqualified, "method 'toReview'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toReview();
            }
        });
        // Tapping the WeChat row calls toBindwechat.
        view = Utils.findRequiredView(source, R.id.llyt_bindwechat, "method 'toBindwechat'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBindwechat();
            }
        });
        // The settings row calls toSetting.
        view = Utils.findRequiredView(source, R.id.llyt_mine_seeting, "method 'toSetting'");
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSetting();
            }
        });
        // The invite-code row calls bindcode.
        view = Utils.findRequiredView(source, R.id.llyt_bindcode, "method 'bindcode'");
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindcode();
            }
        });
        // A third way into toUserUpdate, besides the avatar and the name.
        view = Utils.findRequiredView(source, R.id.llyt_mine_editdata, "method 'toUserUpdate'");
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserUpdate();
            }
        });
        // The withdraw row calls toWithdraw.
        view = Utils.findRequiredView(source, R.id.llyt_mine_doWithdraw, "method 'toWithdraw'");
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWithdraw();
            }
        });
        // Calls hommakemoney, the name as the fragment declares it.
        view = Utils.findRequiredView(source, R.id.llyt_mine_homemakemoney, "method 'hommakemoney'");
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hommakemoney();
            }
        });
        // The phone row calls bindphone.
        view = Utils.findRequiredView(source, R.id.llyt_bindphone, "method 'bindphone'");
        view12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindphone();
            }
        });
        // The wallet row calls mywallet.
        view = Utils.findRequiredView(source, R.id.llyt_mywallet, "method 'mywallet'");
        view13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mywallet();
            }
        });
        // Service chat goes through toKefu.
        view = Utils.findRequiredView(source, R.id.llyt_mine_kefu, "method 'toKefu'");
        view14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toKefu();
            }
        });
        // The service QQ row calls toQQ.
        view = Utils.findRequiredView(source, R.id.llyt_mine_serviceqq, "method 'toQQ'");
        view15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toQQ();
            }
        });
        // These four rows all call toMyTeam with the clicked view, so toMyTeam must tell them
        // apart by that view.
        view = Utils.findRequiredView(source, R.id.llyt_mint_myrelease, "method 'toMyTeam'");
        view16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the clicked view is a LinearLayout and throws otherwise,
                // naming doClick and toMyTeam.
                target.toMyTeam(Utils.castParam(p0, "doClick", 0, "toMyTeam", 0, LinearLayout.class));
            }
        });
        // The share row passes its own view into toMyTeam.
        view = Utils.findRequiredView(source, R.id.llyt_mint_myshare, "method 'toMyTeam'");
        view17 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyTeam(Utils.castParam(p0, "doClick", 0, "toMyTeam", 0, LinearLayout.class));
            }
        });
        // The records row passes its own view into toMyTeam.
        view = Utils.findRequiredView(source, R.id.llyt_mine_myjilu, "method 'toMyTeam'");
        view18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyTeam(Utils.castParam(p0, "doClick", 0, "toMyTeam", 0, LinearLayout.class));
            }
        });
        // The team row passes its own view into toMyTeam.
        view = Utils.findRequiredView(source, R.id.llyt_mint_myteam, "method 'toMyTeam'");
        view19 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyTeam(Utils.castParam(p0, "doClick", 0, "toMyTeam", 0, LinearLayout.class));
            }
        });
    }

    /**
     * Overriders must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so even if a later step failed, unbind would still not run
        // twice.
        this.target = null;

        // Nulling the fields stops the fragment holding views of a layout that is going away.
        target.ivPhoto = null;
        target.tvName = null;
        target.tvInvitePerson = null;
        target.tvReview = null;
        target.tvGroupname = null;
        target.tvBindAlipay = null;
        target.tvBindPhone = null;
        target.tvBindWx = null;
        target.llytRecruit = null;
        target.llytChakan = null;
        target.tvTeam = null;
        target.tvAmount = null;
        target.tvTaskFreeze = null;
        target.tvTgFreeze = null;
        target.tvIncomeToday = null;
        target.tvIncomeTotal = null;
        target.tvTgTotal = null;
        target.tvAuto = null;
        target.refreshLayout = null;
        target.tvMsgCount = null;

        // Removing each listener drops the anonymous listener's reference to the fragment held by
        // the view.
        view1.setOnClickListener(null);
        view1 = null;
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
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        view13.setOnClickListener(null);
        view13 = null;
        view14.setOnClickListener(null);
        view14 = null;
        view15.setOnClickListener(null);
        view15 = null;
        // The four toMyTeam rows are released like the others.
        view16.setOnClickListener(null);
        view16 = null;
        view17.setOnClickListener(null);
        view17 = null;
        view18.setOnClickListener(null);
        view18 = null;
        // view19 is the last clickable view; after this no listener set in the constructor
        // remains.
        view19.setOnClickListener(null);
        view19 = null;
    }
}
