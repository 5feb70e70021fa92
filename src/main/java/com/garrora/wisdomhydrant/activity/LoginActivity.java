/*
 * Shows the login screen, fills the account fields from values saved through SPUtils, and either
 * waits for the user or logs in straight away when a saved token exists. onCreate binds the views
 * first, because initView writes to them and may call LoginIn at once, before any listener is
 * attached. LoginIn shows a loading dialog, disables the login button, stores the credentials
 * through LocalDataReadWrite, and sends a Retrofit request on the IO thread. The result is handled
 * on the main thread: on success it saves the user data and token and opens MainActivity, and on
 * every outcome it dismisses the dialog and re-enables the button. The username and password
 * fields are shared by initView, the login click handler and the response callback.
 */
package com.garrora.wisdomhydrant.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.DeviceCountItem;
import com.garrora.wisdomhydrant.entity.UserItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.LocalDataReadWrite;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;
import com.wenming.library.LogReport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用于登录的UI与功能
 */

public class LoginActivity extends BaseActivity {

    /**
     * Used as the log tag only by the login error callback.
     */
    private final static String TAG = "LoginActivity";

    /**
     * Created when the activity object is constructed, before onCreate; LoginIn uses it to store
     * the account, password, user info and session locally.
     */
    LocalDataReadWrite localDataReadWrite = new LocalDataReadWrite(this);
    /**
     * Credentials sent by LoginIn: initView fills them from preferences and the login button fills
     * them from the text fields; after a successful login they are saved back to preferences.
     */
    String username;
    String password;
    DeviceCountItem deviceCount = new DeviceCountItem();

    View mConfigHostDialogView;

    /**
     * These fields are package-private so the binding class in this package can assign them; they
     * are null until ButterKnife.bind runs.
     */
    @BindView(R.id.txt_userAccount) EditText txtUserAccount;
    @BindView(R.id.txt_userPassword) EditText txtUserPassword;
    @BindView(R.id.txt_forget_password) TextView txtForgetPassword;
    @BindView(R.id.btn_loginIn) Button btnLoginIn;
    @BindView(R.id.img_setting) ImageView imgSetting;
    @BindView(R.id.checkbox_rememberPwd) CheckBox checkboxRememberPwd;
    //定义登录的弹窗
    private LoadingDialog loginDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before initView and initListener, which both dereference the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
        //上传错误日志到服务器
        LogReport.getInstance().upload(this);
    }

    /**
     * 根据SP保存的状态初始化界面
     */
    private void initView(){
        // The empty-string default means "no token"; every check below compares against "".
        String userToken = SPUtils.getString("userToken", "");
        // Logs only whether a token exists, masking its value.
        Log.i("HDGUSER","".equals(userToken) ? "" : "******");
        username = SPUtils.getString("username", null);
        password = SPUtils.getString("password", null);
        Boolean changeWord = SPUtils.getBoolean("ChangePassWord", false);

        // A pending password change outranks auto-login: the flag is cleared so it applies once,
        // and the password box is emptied so the new password must be typed.
        if(changeWord){//修改密码
            SPUtils.putBoolean("ChangePassWord", false);
            txtUserAccount.setText(username);
            txtUserPassword.setText("");
        }else if(!"".equals(userToken)){ //已有登录令牌，自动登录
            Log.i("HDGUSER","result"+("".equals(userToken)?false:true));
            txtUserAccount.setText(username);
            txtUserPassword.setText(password);
            LoginIn();
        }else{ //登录
            // The checkbox listener is not attached yet, so setChecked here does not write
            // isRememberPed back to preferences.
            if(SPUtils.getBoolean("isRememberPed", false)){//记住密码
                txtUserAccount.setText(username);
                txtUserPassword.setText(password);
                checkboxRememberPwd.setChecked(true);
            }else{
                txtUserAccount.setText(username);
                checkboxRememberPwd.setChecked(false);
            }
        }
    }

    private void initListener(){
        //忘记密码
        txtForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,ResetPasswordActivity.class);
                startActivity(intent);
            }
        });

        //登录
        btnLoginIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty; only then are username and password taken from
                // the text and the login started.
                if(txtUserAccount.getText() == null
                        || txtUserPassword.getText() == null
                        || "".equals(txtUserAccount.getText().toString())
                        || "".equals(txtUserPassword.getText().toString()))
                {
                    T.showShort(LoginActivity.this,"请输入用户名或密码");
                }else{
                    username = txtUserAccount.getText().toString();
                    password = txtUserPassword.getText().toString();
                    LoginIn();
                }
            }
        });

        // Toggles password visibility when a touch lands on the right compound drawable (index 2
        // of left, top, right, bottom).
        txtUserPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                // With no right drawable, returning false leaves every touch to the EditText's
                // normal handling.
                if (txtUserPassword.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // For DOWN and MOVE, the event is consumed only inside the icon area, so a touch
                // on the icon is not handled as text editing; the toggle happens only on UP.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    // The icon area is the rightmost strip as wide as the drawable; for a width of
                    // 600 and an icon 48 wide, x must be above 552.
                    if (event.getX() > txtUserPassword.getWidth()
                            - txtUserPassword.getCompoundDrawables()[2].getBounds().width()) {
                        result = true;
                    }
                    return result;
                }
                if (event.getX() > txtUserPassword.getWidth()
                        - txtUserPassword.getCompoundDrawables()[2].getBounds().width()) {
                    // The check compares against the bare visible variation, the exact value set
                    // in the else branch, so each tap on the icon switches between hidden and
                    // visible.
                    if (txtUserPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        txtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    } else {
                        txtUserPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    result = true;
                }

                return result;
            }
        });

        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, HostSettingActivity.class);
                startActivity(intent);
            }
        });

        // Writes the remember-password flag on every change; initView reads it on the next launch
        // to decide whether to prefill the password.
        checkboxRememberPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true){
                    SPUtils.putBoolean("isRememberPed", true);
                }else {
                    SPUtils.putBoolean("isRememberPed", false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addSubscrebe in LoginIn, which registers the login request.
        unSubscribe();
    }

    private void LoginIn(){
        //实例化正在登录dialog
        loginDialog= new LoadingDialog(LoginActivity.this, "正在登录，请稍候~");

        loginDialog.show();
        // Blocks a second request while one is in flight; both callbacks make the button clickable
        // again.
        btnLoginIn.setClickable(false);

        // Reads the text fields rather than username and password; in auto-login initView has just
        // set both to the same values.
        if(checkboxRememberPwd.isChecked()){
            localDataReadWrite.WriteUidPwdToDB(txtUserAccount.getText().toString(),txtUserPassword.getText().toString());
            localDataReadWrite.WriteRememberPwd(1);
        }else{
            localDataReadWrite.WriteUidPwdToDB(txtUserAccount.getText().toString(),"");
        }

        Log.e("参数：","username：" + username + "+clientId：" + PushManager.getInstance().getClientid(this));
        // The request carries the username, password, the push client id and the platform string;
        // observeOn moves the callbacks to the main thread so they can touch views.
        addSubscrebe(RetrofitManager.getInstance().getService().LoginIn(username, password, PushManager.getInstance().getClientid(this),"android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //把请求结果放到主线程进行显示
                .unsubscribeOn(Schedulers.io()) //在Io线程取消订阅
                .subscribe(new Action1<UserItem>() {
                    @Override
                    public void call(UserItem userItem) {
                        // Null data is treated as rejected credentials, which only shows a toast
                        // and keeps the user on this screen.
                        if(userItem.getData() != null){
                            //登录验证成功
                            String user = new Gson().toJson(userItem);
                            SPUtils.putInt("userId", userItem.getData().getUser().getUserID());
                            SPUtils.putString("userNick", userItem.getData().getUser().getNickName());
                            SPUtils.putString("userItem",user);
                            // This token is what initView checks on the next start to log in
                            // automatically.
                            SPUtils.putString("userToken", userItem.getData().getLoginInfo().getToken());

                            // Compares the previously saved username with the current account text
                            // before it is overwritten; for example, a saved "user1" and a typed
                            // "user2" set LastLogin to true, as does a first login with nothing
                            // saved.
                            Boolean lastLogin = SPUtils.getString("username", "").equals(txtUserAccount.getText().toString().trim());
                            if(!lastLogin){
                                SPUtils.putBoolean("LastLogin",true);
                            }

                            // Must come after the comparison above, or the comparison would always
                            // match.
                            SPUtils.putString("username", username);
                            SPUtils.putString("password", password);

                            localDataReadWrite.WriteUserInfoToDB(userItem);

                            //添加到本地
                            localDataReadWrite.WriteSessionToDB(userItem.getData().getUser().getUserName(),userItem.getData().getLoginInfo().getToken());
                            //展示数据
                            Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                            intent.putExtra("Login",true);
                            startActivity(intent);
                            btnLoginIn.setClickable(true);
                            loginDialog.dismiss();
                            // Finishing keeps this screen off the back stack once MainActivity is
                            // open.
                            LoginActivity.this.finish();

                        }else{
                            T.showShort(LoginActivity.this, "账号或者密码错误，登陆失败");
                            loginDialog.dismiss();
                            btnLoginIn.setClickable(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.e(TAG, "" + e.getMessage());
                        loginDialog.dismiss();
                        btnLoginIn.setClickable(true);
                        // ProcessNetThrowable returns false when it has not handled the error, and
                        // only then is the generic failure toast shown.
                        if(!ThrowableProcess.ProcessNetThrowable(e,LoginActivity.this)){
                            T.showShort(LoginActivity.this, "登录失败，请重试");
                        }
                    }
                })
        );
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation; returning true consumes the key so the default back handling
        // does not close the activity. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否退出程序？")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginActivity.this.finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
