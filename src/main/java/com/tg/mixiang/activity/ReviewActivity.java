/*
 * A screen with the common titled head, showing 实名认证; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class ReviewActivity extends TitleActivity {
    public ReviewActivity() {
        super("实名认证");
    }
}
