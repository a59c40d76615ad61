/*
 * Base of the screens: onCreate sets the subclass's layout, takes the fragment manager and binds
 * ButterKnife views, and only then calls init. Subclasses can therefore use bound fields and
 * fragmentManager inside init. Each subclass supplies its layout id, init and back.
 */
package com.tg.mixiang.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.kingja.loadsir.core.LoadService;

public abstract class BaseActivity extends FragmentActivity {
    protected final String TAG = getClass().getSimpleName();
    protected FragmentManager fragmentManager;
    protected LoadService loadService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        fragmentManager = getSupportFragmentManager();
        // Binding must follow setContentView, since the views it looks up come from that layout.
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    public abstract void back();
}
