/*
 * Connects a QRCodeScanActivity to its inflated layout. The constructor looks up each required
 * view under the source view and stores it in the activity's fields. Clicks on the left icon and
 * the last-menu text are routed to the activity's onClick. unbind later reverses all of this. The
 * constructor has to run on the UI thread before the activity reads those fields, and unbind can
 * run only once.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

/**
 * The type parameter lets one binding serve the activity or any subclass of it; target stays set
 * from construction until unbind clears it.
 */
public class QRCodeScanActivity_ViewBinding<T extends QRCodeScanActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the imgLeftIcon view so unbind can remove the click listener attached to it.
   */
  private View viewUserPassword;

  /**
   * Keeps the txt_lastMenu view so unbind can remove the click listener attached to it.
   */
  private View userPassword;

  @UiThread
  public QRCodeScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, when the id is absent, so a layout
    // without this view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewUserPassword = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still pending, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    userPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.flQrcodeContainer = Utils.findRequiredViewAsType(source, R.id.fl_qrcode_container, "field 'flQrcodeContainer'", FrameLayout.class);
    target.imvOpenFlash = Utils.findRequiredViewAsType(source, R.id.imv_open_flash, "field 'imvOpenFlash'", ImageView.class);
    target.txtOpenFlash = Utils.findRequiredViewAsType(source, R.id.txt_open_flash, "field 'txtOpenFlash'", TextView.class);
    target.llOpenFlash = Utils.findRequiredViewAsType(source, R.id.ll_open_flash, "field 'llOpenFlash'", LinearLayout.class);
    target.llWriteByHand = Utils.findRequiredViewAsType(source, R.id.ll_write_by_hand, "field 'llWriteByHand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.flQrcodeContainer = null;
    target.imvOpenFlash = null;
    target.txtOpenFlash = null;
    target.llOpenFlash = null;
    target.llWriteByHand = null;

    // Clearing the listeners drops the anonymous classes' references to target, so the views no
    // longer hold the activity.
    viewUserPassword.setOnClickListener(null);
    viewUserPassword = null;
    userPassword.setOnClickListener(null);
    userPassword = null;

    this.target = null;
  }
}
