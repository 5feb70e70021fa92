/*
 * Wires AlarmReportActivity's layout views into the activity's fields, sends taps on four of them
 * to its clickWay method, and undoes that wiring on unbind. The constructor looks up each view by
 * id inside source and fails at once when an id is absent or has the wrong widget type. The four
 * clickable views are also kept in private fields so unbind can detach their listeners.
 * Construction must come before unbind, and unbind may run only once per instance, since it clears
 * target and throws on a second call.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.garrora.wisdomhydrant.R;

public class AlarmReportActivity_ViewBinding<T extends AlarmReportActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well as on target, because unbind clears target's fields
   * before it removes these listeners.
   */
  private View viewTvArea;

  private View viewImgDownarrow;

  private View viewImgLeftIcon;

  private View viewTvNoData;

  @UiThread
  public AlarmReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // The description names both the field and the handler, so a missing tvArea id reports what
    // depended on it; castView then checks that the found view is a TextView.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'clickWay'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    // All four listeners call the same clickWay, which must tell the sources apart by the View it
    // receives; the debouncing base class drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_downarrow, "field 'img_downarrow' and method 'clickWay'");
    target.img_downarrow = Utils.castView(view, R.id.img_downarrow, "field 'img_downarrow'", ImageView.class);
    viewImgDownarrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWay(p0);
      }
    });
    target.segment_tab = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'segment_tab'", SegmentTabLayout.class);
    target.alrms_viewpagaer = Utils.findRequiredViewAsType(source, R.id.alrms_viewpagaer, "field 'alrms_viewpagaer'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'clickWay'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewImgLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWay(p0);
      }
    });
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data' and method 'clickWay'");
    target.tv_no_data = Utils.castView(view, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    viewTvNoData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWay(p0);
      }
    });
    target.netScroll = Utils.findRequiredViewAsType(source, R.id.netScroll, "field 'netScroll'", NestedScrollView.class);
    // baseline is bound as a plain View, so no widget type check is made for it.
    target.baseline = Utils.findRequiredView(source, R.id.baseline, "field 'baseline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.tvArea = null;
    target.img_downarrow = null;
    target.segment_tab = null;
    target.alrms_viewpagaer = null;
    target.imgLeftIcon = null;
    target.rl_empty = null;
    target.tv_no_data = null;
    target.netScroll = null;
    target.baseline = null;

    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewImgDownarrow.setOnClickListener(null);
    viewImgDownarrow = null;
    viewImgLeftIcon.setOnClickListener(null);
    viewImgLeftIcon = null;
    viewTvNoData.setOnClickListener(null);
    viewTvNoData = null;

    this.target = null;
  }
}
