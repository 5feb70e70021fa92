/*
 * Lets the user write feedback text, keeps a draft of it in local storage between visits, and
 * decides on leaving whether to keep or drop that draft. onCreate binds the views, and init fills
 * the editor from the stored draft, shows a live character count and wires the submit button. The
 * back key and the two header views both go through the same check. Empty text clears the stored
 * draft and closes at once. Otherwise a dialog asks whether to save the text.
 */
package com.garrora.wisdomhydrant.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.publicdata.LocalDataReadWrite;
import com.garrora.wisdomhydrant.utils.T;


public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.edt_feedback_content)
    EditText edtFeedbackContent;
    @BindView(R.id.txt_edtContent_count)
    TextView txtEdtContentCount;
    @BindView(R.id.button_submit_feedback)
    Button buttonSubmitFeedback;
    private BaseAnimatorSet mBasIn;
    /**
     * Draft store shared by init, both exit paths and the dialog buttons; it is built with this
     * activity during field initialization, before onCreate runs.
     */
    LocalDataReadWrite localDataReadWrite = new LocalDataReadWrite(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come after setContentView because it looks views up in the inflated layout,
        // and init relies on those fields being set.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        textTitle.setText("问题反馈");
        edtFeedbackContent.setText(localDataReadWrite.getFeedBackContent());
        // The count is set once here because the watcher added below fires only on later edits;
        // for example, a restored draft of 12 characters shows 12/300.
        txtEdtContentCount.setText(edtFeedbackContent.getText().toString().length() + "/300");
        // Places the cursor after the restored text so typing continues the draft.
        edtFeedbackContent.setSelection(edtFeedbackContent.getText().toString().length());
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes from the whole editor text on each change; the 300 only appears in
                // the label, and nothing here stops longer input.
                txtEdtContentCount.setText(edtFeedbackContent.getText().toString().length() + "/300");
            }
        });
        // Submitting only shows a toast and closes; it does not write the draft store, so a
        // previously stored draft stays as it was.
        buttonSubmitFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T.showShort(FeedBackActivity.this, "感谢您的提交");
                finish();
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so whitespace-only text such as three
     * spaces still counts as content and leads to the save dialog.
     */
    private boolean isContentValid(String content) {
        boolean valid;
        if (TextUtils.isEmpty(content)) {
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean isContactValid(String contact) {
        boolean isValid = true;
        if (TextUtils.isEmpty(contact)) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Both dialog buttons finish the activity, so leaving through this path happens only after a
     * choice; the save button stores the text captured when the dialog was opened.
     */
    private void invokeCacheDialog(final String content) {
        final NormalDialog dialog = new NormalDialog(FeedBackActivity.this);
        // A tap outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("是否保存当前内容").style(NormalDialog.STYLE_TWO)
                .titleTextSize(23)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#000000"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#249dc7"),
                        Color.parseColor("#249dc7"))
                .btnPressColor(Color.parseColor("#aaaaaa"))
                .widthScale(0.85f)
                .showAnim(mBasIn)
                .titleTextColor(Color.GRAY)
                .show();
        // First button discards the content, second button keeps it for next time.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                localDataReadWrite.setFeedBack("");
                dialog.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                localDataReadWrite.setFeedBack(content);
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press so the default handling cannot close the activity
        // ahead of the dialog; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String content = edtFeedbackContent.getText().toString();
            if (!isContentValid(content)) {
                localDataReadWrite.setFeedBack("");
                finish();
            }else {
                invokeCacheDialog(content);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same exit rule as the back key, for the two header views; the click wiring for them is set
     * up by the binding class.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        String content = edtFeedbackContent.getText().toString();
        if (!isContentValid(content)) {
            localDataReadWrite.setFeedBack("");
            finish();
        }else {
            invokeCacheDialog(content);
        }
    }
}
