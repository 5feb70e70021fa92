/* Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight): the x and y of a
 * highlighted value, handed to a marker's refreshContent. */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
