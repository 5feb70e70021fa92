/*
 * Binds the views of the DeviceReInstallActivity layout to the activity's fields and sends clicks
 * on ten views to three of its methods. Exit handles the back icon and the last-menu text,
 * ChoosePic the five picture slots, and OnClick the right-menu text and the two scan views. Each
 * clickable view is also kept in a private field of this class; unbind uses these to remove the
 * listeners after it has nulled every bound field on the target. The constructor is marked for the
 * UI thread, and unbind works only once; a second call throws.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class DeviceReInstallActivity_ViewBinding<T extends DeviceReInstallActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these ten fields holds a view that received a listener, so unbind can clear it even
   * though the target's own fields are already null.
   */
  private View viewImgLeftIcon;

  private View viewImgAddPic1;

  private View viewImgAddPic2;

  private View viewImgAddPic3;

  private View viewImgAddPic4;

  private View viewImgAddPic5;

  private View viewTxtRightMenu;

  private View viewTxtLastMenu;

  /**
   * The two scan views get a listener but no target field, so this class holds the binding's only
   * reference to them.
   */
  private View viewScanMenGai;

  private View viewScanShuiYa;

  @UiThread
  public DeviceReInstallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so when findRequiredView throws for a
    // missing id the message points to either.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewImgLeftIcon = view;
    // Debouncing listener: a second click while the first is still pending is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Exit receives the tapped view, which is either the back icon or the last-menu text.
        target.Exit(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call; a view of the wrong
    // class fails here rather than at first use.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtDeviceModel = Utils.findRequiredViewAsType(source, R.id.txt_device_model, "field 'txtDeviceModel'", EditText.class);
    target.txtDeviceId = Utils.findRequiredViewAsType(source, R.id.txt_device_id, "field 'txtDeviceId'", EditText.class);
    target.txtWellMark = Utils.findRequiredViewAsType(source, R.id.txt_well_mark, "field 'txtWellMark'", EditText.class);
    target.txtWellKind = Utils.findRequiredViewAsType(source, R.id.txt_well_kind, "field 'txtWellKind'", TextView.class);
    target.imgWellKind = Utils.findRequiredViewAsType(source, R.id.img_well_kind, "field 'imgWellKind'", ImageView.class);
    // The kind, area and area-detail rows are bound as PercentLinearLayout, so the layout must use
    // that type for these ids.
    target.layoutWellKind = Utils.findRequiredViewAsType(source, R.id.layout_well_kind, "field 'layoutWellKind'", PercentLinearLayout.class);
    target.txtWellArea = Utils.findRequiredViewAsType(source, R.id.txt_well_area, "field 'txtWellArea'", TextView.class);
    target.imgWellArea = Utils.findRequiredViewAsType(source, R.id.img_well_area, "field 'imgWellArea'", ImageView.class);
    target.layoutWellArea = Utils.findRequiredViewAsType(source, R.id.layout_well_area, "field 'layoutWellArea'", PercentLinearLayout.class);
    target.txtWellAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_well_area_detail, "field 'txtWellAreaDetail'", TextView.class);
    target.imgWellAreaDetail = Utils.findRequiredViewAsType(source, R.id.img_well_area_detail, "field 'imgWellAreaDetail'", ImageView.class);
    target.layoutWellAreaDetail = Utils.findRequiredViewAsType(source, R.id.layout_well_area_detail, "field 'layoutWellAreaDetail'", PercentLinearLayout.class);
    target.txtCoversLocation = Utils.findRequiredViewAsType(source, R.id.txt_covers_location, "field 'txtCoversLocation'", TextView.class);
    // btnGetCoversLatLng, and btnUpload further down, get no listener from this binding.
    target.btnGetCoversLatLng = Utils.findRequiredViewAsType(source, R.id.btn_getCoversLatLng, "field 'btnGetCoversLatLng'", Button.class);
    target.txtWellManager = Utils.findRequiredViewAsType(source, R.id.txt_well_manager, "field 'txtWellManager'", TextView.class);
    target.layoutWellManager = Utils.findRequiredViewAsType(source, R.id.layout_well_manager, "field 'layoutWellManager'", PercentLinearLayout.class);
    // All five picture slots call the same ChoosePic, which is passed the clicked view; that view
    // is the only thing that tells the slots apart in the call.
    view = Utils.findRequiredView(source, R.id.img_add_pic1, "field 'imgAddPic1' and method 'ChoosePic'");
    target.imgAddPic1 = Utils.castView(view, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
    viewImgAddPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic2, "field 'imgAddPic2' and method 'ChoosePic'");
    target.imgAddPic2 = Utils.castView(view, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
    viewImgAddPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic3, "field 'imgAddPic3' and method 'ChoosePic'");
    target.imgAddPic3 = Utils.castView(view, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
    viewImgAddPic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic4, "field 'imgAddPic4' and method 'ChoosePic'");
    target.imgAddPic4 = Utils.castView(view, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
    viewImgAddPic4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic5, "field 'imgAddPic5' and method 'ChoosePic'");
    target.imgAddPic5 = Utils.castView(view, R.id.img_add_pic5, "field 'imgAddPic5'", ImageView.class);
    viewImgAddPic5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", PercentLinearLayout.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", EditText.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    // The right-menu text and both scan views share OnClick, which likewise receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'txt_rightMenu' and method 'OnClick'");
    target.txt_rightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'txt_rightMenu'", TextView.class);
    viewTxtRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like the back icon, the last-menu text leads to Exit.
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txt_lastMenu' and method 'Exit'");
    target.txt_lastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txt_lastMenu'", TextView.class);
    viewTxtLastMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    // The hydrant number text and the two arrow images are bound for display only, with no
    // listener.
    target.txt_hydrantNo = Utils.findRequiredViewAsType(source, R.id.txt_hydrantNo, "field 'txt_hydrantNo'", TextView.class);
    target.arrowPand1 = Utils.findRequiredViewAsType(source, R.id.arrowPand1, "field 'arrowPand1'", ImageView.class);
    target.arrowPand2 = Utils.findRequiredViewAsType(source, R.id.arrowPand2, "field 'arrowPand2'", ImageView.class);
    target.txt_device_model2 = Utils.findRequiredViewAsType(source, R.id.txt_device_model2, "field 'txt_device_model2'", EditText.class);
    target.txt_device_id2 = Utils.findRequiredViewAsType(source, R.id.txt_device_id2, "field 'txt_device_id2'", EditText.class);
    // These two rows are bound as plain LinearLayout, unlike the percent-based rows above.
    target.ln_addDevice1 = Utils.findRequiredViewAsType(source, R.id.ln_addDevice1, "field 'ln_addDevice1'", LinearLayout.class);
    target.ln_addDevice12 = Utils.findRequiredViewAsType(source, R.id.ln_addDevice12, "field 'ln_addDevice12'", LinearLayout.class);
    target.txt_hydrantModel = Utils.findRequiredViewAsType(source, R.id.txt_hydrantModel, "field 'txt_hydrantModel'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    // This view is bound for its method only, so there is no field to cast to and it stays a plain
    // View.
    view = Utils.findRequiredView(source, R.id.scanMenGai, "method 'OnClick'");
    viewScanMenGai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanShuiYa, "method 'OnClick'");
    viewScanShuiYa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be released with the layout while the activity
    // object lives on.
    target.imgLeftIcon = null;
    target.textTitle = null;
    target.txtDeviceModel = null;
    target.txtDeviceId = null;
    target.txtWellMark = null;
    target.txtWellKind = null;
    target.imgWellKind = null;
    target.layoutWellKind = null;
    target.txtWellArea = null;
    target.imgWellArea = null;
    target.layoutWellArea = null;
    target.txtWellAreaDetail = null;
    target.imgWellAreaDetail = null;
    target.layoutWellAreaDetail = null;
    target.txtCoversLocation = null;
    target.btnGetCoversLatLng = null;
    target.txtWellManager = null;
    target.layoutWellManager = null;
    target.imgAddPic1 = null;
    target.imgAddPic2 = null;
    target.imgAddPic3 = null;
    target.imgAddPic4 = null;
    target.imgAddPic5 = null;
    target.layoutPicture = null;
    target.txtRemarks = null;
    target.btnUpload = null;
    target.txt_rightMenu = null;
    target.txt_lastMenu = null;
    target.txt_hydrantNo = null;
    target.arrowPand1 = null;
    target.arrowPand2 = null;
    target.txt_device_model2 = null;
    target.txt_device_id2 = null;
    target.ln_addDevice1 = null;
    target.ln_addDevice12 = null;
    target.txt_hydrantModel = null;
    target.et_company = null;

    // Each anonymous listener captures target, so clearing it removes that reference from the
    // view.
    viewImgLeftIcon.setOnClickListener(null);
    viewImgLeftIcon = null;
    viewImgAddPic1.setOnClickListener(null);
    viewImgAddPic1 = null;
    viewImgAddPic2.setOnClickListener(null);
    viewImgAddPic2 = null;
    viewImgAddPic3.setOnClickListener(null);
    viewImgAddPic3 = null;
    viewImgAddPic4.setOnClickListener(null);
    viewImgAddPic4 = null;
    viewImgAddPic5.setOnClickListener(null);
    viewImgAddPic5 = null;
    viewTxtRightMenu.setOnClickListener(null);
    viewTxtRightMenu = null;
    viewTxtLastMenu.setOnClickListener(null);
    viewTxtLastMenu = null;
    // The scan views are reached only through these fields, since the target never held them.
    viewScanMenGai.setOnClickListener(null);
    viewScanMenGai = null;
    viewScanShuiYa.setOnClickListener(null);
    viewScanShuiYa = null;

    // Last step; any later unbind call now fails at the null check.
    this.target = null;
  }
}
