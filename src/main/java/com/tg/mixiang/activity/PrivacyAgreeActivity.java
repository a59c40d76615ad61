/*
 * A titled screen that uses activity_privacy instead of the common layout; TitleActivity's init
 * still looks up the head views, so this layout must contain them.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.R;
import com.tg.mixiang.activity.base.TitleActivity;

/**
 * 服务和隐私协议
 */
public class PrivacyAgreeActivity extends TitleActivity {
    public PrivacyAgreeActivity() {
        super("服务和隐私协议");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
