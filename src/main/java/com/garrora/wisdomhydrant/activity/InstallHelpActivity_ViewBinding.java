/*
 * Wires an InstallHelpActivity's views to its fields, and routes taps on the back text and on the
 * left icon to its Exit method. The constructor looks each view up in source by id and must run on
 * the UI thread before the activity uses those fields. unbind undoes this by clearing the fields
 * and both listeners, and it may be called only once.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garrora.wisdomhydrant.R;

public class InstallHelpActivity_ViewBinding<T extends InstallHelpActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back text; without it, the view would
   * keep a listener that still holds target.
   */
  private View view2131296518;

  private View view2131296465;

  @UiThread
  public InstallHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtLastMenu = null;
    target.imgLeftIcon = null;

    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
