/*
 * A title-less dialog showing the service QQ number stored under the key "QQ". Its copy button
 * puts the shown text on the clipboard, toasts, and closes; close only dismisses.
 */
package com.tg.mixiang.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tg.mixiang.R;
import com.tg.mixiang.util.AppSpUtils;
import com.tg.mixiang.util.StringUtils;

/**
 * Shows the service QQ that MineFragment stored under "QQ", with a button that copies it.
 */
public class KefuView extends Dialog {
    private final TextView tvQQ;

    public KefuView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_kefu);
        tvQQ = findViewById(R.id.tv_kefu_qq);
        findViewById(R.id.tv_kefu_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_kefu_copy).setOnClickListener(v -> {
            // Copies whatever the view currently shows, which is the value read in show.
            StringUtils.copy(tvQQ.getText().toString(), getContext());
            Toast.makeText(getContext(), "客服QQ已复制", Toast.LENGTH_SHORT).show();
            dismiss();
        });
    }

    @Override
    public void show() {
        // The value is re-read on every show, so a number stored after construction still appears.
        tvQQ.setText(AppSpUtils.getStringValue("QQ"));
        super.show();
    }
}
