/*
 * Binds FixListActivity's view fields to views in a given source view and later clears them. The
 * constructor looks up each required view by id, stores it in the matching target field, and
 * routes clicks on the last-menu text view to the target's onClick through a debouncing listener.
 * unbind is meant to run once after binding: it nulls each field the constructor set, detaches
 * that click listener and drops the target, so a second call throws.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.views.ImageLocationButton;
import com.garrora.wisdomhydrant.views.scrolllayout.ScrollLayout;

/**
 * The type parameter lets the same binding fill the fields of any subclass of FixListActivity.
 */
public class FixListActivity_ViewBinding<T extends FixListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.txt_lastMenu so unbind can still reach the view to remove its
     * listener after the target's field has been nulled.
     */
    private View viewTxtLastMenu;

    @UiThread
    public FixListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, and
        // the string names the field in that error.
        target.mapViewMain = Utils.findRequiredViewAsType(source, R.id.mapView_main, "field 'mapViewMain'", MapView.class);
        target.btnLocal = Utils.findRequiredViewAsType(source, R.id.btn_local, "field 'btnLocal'", ImageLocationButton.class);
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_Layout, "field 'scrollLayout'", ScrollLayout.class);
        target.scrollLayout2 = Utils.findRequiredViewAsType(source, R.id.scroll_Layout2, "field 'scrollLayout2'", ScrollLayout.class);
        target.frameDeviceDetail = Utils.findRequiredViewAsType(source, R.id.frame_device_detail, "field 'frameDeviceDetail'", FrameLayout.class);
        target.imgArrowList = Utils.findRequiredViewAsType(source, R.id.img_arrow_list, "field 'imgArrowList'", ImageView.class);
        target.imgArrowDetail = Utils.findRequiredViewAsType(source, R.id.img_arrow_detail, "field 'imgArrowDetail'", ImageView.class);
        target.fl_fix_list = Utils.findRequiredViewAsType(source, R.id.fl_fix_list, "field 'fl_fix_list'", FrameLayout.class);
        View view;
        // The view is looked up once and then cast because it serves both as a field and as a
        // click source, and the message names both uses.
        view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txt_lastMenu' and method 'onClick'");
        target.txt_lastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txt_lastMenu'", TextView.class);
        viewTxtLastMenu = view;
        // Clicks pass through a debouncing listener before reaching target.onClick, so rapid
        // repeated taps are collapsed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.txt_rightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txt_rightMenu'", TextView.class);
        target.ll_fragment_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_fragment_title_bar, "field 'll_fragment_title_bar'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and a second call is an error rather than a
        // silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mapViewMain = null;
        target.btnLocal = null;
        target.scrollLayout = null;
        target.scrollLayout2 = null;
        target.frameDeviceDetail = null;
        target.imgArrowList = null;
        target.imgArrowDetail = null;
        target.fl_fix_list = null;
        target.txt_lastMenu = null;
        target.textTitle = null;
        target.txt_rightMenu = null;
        target.ll_fragment_title_bar = null;

        // This must run before viewTxtLastMenu is nulled; otherwise the listener, which holds the
        // target, would stay attached to the view.
        viewTxtLastMenu.setOnClickListener(null);
        viewTxtLastMenu = null;

        this.target = null;
    }
}
