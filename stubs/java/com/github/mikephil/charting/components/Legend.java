/* Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): legend settings. LineChart
 * draws one square and label per data set, in a row at the chosen side; the other settings are stored. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Only SQUARE exists here; MPAndroidChart's LegendForm also has NONE, EMPTY, DEFAULT, CIRCLE
     * and LINE. Likewise, the enums below lack VERTICAL, CENTER and RIGHT_TO_LEFT.
     */
    public enum LegendForm {
        SQUARE
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, BOTTOM
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT
    }

    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private boolean mDrawInside;
    private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
    private float mFormToTextSpace = 5f;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }

    public void setDirection(LegendDirection direction) {
        mDirection = direction;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }
}
