/*
 * Shows a non-cancelable dialog, three quarters of the screen wide, that displays the task
 * location, personnel and dispatch time taken from a comma-separated message. The message is split
 * once in the constructor, and onCreate fills the three text views from fixed indices. The detail
 * text forwards its click to the listener given through setOnClickListener and then closes the
 * dialog. Because back-press cannot cancel it, that tap is the only dismissal this class performs.
 */
package com.garrora.wisdomhydrant.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;

public class PoliceAlarmDialog extends Dialog {


        private Activity activity;//调用的Activity
        private OnClickListener mClickListener;
        private String time;
        private String msg;
        /**
         * The parts of msg split on commas. onCreate reads indices 1, 4 and 5, so msg needs at
         * least six parts.
         */
        String[] msgarr ;

        /**
         * msg is split here, so a null msg throws at construction rather than when the dialog is
         * shown.
         */
        public PoliceAlarmDialog(Context context,Activity activity,String msg) {
            super(context);
            this.activity = activity;
            this.msg=msg;
            msgarr = msg.split(",");
        }


        //设置详情按钮的回调
        public void setOnClickListener(OnClickListener listener) {
            // The listener must be set before the detail text is tapped, because the tap handler
            // calls it without a null check.
            this.mClickListener = listener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            //设置去除标题栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置显示布局
            setContentView(R.layout.dialog_police_alarm);
            //透明背景
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The activity's display supplies the screen width. For example, a display 1080 pixels
            // wide gives a dialog 810 pixels wide.
            WindowManager m = activity.getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高度
            //设置显示大小
            getWindow().setLayout((int) (d.getWidth() * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
            //设置dialog不可取消
            setCancelable(false);

            ImageView imgAlarmBg = (ImageView) findViewById(R.id.img_alarm_bg);
            TextView tvAlarmMsg = (TextView) findViewById(R.id.tv_alarm_msg);
            TextView tv_alarm_detail = (TextView) findViewById(R.id.tv_alarm_detail);

            TextView tv_police_addr = (TextView) findViewById(R.id.tv_police_addr);
            TextView tv_police_person = (TextView) findViewById(R.id.tv_police_person);
            TextView tv_police_time = (TextView) findViewById(R.id.tv_police_time);
            // Each shown value drops the first five characters of its part, so a part "abcdefgh"
            // shows as "fgh". A part shorter than five characters throws.
            tv_police_addr.setText("任务地点："+msgarr[1].substring(5,msgarr[1].length()));
            tv_police_person.setText("任务人员："+msgarr[4].substring(5,msgarr[4].length()));
            tv_police_time.setText("派遣时间："+msgarr[5].substring(5,msgarr[5].length()));

            tv_alarm_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it still sees the dialog showing.
                    mClickListener.onClick(v);
                    dismiss();
                }
            });



        }



        /**
         * Declared inside the dialog, this OnClickListener hides the
         * DialogInterface.OnClickListener inherited from Dialog. Within this class the name always
         * means this interface.
         */
        public interface OnClickListener {
            void onClick(View v);
        }


    }
