/*
 * LoadSir state page built from layout_state_loading. Unlike the other state pages, it consumes
 * taps, so onReload is not called while it shows.
 */
package com.tg.mixiang.util.loadpage;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.tg.mixiang.R;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_state_loading;
    }

    /** A tap while loading does not reload. */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
