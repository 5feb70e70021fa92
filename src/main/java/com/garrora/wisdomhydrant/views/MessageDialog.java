/*
 * Untitled dialog that shows a caller-supplied layout on a transparent window and sizes itself to
 * three quarters of the activity's display width, with height following the content.
 */
package com.garrora.wisdomhydrant.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

public class MessageDialog extends Dialog {

    private int contentView;
    private Activity activity;

    public MessageDialog(Context context, Activity activity, int contentView) {
        super(context);
        this.contentView = contentView;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();
        // Width is truncated to an int, so a 1080-pixel-wide display gives 810.
        getWindow().setLayout((int) (d.getWidth() * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
