/*
 * Binds FixListFragment's five view fields by id from the given root view; findRequiredViewAsType
 * fails if a view is missing or of the wrong type. unbind sets those fields back to null and drops
 * the target. Both run on the UI thread, and a second unbind throws.
 */
package com.garrora.wisdomhydrant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class FixListFragment_ViewBinding<T extends FixListFragment> implements Unbinder {
  protected T target;

  /**
   * Assigns fields directly, so they must stay non-private and in this package.
   */
  @UiThread
  public FixListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lsv_alarm_list = Utils.findRequiredViewAsType(source, R.id.lsv_alarm_list, "field 'lsv_alarm_list'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtClose = Utils.findRequiredViewAsType(source, R.id.txt_close, "field 'txtClose'", TextView.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.textSearch, "field 'textSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target below is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lsv_alarm_list = null;
    target.swipeRefresh = null;
    target.txtClose = null;
    target.textSearch = null;
    target.imgClear = null;

    this.target = null;
  }
}
