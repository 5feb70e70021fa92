/*
 * Connects MainActivity's view fields to views found by ID in a root view, and routes clicks from
 * seven views to target.MenuClick through debounced listeners. The constructor must run on the UI
 * thread before any bound field is used; unbind then nulls every field and detaches every
 * listener. The views that carry listeners are kept here so unbind can reach them, including four
 * that have no field on the target. unbind may be called only once, since it clears target and the
 * next call throws.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.flyco.tablayout.SlidingTabLayout;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.views.ImageLocationButton;
import com.garrora.wisdomhydrant.views.scrolllayout.ScrollLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View imgPersonalView;

  private View imgMessageView;

  /**
   * ivCheckTaskView, ivFixToolView, ivCheckAutoView and tvStopAutoCheckView have no field on
   * MainActivity; these references are the only way unbind reaches them.
   */
  private View ivCheckTaskView;
  private View ivFixToolView;
  private View tvLoadAllView;
  private View ivCheckAutoView;
  private View tvStopAutoCheckView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;
    
    // Reused for each view that needs both a field and a listener, or a listener alone.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.leftMenu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'leftMenu'", FrameLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutFragmentTitle = Utils.findRequiredViewAsType(source, R.id.layout_fragment_title, "field 'layoutFragmentTitle'", RelativeLayout.class);
    target.btnLocal = Utils.findRequiredViewAsType(source, R.id.btn_local, "field 'btnLocal'", ImageLocationButton.class);
    target.llInstall = Utils.findRequiredViewAsType(source, R.id.ll_install, "field 'llInstall'", LinearLayout.class);
    target.layoutFragmentTitle2 = Utils.findRequiredViewAsType(source, R.id.layout_fragment_title2, "field 'layoutFragmentTitle2'", RelativeLayout.class);
    // The description names the field and the method, so a missing view reports which binding
    // failed; castView then checks the view's type before assigning the field.
    view = Utils.findRequiredView(source, R.id.img_personal, "field 'imgPersonal' and method 'MenuClick'");
    target.imgPersonal = Utils.castView(view, R.id.img_personal, "field 'imgPersonal'", ImageView.class);
    imgPersonalView = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the clicked view to
    // MenuClick, which must therefore tell its sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'MenuClick'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    // Plain field bindings with no listener.
    target.mapViewMain = Utils.findRequiredViewAsType(source, R.id.mapView_main, "field 'mapViewMain'", MapView.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_Layout, "field 'scrollLayout'", ScrollLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPager_main, "field 'viewPagerMain'", ViewPager.class);
    target.scrollLayout2 = Utils.findRequiredViewAsType(source, R.id.scroll_Layout2, "field 'scrollLayout2'", ScrollLayout.class);
    target.imgTips = Utils.findRequiredViewAsType(source, R.id.img_tips, "field 'imgTips'", ImageView.class);
    target.imgArrowList = Utils.findRequiredViewAsType(source, R.id.img_arrow_list, "field 'imgArrowList'", ImageView.class);
    target.imgArrowDetail = Utils.findRequiredViewAsType(source, R.id.img_arrow_detail, "field 'imgArrowDetail'", ImageView.class);
    target.imgTipsDetail = Utils.findRequiredViewAsType(source, R.id.img_tips_detail, "field 'imgTipsDetail'", ImageView.class);
    target.imgTipsPicture = Utils.findRequiredViewAsType(source, R.id.img_tips_picture, "field 'imgTipsPicture'", ImageView.class);
    target.frameDeviceDetail = Utils.findRequiredViewAsType(source, R.id.frame_device_detail, "field 'frameDeviceDetail'", FrameLayout.class);
    target.frameAlarmDetail = Utils.findRequiredViewAsType(source, R.id.frame_alarm_detail, "field 'frameAlarmDetail'", FrameLayout.class);
    target.frame_check_detail = Utils.findRequiredViewAsType(source, R.id.frame_check_detail, "field 'frame_check_detail'", FrameLayout.class);
    target.ll_long_distance_pop = Utils.findRequiredViewAsType(source, R.id.ll_long_distance_pop, "field 'll_long_distance_pop'", LinearLayout.class);
    target.ll_auto_check_btns = Utils.findRequiredViewAsType(source, R.id.ll_auto_check_btns, "field 'll_auto_check_btns'", LinearLayout.class);
    target.ll_auto_check = Utils.findRequiredViewAsType(source, R.id.ll_auto_check, "field 'll_auto_check'", LinearLayout.class);
    target.ll_auto_check_closed = Utils.findRequiredViewAsType(source, R.id.ll_auto_check_closed, "field 'll_auto_check_closed'", LinearLayout.class);
    target.ll_auto_check_opened = Utils.findRequiredViewAsType(source, R.id.ll_auto_check_opened, "field 'll_auto_check_opened'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_load_all, "field 'tvLoadAll' and method 'MenuClick'");
    target.tvLoadAll = Utils.castView(view, R.id.tv_load_all, "field 'tvLoadAll'", TextView.class);
    tvLoadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    // Bound for its click only; no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.iv_check_auto, "method 'MenuClick'");
    ivCheckAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });

    // Another click-only binding, kept in tvStopAutoCheckView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_stop_auto_check, "method 'MenuClick'");
    tvStopAutoCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });

    // Click-only binding kept in ivCheckTaskView.
    view = Utils.findRequiredView(source, R.id.iv_check_task, "method 'MenuClick'");
    ivCheckTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });

    // Click-only binding kept in ivFixToolView.
    view = Utils.findRequiredView(source, R.id.iv_fix_tool, "method 'MenuClick'");
    ivFixToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // 释放控件资源
    target.drawerLayout = null;
    target.leftMenu = null;
    target.txtTitle = null;
    target.layoutFragmentTitle = null;
    target.btnLocal = null;
    target.llInstall = null;
    target.layoutFragmentTitle2 = null;
    target.imgPersonal = null;
    target.imgMessage = null;
    target.mapViewMain = null;
    target.scrollLayout = null;
    target.slidingTabLayout = null;
    target.viewPagerMain = null;
    target.scrollLayout2 = null;
    target.imgTips = null;
    target.imgArrowList = null;
    target.imgArrowDetail = null;
    target.imgTipsDetail = null;
    target.imgTipsPicture = null;
    target.frameDeviceDetail = null;
    target.frameAlarmDetail = null;
    target.frame_check_detail = null;
    target.ll_long_distance_pop = null;
    target.ll_auto_check_btns = null;
    target.ll_auto_check = null;
    target.ll_auto_check_closed = null;
    target.ll_auto_check_opened = null;
    target.tvLoadAll = null;

    // Each listener captures the activity, so clearing it stops the view from holding a reference
    // to a target that is being released.
    imgPersonalView.setOnClickListener(null);
    imgPersonalView = null;

    imgMessageView.setOnClickListener(null);
    imgMessageView = null;

    tvLoadAllView.setOnClickListener(null);
    tvLoadAllView = null;

    // The four click-only views are detached the same way, even though the target has no field for
    // them.
    ivCheckAutoView.setOnClickListener(null);
    ivCheckAutoView = null;

    tvStopAutoCheckView.setOnClickListener(null);
    tvStopAutoCheckView = null;

    ivCheckTaskView.setOnClickListener(null);
    ivCheckTaskView = null;

    ivFixToolView.setOnClickListener(null);
    ivFixToolView = null;

    // Cleared last so that the null check at the top of unbind rejects a repeated call.
    this.target = null;
  }
}
