/*
 * Builds a titleless dialog with a transparent background, sized from the given activity's
 * display, and fills it with the message passed to the constructor; the close text dismisses it.
 */
package com.garrora.wisdomhydrant.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;

/**
 * Shows the text of a push message (an install or an alarm) until the user closes it.
 */
public class MsgAlarmDialog extends Dialog {

    /**
     * Used only for its window manager, to read the screen width in onCreate.
     */
    private Activity activity;
    private String message;

    public MsgAlarmDialog(Context context, Activity activity, String message) {
        super(context);
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_msg_alarm);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Three quarters of the screen width, as the police dialog.
        Display d = activity.getWindowManager().getDefaultDisplay();
        // For a display 1080 pixels wide, the dialog is 810 pixels wide; the height follows the
        // content.
        getWindow().setLayout((int) (d.getWidth() * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);

        TextView txtContent = (TextView) findViewById(R.id.txt_msg_alarm_content);
        txtContent.setText(message);
        findViewById(R.id.txt_msg_alarm_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
