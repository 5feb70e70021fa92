/*
 * Binds ChangePasswordActivity's eight view fields from its layout and sends taps on the left
 * icon, the change-password button and the back text to the activity's single onClick, which
 * switches on the view id. Lookups throw when an id is missing or the widget type differs, so
 * layout edits surface as soon as the screen opens. unbind nulls the fields, detaches the three
 * listeners, and may be called only once.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so their listeners can be removed after target's
   * fields are cleared.
   */
  private View viewImgLeftIcon;

  private View viewChangePassword;

  private View viewTxtLastMenu;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewImgLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // The three password boxes must be EditText, because the activity reads their text.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldpassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'etNewPassword'", EditText.class);
    target.etNewPassword2 = Utils.findRequiredViewAsType(source, R.id.et_newpassword2, "field 'etNewPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onClick'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", Button.class);
    viewChangePassword = view;
    // The debouncing listener drops button taps that arrive in quick succession before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.changePasswordTips = Utils.findRequiredViewAsType(source, R.id.change_password_tips, "field 'changePasswordTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    viewTxtLastMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeftIcon = null;
    target.textTitle = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPassword2 = null;
    target.changePassword = null;
    target.changePasswordTips = null;
    target.txtLastMenu = null;

    viewImgLeftIcon.setOnClickListener(null);
    viewImgLeftIcon = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewTxtLastMenu.setOnClickListener(null);
    viewTxtLastMenu = null;

    this.target = null;
  }
}
