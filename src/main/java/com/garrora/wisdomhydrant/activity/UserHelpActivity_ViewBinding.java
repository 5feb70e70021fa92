/*
 * Connects a UserHelpActivity to the views of its content. The constructor looks up each annotated
 * id in the given source view, casts it to the field's type and stores it on the target, and gives
 * the two clickable views listeners that forward to target.onClick. unbind undoes this by nulling
 * the fields and listeners so the views can be released, and it may be called only once.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class UserHelpActivity_ViewBinding<T extends UserHelpActivity> implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The two views that received click listeners are kept so unbind can detach those listeners.
   */
  private View view2131296465;

  private View view2131297062;

  @UiThread
  public UserHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then passes the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views need only a field, so findRequiredViewAsType does lookup and cast in one
    // step, throwing if either fails.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.usingHelp1 = Utils.findRequiredViewAsType(source, R.id.usingHelp1, "field 'usingHelp1'", TextView.class);
    target.usingHelp1Down = Utils.findRequiredViewAsType(source, R.id.usingHelp1_down, "field 'usingHelp1Down'", ImageView.class);
    target.usingHelp1Line = Utils.findRequiredViewAsType(source, R.id.usingHelp1_line, "field 'usingHelp1Line'", LinearLayout.class);
    target.usingHelp1Detail = Utils.findRequiredViewAsType(source, R.id.usingHelp1_detail, "field 'usingHelp1Detail'", TextView.class);
    target.usingHelp2 = Utils.findRequiredViewAsType(source, R.id.usingHelp2, "field 'usingHelp2'", TextView.class);
    target.usingHelp2Down = Utils.findRequiredViewAsType(source, R.id.usingHelp2_down, "field 'usingHelp2Down'", ImageView.class);
    target.usingHelp2Line = Utils.findRequiredViewAsType(source, R.id.usingHelp2_line, "field 'usingHelp2Line'", LinearLayout.class);
    target.usingHelp2Detail = Utils.findRequiredViewAsType(source, R.id.usingHelp2_detail, "field 'usingHelp2Detail'", TextView.class);
    target.usingHelp3 = Utils.findRequiredViewAsType(source, R.id.usingHelp3, "field 'usingHelp3'", TextView.class);
    target.usingHelp3Down = Utils.findRequiredViewAsType(source, R.id.usingHelp3_down, "field 'usingHelp3Down'", ImageView.class);
    target.usingHelp3Line = Utils.findRequiredViewAsType(source, R.id.usingHelp3_line, "field 'usingHelp3Line'", LinearLayout.class);
    target.usingHelp3Detail = Utils.findRequiredViewAsType(source, R.id.usingHelp3_detail, "field 'usingHelp3Detail'", TextView.class);
    target.usingHelp4 = Utils.findRequiredViewAsType(source, R.id.usingHelp4, "field 'usingHelp4'", TextView.class);
    target.usingHelp4Down = Utils.findRequiredViewAsType(source, R.id.usingHelp4_down, "field 'usingHelp4Down'", ImageView.class);
    target.usingHelp4Line = Utils.findRequiredViewAsType(source, R.id.usingHelp4_line, "field 'usingHelp4Line'", LinearLayout.class);
    target.usingHelp4Detail = Utils.findRequiredViewAsType(source, R.id.usingHelp4_detail, "field 'usingHelp4Detail'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of writing to a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.usingHelp1 = null;
    target.usingHelp1Down = null;
    target.usingHelp1Line = null;
    target.usingHelp1Detail = null;
    target.usingHelp2 = null;
    target.usingHelp2Down = null;
    target.usingHelp2Line = null;
    target.usingHelp2Detail = null;
    target.usingHelp3 = null;
    target.usingHelp3Down = null;
    target.usingHelp3Line = null;
    target.usingHelp3Detail = null;
    target.usingHelp4 = null;
    target.usingHelp4Down = null;
    target.usingHelp4Line = null;
    target.usingHelp4Detail = null;

    // Detaching the listeners drops their references to target, so the views no longer hold the
    // activity.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
