/*
 * Binds a TaskListActivity's task list, pull-to-refresh layout, title and both menu texts, and
 * routes taps on the back text to onClick. Only that one view gets a listener, so the right menu
 * is bound as a plain field. The constructor needs the UI thread and every id present. unbind,
 * allowed once, clears the five fields and the listener.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garrora.wisdomhydrant.R;

public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  protected T target;

  private View view2131296518;

  @UiThread
  public TaskListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv_task_list = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rv_task_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txt_lastMenu' and method 'onClick'");
    target.txt_lastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txt_lastMenu'", TextView.class);
    // The one kept view; unbind uses it to remove the listener, which captures target, after the
    // fields are cleared.
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_rightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txt_rightMenu'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.srl_task_list = Utils.findRequiredViewAsType(source, R.id.srl_task_list, "field 'srl_task_list'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds null here and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_task_list = null;
    target.txt_lastMenu = null;
    target.txt_rightMenu = null;
    target.textTitle = null;
    target.srl_task_list = null;

    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
