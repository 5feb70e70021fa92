/*
 * Assigns CheckTaskActivity's annotated fields from views found under the given root and routes
 * clicks on the back text view to its click method. unbind reverses this, clearing the fields and
 * the listener, and may be called only once.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.garrora.wisdomhydrant.R;

public class CheckTaskActivity_ViewBinding<T extends CheckTaskActivity> implements Unbinder {
  protected T target;

  private View lastMenuView;

  @UiThread
  public CheckTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time instead of leaving a null field.
    target.segment_tab = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'segment_tab'", SegmentTabLayout.class);
    target.rv_doing = Utils.findRequiredViewAsType(source, R.id.rv_doing, "field 'rv_doing'", RecyclerView.class);
    target.rv_done = Utils.findRequiredViewAsType(source, R.id.rv_done, "field 'rv_done'", RecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txt_lastMenu' and method 'click'");
    target.txt_lastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txt_lastMenu'", TextView.class);
    // Kept so unbind can remove the click listener from this view.
    lastMenuView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a handled one, so a quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.srl_task_list = Utils.findRequiredViewAsType(source, R.id.srl_task_list, "field 'srl_task_list'", SwipeRefreshLayout.class);
    target.txt_rightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txt_rightMenu'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.segment_tab = null;
    target.rv_doing = null;
    target.rv_done = null;
    target.textTitle = null;
    target.txt_lastMenu = null;
    target.srl_task_list = null;
    target.txt_rightMenu = null;
    target.ll_empty = null;

    lastMenuView.setOnClickListener(null);
    lastMenuView = null;

    this.target = null;
  }
}
