package com.garrora.wisdomhydrant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;

/**
 * A spinner with a message, shown while a request or a long task runs. It cannot be dismissed by
 * a tap outside; the caller dismisses it.
 */
public class LoadingDialog extends Dialog {

    private String message;
    private TextView txtMessage;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        txtMessage = (TextView) findViewById(R.id.txt_loading_message);
        txtMessage.setText(message);
    }

    /**
     * Changes the message, also while the dialog is showing.
     */
    public void setContent(String message) {
        this.message = message;
        if (txtMessage != null) {
            txtMessage.setText(message);
        }
    }
}
