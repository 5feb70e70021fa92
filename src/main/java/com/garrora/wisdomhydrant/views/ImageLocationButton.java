/*
 * Compound location button that inflates widget_location_button into itself and shows its one
 * ImageView in one of two states: a spinning loading icon (setLoading) or the go-to-my-location
 * icon (stopLoading).
 */
package com.garrora.wisdomhydrant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrora.wisdomhydrant.R;

/**
 * 点击定位按钮
 * 保留点击位置按钮状态
 * 对应UI：widget_location_button.xml
 *
 */
public class ImageLocationButton extends LinearLayout {

    /**
     * Assigned by initView in both constructors, before either state method can run.
     */
    ImageView imageView;

    public ImageLocationButton(Context context) {
        super(context);
        initView(context);
    }

    public ImageLocationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.widget_location_button, this);
        imageView = (ImageView) view.findViewById(R.id.imageView);
    }

    public void setLoading() {
        imageView.setImageResource(R.drawable.ic_load);
        // Clearing first drops any rotation left from an earlier setLoading call, so repeated
        // calls replace the animation rather than stack on it.
        imageView.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_load_location);
        // A linear interpolator keeps the rotation at constant speed instead of easing in and out
        // on each cycle.
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        imageView.setAnimation(anim);
    }

    /**
     * Clears the animation before swapping the icon, so the static location icon does not keep
     * rotating.
     */
    public void stopLoading() {
        imageView.clearAnimation();
        imageView.setImageResource(R.drawable.ic_goto_mylocation);
    }

}
