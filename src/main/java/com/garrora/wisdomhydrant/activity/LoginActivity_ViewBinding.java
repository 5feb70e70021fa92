/*
 * Connects LoginActivity's six view fields to views found by ID in a root view, and clears them
 * again on unbind. Each lookup is required and type-checked, so a missing or mistyped view fails
 * at bind time rather than at first use. After unbind, target is null and a second unbind throws.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, with source being the inflated layout that holds all six IDs.
   */
  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtUserAccount = Utils.findRequiredViewAsType(source, R.id.txt_userAccount, "field 'txtUserAccount'", EditText.class);
    target.txtUserPassword = Utils.findRequiredViewAsType(source, R.id.txt_userPassword, "field 'txtUserPassword'", EditText.class);
    target.checkboxRememberPwd = Utils.findRequiredViewAsType(source, R.id.checkbox_rememberPwd, "field 'checkboxRememberPwd'", CheckBox.class);
    target.btnLoginIn = Utils.findRequiredViewAsType(source, R.id.btn_loginIn, "field 'btnLoginIn'", Button.class);
    target.txtForgetPassword = Utils.findRequiredViewAsType(source, R.id.txt_forget_password, "field 'txtForgetPassword'", TextView.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of unbind makes this check reject a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtUserAccount = null;
    target.txtUserPassword = null;
    target.checkboxRememberPwd = null;
    target.btnLoginIn = null;
    target.txtForgetPassword = null;
    target.imgSetting = null;

    this.target = null;
  }
}
