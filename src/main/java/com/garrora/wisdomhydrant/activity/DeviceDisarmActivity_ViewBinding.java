/*
 * Wires the views of a DeviceDisarmActivity layout into the activity's fields and routes clicks to
 * its exit and onClick methods, then undoes all of it on unbind. The constructor finds each
 * required id under the source view, casts it to the field's widget type and stores it on the
 * target. For the five clickable views it also keeps the view in a private field, so unbind can
 * later detach the listener. Each binding is built once, and unbind may run only once after that;
 * a second call fails.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class DeviceDisarmActivity_ViewBinding<T extends DeviceDisarmActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are held here as well as on the target, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View viewImgLeftIcon;

  private View viewTxtLastMenu;

  private View viewImgPicture1;

  private View viewImgPicture2;

  private View viewTxtRightMenu;

  @UiThread
  public DeviceDisarmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description when the id is missing, so a
    // layout without the view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewImgLeftIcon = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled; both the back icon and the last-menu text end up in exit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    viewTxtLastMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need
    // no click handler.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRequireStringEdit = Utils.findRequiredViewAsType(source, R.id.txt_require_string_edit, "field 'txtRequireStringEdit'", TextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", EditText.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_startTime, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_endTime, "field 'txtEndTime'", TextView.class);
    target.txtDisarmTime = Utils.findRequiredViewAsType(source, R.id.txt_disarmTime, "field 'txtDisarmTime'", TextView.class);
    // The two pictures and the right-menu text all share onClick, which receives the clicked view
    // and can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.img_picture1, "field 'imgPicture1' and method 'onClick'");
    target.imgPicture1 = Utils.castView(view, R.id.img_picture1, "field 'imgPicture1'", ImageView.class);
    viewImgPicture1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_picture2, "field 'imgPicture2' and method 'onClick'");
    target.imgPicture2 = Utils.castView(view, R.id.img_picture2, "field 'imgPicture2'", ImageView.class);
    viewImgPicture2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'txtRightMenu' and method 'onClick'");
    target.txtRightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    viewTxtRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_startTime, "field 'rlStartTime'", RelativeLayout.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_endTime, "field 'rlEndTime'", RelativeLayout.class);
    target.rlDisarmTime = Utils.findRequiredViewAsType(source, R.id.rl_disarmTime, "field 'rlDisarmTime'", RelativeLayout.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: after the first call this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRequireStringEdit = null;
    target.txtReason = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtDisarmTime = null;
    target.imgPicture1 = null;
    target.imgPicture2 = null;
    target.txtRightMenu = null;
    target.rlStartTime = null;
    target.rlEndTime = null;
    target.rlDisarmTime = null;
    target.textView9 = null;

    // Clearing each listener drops the anonymous class that captures target, so the view no longer
    // keeps the activity reachable.
    viewImgLeftIcon.setOnClickListener(null);
    viewImgLeftIcon = null;
    viewTxtLastMenu.setOnClickListener(null);
    viewTxtLastMenu = null;
    viewImgPicture1.setOnClickListener(null);
    viewImgPicture1 = null;
    viewImgPicture2.setOnClickListener(null);
    viewImgPicture2 = null;
    viewTxtRightMenu.setOnClickListener(null);
    viewTxtRightMenu = null;

    this.target = null;
  }
}
