package com.garrora.wisdomhydrant.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;

/**
 * One clickable settings row: a label and an optional text on the right, followed by an arrow.
 * The label comes from the setItemText attribute in XML; the right-hand text is set with
 * setRightText.
 */
public class SetItemView extends LinearLayout {

    private TextView txtRight;

    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        View.inflate(context, R.layout.view_set_item, this);
        TextView txtText = (TextView) findViewById(R.id.txt_set_item_text);
        txtRight = (TextView) findViewById(R.id.txt_set_item_right);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetItemView);
        txtText.setText(typedArray.getString(R.styleable.SetItemView_setItemText));
        typedArray.recycle();
    }

    public void setRightText(CharSequence text) {
        txtRight.setText(text);
    }
}
