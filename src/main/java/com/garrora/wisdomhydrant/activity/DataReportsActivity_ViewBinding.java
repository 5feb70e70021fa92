/*
 * Connects a DataReportsActivity to the views in a layout root, and later disconnects it. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. It also puts debounced click listeners on imgLeftIcon and txt_lastMenu that forward to
 * target.onClick. Those two views are kept in fields so that unbind can remove their listeners.
 * unbind clears every field and listener and works only once; a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrora.wisdomhydrant.R;

public class DataReportsActivity_ViewBinding<T extends DataReportsActivity> implements Unbinder {
  protected T target;

  /**
   * The imgLeftIcon view, kept only so unbind can remove its click listener.
   */
  private View view2131296465;

  /**
   * The txt_lastMenu view, kept for the same reason as the field above.
   */
  private View view2131297062;

  @UiThread
  public DataReportsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    view2131296465 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs, so a quick double tap
    // reaches onClick only once.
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
    // Views without click handlers are found and cast in one step and are not stored here, since
    // unbind has no listener to remove from them.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtSearchStatistics = Utils.findRequiredViewAsType(source, R.id.txt_search_statistics, "field 'txtSearchStatistics'", EditText.class);
    target.imgClearStatistics = Utils.findRequiredViewAsType(source, R.id.img_clear_statistics, "field 'imgClearStatistics'", ImageView.class);
    target.tabLayoutLog = Utils.findRequiredViewAsType(source, R.id.tab_layout_log, "field 'tabLayoutLog'", SlidingTabLayout.class);
    target.vpStatistics = Utils.findRequiredViewAsType(source, R.id.vp_statistics, "field 'vpStatistics'", ViewPager.class);
    target.txtSearchLog = Utils.findRequiredViewAsType(source, R.id.txt_search_log, "field 'txtSearchLog'", EditText.class);
    target.tabLayoutStatistics = Utils.findRequiredViewAsType(source, R.id.tab_layout_statistics, "field 'tabLayoutStatistics'", SlidingTabLayout.class);
    target.vpLog = Utils.findRequiredViewAsType(source, R.id.vp_log, "field 'vpLog'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check is what stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtSearchStatistics = null;
    target.imgClearStatistics = null;
    target.tabLayoutLog = null;
    target.vpStatistics = null;
    target.txtSearchLog = null;
    target.tabLayoutStatistics = null;
    target.vpLog = null;

    // Removing the listeners means the stored views no longer hold an anonymous listener that
    // refers to the target.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;

    this.target = null;
  }
}
