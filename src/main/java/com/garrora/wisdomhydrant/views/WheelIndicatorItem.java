/*
 * Holds one weighted, colored entry for a wheel indicator. The constructor and the setter keep
 * weight non-negative, while color can be any int.
 */
package com.garrora.wisdomhydrant.views;

public class WheelIndicatorItem {

    private float weight = 0.0f;

    private int color;

    public WheelIndicatorItem() {
    }

    public WheelIndicatorItem(float weight, int color) {
        // Zero passes despite the message; only negative weights throw. The no-arg constructor
        // leaves weight and color at 0.
        if (weight < 0) {
            throw new IllegalArgumentException("weight value should be positive");
        }
        this.weight = weight;
        this.color = color;
    }

    public void setWeight(float w) {
        if (w < 0) {
            throw new IllegalArgumentException("weight value should be positive");
        }
        weight = w;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return this.color;
    }
}
