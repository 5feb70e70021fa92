/*
 * Looks up the views of an AddDeviceActivity by resource id inside a source view, stores them in
 * the activity's fields, and attaches click handlers to ten of them that call the activity's
 * OnClick, Exit or ChoosePic methods. The constructor does every lookup and every listener setup
 * in one pass. unbind reverses this: it nulls each bound field on the target, removes every
 * listener it attached, and finally drops the target. The target reference is the state the two
 * share, so unbind may run only once after construction, and a second call throws.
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

public class AddDeviceActivity_ViewBinding<T extends AddDeviceActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It is set to null as unbind's last step, and
   * that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener. They are
   * separate from the target's fields because unbind nulls those fields before it reaches the
   * listeners.
   */
  private View view2131296769;

  private View view2131296770;

  private View view2131296465;

  private View view2131296468;

  private View view2131296469;

  private View view2131296470;

  private View view2131296471;

  private View view2131296472;

  private View view2131297092;

  private View view2131297062;

  @UiThread
  public AddDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view must exist under this id in source, otherwise the lookup fails. The description
    // string names the field and the handler method, for that failure's message.
    view = Utils.findRequiredView(source, R.id.scanMenGai, "field 'scanMenGai' and method 'OnClick'");
    // castView checks that the found view really is an ImageView before it is stored on the
    // activity.
    target.scanMenGai = Utils.castView(view, R.id.scanMenGai, "field 'scanMenGai'", ImageView.class);
    view2131296769 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This image, scanShuiYa and txt_rightMenu all call the same OnClick. The activity has to
        // tell them apart by the view it is passed.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanShuiYa, "field 'scanShuiYa' and method 'OnClick'");
    target.scanShuiYa = Utils.castView(view, R.id.scanShuiYa, "field 'scanShuiYa'", ImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so they need no view field here and
    // unbind only nulls them.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The left icon and txt_lastMenu both call Exit, so either one gives the same exit path.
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
    target.txtDeviceModel = Utils.findRequiredViewAsType(source, R.id.txt_device_model, "field 'txtDeviceModel'", EditText.class);
    target.txtDeviceId = Utils.findRequiredViewAsType(source, R.id.txt_device_id, "field 'txtDeviceId'", EditText.class);
    target.txtWellMark = Utils.findRequiredViewAsType(source, R.id.txt_well_mark, "field 'txtWellMark'", EditText.class);
    target.txtWellKind = Utils.findRequiredViewAsType(source, R.id.txt_well_kind, "field 'txtWellKind'", TextView.class);
    target.layoutWellKind = Utils.findRequiredViewAsType(source, R.id.layout_well_kind, "field 'layoutWellKind'", LinearLayout.class);
    target.txtWellArea = Utils.findRequiredViewAsType(source, R.id.txt_well_area, "field 'txtWellArea'", TextView.class);
    target.layoutWellArea = Utils.findRequiredViewAsType(source, R.id.layout_well_area, "field 'layoutWellArea'", LinearLayout.class);
    target.txtWellAreaDetail = Utils.findRequiredViewAsType(source, R.id.txt_well_area_detail, "field 'txtWellAreaDetail'", TextView.class);
    target.layoutWellAreaDetail = Utils.findRequiredViewAsType(source, R.id.layout_well_area_detail, "field 'layoutWellAreaDetail'", LinearLayout.class);
    target.txtCoversLocation = Utils.findRequiredViewAsType(source, R.id.txt_covers_location, "field 'txtCoversLocation'", TextView.class);
    target.txtWellManager = Utils.findRequiredViewAsType(source, R.id.txt_well_manager, "field 'txtWellManager'", TextView.class);
    target.layoutWellManager = Utils.findRequiredViewAsType(source, R.id.layout_well_manager, "field 'layoutWellManager'", LinearLayout.class);
    // All five picture slots call ChoosePic. The clicked slot is known only from the view
    // argument, for example imgAddPic3 when the third slot is tapped.
    view = Utils.findRequiredView(source, R.id.img_add_pic1, "field 'imgAddPic1' and method 'ChoosePic'");
    target.imgAddPic1 = Utils.castView(view, R.id.img_add_pic1, "field 'imgAddPic1'", ImageView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic2, "field 'imgAddPic2' and method 'ChoosePic'");
    target.imgAddPic2 = Utils.castView(view, R.id.img_add_pic2, "field 'imgAddPic2'", ImageView.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic3, "field 'imgAddPic3' and method 'ChoosePic'");
    target.imgAddPic3 = Utils.castView(view, R.id.img_add_pic3, "field 'imgAddPic3'", ImageView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic4, "field 'imgAddPic4' and method 'ChoosePic'");
    target.imgAddPic4 = Utils.castView(view, R.id.img_add_pic4, "field 'imgAddPic4'", ImageView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic5, "field 'imgAddPic5' and method 'ChoosePic'");
    target.imgAddPic5 = Utils.castView(view, R.id.img_add_pic5, "field 'imgAddPic5'", ImageView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoosePic(p0);
      }
    });
    target.layoutPicture = Utils.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", PercentLinearLayout.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", TextView.class);
    // btnUpload is only stored on the activity. This binding attaches no click handler to it.
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    // Unlike the other menu text views, txt_rightMenu goes to OnClick and not to Exit.
    view = Utils.findRequiredView(source, R.id.txt_rightMenu, "field 'txt_rightMenu' and method 'OnClick'");
    target.txt_rightMenu = Utils.castView(view, R.id.txt_rightMenu, "field 'txt_rightMenu'", TextView.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txt_lastMenu' and method 'Exit'");
    target.txt_lastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txt_lastMenu'", TextView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    // The rest of the views are bound to fields only. Each must still be present in the layout, or
    // construction fails at its lookup.
    target.arrowPand1 = Utils.findRequiredViewAsType(source, R.id.arrowPand1, "field 'arrowPand1'", ImageView.class);
    target.arrowPand2 = Utils.findRequiredViewAsType(source, R.id.arrowPand2, "field 'arrowPand2'", ImageView.class);
    target.txt_device_model2 = Utils.findRequiredViewAsType(source, R.id.txt_device_model2, "field 'txt_device_model2'", EditText.class);
    target.txt_device_id2 = Utils.findRequiredViewAsType(source, R.id.txt_device_id2, "field 'txt_device_id2'", EditText.class);
    target.txt_hydrantNo = Utils.findRequiredViewAsType(source, R.id.txt_hydrantNo, "field 'txt_hydrantNo'", TextView.class);
    target.ln_addDevice1 = Utils.findRequiredViewAsType(source, R.id.ln_addDevice1, "field 'ln_addDevice1'", LinearLayout.class);
    target.ln_addDevice12 = Utils.findRequiredViewAsType(source, R.id.ln_addDevice12, "field 'ln_addDevice12'", LinearLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.txt_hydrantModel = Utils.findRequiredViewAsType(source, R.id.txt_hydrantModel, "field 'txt_hydrantModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the null check and every field reset below work on the same
    // reference.
    T target = this.target;
    // Calling unbind twice, or after the target was cleared, throws here instead of failing on a
    // null field later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these resets the activity must not use any bound field. Each one is null until a new
    // binding is built.
    target.scanMenGai = null;
    target.scanShuiYa = null;
    target.tvRemark = null;
    target.imgLeftIcon = null;
    target.textTitle = null;
    target.txtDeviceModel = null;
    target.txtDeviceId = null;
    target.txtWellMark = null;
    target.txtWellKind = null;
    target.layoutWellKind = null;
    target.txtWellArea = null;
    target.layoutWellArea = null;
    target.txtWellAreaDetail = null;
    target.layoutWellAreaDetail = null;
    target.txtCoversLocation = null;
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
    target.arrowPand1 = null;
    target.arrowPand2 = null;
    target.txt_device_model2 = null;
    target.txt_device_id2 = null;
    target.txt_hydrantNo = null;
    target.ln_addDevice1 = null;
    target.ln_addDevice12 = null;
    target.tv_company = null;
    target.txt_hydrantModel = null;

    // Removing each listener drops the view's reference to the anonymous handler, which holds the
    // target. Without this step the views would keep the activity reachable even after its fields
    // are cleared.
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;

    // Cleared last, so that the check at the start of unbind catches any later call.
    this.target = null;
  }
}
