/* Stand-in for percent-support-extends' PercentLinearLayout (com.zhy.android.percent.support): a plain
 * LinearLayout. The app only binds it and calls setOnClickListener/setEnabled; no percent attributes are read, so
 * layouts size its children with ordinary LinearLayout attributes (weights). */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
