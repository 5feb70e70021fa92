/*
 * Lets the current user change the account password. The old password is first checked against the
 * locally stored one. The old and new values are then sent to the server as text/plain request
 * bodies, and on success the stored password is updated and the screen closes. Two text watchers
 * keep allowChange and the tip text in step with whether the two new-password entries match, and
 * changePassword does nothing unless allowChange is true. Requests are registered through
 * addSubscrebe, and unSubscribe is called in onDestroy.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.garrora.wisdomhydrant.entity.ReturnResult;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.LocalDataReadWrite;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.et_oldpassword)
    EditText etOldPassword;
    @BindView(R.id.et_newpassword)
    EditText etNewPassword;
    @BindView(R.id.et_newpassword2)
    EditText etNewPassword2;
    @BindView(R.id.change_password)
    Button changePassword;
    @BindView(R.id.change_password_tips)
    TextView changePasswordTips;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    LocalDataReadWrite localDataReadWrite;

    /**
     * Set only by the two text watchers; it starts false, so changePassword does nothing until one
     * of the new-password boxes has changed.
     */
    private boolean allowChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        localDataReadWrite = new LocalDataReadWrite(this);
        initView();
        initListener();
    }

    private void initView() {
        textTitle.setText("修改密码");
        changePasswordTips.setText("");
    }

    private void initListener() {
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the first box reports a mismatch only once the confirmation box has
                // text, so the tip does not appear while the user is still on the first field.
                // Example: new "abc" with an empty confirmation gives allowChange true; a
                // confirmation of "abd" gives false.
                if (etNewPassword2.length() >= 1 && !etNewPassword2.getText().toString().equals(etNewPassword
                        .getText().toString())) {
                    allowChange = false;
                    changePasswordTips.setText("新密码与确认密码不一致!  请重新输入");
                } else {
                    allowChange = true;
                    changePasswordTips.setText("");
                }
            }
        });
        etNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the confirmation box always compares, even when it is empty, so clearing
                // it while the first box has text sets allowChange false.
                if (!etNewPassword2.getText().toString().equals(etNewPassword.getText().toString())) {
                    changePasswordTips.setText("新密码与确认密码不一致!  请重新输入");
                    allowChange = false;
                } else {
                    allowChange = true;
                    changePasswordTips.setText("");
                }
            }
        });
    }


    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu, R.id.change_password})
    public void onClick(View view) {
        // Both back controls finish the screen. The button case checks the three boxes in order,
        // toasts for the first empty one, and calls changePassword only when all three are filled.
        switch (view.getId()) {
            case R.id.imgLeftIcon:
                finish();
                break;
            case R.id.txt_lastMenu:
                finish();
                break;

            case R.id.change_password:
                // Texts are read as typed, with no trimming, so spaces count as input.
                String old = etOldPassword.getText().toString();
                String n1 = etNewPassword.getText().toString();
                String n2 = etNewPassword2.getText().toString();
                if ("".equals(old)) {
                    T.showShort(this, "请输入原密码");
                }else  if ("".equals(n1)) {
                    T.showShort(this, "请输入新密码");
                }else  if ("".equals(n2)) {
                    T.showShort(this, "请输入确认密码");
                }else
                    changePassword(old);
                break;
        }
    }

    private void SetLocalData() {
        localDataReadWrite.WriteUidPwdToDB(localDataReadWrite.getUserName(), etNewPassword.getText().toString());
    }

    /**
     * Returns without any message when allowChange is false. The old-password check is a local
     * string comparison against the "password" preference, made before any network call.
     */
    private void changePassword(String oldPassword) {
        if (allowChange) {

            if (SPUtils.getString("password").equals(oldPassword)) {//掉密码修改接口
                // Each value goes as its own text/plain request body; userId is read as an int and
                // turned into text by string concatenation.
                RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString
                        ("userToken", ""));
                RequestBody body_userid = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getInt
                        ("userId") + "");
                RequestBody body_password = RequestBody.create(MediaType.parse("text/plain"), oldPassword);
                RequestBody body_newPassword = RequestBody.create(MediaType.parse("text/plain"), etNewPassword
                        .getText().toString());
                // Network work runs on an IO thread and results arrive on the main thread, where
                // the toasts and finish() can run.
                addSubscrebe(RetrofitManager.getInstance().getService()
                        .ChangePassword(body_token, body_userid, body_password, body_newPassword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<ReturnResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            // A transport failure only shows a toast; nothing stored locally
                            // changes.
                            @Override
                            public void onError(Throwable e) {
                                T.showShort(ChangePasswordActivity.this, "修改失败：" + e.getMessage());
                            }

                            @Override
                            public void onNext(ReturnResult returnResult) {
                                // On success, the stored password becomes the confirmation text
                                // as typed, and the "ChangePassWord" flag is set to true.
                                if ("success".equals(returnResult.getResult())) {
                                    T.showShort(ChangePasswordActivity.this, "密码修改成功");
                                    SPUtils.putString("password", etNewPassword2.getText().toString());
                                    SPUtils.putBoolean("ChangePassWord", true);
                                    finish();
                                } else {
                                    T.showShort(ChangePasswordActivity.this, "修改失败：" + returnResult
                                            .getMsg());
                                }
                            }
                        }));

            } else {
                // A wrong old password never reaches the server.
                T.showShort(this, "原密码输入错误，密码修改失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // unSubscribe comes from BaseActivity and pairs with the addSubscrebe call above.
        super.onDestroy();
        unSubscribe();
    }
}
