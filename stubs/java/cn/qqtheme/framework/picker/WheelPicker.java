/* Stand-in for AndroidPicker's (1.4-style) WheelPicker: the picker popup base holding the wheel style the
 * subclasses hand to each WheelView (text size in sp, colours, middle lines, rows above/below the middle). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker extends ConfirmPopup {

    protected int textSize = 16;
    protected int textColorNormal = Color.parseColor("#999999");
    protected int textColorFocus = Color.parseColor("#249dc7");
    protected boolean lineVisible = true;
    protected int lineColor = Color.parseColor("#249dc7");
    protected int offset = 2;
    protected boolean cycleDisable = true;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    /** A WheelView in this picker's style, sized for a horizontal LinearLayout (width 0 means share by weight). */
    WheelView newWheel(int width) {
        WheelView wheel = new WheelView(activity);
        wheel.setLayoutParams(width > 0
                ? new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setLineVisible(lineVisible);
        wheel.setLineColor(lineColor);
        wheel.setOffset(offset);
        wheel.setCycleDisable(cycleDisable);
        return wheel;
    }
}
