/*
 * Base activity for the app's screens. It locks portrait orientation, creates a TTS helper and an
 * UpdateManager, and registers itself with BaseApplication for its lifetime. Between onResume and
 * onPause it listens for local "message" broadcasts and for system connectivity changes, so push
 * messages are handled only while the activity is in the foreground. For each push it may speak a
 * shortened text. It parses task messages into an id and coordinates that a navigation dialog
 * uses, and it always shows a message dialog. Rx subscriptions are gathered in one
 * CompositeSubscription.
 */
package com.garrora.wisdomhydrant.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.garrora.wisdomhydrant.dialog.MsgAlarmDialog;
import com.garrora.wisdomhydrant.dialog.PoliceAlarmDialog;
import com.garrora.wisdomhydrant.protocol.UpdateManager;
import com.garrora.wisdomhydrant.service.NetReceiver;
import com.garrora.wisdomhydrant.utils.BaiDuNaviUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.TTSHelper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created lazily by addSubscrebe. It stays null until the first subscription is added.
     */
    protected CompositeSubscription mCompositeSubscription;
    public TTSHelper mTTSHelper;
    private MsgAlarmDialog myAlertDialog;
    private NetReceiver mReceiver;
    private PoliceAlarmDialog policeAlarmDialog;
    /**
     * The last pushed message. The TTS error callback reads it again to retry speaking.
     */
    String msg;
    private BaiDuNaviUtils instance;
    protected UpdateManager manager;
    private MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTTSHelper = new TTSHelper(this);
        mTTSHelper.setListener(new BDTTSListener());
        BaseApplication.getInstance().addActivity(this);
        manager = new UpdateManager(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mTTSHelper.resume();

        // A new receiver is created and registered on each resume. This pairs with the unregister
        // calls in onPause, which rely on onResume having run first.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter("message");
        LocalBroadcastManager.getInstance(this).registerReceiver(myBroadcastReceiver, filter);
        //网络监听广播
        mReceiver = new NetReceiver();
        IntentFilter mFilter = new IntentFilter();
        // Registered with the system, so NetReceiver gets the platform's connectivity changes.
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, mFilter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mTTSHelper.pause();
        //取消广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadcastReceiver);
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);

    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // In RxJava 1 a CompositeSubscription stays unsubscribed afterwards. Because the field
            // stays non-null, later addSubscrebe calls reuse it, and their subscriptions are
            // unsubscribed at once.
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    private class BDTTSListener implements SpeechSynthesizerListener {
        @Override
        public void onSynthesizeStart(String s) {

        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

        }

        @Override
        public void onSynthesizeFinish(String s) {

        }

        @Override
        public void onSpeechStart(String s) {

        }

        @Override
        public void onSpeechProgressChanged(String s, int i) {
            Log.e("onSpeechProgressChanged", i + s);

        }

        @Override
        public void onSpeechFinish(String s) {
            Log.e("onfinish", "" + s);
        }

        @Override
        public void onError(String s, SpeechError speechError) {
            Log.e("onerror", speechError.description + s);
            // On this error code the current utterance is stopped and the last pushed message is
            // spoken again.
            if (speechError.code == 0) {
                mTTSHelper.stop();
                mTTSHelper.speak(msg);

            }
        }
    }

    /**
     * Filled only from task messages and read by the navigation dialog's click listener. They keep
     * the values from the latest task message.
     */
    private int taskID;
    private double x;
    private double y;


    //推送消息广播
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each incoming push resets the "DidStop" preference to false.
            SPUtils.putBoolean("DidStop", false);
            msg = intent.getStringExtra("msg");
            Log.e("voices", SPUtils.getBoolean("messageTalk", true) + "");
            Log.e("voices", msg);
            String Message=null;
            // Speech happens only when the "messageTalk" preference is on, which defaults to true.
            // The dialogs below are shown either way.
            if (SPUtils.getBoolean("messageTalk", true)) {
                mTTSHelper.stop();
                Log.e("voices", "speak++++++++++" + msg);
                Log.i("TuiSong", msg + "");
                // A message containing "%%" is shortened to its first segment plus a fixed phrase.
                // For example, "No.5%%...报装成功..." becomes "No.5报装成功". If the second segment
                // contains neither phrase, Message stays null.
                if (msg.contains("%%")) {
                    if (msg.split("%%")[1].contains("报装成功")) {
                         Message = msg.split("%%")[0] + "报装成功";
                    } else if (msg.split("%%")[1].contains("发生告警")) {
                         Message = msg.split("%%")[0] + "发生告警";
                    }
                }else {
                    Message=msg;
                }
                Log.i("TuiSong", "After" + Message);
                // Task messages speak a fixed sentence instead of the message. The message is
                // split on commas. Field 0 loses its first 6 characters and is parsed as the task
                // id. Field 2 loses its first 9 characters and its last one, and becomes y. Field
                // 3 loses its first 3 characters and its last one, and becomes x. Field 1 is not
                // used.
                if (msg.contains("任务")){
                    mTTSHelper.speak("您有新的出警任务");
                    String[] msgArray = msg.split(",");
                    taskID= Integer.parseInt(msgArray[0].substring(6, msgArray[0].length()));
                    y = Double.parseDouble(msgArray[2].substring(9, msgArray[2].length() - 1));
                    x = Double.parseDouble(msgArray[3].substring(3, msgArray[3].length() - 1));
                }else {
                    mTTSHelper.speak(Message);

                }
            }
            // A new police dialog is built for every message, and any visible one is dismissed
            // first. It is shown only for task messages, below.
            if (policeAlarmDialog!=null && policeAlarmDialog.isShowing()) {
                policeAlarmDialog.dismiss();
                policeAlarmDialog = new PoliceAlarmDialog(BaseActivity.this, BaseActivity.this, msg);
            } else {
                policeAlarmDialog = new PoliceAlarmDialog(BaseActivity.this, BaseActivity.this, msg);
            }
            policeAlarmDialog.setOnClickListener(new PoliceAlarmDialog.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the BaiDuNaviUtils instance and the x, y and taskID values set when a
                    // task message arrived.
                    instance.routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL,x,y,taskID);
                }
            });
            if (msg.contains("任务")) {
                // The navigation helper is fetched and initialized with this activity before the
                // task dialog can be shown and clicked.
                instance = BaiDuNaviUtils.getInstance();
                instance.init(BaseActivity.this, null);
                policeAlarmDialog.show();
            }


            // The shortened text is computed again here, since this path runs even when speech is
            // off. A visible message dialog is dismissed and then replaced.
            if (myAlertDialog != null && myAlertDialog.isShowing()) {
                 Message=null;
                myAlertDialog.dismiss();
                if (msg.contains("%%")) {
                    if (msg.split("%%")[1].contains("报装成功")) {
                        Message = msg.split("%%")[0] + "报装成功";
                    } else if (msg.split("%%")[1].contains("发生告警")) {
                        Message = msg.split("%%")[0] + "发生告警";
                    }
                } else {
                    Message = msg;
                }
                myAlertDialog = new MsgAlarmDialog(BaseActivity.this, BaseActivity.this, Message);
            } else {
                 Message=null;
                if (msg.contains("%%")) {
                    if (msg.split("%%")[1].contains("报装成功")) {
                        Message = msg.split("%%")[0] + "报装成功";
                    } else if (msg.split("%%")[1].contains("发生告警")) {
                        Message = msg.split("%%")[0] + "发生告警";
                    }
                } else {
                    Message = msg;
                }

                myAlertDialog = new MsgAlarmDialog(BaseActivity.this, BaseActivity.this, Message);
            }
            // Closing the message dialog also stops any speech in progress.
            myAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mTTSHelper.stop();
                }

            });
            // The message dialog is shown for every push, task or not.
            myAlertDialog.show();
        }
    }
}
