/* Stand-in for AndroidPicker's (1.4-style) LinkagePicker: two or three linked wheels filled from firstList,
 * secondList (one list per first item) and thirdList (one list per first and second item). Choosing on a wheel
 * refills the wheels to its right; a user choice starts them at their first item, a programmatic one keeps the
 * selected indices when they fit. The chosen indices and items are kept in the protected fields, which
 * subclasses (the app's AreaPicker and DayTimePicker, and AddressPicker) read in onSubmit(). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

public abstract class LinkagePicker extends WheelPicker {

    public interface OnWheelListener {
        void onFirstWheeled(int index, String item);

        void onSecondWheeled(int index, String item);

        void onThirdWheeled(int index, String item);
    }

    protected ArrayList<String> firstList = new ArrayList<>();
    protected ArrayList<ArrayList<String>> secondList = new ArrayList<>();
    protected ArrayList<ArrayList<ArrayList<String>>> thirdList = new ArrayList<>();
    protected int selectedFirstIndex = 0;
    protected int selectedSecondIndex = 0;
    protected int selectedThirdIndex = 0;
    protected String selectedFirstItem = "";
    protected String selectedSecondItem = "";
    protected String selectedThirdItem = "";
    /** Only the first two wheels are shown. */
    protected boolean onlyTwo = false;
    private double[] columnWeights;

    public LinkagePicker(Activity activity) {
        super(activity);
    }

    public void setColumnWeight(double firstWeight, double secondWeight) {
        columnWeights = new double[]{firstWeight, secondWeight, 0};
    }

    public void setColumnWeight(double firstWeight, double secondWeight, double thirdWeight) {
        columnWeights = new double[]{firstWeight, secondWeight, thirdWeight};
    }

    /** Pixel widths of the three columns: the column weights times the screen width, else equal shares. */
    protected int[] getColumnWidths(boolean onlyTwoColumn) {
        int[] widths = new int[3];
        for (int i = 0; i < 3; i++) {
            if (columnWeights != null) {
                widths[i] = (int) (screenWidthPixels * columnWeights[i]);
            } else if (onlyTwoColumn) {
                widths[i] = i < 2 ? screenWidthPixels / 2 : 0;
            } else {
                widths[i] = screenWidthPixels / 3;
            }
        }
        return widths;
    }

    @Override
    protected View makeCenterView() {
        int[] widths = getColumnWidths(onlyTwo);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final WheelView first = newWheel(widths[0]);
        final WheelView second = newWheel(widths[1]);
        final WheelView third = onlyTwo ? null : newWheel(widths[2]);
        layout.addView(first);
        layout.addView(second);
        if (third != null) {
            layout.addView(third);
        }

        first.setOnWheelListener((isUserScroll, index, item) -> {
            selectedFirstIndex = index;
            selectedFirstItem = item;
            if (isUserScroll) {
                selectedSecondIndex = 0;
                selectedThirdIndex = 0;
            }
            ArrayList<String> seconds = index < secondList.size() ? secondList.get(index) : new ArrayList<String>();
            if (selectedSecondIndex >= seconds.size()) {
                selectedSecondIndex = 0;
            }
            if (seconds.isEmpty()) {
                selectedSecondItem = "";
                selectedThirdIndex = 0;
                selectedThirdItem = "";
                if (third != null) {
                    third.setItems(new ArrayList<String>());
                }
            }
            second.setItems(seconds, selectedSecondIndex);
        });
        second.setOnWheelListener((isUserScroll, index, item) -> {
            selectedSecondIndex = index;
            selectedSecondItem = item;
            if (third == null) {
                return;
            }
            if (isUserScroll) {
                selectedThirdIndex = 0;
            }
            ArrayList<String> thirds = thirdsOf(selectedFirstIndex, index);
            if (selectedThirdIndex >= thirds.size()) {
                selectedThirdIndex = 0;
            }
            if (thirds.isEmpty()) {
                selectedThirdItem = "";
            }
            third.setItems(thirds, selectedThirdIndex);
        });
        if (third != null) {
            third.setOnWheelListener((isUserScroll, index, item) -> {
                selectedThirdIndex = index;
                selectedThirdItem = item;
            });
        }

        if (selectedFirstIndex >= firstList.size()) {
            selectedFirstIndex = 0;
        }
        first.setItems(firstList, selectedFirstIndex);
        return layout;
    }

    private ArrayList<String> thirdsOf(int firstIndex, int secondIndex) {
        if (firstIndex < thirdList.size() && secondIndex < thirdList.get(firstIndex).size()) {
            return thirdList.get(firstIndex).get(secondIndex);
        }
        return new ArrayList<>();
    }
}
