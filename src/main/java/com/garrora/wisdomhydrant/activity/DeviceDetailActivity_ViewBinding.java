/*
 * Binds DeviceDetailActivity's layout to the activity's fields and routes six clickable views to
 * its single `onClick` handler. The constructor finds each id in `source`, casts it to the field's
 * type, including the library types `PercentLinearLayout` and `LineChart`, and stores it on
 * `target`. For the six clickable views it also keeps the raw view in a private field and attaches
 * a debounced listener. `unbind` nulls all the target fields, detaches those six listeners through
 * the saved views and clears `target`. It must follow construction and be called only once, and
 * construction must happen on the UI thread.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.garrora.wisdomhydrant.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class DeviceDetailActivity_ViewBinding<T extends DeviceDetailActivity> implements Unbinder {
  /**
   * This is non-null from construction until `unbind`. Its null state is the only record that
   * unbinding has already happened.
   */
  protected T target;

  /**
   * Only the six views that get listeners are kept here. `unbind` needs them because it nulls the
   * activity's fields before detaching.
   */
  private View imgLeftIconView;

  private View txtLastMenuView;

  private View llDeleteView;

  private View llReloadView;

  private View llStopView;

  private View llDisarmView;

  /**
   * Any id missing from `source`, or any view whose class doesn't match, throws
   * `IllegalStateException` during construction. The message uses the description string, so a
   * layout mismatch shows up at once. `target` is final so the anonymous listeners can capture it.
   */
  @UiThread
  public DeviceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The raw `View` is kept separately from the cast field so `unbind` can reach it after the
    // field is nulled.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // The debouncing listener ignores a click that comes before the main thread runs the re-enable
    // it posted after the last click. This keeps a double tap from calling `onClick` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same `onClick`, which receives the clicked view and must tell
        // the six apart from it.
        target.onClick(v);
      }
    });
    // The id is `txt_lastMenu` but the field is `txtLastMenu`. The description string names the
    // field, so errors point to the Java side.
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the views are plain field lookups with no listener. `unbind` handles them by
    // nulling alone.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtDeviceMsg = Utils.findRequiredViewAsType(source, R.id.txt_device_msg, "field 'txtDeviceMsg'", TextView.class);
    target.txtDeviceNumber = Utils.findRequiredViewAsType(source, R.id.txt_device_number, "field 'txtDeviceNumber'", TextView.class);
    target.txtCoverParameters = Utils.findRequiredViewAsType(source, R.id.txt_cover_parameters, "field 'txtCoverParameters'", TextView.class);
    target.txtWellNumber = Utils.findRequiredViewAsType(source, R.id.txt_well_number, "field 'txtWellNumber'", TextView.class);
    target.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txt_longitude, "field 'txtLongitude'", TextView.class);
    target.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txt_latitude, "field 'txtLatitude'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtManagementUnit = Utils.findRequiredViewAsType(source, R.id.txt_management_unit, "field 'txtManagementUnit'", TextView.class);
    target.txtWellType = Utils.findRequiredViewAsType(source, R.id.txt_well_type, "field 'txtWellType'", TextView.class);
    target.txtImage = Utils.findRequiredViewAsType(source, R.id.txt_image, "field 'txtImage'", TextView.class);
    target.imvCovers = Utils.findRequiredViewAsType(source, R.id.imv_covers, "field 'imvCovers'", ImageView.class);
    target.imvAlarm = Utils.findRequiredViewAsType(source, R.id.imv_alarm, "field 'imvAlarm'", ImageView.class);
    target.imvNameplate = Utils.findRequiredViewAsType(source, R.id.imv_nameplate, "field 'imvNameplate'", ImageView.class);
    target.imvWorkCovers = Utils.findRequiredViewAsType(source, R.id.imv_workCovers, "field 'imvWorkCovers'", ImageView.class);
    target.imvAllView = Utils.findRequiredViewAsType(source, R.id.imv_allView, "field 'imvAllView'", ImageView.class);
    // This cast needs the layout element to be a `PercentLinearLayout`. A plain `LinearLayout`
    // under this id would throw here.
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", PercentLinearLayout.class);
    target.llImagesTitle = Utils.findRequiredViewAsType(source, R.id.ll_images_title, "field 'llImagesTitle'", LinearLayout.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
    // The image is bound without a listener. Clicks go through the enclosing `ll_delete` view
    // bound next, which is what `onClick` receives.
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    // The same lookup, cast, save and listen order repeats for `ll_reload`, `ll_stop` and
    // `ll_disarm`. In each case `onClick` gets the `LinearLayout`, not its icon or text.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgReload = Utils.findRequiredViewAsType(source, R.id.img_reload, "field 'imgReload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reload, "field 'llReload' and method 'onClick'");
    target.llReload = Utils.castView(view, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
    llReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // `imgStop` and `txtEnable` are stored only as fields. Changes to them come from the activity,
    // not from events bound here.
    target.imgStop = Utils.findRequiredViewAsType(source, R.id.img_stop, "field 'imgStop'", ImageView.class);
    target.txtEnable = Utils.findRequiredViewAsType(source, R.id.txt_enable, "field 'txtEnable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_stop, "field 'llStop' and method 'onClick'");
    target.llStop = Utils.castView(view, R.id.ll_stop, "field 'llStop'", LinearLayout.class);
    llStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgDisarm = Utils.findRequiredViewAsType(source, R.id.img_disarm, "field 'imgDisarm'", ImageView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_disarm, "field 'llDisarm' and method 'onClick'");
    target.llDisarm = Utils.castView(view, R.id.ll_disarm, "field 'llDisarm'", LinearLayout.class);
    llDisarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rest are display-only lookups: text fields, containers and the chart.
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    target.txtCoverArea = Utils.findRequiredViewAsType(source, R.id.txt_cover_area, "field 'txtCoverArea'", TextView.class);
    target.txtInstallPersonal = Utils.findRequiredViewAsType(source, R.id.txt_install_personal, "field 'txtInstallPersonal'", TextView.class);
    target.txt_device_name = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txt_device_name'", TextView.class);
    target.txtDeviceVersion = Utils.findRequiredViewAsType(source, R.id.txt_device_version, "field 'txtDeviceVersion'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.txtLatestUpdate = Utils.findRequiredViewAsType(source, R.id.txt_latest_update, "field 'txtLatestUpdate'", TextView.class);
    target.txt_mj_heart = Utils.findRequiredViewAsType(source, R.id.txt_mj_heart, "field 'txt_mj_heart'", TextView.class);
    target.txt_sy_roundangle = Utils.findRequiredViewAsType(source, R.id.txt_sy_roundangle, "field 'txt_sy_roundangle'", TextView.class);
    target.txt_sy_temperature = Utils.findRequiredViewAsType(source, R.id.txt_sy_temperature, "field 'txt_sy_temperature'", TextView.class);
    target.txt_signal_sy_intensity = Utils.findRequiredViewAsType(source, R.id.txt_signal_sy_intensity, "field 'txt_signal_sy_intensity'", TextView.class);
    target.txt_sy_lost_day = Utils.findRequiredViewAsType(source, R.id.txt_sy_lost_day, "field 'txt_sy_lost_day'", TextView.class);
    target.txt_sy_device_status = Utils.findRequiredViewAsType(source, R.id.txt_sy_device_status, "field 'txt_sy_device_status'", TextView.class);
    target.txt_sy_battery = Utils.findRequiredViewAsType(source, R.id.txt_sy_battery, "field 'txt_sy_battery'", TextView.class);
    target.txt_sy_angle = Utils.findRequiredViewAsType(source, R.id.txt_sy_angle, "field 'txt_sy_angle'", TextView.class);
    target.txt_sy_heart = Utils.findRequiredViewAsType(source, R.id.txt_sy_heart, "field 'txt_sy_heart'", TextView.class);
    target.txt_angle = Utils.findRequiredViewAsType(source, R.id.txt_angle, "field 'txt_angle'", TextView.class);
    target.txt_roundangle = Utils.findRequiredViewAsType(source, R.id.txt_roundangle, "field 'txt_roundangle'", TextView.class);
    target.txt_temperature = Utils.findRequiredViewAsType(source, R.id.txt_temperature, "field 'txt_temperature'", TextView.class);
    target.txtSignalIntensity = Utils.findRequiredViewAsType(source, R.id.txt_signal_intensity, "field 'txtSignalIntensity'", TextView.class);
    target.txt_battery = Utils.findRequiredViewAsType(source, R.id.txt_battery, "field 'txt_battery'", TextView.class);
    target.txt_lost_day = Utils.findRequiredViewAsType(source, R.id.txt_lost_day, "field 'txt_lost_day'", TextView.class);
    target.txt_device_status = Utils.findRequiredViewAsType(source, R.id.txt_device_status, "field 'txt_device_status'", TextView.class);
    target.llOperateBar = Utils.findRequiredViewAsType(source, R.id.ll_operate_bar, "field 'llOperateBar'", LinearLayout.class);
    target.rlDeviceCover = Utils.findRequiredViewAsType(source, R.id.rl_device_cover, "field 'rlDeviceCover'", RelativeLayout.class);
    target.rlDeviceHydraulic = Utils.findRequiredViewAsType(source, R.id.rl_device_hydraulic, "field 'rlDeviceHydraulic'", RelativeLayout.class);
    target.txtDeviceSyName = Utils.findRequiredViewAsType(source, R.id.txt_device_sy_name, "field 'txtDeviceSyName'", TextView.class);
    target.txtDeviceSynumber = Utils.findRequiredViewAsType(source, R.id.txt_device_synumber, "field 'txtDeviceSynumber'", TextView.class);
    // The layout must declare this id with the chart library's `LineChart` class, or the cast
    // throws.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.tv_NomesTip = Utils.findRequiredViewAsType(source, R.id.tv_NomesTip, "field 'tv_NomesTip'", TextView.class);
    target.txt_company = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txt_company'", TextView.class);
    target.txt_sy_pressure = Utils.findRequiredViewAsType(source, R.id.txt_sy_pressure, "field 'txt_sy_pressure'", TextView.class);
    target.txt_battery_voltage = Utils.findRequiredViewAsType(source, R.id.txt_battery_voltage, "field 'txt_battery_voltage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of running the steps again on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled so the activity stops referencing views of the
    // destroyed layout.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtDeviceMsg = null;
    target.txtDeviceNumber = null;
    target.txtCoverParameters = null;
    target.txtWellNumber = null;
    target.txtLongitude = null;
    target.txtLatitude = null;
    target.txtPosition = null;
    target.txtManagementUnit = null;
    target.txtWellType = null;
    target.txtImage = null;
    target.imvCovers = null;
    target.imvAlarm = null;
    target.imvNameplate = null;
    target.imvWorkCovers = null;
    target.imvAllView = null;
    target.llImages = null;
    target.llImagesTitle = null;
    target.txtRemark = null;
    target.imgDelete = null;
    target.llDelete = null;
    target.imgReload = null;
    target.llReload = null;
    target.imgStop = null;
    target.txtEnable = null;
    target.llStop = null;
    target.imgDisarm = null;
    target.txtAction = null;
    target.llDisarm = null;
    target.llBottomMenu = null;
    target.txtCoverArea = null;
    target.txtInstallPersonal = null;
    target.txt_device_name = null;
    target.txtDeviceVersion = null;
    target.txtRightMenu = null;
    target.txtLatestUpdate = null;
    target.txt_mj_heart = null;
    target.txt_sy_roundangle = null;
    target.txt_sy_temperature = null;
    target.txt_signal_sy_intensity = null;
    target.txt_sy_lost_day = null;
    target.txt_sy_device_status = null;
    target.txt_sy_battery = null;
    target.txt_sy_angle = null;
    target.txt_sy_heart = null;
    target.txt_angle = null;
    target.txt_roundangle = null;
    target.txt_temperature = null;
    target.txtSignalIntensity = null;
    target.txt_battery = null;
    target.txt_lost_day = null;
    target.txt_device_status = null;
    target.llOperateBar = null;
    target.rlDeviceCover = null;
    target.rlDeviceHydraulic = null;
    target.txtDeviceSyName = null;
    target.txtDeviceSynumber = null;
    target.lineChart = null;
    target.tv_NomesTip = null;
    target.txt_company = null;
    target.txt_sy_pressure = null;
    target.txt_battery_voltage = null;

    // Each listener captures `target`. Detaching them through the saved views removes the views'
    // hold on the activity, and each saved reference is then dropped.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llReloadView.setOnClickListener(null);
    llReloadView = null;
    llStopView.setOnClickListener(null);
    llStopView = null;
    llDisarmView.setOnClickListener(null);
    llDisarmView = null;

    // This is done last so the null check at the top rejects any later call.
    this.target = null;
  }
}
