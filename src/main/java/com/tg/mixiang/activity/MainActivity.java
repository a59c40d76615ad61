package com.tg.mixiang.activity;

import android.os.Bundle;

import com.tg.mixiang.R;
import com.tg.mixiang.activity.base.BaseActivity;
import com.tg.mixiang.fragment.MineFragment;

/**
 * The launcher: hosts the tabs; the Mine tab is added hidden and then shown, as picking a tab
 * does, so that it learns it is on screen (onHiddenChanged).
 */
public class MainActivity extends BaseActivity {
    private MineFragment mineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mineFragment = new MineFragment();
        fragmentManager.beginTransaction().add(R.id.fl_main_content, mineFragment).hide(mineFragment).commitNow();
        fragmentManager.beginTransaction().show(mineFragment).commit();
    }

    @Override
    public void back() {
        finish();
    }
}
