/* Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation): the easing option the app
 * passes to animateY. The stand-in charts do not animate, so the option is only named. */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
