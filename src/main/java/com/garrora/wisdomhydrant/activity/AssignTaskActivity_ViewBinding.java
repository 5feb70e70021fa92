/*
 * Connects AssignTaskActivity's fields to views in its layout and sends taps on the left icon and
 * the back text to the activity's Exit method. The constructor resolves every id inside source and
 * throws if one is missing or has the wrong widget type, so a layout change that drops or retypes
 * one of these ids breaks the screen when it opens. unbind reverses the work and can be called
 * just once.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class AssignTaskActivity_ViewBinding<T extends AssignTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after target's own fields have been nulled.
   */
  private View viewImgLeftIcon;

  private View viewTxtLastMenu;

  @UiThread
  public AssignTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
    // because the raw view is also needed for the click listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewImgLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    viewTxtLastMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    // The three entry fields are bound as EditText, so the layout must declare editable widgets
    // for these ids.
    target.txtPersonInCharge = Utils.findRequiredViewAsType(source, R.id.txt_person_inCharge, "field 'txtPersonInCharge'", EditText.class);
    target.imgPersonInCharge = Utils.findRequiredViewAsType(source, R.id.img_person_inCharge, "field 'imgPersonInCharge'", ImageView.class);
    target.txtAssignTime = Utils.findRequiredViewAsType(source, R.id.txt_assign_time, "field 'txtAssignTime'", EditText.class);
    target.imgAssignTime = Utils.findRequiredViewAsType(source, R.id.img_assign_time, "field 'imgAssignTime'", ImageView.class);
    target.txtManagerCompany = Utils.findRequiredViewAsType(source, R.id.txt_manager_company, "field 'txtManagerCompany'", EditText.class);
    target.imgManagerCompany = Utils.findRequiredViewAsType(source, R.id.img_manager_company, "field 'imgManagerCompany'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; calling it again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtPersonInCharge = null;
    target.imgPersonInCharge = null;
    target.txtAssignTime = null;
    target.imgAssignTime = null;
    target.txtManagerCompany = null;
    target.imgManagerCompany = null;

    viewImgLeftIcon.setOnClickListener(null);
    viewImgLeftIcon = null;
    viewTxtLastMenu.setOnClickListener(null);
    viewTxtLastMenu = null;

    this.target = null;
  }
}
