/*
 * Binds the alarm-handling screen's views to fields on AlarmProcessActivity and routes their
 * clicks. The constructor finds each required view under source and stores it on target. Clicks on
 * the two upload buttons, the before and after images and the handling-way row go to
 * target.onClick. Clicks on the back icon and the last-menu text go to target.Exit. Each of these
 * seven clickable views is also kept in a private field so unbind can later detach its listener
 * before it nulls the nine target fields.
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

public class AlarmProcessActivity_ViewBinding<T extends AlarmProcessActivity> implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind, and unbind's null check
   * uses it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor. Each view field below
   * does the same for one clickable view.
   */
  private View view2131296554;

  private View view2131296560;

  private View view2131296558;

  private View view2131296559;

  private View view2131296465;

  private View view2131296518;

  private View view2131296555;

  /**
   * Must run on the main thread. A missing id or a view of the wrong class makes the Utils lookups
   * throw with the field name in the message, so a layout change fails here instead of as a later
   * null pointer.
   */
  @UiThread
  public AlarmProcessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both so a
    // failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131296554 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so a fast double tap on upload reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single_upload, "field 'btn_single_upload' and method 'onClick'");
    target.btn_single_upload = Utils.castView(view, R.id.btn_single_upload, "field 'btn_single_upload'", Button.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtMethod = Utils.findRequiredViewAsType(source, R.id.edt_method, "field 'edtMethod'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_handle_before, "field 'imgHandleBefore' and method 'onClick'");
    target.imgHandleBefore = Utils.castView(view, R.id.img_handle_before, "field 'imgHandleBefore'", ImageView.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_handle_after, "field 'imgHandleAfter' and method 'onClick'");
    target.imgHandleAfter = Utils.castView(view, R.id.img_handle_after, "field 'imgHandleAfter'", ImageView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon and the last-menu text below both call Exit rather than onClick, so they share
    // one handler apart from the form buttons.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    // This row has no field on the activity. The view is looked up only to attach its listener,
    // and it is kept so unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.layout_handle_way, "method 'onClick'");
    view2131296555 = view;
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
    // Reading and clearing target first means a second unbind throws instead of nulling fields on
    // an activity that was already released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRemark = null;
    target.btnUpload = null;
    target.btn_single_upload = null;
    target.edtMethod = null;
    target.imgHandleBefore = null;
    target.imgHandleAfter = null;
    target.imgLeftIcon = null;
    target.textTitle = null;
    target.txtLastMenu = null;

    // The listeners must be detached because each anonymous listener captures target, so a view
    // that keeps its listener keeps the activity reachable.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
