/*
 * Connects SearchActivity's annotated fields and its Exit handler to the views under a root view,
 * and later disconnects them. The constructor looks up each required id, casts the view to the
 * field's type and stores it on the target. The two views that carry the Exit click are also kept
 * in private fields. unbind clears the fields and listeners and then drops the target, so it works
 * once per binding and a second call throws.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that is what the repeated-unbind check
     * tests.
     */
    protected T target;

    /**
     * Keeps the imgLeftIcon view so unbind can remove its click listener.
     */
    private View view2131296465;

    /**
     * Keeps the txt_lastMenu view so unbind can remove its click listener.
     */
    private View view2131297062;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, so the error raised for a missing id
        // says which binding failed.
        view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
        target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
        view2131296465 = view;
        // A debouncing listener forwards the click to Exit; both back controls share this handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Exit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
        target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
        view2131297062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Exit(p0);
            }
        });
        // The remaining views have no click handler, so they are only looked up and cast.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.textSearch = Utils.findRequiredViewAsType(source, R.id.textSearch, "field 'textSearch'", EditText.class);
        target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
        target.txtClose = Utils.findRequiredViewAsType(source, R.id.txt_close, "field 'txtClose'", TextView.class);
        target.relSearch = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'relSearch'", LinearLayout.class);
        target.noResults = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'noResults'", TextView.class);
        target.lineNoResult = Utils.findRequiredViewAsType(source, R.id.line_noResult, "field 'lineNoResult'", TextView.class);
        target.searchResults = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'searchResults'", RecyclerView.class);
        target.lineSearchResult = Utils.findRequiredViewAsType(source, R.id.line_search_result, "field 'lineSearchResult'", LinearLayout.class);
        target.searchFrame = Utils.findRequiredViewAsType(source, R.id.search_frame, "field 'searchFrame'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.imgLeftIcon = null;
        target.txtLastMenu = null;
        target.textTitle = null;
        target.textSearch = null;
        target.imgClear = null;
        target.txtClose = null;
        target.relSearch = null;
        target.noResults = null;
        target.lineNoResult = null;
        target.searchResults = null;
        target.lineSearchResult = null;
        target.searchFrame = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into the activity.
        view2131296465.setOnClickListener(null);
        view2131296465 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;

        this.target = null;
    }
}
