/*
 * Binds DeviceCheckReportActivity's views to the activity's fields and sends their events to its
 * handlers. The constructor searches the inflated `source` tree by id, casts each match to the
 * field's type and assigns it to `target`. For clickable views it also keeps the raw view
 * privately and attaches a listener that calls `MenuClick` or `onCheckChanged`. `unbind` reverses
 * this: it nulls the fields, detaches the listeners through the saved views, and then drops
 * `target`. The class is built once on the UI thread with the activity's root view and can be
 * unbound only once.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class DeviceCheckReportActivity_ViewBinding<T extends DeviceCheckReportActivity> implements Unbinder {
  /**
   * Holds the activity while it is bound. `unbind` sets it to null last, and a repeat call detects
   * that null.
   */
  protected T target;

  /**
   * The nine private view fields exist only so `unbind` can detach listeners. By that point the
   * matching `target` fields have already been nulled.
   */
  private View txtLastMenuView;

  private View rbNormalView;

  private View rbHdrantInclineView;

  private View rbHdrantBuryView;

  private View rbHdrantRustView;

  private View rbHdrantCoverlessView;

  private View ivCoverView;

  private View ivSpotView;

  private View btnCommitView;

  /**
   * If any id is missing from `source`, or its view has the wrong class, `Utils` throws
   * `IllegalStateException` here, naming the field from the description string. `target` is final
   * because every anonymous listener captures it.
   */
  @UiThread
  public DeviceCheckReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    View view;
    // Lookup and cast are split because the same view fills the field, is kept for `unbind` and
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txt_lastMenu' and method 'MenuClick'");
    target.txt_lastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txt_lastMenu'", TextView.class);
    txtLastMenuView = view;
    // `DebouncingOnClickListener` ignores a click that comes before the main thread has run the
    // re-enable it posted after an earlier click. So a fast double tap reaches `MenuClick` only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Four views share `MenuClick`: `txt_lastMenu`, `iv_cover`, `iv_spot` and `btn_commit`.
        // The handler gets the clicked view to tell them apart.
        target.MenuClick(v);
      }
    });
    // This view gets no listener, so `unbind` only nulls its field.
    target.txt_rightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txt_rightMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_normal, "field 'rb_normal' and method 'onCheckChanged'");
    target.rb_normal = Utils.castView(view, R.id.rb_normal, "field 'rb_normal'", RadioButton.class);
    rbNormalView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This fires on both checking and unchecking, including `setChecked` called from code. All
        // five radio buttons share this handler, so it must check `buttonView` and `isChecked`.
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hdrant_incline, "field 'rb_hdrant_incline' and method 'onCheckChanged'");
    target.rb_hdrant_incline = Utils.castView(view, R.id.rb_hdrant_incline, "field 'rb_hdrant_incline'", RadioButton.class);
    rbHdrantInclineView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hdrant_bury, "field 'rb_hdrant_bury' and method 'onCheckChanged'");
    target.rb_hdrant_bury = Utils.castView(view, R.id.rb_hdrant_bury, "field 'rb_hdrant_bury'", RadioButton.class);
    rbHdrantBuryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hdrant_rust, "field 'rb_hdrant_rust' and method 'onCheckChanged'");
    target.rb_hdrant_rust = Utils.castView(view, R.id.rb_hdrant_rust, "field 'rb_hdrant_rust'", RadioButton.class);
    rbHdrantRustView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hdrant_coverless, "field 'rb_hdrant_coverless' and method 'onCheckChanged'");
    target.rb_hdrant_coverless = Utils.castView(view, R.id.rb_hdrant_coverless, "field 'rb_hdrant_coverless'", RadioButton.class);
    rbHdrantCoverlessView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    target.rl_pic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rl_pic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'MenuClick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spot, "field 'iv_spot' and method 'MenuClick'");
    target.iv_spot = Utils.castView(view, R.id.iv_spot, "field 'iv_spot'", ImageView.class);
    ivSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'MenuClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MenuClick(v);
      }
    });
    // These three are plain lookups with no events. A wrong class in the layout fails at
    // construction, not on first use.
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_device_num = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tv_device_num'", TextView.class);
    target.tv_device_address = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tv_device_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.textTitle = null;
    target.txt_lastMenu = null;
    target.txt_rightMenu = null;
    target.rb_normal = null;
    target.rb_hdrant_incline = null;
    target.rb_hdrant_bury = null;
    target.rb_hdrant_rust = null;
    target.rb_hdrant_coverless = null;
    target.rl_pic = null;
    target.iv_cover = null;
    target.iv_spot = null;
    target.btn_commit = null;
    target.et_remark = null;
    target.tv_device_num = null;
    target.tv_device_address = null;

    // The saved views are used here because the `target` fields are already null. Removing each
    // listener drops the view's reference to the captured activity.
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
    ((CompoundButton) rbNormalView).setOnCheckedChangeListener(null);
    rbNormalView = null;
    ((CompoundButton) rbHdrantInclineView).setOnCheckedChangeListener(null);
    rbHdrantInclineView = null;
    ((CompoundButton) rbHdrantBuryView).setOnCheckedChangeListener(null);
    rbHdrantBuryView = null;
    ((CompoundButton) rbHdrantRustView).setOnCheckedChangeListener(null);
    rbHdrantRustView = null;
    ((CompoundButton) rbHdrantCoverlessView).setOnCheckedChangeListener(null);
    rbHdrantCoverlessView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    ivSpotView.setOnClickListener(null);
    ivSpotView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    // This is cleared last so the null check above marks the binding as finished.
    this.target = null;
  }
}
