/*
 * Fills AlarmListFragment's view fields: the constructor looks up each required view by id in the
 * inflated layout and stores it, cast to its type, in the matching field. unbind sets those fields
 * back to null and drops the target, so it can run only once per binding.
 */
package com.garrora.wisdomhydrant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class AlarmListFragment_ViewBinding<T extends AlarmListFragment> implements Unbinder {
  /**
   * The fragment whose fields were filled; null after unbind.
   */
  protected T target;

  @UiThread
  public AlarmListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws an error naming the field when the id is absent or the view has another type.
    target.lsvAlarmList = Utils.findRequiredViewAsType(source, R.id.lsv_alarm_list, "field 'lsvAlarmList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.textSearch, "field 'textSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.txtClose = Utils.findRequiredViewAsType(source, R.id.txt_close, "field 'txtClose'", TextView.class);
    target.relSearch = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'relSearch'", LinearLayout.class);
    target.noResults = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'noResults'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lsvAlarmList = null;
    target.swipeRefresh = null;
    target.textSearch = null;
    target.imgClear = null;
    target.txtClose = null;
    target.relSearch = null;
    target.noResults = null;

    this.target = null;
  }
}
