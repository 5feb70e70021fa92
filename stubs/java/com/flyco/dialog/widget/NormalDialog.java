/* Stand-in for FlycoDialog's widget.NormalDialog: a modal confirm dialog with a title (default "温馨提示"), a
 * content text and a row of plain Buttons (default "取消" and "确定"; btnText() sets their texts and number).
 * Button i calls the i-th listener given to setOnBtnClickL, or just dismisses when it has none. The style only
 * places the title: STYLE_ONE left-aligned above a divider, STYLE_TWO centred. The setters return the dialog for
 * chaining; showAnim() is accepted and ignored. */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Every button setter reruns buildButtons(), which clears and refills the button row, so texts,
 * sizes, colours and dividers can be set in any order. When the size or colour array is shorter
 * than the text array, the remaining buttons reuse its last entry: btnTextColor(c) with two texts
 * gives both buttons c. Listeners are looked up at click time, so setOnBtnClickL works before or
 * after the buttons are built.
 */
public class NormalDialog extends Dialog {

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private final TextView titleView;
    private final View titleDivider;
    private final TextView contentView;
    private final View buttonDivider;
    private final LinearLayout buttonRow;

    private String[] btnTexts = {"取消", "确定"};
    private float[] btnTextSizes = {15f};
    private int[] btnTextColors = {Color.parseColor("#249dc7")};
    private int btnPressColor = Color.parseColor("#E3E3E3");
    private int dividerColor = Color.parseColor("#DCDCDC");
    private float widthScale = 0.88f;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(5));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setText("温馨提示");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(dp(15), dp(12), dp(15), dp(8));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleDivider = new View(context);
        root.addView(titleDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(dp(15), dp(12), dp(15), dp(16));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonDivider = new View(context);
        root.addView(buttonDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));

        setContentView(root);
        style(STYLE_ONE);
        buildButtons();
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog style(int style) {
        boolean centred = style == STYLE_TWO;
        titleView.setGravity(centred ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        titleDivider.setVisibility(centred ? View.GONE : View.VISIBLE);
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        return this;
    }

    public NormalDialog titleTextColor(int titleTextColor) {
        titleView.setTextColor(titleTextColor);
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        contentView.setGravity(contentGravity);
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        contentView.setTextColor(contentTextColor);
        return this;
    }

    public NormalDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        buildButtons();
        return this;
    }

    public NormalDialog btnTextSize(float... btnTextSizes) {
        this.btnTextSizes = btnTextSizes;
        buildButtons();
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        this.btnTextColors = btnTextColors;
        buildButtons();
        return this;
    }

    public NormalDialog btnPressColor(int btnPressColor) {
        this.btnPressColor = btnPressColor;
        buildButtons();
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        this.btnTexts = btnTexts;
        buildButtons();
        return this;
    }

    public NormalDialog widthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    /**
     * This stub ignores the animation and shows the dialog without it, unlike FlycoDialog, where
     * showAnim sets the animation played when the dialog appears.
     */
    public NormalDialog showAnim(BaseAnimatorSet showAnim) {
        return this;
    }

    /** Listener i belongs to button i (left to right). */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    protected void onStart() {
        super.onStart();
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void buildButtons() {
        titleDivider.setBackgroundColor(dividerColor);
        buttonDivider.setBackgroundColor(dividerColor);
        buttonRow.removeAllViews();
        for (int i = 0; i < btnTexts.length; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(dividerColor);
                buttonRow.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            Button button = new Button(getContext());
            button.setText(btnTexts[i]);
            button.setAllCaps(false);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[Math.min(i, btnTextSizes.length - 1)]);
            button.setTextColor(btnTextColors[Math.min(i, btnTextColors.length - 1)]);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(btnPressColor));
            background.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            button.setBackground(background);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
