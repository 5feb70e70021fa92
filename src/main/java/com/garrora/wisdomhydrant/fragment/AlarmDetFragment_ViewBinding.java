/*
 * Binds AlarmDetFragment's list: the constructor fills rvDeviceDetail from the inflated view, and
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

public class AlarmDetFragment_ViewBinding<T extends AlarmDetFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AlarmDetFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup that throws, with the given field text in its message, if rv_device_detail
    // is absent or not a RecyclerView.
    target.rvDeviceDetail = Utils.findRequiredViewAsType(source, R.id.rv_device_detail, "field 'rvDeviceDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled first, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceDetail = null;
  }
}
