/*
 * Connects MessageActivity's annotated fields to views inside a given root view and wires six
 * clickable views to the activity's Exit and onClick methods. The constructor looks up each view
 * by id, casts it to the field's type and stores it on the target; if an id is absent from the
 * layout, the lookup throws with a message naming the field. unbind reverses all of this: it
 * clears every bound field, detaches the six click listeners and drops the target, and it may be
 * called only once.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * This field and the next five keep the six clickable views, so unbind can detach their
   * listeners without looking the views up again.
   */
  private View view2131296465;

  private View view2131297062;

  private View view2131296598;

  private View view2131296628;

  private View view2131296621;

  private View view2131296633;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the exception message
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches Exit only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    // Views that have no click handler are looked up and cast to their type in one step.
    target.imgAlarmPic = Utils.findRequiredViewAsType(source, R.id.img_alarm_pic, "field 'imgAlarmPic'", ImageView.class);
    target.tvAlarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_alarm_title, "field 'tvAlarmTitle'", TextView.class);
    target.tvAlarmDate = Utils.findRequiredViewAsType(source, R.id.tv_alarm_date, "field 'tvAlarmDate'", TextView.class);
    target.tvAlarmMsg = Utils.findRequiredViewAsType(source, R.id.tv_alarm_msg, "field 'tvAlarmMsg'", TextView.class);
    target.tvAlarmNum = Utils.findRequiredViewAsType(source, R.id.tv_alarm_num, "field 'tvAlarmNum'", TextView.class);
    target.imgInstallPic = Utils.findRequiredViewAsType(source, R.id.img_install_pic, "field 'imgInstallPic'", ImageView.class);
    target.tvInstallTitle = Utils.findRequiredViewAsType(source, R.id.tv_install_title, "field 'tvInstallTitle'", TextView.class);
    target.tvInstallDate = Utils.findRequiredViewAsType(source, R.id.tv_install_date, "field 'tvInstallDate'", TextView.class);
    target.tv_police_date = Utils.findRequiredViewAsType(source, R.id.tv_police_date, "field 'tv_police_date'", TextView.class);
    target.tvInstallMsg = Utils.findRequiredViewAsType(source, R.id.tv_install_msg, "field 'tvInstallMsg'", TextView.class);
    target.tvInstallNum = Utils.findRequiredViewAsType(source, R.id.tv_install_num, "field 'tvInstallNum'", TextView.class);
    target.imgSystemPic = Utils.findRequiredViewAsType(source, R.id.img_system_pic, "field 'imgSystemPic'", ImageView.class);
    target.tvSystemTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'tvSystemTitle'", TextView.class);
    target.tvSystemDate = Utils.findRequiredViewAsType(source, R.id.tv_system_date, "field 'tvSystemDate'", TextView.class);
    target.tvSystemMsg = Utils.findRequiredViewAsType(source, R.id.tv_system_msg, "field 'tvSystemMsg'", TextView.class);
    target.tv_police_msg = Utils.findRequiredViewAsType(source, R.id.tv_police_msg, "field 'tv_police_msg'", TextView.class);
    target.tvSystemNum = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'tvSystemNum'", TextView.class);
    target.tv_police_num = Utils.findRequiredViewAsType(source, R.id.tv_police_num, "field 'tv_police_num'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // All four row layouts route to the single onClick method, which switches on the view id to
    // pick the message type.
    view = Utils.findRequiredView(source, R.id.ll_alarm, "field 'llAlarm' and method 'onClick'");
    target.llAlarm = Utils.castView(view, R.id.ll_alarm, "field 'llAlarm'", LinearLayout.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_police, "field 'll_police' and method 'onClick'");
    target.ll_police = Utils.castView(view, R.id.ll_police, "field 'll_police'", LinearLayout.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_install, "field 'llInstall' and method 'onClick'");
    target.llInstall = Utils.castView(view, R.id.ll_install, "field 'llInstall'", LinearLayout.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system, "field 'llSystem' and method 'onClick'");
    target.llSystem = Utils.castView(view, R.id.ll_system, "field 'llSystem'", LinearLayout.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMessageNoData = Utils.findRequiredViewAsType(source, R.id.img_message_no_data, "field 'imgMessageNoData'", ImageView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the views once it is unbound.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.imgAlarmPic = null;
    target.tvAlarmTitle = null;
    target.tvAlarmDate = null;
    target.tvAlarmMsg = null;
    target.tvAlarmNum = null;
    target.imgInstallPic = null;
    target.tvInstallTitle = null;
    target.tvInstallDate = null;
    target.tv_police_date = null;
    target.tvInstallMsg = null;
    target.tvInstallNum = null;
    target.imgSystemPic = null;
    target.tvSystemTitle = null;
    target.tvSystemDate = null;
    target.tvSystemMsg = null;
    target.tv_police_msg = null;
    target.tvSystemNum = null;
    target.tv_police_num = null;
    target.swipeRefresh = null;
    target.llAlarm = null;
    target.ll_police = null;
    target.llInstall = null;
    target.llSystem = null;
    target.imgMessageNoData = null;
    target.progressWheel = null;

    // Listeners are detached because each anonymous listener holds target; clearing them stops the
    // views from keeping the activity reachable.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
