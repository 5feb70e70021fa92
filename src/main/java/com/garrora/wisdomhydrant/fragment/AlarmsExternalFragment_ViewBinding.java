/*
 * Links the fragment's five radio-button fields to views found in the given source view and sends
 * clicks on them, and on img_cancel, to clickChange. unbind reverses this once: it clears the
 * fields, removes the click listeners and drops the target.
 */
package com.garrora.wisdomhydrant.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class AlarmsExternalFragment_ViewBinding<T extends AlarmsExternalFragment> implements Unbinder {
  /**
   * Kept until unbind so each click listener can reach the fragment.
   */
  protected T target;

  /**
   * Each stored view is kept only so unbind can remove the listener set on it.
   */
  private View view2131296696;

  private View view2131296697;

  private View view2131296698;

  private View view2131296699;

  private View view2131296700;

  private View view2131296488;

  @UiThread
  public AlarmsExternalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the source; the text names the field and
    // method to report in that error.
    view = Utils.findRequiredView(source, R.id.rButton_1, "field 'rButton_1' and method 'clickChange'");
    // castView checks the found view is a RadioButton before assigning the field.
    target.rButton_1 = Utils.castView(view, R.id.rButton_1, "field 'rButton_1'", RadioButton.class);
    view2131296696 = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run, so
    // one tap yields one clickChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rButton_2, "field 'rButton_2' and method 'clickChange'");
    target.rButton_2 = Utils.castView(view, R.id.rButton_2, "field 'rButton_2'", RadioButton.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rButton_3, "field 'rButton_3' and method 'clickChange'");
    target.rButton_3 = Utils.castView(view, R.id.rButton_3, "field 'rButton_3'", RadioButton.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rButton_4, "field 'rButton_4' and method 'clickChange'");
    target.rButton_4 = Utils.castView(view, R.id.rButton_4, "field 'rButton_4'", RadioButton.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rButton_5, "field 'rButton_5' and method 'clickChange'");
    target.rButton_5 = Utils.castView(view, R.id.rButton_5, "field 'rButton_5'", RadioButton.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChange(p0);
      }
    });
    // img_cancel has no field, so only its click listener is set.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'clickChange'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChange(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rButton_1 = null;
    target.rButton_2 = null;
    target.rButton_3 = null;
    target.rButton_4 = null;
    target.rButton_5 = null;

    // Removing the listeners stops these views from holding the fragment through the listener
    // closures.
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;

    this.target = null;
  }
}
