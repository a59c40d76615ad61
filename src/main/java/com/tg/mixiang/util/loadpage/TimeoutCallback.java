/*
 * LoadSir state page built from layout_state_timeout, for screens that switch their LoadService to
 * it.
 */
package com.tg.mixiang.util.loadpage;

import com.kingja.loadsir.callback.Callback;
import com.tg.mixiang.R;

public class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_state_timeout;
    }
}
