/*
 * Fills a PhotoViewDialogTwoPoint's @BindView fields when ButterKnife.bind is called on the
 * dialog. The constructor looks up each id in the source view, casts the result and stores it on
 * the target. unbind later nulls those fields and the binding's own reference.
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

public class PhotoViewDialogTwoPoint_ViewBinding<T extends PhotoViewDialogTwoPoint> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoViewDialogTwoPoint_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field from its description string if the
    // id is absent or the view has another type. A layout missing any of these seven ids therefore
    // stops binding at that field.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.imgDot1 = null;
    target.imgDot2 = null;
    target.imgDot3 = null;
    target.imgDot4 = null;
    target.imgDot5 = null;
    target.layoutDot = null;

    // Dropping the target makes this binding single-use and releases the dialog.
    this.target = null;
  }
}
