/*
 * Connects a RepairHistoryActivity to its inflated layout. The constructor looks up every required
 * view under the source view, casts it to its declared type and assigns it to the matching
 * activity field. Clicks on the left icon and the last-menu text are routed to the activity's exit
 * method. unbind nulls every field, removes both click listeners and then clears target. The
 * constructor must run on the UI thread before the activity uses its fields, and unbind may be
 * called only once.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class RepairHistoryActivity_ViewBinding<T extends RepairHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the imgLeftIcon view so unbind can remove the click listener attached to it.
   */
  private View viewUserPassword;

  /**
   * Keeps the txt_lastMenu view so unbind can remove its listener as well.
   */
  private View userPassword;

  @UiThread
  public RepairHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewUserPassword = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // double tap calls exit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    userPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; a view of the wrong class fails
    // here with the quoted field name.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtCoverParameters = Utils.findRequiredViewAsType(source, R.id.txt_cover_parameters, "field 'txtCoverParameters'", TextView.class);
    target.txtCoverId = Utils.findRequiredViewAsType(source, R.id.txt_cover_id, "field 'txtCoverId'", TextView.class);
    target.txtRepairWay = Utils.findRequiredViewAsType(source, R.id.txt_repair_way, "field 'txtRepairWay'", TextView.class);
    target.txtRepairResult = Utils.findRequiredViewAsType(source, R.id.txt_repair_result, "field 'txtRepairResult'", TextView.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", TextView.class);
    target.txtRepairUser = Utils.findRequiredViewAsType(source, R.id.txt_repair_user, "field 'txtRepairUser'", TextView.class);
    target.txtDeviceAddress = Utils.findRequiredViewAsType(source, R.id.txt_device_address, "field 'txtDeviceAddress'", TextView.class);
    target.imgPhoto1 = Utils.findRequiredViewAsType(source, R.id.img_photo1, "field 'imgPhoto1'", ImageView.class);
    target.imgPhoto2 = Utils.findRequiredViewAsType(source, R.id.img_photo2, "field 'imgPhoto2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of failing on
    // the null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtCoverParameters = null;
    target.txtCoverId = null;
    target.txtRepairWay = null;
    target.txtRepairResult = null;
    target.txtRemarks = null;
    target.txtRepairUser = null;
    target.txtDeviceAddress = null;
    target.imgPhoto1 = null;
    target.imgPhoto2 = null;

    // Removing the listeners drops the references that the anonymous classes keep to target.
    viewUserPassword.setOnClickListener(null);
    viewUserPassword = null;
    userPassword.setOnClickListener(null);
    userPassword = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
