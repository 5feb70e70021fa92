/*
 * Connects DataReportDetailActivity to its inflated views. The constructor looks up every bound id
 * in source, checks its type and stores it on the target, and routes clicks on the back icon and
 * the back text to target.onClick. unbind reverses this by clearing each field and detaching both
 * click listeners, and it can run only once per binding.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class DataReportDetailActivity_ViewBinding<T extends DataReportDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back icon's click listener.
   */
  private View view2131296465;

  /**
   * Kept so that unbind can remove the back text's click listener.
   */
  private View view2131297062;

  @UiThread
  public DataReportDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and its message names the field
    // and the method that need the view.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    // castView throws if the view found is not an ImageView.
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no click handler, so each is found and type-checked in a single
    // call.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.layoutArchive = Utils.findRequiredViewAsType(source, R.id.layout_archive, "field 'layoutArchive'", LinearLayout.class);
    target.txtDeviceId = Utils.findRequiredViewAsType(source, R.id.txt_device_id, "field 'txtDeviceId'", TextView.class);
    target.txtDeviceKind = Utils.findRequiredViewAsType(source, R.id.txt_device_kind, "field 'txtDeviceKind'", TextView.class);
    target.txtDeviceFactory = Utils.findRequiredViewAsType(source, R.id.txt_device_factory, "field 'txtDeviceFactory'", TextView.class);
    target.txtDeviceStatus = Utils.findRequiredViewAsType(source, R.id.txt_device_status, "field 'txtDeviceStatus'", TextView.class);
    target.txtCoversArea = Utils.findRequiredViewAsType(source, R.id.txt_covers_area, "field 'txtCoversArea'", TextView.class);
    target.txtCoversId = Utils.findRequiredViewAsType(source, R.id.txt_covers_id, "field 'txtCoversId'", TextView.class);
    target.txtCoversLatLng = Utils.findRequiredViewAsType(source, R.id.txt_covers_latLng, "field 'txtCoversLatLng'", TextView.class);
    target.txtCoversLocation = Utils.findRequiredViewAsType(source, R.id.txt_covers_location, "field 'txtCoversLocation'", TextView.class);
    target.txtManagerCompany = Utils.findRequiredViewAsType(source, R.id.txt_manager_company, "field 'txtManagerCompany'", TextView.class);
    target.txtPersonInCharge = Utils.findRequiredViewAsType(source, R.id.txt_person_inCharge, "field 'txtPersonInCharge'", TextView.class);
    target.txtWellKind = Utils.findRequiredViewAsType(source, R.id.txt_well_kind, "field 'txtWellKind'", TextView.class);
    target.txtCoversKind = Utils.findRequiredViewAsType(source, R.id.txt_covers_kind, "field 'txtCoversKind'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", RelativeLayout.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.layoutArchive = null;
    target.txtDeviceId = null;
    target.txtDeviceKind = null;
    target.txtDeviceFactory = null;
    target.txtDeviceStatus = null;
    target.txtCoversArea = null;
    target.txtCoversId = null;
    target.txtCoversLatLng = null;
    target.txtCoversLocation = null;
    target.txtManagerCompany = null;
    target.txtPersonInCharge = null;
    target.txtWellKind = null;
    target.txtCoversKind = null;
    target.rvPhotos = null;
    target.layoutPicture = null;
    target.txtRemarks = null;

    // Detaching the listeners means the views no longer hold the activity through them.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;

    this.target = null;
  }
}
