/*
 * Binds MessageDetailActivity's view fields to the views under a given source view and sends
 * clicks on the back icon and the last-menu text to the activity's single onClick. The constructor
 * looks up each required view by id, checks its type and stores it in the target's field. It also
 * keeps the two clickable views in its own fields so unbind can later remove their listeners.
 * unbind must come after the constructor and may run only once; it nulls every bound field and
 * then clears the target, which marks the bindings as cleared.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; the null check at the top of unbind
     * relies on this to reject a second call.
     */
    protected T target;

    /**
     * Kept separately so unbind can still remove this view's click listener after the target's
     * fields have been nulled.
     */
    private View viewImgLeftIcon;
    private View viewTxtLastMenu;

    @UiThread
    public MessageDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source, and the description
        // names both the field and the click method in that error.
        view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
        // castView checks that the found view really is an ImageView before storing it in the
        // activity field.
        target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
        viewImgLeftIcon = view;
        // The debouncing listener drops rapid repeated taps, so one tap leads to one call of
        // target.onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both clickable views go to the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
        target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
        viewTxtLastMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views without a click handler are found and cast in one call, and no reference is
        // kept here because unbind only has to null the target field.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.txtTaskTitle = Utils.findRequiredViewAsType(source, R.id.txt_task_title, "field 'txtTaskTitle'", TextView.class);
        target.txtTarget = Utils.findRequiredViewAsType(source, R.id.txt_target, "field 'txtTarget'", TextView.class);
        target.txtTask = Utils.findRequiredViewAsType(source, R.id.txt_task, "field 'txtTask'", TextView.class);
        target.txtDescribe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field 'txtDescribe'", TextView.class);
        target.rlTask = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'rlTask'", RelativeLayout.class);
        target.txtDeviceTitle = Utils.findRequiredViewAsType(source, R.id.txt_device_title, "field 'txtDeviceTitle'", TextView.class);
        target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", TextView.class);
        target.txtDeviceNumber = Utils.findRequiredViewAsType(source, R.id.txt_device_number, "field 'txtDeviceNumber'", TextView.class);
        target.txtResidualVoltage = Utils.findRequiredViewAsType(source, R.id.txt_residual_voltage, "field 'txtResidualVoltage'", TextView.class);
        target.txtTemperature = Utils.findRequiredViewAsType(source, R.id.txt_temperature, "field 'txtTemperature'", TextView.class);
        target.txtLatestUpdate = Utils.findRequiredViewAsType(source, R.id.txt_latest_update, "field 'txtLatestUpdate'", TextView.class);
        target.txtAngle = Utils.findRequiredViewAsType(source, R.id.txt_angle, "field 'txtAngle'", TextView.class);
        target.txtSignalIntensity = Utils.findRequiredViewAsType(source, R.id.txt_signal_intensity, "field 'txtSignalIntensity'", TextView.class);
        target.txtWellName = Utils.findRequiredViewAsType(source, R.id.txt_well_name, "field 'txtWellName'", TextView.class);
        target.txtWellNumber = Utils.findRequiredViewAsType(source, R.id.txt_well_number, "field 'txtWellNumber'", TextView.class);
        target.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txt_longitude, "field 'txtLongitude'", TextView.class);
        target.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txt_latitude, "field 'txtLatitude'", TextView.class);
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
        target.txtManagementUnit = Utils.findRequiredViewAsType(source, R.id.txt_management_unit, "field 'txtManagementUnit'", TextView.class);
        target.txtWellType = Utils.findRequiredViewAsType(source, R.id.txt_well_type, "field 'txtWellType'", TextView.class);
        target.txtCoverType = Utils.findRequiredViewAsType(source, R.id.txt_cover_type, "field 'txtCoverType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or an unbind after the target was cleared, ends here with an exception
        // instead of touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each bound field drops the activity's references to the views, so they are not
        // held once the bindings are cleared.
        target.imgLeftIcon = null;
        target.txtLastMenu = null;
        target.textTitle = null;
        target.txtTaskTitle = null;
        target.txtTarget = null;
        target.txtTask = null;
        target.txtDescribe = null;
        target.rlTask = null;
        target.txtDeviceTitle = null;
        target.txtDeviceName = null;
        target.txtDeviceNumber = null;
        target.txtResidualVoltage = null;
        target.txtTemperature = null;
        target.txtLatestUpdate = null;
        target.txtAngle = null;
        target.txtSignalIntensity = null;
        target.txtWellName = null;
        target.txtWellNumber = null;
        target.txtLongitude = null;
        target.txtLatitude = null;
        target.txtPosition = null;
        target.txtManagementUnit = null;
        target.txtWellType = null;
        target.txtCoverType = null;

        // Listeners are removed through the saved views because the matching target fields were
        // already set to null above.
        viewImgLeftIcon.setOnClickListener(null);
        viewImgLeftIcon = null;
        viewTxtLastMenu.setOnClickListener(null);
        viewTxtLastMenu = null;

        // The target is cleared last so that the check at the top of unbind sees it as null on any
        // later call.
        this.target = null;
    }
}
