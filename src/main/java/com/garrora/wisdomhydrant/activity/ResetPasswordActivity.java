/*
 * Shows a password-reset form whose buttons only report through a toast that the feature is not
 * available. onCreate binds the views, sets the title and attaches a touch listener to the
 * password field. The listener treats touches on the field's right-hand drawable as its own, and
 * on release it swaps the field between two input types. The back icon and the last-menu text both
 * finish the activity.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.utils.T;

public class ResetPasswordActivity extends BaseActivity {


    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_phoneNumber)
    EditText txtPhoneNumber;
    @BindView(R.id.txt_userPassword)
    EditText txtUserPassword;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_code)
    EditText txtCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initView();
        // Tapping the right-hand drawable toggles password visibility
        txtUserPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                // Without a right-hand drawable the listener returns false, so every touch goes to
                // the field's normal handling.
                if (txtUserPassword.getCompoundDrawables()[2] != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // The drawable zone is the rightmost strip as wide as the drawable.
                            // For example, with a 600 px field and a 60 px drawable, x = 550 falls
                            // inside it and x = 500 does not.
                            if (event.getX() > (txtUserPassword.getWidth() - txtUserPassword.getCompoundDrawables()[2].getBounds().width())) {
                                // Each release inside the zone switches to the other of the two
                                // input types; any starting value other than 144 is switched to
                                // 144.
                                if (txtUserPassword.getInputType() == 144) {
                                    txtUserPassword.setInputType(129);
                                } else {
                                    txtUserPassword.setInputType(144);
                                }
                                // Returning true consumes the touch, so the field does not also
                                // react to it, for example by moving its cursor.
                                flag = true;
                            }

                            break;
                        default:
                            // Down and move events inside the zone are also consumed without
                            // changing anything, so the full press stays with this listener until
                            // the release.
                            if (event.getX() > (txtUserPassword.getWidth() - txtUserPassword.getCompoundDrawables()[2].getBounds().width())) {
                                flag = true;
                            }
                            break;

                    }
                }
                return flag;
            }
        });

    }

    private void initView() {
        textTitle.setText("重置密码");
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void exit(View view) {
        finish();
    }


    @OnClick({R.id.btn_getCode, R.id.btn_submit})
    public void onClick(View view) {
        // Both buttons currently show the same unavailable-feature message; no code is sent and
        // nothing is submitted.
        switch (view.getId()) {
            case R.id.btn_getCode:
                T.showShort(this, "功能目前未开通，请联系管理员重置密码，谢谢！");
                break;
            case R.id.btn_submit:
                T.showShort(this, "功能目前未开通，请联系管理员重置密码，谢谢！");
                break;
            default:
                break;
        }
    }
}
