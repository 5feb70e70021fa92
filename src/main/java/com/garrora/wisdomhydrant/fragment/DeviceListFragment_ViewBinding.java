/*
 * Binds DeviceListFragment's seven annotated view fields to views found in a root layout, and
 * clears them again. The constructor looks up each id and casts it to the field's type; unbind
 * nulls the same fields and then drops the target.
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

public class DeviceListFragment_ViewBinding<T extends DeviceListFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  protected T target;

  @UiThread
  public DeviceListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // the view has a different type.
    target.rvCoversDevice = Utils.findRequiredViewAsType(source, R.id.rv_covers_device, "field 'rvCoversDevice'", RecyclerView.class);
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
    // A second unbind is rejected because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCoversDevice = null;
    target.swipeRefresh = null;
    target.textSearch = null;
    target.imgClear = null;
    target.txtClose = null;
    target.relSearch = null;
    target.noResults = null;

    this.target = null;
  }
}
