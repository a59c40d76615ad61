/*
 * A title-less dialog with a title, a message and two buttons. Cancel only dismisses it; confirm
 * dismisses it and then calls the DialogSureClick set by the caller. The caller fills the texts
 * and sets the listener before showing it.
 */
package com.tg.mixiang.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.tg.mixiang.R;
import com.tg.mixiang.interfaces.DialogSureClick;

/**
 * A confirmation dialog: cancel closes it, confirm closes it and calls sureClick().
 */
public class DialogView extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private DialogSureClick dialogSureClick;

    public DialogView(Context context) {
        super(context);
        // The feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_view);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvContent = findViewById(R.id.tv_dialog_content);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            dismiss();
            // Confirm calls the listener unconditionally, so setDialogSureClick must be called
            // before the user can press it.
            dialogSureClick.sureClick();
        });
    }

    /**
     * Takes a String, so String arguments reach the custom title view; a CharSequence would still
     * go to Dialog's own title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContext(String content) {
        tvContent.setText(content);
    }

    public void setDialogSureClick(DialogSureClick dialogSureClick) {
        this.dialogSureClick = dialogSureClick;
    }
}
