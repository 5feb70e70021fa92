/*
 * Binds a ResetPasswordActivity's title, its phone, password and code inputs, its get-code and
 * submit buttons, and its two back controls. Both buttons call onClick and both back controls call
 * exit, so each of those methods tells its views apart by the view passed in. The constructor must
 * run on the UI thread with every id present in source. unbind, allowed once, nulls the eight
 * fields and then detaches the four listeners it kept.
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

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the four kept views is one a listener was set on; unbind needs them because the fields
   * on target are nulled before the listeners are removed.
   */
  private View view2131296824;

  private View view2131296720;

  private View view2131296518;

  private View view2131296465;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phoneNumber, "field 'txtPhoneNumber'", EditText.class);
    target.txtUserPassword = Utils.findRequiredViewAsType(source, R.id.txt_userPassword, "field 'txtUserPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", Button.class);
    view2131296824 = view;
    // Debounced: a second tap that lands before the main thread has reset the listener is dropped,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    // txtCode is looked up last but is as required as the rest; a layout without txt_code makes
    // the constructor throw after the four listeners are already set.
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, whose this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtPhoneNumber = null;
    target.txtUserPassword = null;
    target.btnGetCode = null;
    target.btnSubmit = null;
    target.txtLastMenu = null;
    target.imgLeftIcon = null;
    target.txtCode = null;

    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
