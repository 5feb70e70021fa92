/* Stand-in for AndroidPicker's (1.4-style) OptionPicker: one wheel over the given options; confirm reports the
 * chosen index and option. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int position, String option);
    }

    private final ArrayList<String> options;
    /**
     * The library's OptionPicker can be given a starting option, but this stub has no setter for
     * it, so the first show() starts on option 0 and later ones start on the last choice.
     */
    private int selectedIndex = 0;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = new ArrayList<>(Arrays.asList(options));
    }

    public void setOnOptionPickListener(OnOptionPickListener onOptionPickListener) {
        this.onOptionPickListener = onOptionPickListener;
    }

    @Override
    protected View makeCenterView() {
        WheelView wheel = newWheel(screenWidthPixels);
        wheel.setOnWheelListener((isUserScroll, index, item) -> selectedIndex = index);
        wheel.setItems(options, selectedIndex);
        return wheel;
    }

    @Override
    public void onSubmit() {
        if (onOptionPickListener != null && !options.isEmpty()) {
            onOptionPickListener.onOptionPicked(selectedIndex, options.get(selectedIndex));
        }
    }
}
