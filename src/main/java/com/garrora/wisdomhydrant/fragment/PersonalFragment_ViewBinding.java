/*
 * Binds PersonalFragment's view fields and routes its clicks: the user icon calls SetUserIcon,
 * while eight other views share target.onClick, which receives the clicked view so one method can
 * tell them apart. Each clickable view is kept in its own field so that unbind can detach its
 * listener later. Four more fields (textTitle, txtUserName, llPersonal, setViewUserSetting) are
 * bound without any click handling. unbind clears all thirteen fields, removes the nine listeners
 * and then drops target, which also guards against a second unbind.
 */
package com.garrora.wisdomhydrant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.views.CircleImageView;
import com.garrora.wisdomhydrant.views.SetItemView;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Held until unbind, where it is nulled; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * This and the following view fields each keep one clickable view found in the constructor, so
   * unbind can remove that view's listener.
   */
  private View view2131296535;

  private View view2131296323;

  private View view2131296797;

  private View view2131296798;

  private View view2131296806;

  private View view2131296795;

  private View view2131296800;

  private View view2131296542;

  private View view2131296796;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // Found and then cast as two steps because the same view is both stored in a field and given a
    // listener; the description string names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.img_userIcon, "field 'imgUserIcon' and method 'SetUserIcon'");
    target.imgUserIcon = Utils.castView(view, R.id.img_userIcon, "field 'imgUserIcon'", CircleImageView.class);
    view2131296535 = view;
    // DebouncingOnClickListener debounces rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetUserIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onClick'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view p0 lets the shared onClick distinguish which of the eight views
        // fired.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setView_password, "field 'setViewPassword' and method 'onClick'");
    target.setViewPassword = Utils.castView(view, R.id.setView_password, "field 'setViewPassword'", SetItemView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setView_role, "field 'setViewRole' and method 'onClick'");
    target.setViewRole = Utils.castView(view, R.id.setView_role, "field 'setViewRole'", SetItemView.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_userName, "field 'txtUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_help, "field 'setHelp' and method 'onClick'");
    target.setHelp = Utils.castView(view, R.id.set_help, "field 'setHelp'", SetItemView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setView_feedback, "field 'setViewFeedback' and method 'onClick'");
    target.setViewFeedback = Utils.castView(view, R.id.setView_feedback, "field 'setViewFeedback'", SetItemView.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setView_version_code, "field 'setViewVersionCode' and method 'onClick'");
    target.setViewVersionCode = Utils.castView(view, R.id.setView_version_code, "field 'setViewVersionCode'", SetItemView.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_exit, "field 'imvExit' and method 'onClick'");
    target.imvExit = Utils.castView(view, R.id.imv_exit, "field 'imvExit'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    // setViewUserSetting is bound as a field only and gets no click listener here.
    target.setViewUserSetting = Utils.findRequiredViewAsType(source, R.id.setView_userSetting, "field 'setViewUserSetting'", SetItemView.class);
    view = Utils.findRequiredView(source, R.id.setView_loginOut, "field 'setViewLoginOut' and method 'onClick'");
    target.setViewLoginOut = Utils.castView(view, R.id.setView_loginOut, "field 'setViewLoginOut'", SetItemView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.imgUserIcon = null;
    target.btnLoginOut = null;
    target.setViewPassword = null;
    target.setViewRole = null;
    target.txtUserName = null;
    target.setHelp = null;
    target.setViewFeedback = null;
    target.setViewVersionCode = null;
    target.imvExit = null;
    target.llPersonal = null;
    target.setViewUserSetting = null;
    target.setViewLoginOut = null;

    // Removing each listener stops these views from holding the anonymous listeners, which capture
    // the fragment; the view fields are then nulled as well.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;

    // Cleared last, so the check at the top of unbind fails on any repeated call.
    this.target = null;
  }
}
