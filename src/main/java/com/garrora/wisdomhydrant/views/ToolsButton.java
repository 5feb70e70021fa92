/*
 * Compound tool button that inflates item_tools_button into itself and fills its icon and label
 * from the MineButtonLayout attributes set in XML. Callers switch its background between the
 * pressed color and white with setPressed and setReleased. The static helper turns any view's
 * position into a screen rectangle.
 */
package com.garrora.wisdomhydrant.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;

public class ToolsButton extends LinearLayout {

    private ImageView imgV;
    private TextView buttonText;
    private TextView numTV;
    private LinearLayout mLinerLayout;
    private RelativeLayout mRelativeLayout;
    private View mView;

    /**
     * Only the XML constructor exists, because the icon and text come from the attribute set.
     */
    public ToolsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化组件
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        mView = View.inflate(context, R.layout.item_tools_button, this);
        numTV = (TextView) findViewById(R.id.mineButton_number);
        imgV = (ImageView) findViewById(R.id.mineButton_ImageView);
        buttonText = (TextView) findViewById(R.id.mineButton_textView);
        mLinerLayout = (LinearLayout) findViewById(R.id.mineButton_all);

        //获取xml中自定义属性及属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineButtonLayout);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.mineButton_RelativeLayout);


        //为组件进行赋值（索引1为图标，索引2为文字）
        imgV.setImageDrawable(typedArray.getDrawable(1));
        buttonText.setText(typedArray.getString(2));
        // Recycling hands the TypedArray back to the framework, so it must come after both reads.
        typedArray.recycle();
    }

    //为组件提供外部调用的方法
    public void setPressed() {
        mLinerLayout.setBackgroundColor(getResources().getColor(R.color.pressed));
    }

    public void setReleased() {
        mLinerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Combines the view's on-screen top-left corner with its current size. A view at (40, 100)
     * that is 200 by 50 gives left 40, top 100, right 240, bottom 150. Before layout the size is
     * 0, so the rectangle is empty.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                                location[1] + view.getHeight());
    }
}
