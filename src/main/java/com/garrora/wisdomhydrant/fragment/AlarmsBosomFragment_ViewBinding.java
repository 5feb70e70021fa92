/*
 * Connects AlarmsBosomFragment to the views in its popup layout. The constructor looks up each
 * required view in source, stores the five radio buttons in the fragment's fields, and routes
 * clicks from seven type buttons and img_cancel to clickChange through debouncing listeners.
 * unbind reverses all of this and may run only once per binding.
 */
package com.garrora.wisdomhydrant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class AlarmsBosomFragment_ViewBinding<T extends AlarmsBosomFragment> implements Unbinder {
    /**
     * target is set to null by unbind; that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each view is kept so unbind can remove its listener; rButton_6, rButton_7 and img_cancel are
     * held only here, since the fragment has no fields for them.
     */
    private View rButton1View;
    private View rButton2View;
    private View rButton3View;
    private View rButton4View;
    private View rButton5View;
    private View rButton6View;
    private View rButton7View;
    private View imgCancelView;

    @UiThread
    public AlarmsBosomFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.rButton_1, "field 'rButton_1' and method 'clickChange'");
        target.rButton_1 = Utils.castView(view, R.id.rButton_1, "field 'rButton_1'", RadioButton.class);
        rButton1View = view;
        // The debouncing listener stops quick repeated taps from calling clickChange more than
        // once for the same burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rButton_2, "field 'rButton_2' and method 'clickChange'");
        target.rButton_2 = Utils.castView(view, R.id.rButton_2, "field 'rButton_2'", RadioButton.class);
        rButton2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rButton_3, "field 'rButton_3' and method 'clickChange'");
        target.rButton_3 = Utils.castView(view, R.id.rButton_3, "field 'rButton_3'", RadioButton.class);
        rButton3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rButton_4, "field 'rButton_4' and method 'clickChange'");
        target.rButton_4 = Utils.castView(view, R.id.rButton_4, "field 'rButton_4'", RadioButton.class);
        rButton4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rButton_5, "field 'rButton_5' and method 'clickChange'");
        target.rButton_5 = Utils.castView(view, R.id.rButton_5, "field 'rButton_5'", RadioButton.class);
        rButton5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChange(p0);
            }
        });
        // For rButton_6, only the click is wired; no fragment field receives the view.
        view = Utils.findRequiredView(source, R.id.rButton_6, "method 'clickChange'");
        rButton6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rButton_7, "method 'clickChange'");
        rButton7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'clickChange'");
        imgCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChange(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Works on a local copy of target and throws IllegalStateException if the bindings were
        // already cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rButton_1 = null;
        target.rButton_2 = null;
        target.rButton_3 = null;
        target.rButton_4 = null;
        target.rButton_5 = null;

        // Removing each listener drops the views' references to the fragment through the anonymous
        // click handlers.
        rButton1View.setOnClickListener(null);
        rButton1View = null;
        rButton2View.setOnClickListener(null);
        rButton2View = null;
        rButton3View.setOnClickListener(null);
        rButton3View = null;
        rButton4View.setOnClickListener(null);
        rButton4View = null;
        rButton5View.setOnClickListener(null);
        rButton5View = null;
        rButton6View.setOnClickListener(null);
        rButton6View = null;
        rButton7View.setOnClickListener(null);
        rButton7View = null;
        imgCancelView.setOnClickListener(null);
        imgCancelView = null;

        // Clearing target last is what marks this binding as used, so a repeat call fails the
        // check above.
        this.target = null;
    }
}
