/*
 * Binds FixDetailFragment's list: the constructor fills rv_fix_detail from the inflated view, and
 * unbind clears that field again.
 */
package com.garrora.wisdomhydrant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garrora.wisdomhydrant.R;

public class FixDetailFragment_ViewBinding<T extends FixDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FixDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, using the field text in its message, when rv_fix_detail is missing or is not a
    // RecyclerView.
    target.rv_fix_detail = Utils.findRequiredViewAsType(source, R.id.rv_fix_detail, "field 'rv_fix_detail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the field, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fix_detail = null;
  }
}
