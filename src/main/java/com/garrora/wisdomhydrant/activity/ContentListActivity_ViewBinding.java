/*
 * Binds ContentListActivity's search bar, pull-to-refresh list, empty-result label and title bar
 * to its fields. Only the last-menu text and the back icon get listeners, and both go to
 * target.exit. unbind nulls the ten activity fields and then detaches those two listeners, and a
 * second call throws.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garrora.wisdomhydrant.R;

public class ContentListActivity_ViewBinding<T extends ContentListActivity> implements Unbinder {
  protected T target;

  private View view2131296518;

  private View view2131296465;

  @UiThread
  public ContentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The clear icon, search field, close text and search container are bound without listeners,
    // so any taps on them are handled outside this binding.
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.textSearch, "field 'textSearch'", EditText.class);
    target.txtClose = Utils.findRequiredViewAsType(source, R.id.txt_close, "field 'txtClose'", TextView.class);
    target.relSearch = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'relSearch'", LinearLayout.class);
    // The refresh layout and the list it wraps are both required. Construction fails if either id
    // is missing from the layout.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.lsvAlarmList = Utils.findRequiredViewAsType(source, R.id.lsv_alarm_list, "field 'lsvAlarmList'", RecyclerView.class);
    target.noResults = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'noResults'", TextView.class);
    // The last-menu text is bound before the back icon, and the private fields follow that same
    // order, which is also the order unbind clears them.
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled one by one because the binding only ever assigned them, and it holds
    // no other handle that would release them.
    target.imgClear = null;
    target.textSearch = null;
    target.txtClose = null;
    target.relSearch = null;
    target.swipeRefresh = null;
    target.lsvAlarmList = null;
    target.noResults = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.imgLeftIcon = null;

    // Only views that got a listener have a private field, so these two are the only ones that
    // need detaching.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
