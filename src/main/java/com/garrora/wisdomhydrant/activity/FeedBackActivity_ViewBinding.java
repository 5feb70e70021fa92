/*
 * Connects FeedBackActivity's view fields and its Exit click handler to the views of an inflated
 * layout. The constructor looks up each view by id, fails if one is missing or has the wrong type,
 * and stores it on the target. It also gives the two header views debouncing listeners that call
 * Exit. unbind undoes this: it nulls the target's fields, detaches both listeners and clears its
 * own target, so a second call throws.
 */
package com.garrora.wisdomhydrant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.wisdomhydrant.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners added in the constructor.
     */
    private View imgLeftIconView;
    private View txtLastMenuView;

    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
        target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
        imgLeftIconView = view;
        // The debouncing listener filters rapid repeat taps, so one burst of clicks does not start
        // several exits or open several dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Exit(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
        target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
        txtLastMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Exit(p0);
            }
        });
        // These four views get no listeners here; the submit button's listener is set by the
        // activity in init.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", EditText.class);
        target.txtEdtContentCount = Utils.findRequiredViewAsType(source, R.id.txt_edtContent_count, "field 'txtEdtContentCount'", TextView.class);
        target.buttonSubmitFeedback = Utils.findRequiredViewAsType(source, R.id.button_submit_feedback, "field 'buttonSubmitFeedback'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views.
        target.imgLeftIcon = null;
        target.txtLastMenu = null;
        target.textTitle = null;
        target.edtFeedbackContent = null;
        target.txtEdtContentCount = null;
        target.buttonSubmitFeedback = null;


        // Removing the listeners stops the views from holding callbacks that reach the target.
        imgLeftIconView.setOnClickListener(null);
        imgLeftIconView = null;
        txtLastMenuView.setOnClickListener(null);
        txtLastMenuView = null;

        this.target = null;
    }
}
