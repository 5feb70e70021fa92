/*
 * Binds PhotoViewDialog's pager, five dot ImageViews and dot layout by id from the source view,
 * and clears them again in unbind. The ids and field names are the same as in the two-point
 * dialog's binding.
 */
package com.garrora.wisdomhydrant.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.views.HackyViewPager;

public class PhotoViewDialog_ViewBinding<T extends PhotoViewDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoViewDialog_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or mistyped view throws during construction. Every field set before the failing
    // lookup stays assigned, so the target can be left partly bound.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.imgDot1 = Utils.findRequiredViewAsType(source, R.id.img_dot_1, "field 'imgDot1'", ImageView.class);
    target.imgDot2 = Utils.findRequiredViewAsType(source, R.id.img_dot_2, "field 'imgDot2'", ImageView.class);
    target.imgDot3 = Utils.findRequiredViewAsType(source, R.id.img_dot_3, "field 'imgDot3'", ImageView.class);
    target.imgDot4 = Utils.findRequiredViewAsType(source, R.id.img_dot_4, "field 'imgDot4'", ImageView.class);
    target.imgDot5 = Utils.findRequiredViewAsType(source, R.id.img_dot_5, "field 'imgDot5'", ImageView.class);
    target.layoutDot = Utils.findRequiredViewAsType(source, R.id.layout_dot, "field 'layoutDot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is allowed only once per binding; the null target marks it as already used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.imgDot1 = null;
    target.imgDot2 = null;
    target.imgDot3 = null;
    target.imgDot4 = null;
    target.imgDot5 = null;
    target.layoutDot = null;

    // Clearing the reference lets the dialog be collected even if this binding object is kept.
    this.target = null;
  }
}
