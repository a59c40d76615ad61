/*
 * A screen with the common titled head, showing 编辑资料; back closes it.
 */
package com.tg.mixiang.activity;

import com.tg.mixiang.activity.base.TitleActivity;

public class UserUpdateActivity extends TitleActivity {
    public UserUpdateActivity() {
        super("编辑资料");
    }
}
