/*
 * Binds the device installation form in DeviceInstallActivity. The constructor stores 26 views,
 * including the text inputs, picture slots, expand arrows and header, on target. It also attaches
 * a debouncing listener to 18 views. Every one of those listeners calls target.onViewClicked with
 * the clicked view, so that single method decides what each tap does. Eight of the clickable rows
 * and buttons get no activity field and are reachable only through the private fields here. unbind
 * nulls all 26 target fields and then clears all 18 listeners, and it throws if called twice.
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
import com.zhy.android.percent.support.PercentLinearLayout;

public class DeviceInstallActivity_ViewBinding<T extends DeviceInstallActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view field below holds one view that received a listener. unbind reads them back
   * to remove those listeners.
   */
  private View view2131296790;

  private View view2131296554;

  private View view2131296465;

  private View view2131296518;

  private View view2131296520;

  private View view2131296548;

  private View view2131296549;

  private View view2131296550;

  private View view2131296551;

  private View view2131296552;

  private View view2131296797;

  private View view2131296799;

  private View view2131296801;

  private View view2131296803;

  private View view2131296786;

  private View view2131296793;

  private View view2131296788;

  private View view2131296794;

  /**
   * Must run on the main thread. The first required view that is missing, or that has the wrong
   * class, throws and stops binding, leaving the fields bound so far set on target.
   */
  @UiThread
  public DeviceInstallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The area-detail row is both a field, as a PercentLinearLayout, and a click source. castView
    // fails if the layout uses a plain LinearLayout here.
    view = Utils.findRequiredView(source, R.id.layout_hydrant_area_detail, "field 'layoutHydrantAreaDetail' and method 'onViewClicked'");
    target.layoutHydrantAreaDetail = Utils.castView(view, R.id.layout_hydrant_area_detail, "field 'layoutHydrantAreaDetail'", PercentLinearLayout.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The upload button shares onViewClicked with every other clickable view, so handling an
    // upload means branching on the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other screens, the back icon and last-menu text here go to onViewClicked instead
    // of a separate exit method, so leaving the screen is also decided there.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onViewClicked'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // These header fields keep underscore names, txt_lastMenu and txt_rightMenu, unlike the
    // camel-case names in the other bindings, and the activity must declare them exactly so.
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txt_lastMenu' and method 'onViewClicked'");
    target.txt_lastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txt_lastMenu'", TextView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right menu is clickable on this screen, while several other screens bind it only as a
    // field.
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'txt_rightMenu' and method 'onViewClicked'");
    target.txt_rightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'txt_rightMenu'", TextView.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Five picture slots, imgAddPic1 to imgAddPic5, are bound the same way. Each is both a field
    // and a click source, so adding a sixth needs a field, a listener here and a matching clear in
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_add_pic1, "field 'imgAddPic1' and method 'onViewClicked'");
    target.imgAddPic1 = Utils.castView(view, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic2, "field 'imgAddPic2' and method 'onViewClicked'");
    target.imgAddPic2 = Utils.castView(view, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic3, "field 'imgAddPic3' and method 'onViewClicked'");
    target.imgAddPic3 = Utils.castView(view, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic4, "field 'imgAddPic4' and method 'onViewClicked'");
    target.imgAddPic4 = Utils.castView(view, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic5, "field 'imgAddPic5' and method 'onViewClicked'");
    target.imgAddPic5 = Utils.castView(view, R.id.img_add_pic5, "field 'imgAddPic5'", ImageView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text inputs are field-only bindings. Most are EditText, but the type, area, area-detail,
    // location and manager entries are TextView, so casting them to EditText elsewhere would fail.
    target.txtHydraulicNo = Utils.findRequiredViewAsType(source, R.id.txt_hydraulicNo, "field 'txtHydraulicNo'", EditText.class);
    target.txtHydraulicModel = Utils.findRequiredViewAsType(source, R.id.txt_hydraulicModel, "field 'txtHydraulicModel'", EditText.class);
    target.txtCoverNo = Utils.findRequiredViewAsType(source, R.id.txt_coverNo, "field 'txtCoverNo'", EditText.class);
    target.txtCoverModel = Utils.findRequiredViewAsType(source, R.id.txt_coverModel, "field 'txtCoverModel'", EditText.class);
    target.txt_hydrantModel = Utils.findRequiredViewAsType(source, R.id.txt_hydrantModel, "field 'txt_hydrantModel'", EditText.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", EditText.class);
    target.txtHydrantNo = Utils.findRequiredViewAsType(source, R.id.txt_hydrantNo, "field 'txtHydrantNo'", EditText.class);
    target.txtHydrantType = Utils.findRequiredViewAsType(source, R.id.txt_hydrantType, "field 'txtHydrantType'", TextView.class);
    target.txtHydrantArea = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_area, "field 'txtHydrantArea'", TextView.class);
    target.txtHydrantAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_area_detail, "field 'txtHydrantAreaDetail'", TextView.class);
    target.txtHydrantLocation = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_location, "field 'txtHydrantLocation'", TextView.class);
    target.txtHydrantManager = Utils.findRequiredViewAsType(source, R.id.txt_hydrant_manager, "field 'txtHydrantManager'", TextView.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    // The two expand arrows are bound as fields without listeners. The clickable rows near them
    // are bound separately below.
    target.arrowPand1 = Utils.findRequiredViewAsType(source, R.id.arrowPand1, "field 'arrowPand1'", ImageView.class);
    target.arrowPand2 = Utils.findRequiredViewAsType(source, R.id.arrowPand2, "field 'arrowPand2'", ImageView.class);
    // From here on, each view is looked up only to attach a listener. None of them is stored on
    // the activity, so the private field is the only reference the binding keeps.
    view = Utils.findRequiredView(source, R.id.rl_addCover, "method 'onViewClicked'");
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two scan buttons, scanCover and scanHydraulic, sit next to their add rows, and all four
    // lead into the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.scanCover, "method 'onViewClicked'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addHydraulic, "method 'onViewClicked'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanHydraulic, "method 'onViewClicked'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hydrant-type row is the click target, while txtHydrantType, bound above, is the field
    // that displays its value.
    view = Utils.findRequiredView(source, R.id.layout_hydrantType, "method 'onViewClicked'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The locate button has no field of its own, but txtHydrantLocation above is where the
    // activity can show the result.
    view = Utils.findRequiredView(source, R.id.btn_getHydrantLatLng, "method 'onViewClicked'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hydrant_area, "method 'onViewClicked'");
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the 18 listeners. unbind below clears them in the order they were
    // attached.
    view = Utils.findRequiredView(source, R.id.layout_hydrant_manager, "method 'onViewClicked'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reading and clearing target before anything else makes a repeated unbind throw rather than
   * touch a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 fields assigned in the constructor are nulled here. A field added to the constructor
    // without a matching line here would keep its view reachable from the activity.
    target.layoutHydrantAreaDetail = null;
    target.btnUpload = null;
    target.imgLeftIcon = null;
    target.textTitle = null;
    target.txt_lastMenu = null;
    target.txt_rightMenu = null;
    target.imgAddPic1 = null;
    target.imgAddPic2 = null;
    target.imgAddPic3 = null;
    target.imgAddPic4 = null;
    target.imgAddPic5 = null;
    target.txtHydraulicNo = null;
    target.txtHydraulicModel = null;
    target.txtCoverNo = null;
    target.txtCoverModel = null;
    target.txt_hydrantModel = null;
    target.txtRemarks = null;
    target.txtHydrantNo = null;
    target.txtHydrantType = null;
    target.txtHydrantArea = null;
    target.txtHydrantAreaDetail = null;
    target.txtHydrantLocation = null;
    target.txtHydrantManager = null;
    target.et_company = null;
    target.arrowPand1 = null;
    target.arrowPand2 = null;

    // Each listener captures target, so every one of the 18 has to be set to null for the views to
    // stop referencing the activity.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
