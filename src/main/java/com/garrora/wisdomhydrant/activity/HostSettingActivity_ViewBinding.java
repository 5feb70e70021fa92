/*
 * Binds HostSettingActivity's server settings form, which has a protocol radio group, IP and port
 * inputs, an address list and cancel and submit buttons, to the activity's fields. The last-menu
 * text, the back icon and the cancel button all send clicks to target.exit, and only those three
 * views are kept privately. unbind nulls the 16 activity fields, then detaches the three
 * listeners, and throws on a second call.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garrora.wisdomhydrant.R;

public class HostSettingActivity_ViewBinding<T extends HostSettingActivity> implements Unbinder {
  protected T target;

  /**
   * These three private view fields exist only so unbind can remove their listeners. Every other
   * view here is bound without a listener.
   */
  private View view2131296518;

  private View view2131296465;

  private View view2131296313;

  /**
   * Must run on the main thread. Any of the 19 required lookups throws if its id is missing or its
   * view has a different class.
   */
  @UiThread
  public HostSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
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
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    // The radio group and its two buttons, radioButtonHttp and radioButtonHttps, are bound
    // separately. No checked-change listener is set here, so reacting to the choice is left to the
    // activity.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.txtIp = Utils.findRequiredViewAsType(source, R.id.txt_ip, "field 'txtIp'", TextView.class);
    target.edtHostIp = Utils.findRequiredViewAsType(source, R.id.edt_hostIp, "field 'edtHostIp'", EditText.class);
    target.radioButtonHttp = Utils.findRequiredViewAsType(source, R.id.radioButton_http, "field 'radioButtonHttp'", RadioButton.class);
    target.radioButtonHttps = Utils.findRequiredViewAsType(source, R.id.radioButton_https, "field 'radioButtonHttps'", RadioButton.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    target.edtHostPort = Utils.findRequiredViewAsType(source, R.id.edt_hostPort, "field 'edtHostPort'", EditText.class);
    target.llAddEdit = Utils.findRequiredViewAsType(source, R.id.ll_add_edit, "field 'llAddEdit'", LinearLayout.class);
    // Cancel routes to exit, the same as the two header views, so all three share one handler.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'exit'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    // The submit button is a field-only binding. No click listener is attached to it in this
    // binding.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The field name SetItemAll matches the layout id exactly, and the activity must declare a
    // RelativeLayout field with that name.
    target.SetItemAll = Utils.findRequiredViewAsType(source, R.id.SetItemAll, "field 'SetItemAll'", RelativeLayout.class);
    target.listIpAddress = Utils.findRequiredViewAsType(source, R.id.list_ipAddress, "field 'listIpAddress'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtLastMenu = null;
    target.imgLeftIcon = null;
    target.txtRightMenu = null;
    target.radioGroup = null;
    target.txtIp = null;
    target.edtHostIp = null;
    target.radioButtonHttp = null;
    target.radioButtonHttps = null;
    target.tvPort = null;
    target.edtHostPort = null;
    target.llAddEdit = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.SetItemAll = null;
    target.listIpAddress = null;

    // Clearing these three listeners is enough, since they are the only ones this binding
    // attached, and each captured target.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
