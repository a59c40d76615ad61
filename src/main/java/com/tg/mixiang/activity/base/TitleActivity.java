package com.tg.mixiang.activity.base;

import android.os.Bundle;
import android.widget.TextView;

import com.tg.mixiang.R;

/**
 * A screen that shows the common head with its title; the back arrow closes it.
 */
public abstract class TitleActivity extends BaseActivity {
    private final String title;

    protected TitleActivity(String title) {
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText(title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
    }

    @Override
    public void back() {
        finish();
    }
}
