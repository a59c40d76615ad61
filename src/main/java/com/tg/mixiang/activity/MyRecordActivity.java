/*
 * A screen with the common titled head, showing 收益记录; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class MyRecordActivity extends TitleActivity {
    public MyRecordActivity() {
        super("收益记录");
    }
}
