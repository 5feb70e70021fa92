/*
 * Connects InspectionFragment's annotated view fields to the views of its inflated layout and
 * clears them again on unbind. The constructor looks up each id in the source view and assigns the
 * result straight into the fragment's fields, which must therefore be non-private.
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

public class InspectionFragment_ViewBinding<T extends InspectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InspectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // rv_check_list is an optional lookup and may be left null when the layout lacks that id; the
    // other five are required lookups that throw when their id is missing.
    target.rv_check_list = Utils.findOptionalViewAsType(source, R.id.rv_check_list, "field 'rv_check_list'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtClose = Utils.findRequiredViewAsType(source, R.id.txt_close, "field 'txtClose'", TextView.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.textSearch, "field 'textSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_check_list = null;
    target.swipeRefresh = null;
    target.txtClose = null;
    target.textSearch = null;
    target.imgClear = null;
    target.ll_empty = null;

    this.target = null;
  }
}
