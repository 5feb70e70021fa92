/*
 * Binds CompanyTreeActivity's title bar, content container and selected-company label to its
 * fields. Clicks on the back icon and the last-menu text go to target.exit. Those two views are
 * kept privately so unbind can clear their listeners once the six activity fields have been
 * nulled.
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

public class CompanyTreeActivity_ViewBinding<T extends CompanyTreeActivity> implements Unbinder {
  protected T target;

  private View view2131296465;

  private View view2131296518;

  @UiThread
  public CompanyTreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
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
    // The right menu, content container and selected-company label are plain field bindings with
    // no click handling, so unbind only nulls them.
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    // The lookup requires a LinearLayout under ll_contentView, and any other view class at that id
    // makes construction throw.
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_contentView, "field 'llContentView'", LinearLayout.class);
    target.txtCompanySelected = Utils.findRequiredViewAsType(source, R.id.txt_company_selected, "field 'txtCompanySelected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.textTitle = null;
    target.txtLastMenu = null;
    target.txtRightMenu = null;
    target.llContentView = null;
    target.txtCompanySelected = null;

    // The order here does not matter because target was already nulled above. What matters is that
    // every listener that captured it is removed.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
