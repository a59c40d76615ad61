package com.tg.mixiang.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.tg.mixiang.R;

/**
 * A small progress dialog shown while a request runs.
 */
public class LoadView extends Dialog {
    public LoadView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(false);
    }
}
