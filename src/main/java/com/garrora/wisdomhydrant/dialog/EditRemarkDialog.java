/*
 * A titleless single-input dialog. Its listener can be set before or after show, because it is
 * read only when confirm is tapped; cancel and a successful confirm both dismiss.
 */
package com.garrora.wisdomhydrant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.utils.T;

/**
 * Asks for a remark (a short name). Confirm hands the trimmed text to the listener and closes the
 * dialog; an empty remark is refused with a hint.
 */
public class EditRemarkDialog extends Dialog {

    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(String remark);
    }

    public EditRemarkDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained onto the constructor before show.
     */
    public EditRemarkDialog setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_remark);
        final EditText etRemark = (EditText) findViewById(R.id.et_remark);
        findViewById(R.id.txt_remark_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.txt_remark_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = etRemark.getText().toString().trim();
                // Trimming comes first, so a remark of only spaces also gets the hint and the
                // dialog stays open.
                if ("".equals(remark)) {
                    T.showShort(getContext(), "请输入备注");
                    return;
                }
                // Without a listener, confirm still dismisses and the text goes nowhere.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(remark);
                }
                dismiss();
            }
        });
    }
}
