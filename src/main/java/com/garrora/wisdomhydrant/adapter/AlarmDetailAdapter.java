/*
 * Shows one card per alarm record in a list, with the hydrant's photos and status, and actions to
 * navigate to the hydrant, process the alarm or ignore it. The fragment and its host MainActivity
 * are both used: the activity supplies the current and target map points, the photo dialogs and
 * the list refresh, while the fragment supplies the context and owns each network subscription.
 * onBindViewHolder fills a row from the record at its position and wires every click handler. The
 * owner must forward onPause, onResume and onDestroy so the speech helper and Glide follow its
 * lifecycle.
 */
package com.garrora.wisdomhydrant.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.AlarmProcessActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.dialog.PhotoViewDialog;
import com.garrora.wisdomhydrant.entity.AlarmItem;
import com.garrora.wisdomhydrant.entity.AlarmProcessResult;
import com.garrora.wisdomhydrant.fragment.AlarmDetFragment;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.DateUtil;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.SpeechUtils;
import com.garrora.wisdomhydrant.utils.T;

import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 报警详情显示Adapter
 */

public class AlarmDetailAdapter extends RecyclerView.Adapter<AlarmDetailAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so the fragment's later changes to this list show here once
     * the adapter is notified.
     */
    private List<AlarmItem.DataBean.ListBean> data;
    private AlarmDetFragment alarmDetFragemt;
    private MainActivity mainActivity;
    SpeechUtils speechUtils ;
    /**
     * Display labels indexed by the server state codes handled in onBindViewHolder: unappoint is
     * 0, appoint 1, recv 2, deal 3, confirm 4.
     */
    private  String[] states={"未指派","指派","接收","处理","确认"};


    public AlarmDetailAdapter(AlarmDetFragment alarmDetFragemt, List<AlarmItem.DataBean.ListBean> data) {
        this.data = data;
        this.alarmDetFragemt = alarmDetFragemt;
        // The fragment must already be attached to a MainActivity here: a detached fragment gives
        // null, and any other host activity makes the cast throw.
        this.mainActivity = (MainActivity)alarmDetFragemt.getActivity();
        speechUtils = new SpeechUtils(mainActivity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_detail, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtAlarmId.setText(data.get(position).getRecID());
        holder.txtDeviceId.setText(""+data.get(position).getFirehydrant().getFirehydrantNo());
        //条目报警开始时间布局
        holder.txt_alarm_startTime.setText(DateUtil.toyyyyMMddHHmmss(data.get(position).getStartTime()));
        // A switch on a String compares with equals, so a null state throws here. Only an
        // unassigned alarm hides the process and ignore buttons; the other four states show both.
        switch (data.get(position).getState()){
            case "unappoint":
                holder.txtProcessStatus.setText(states[0]);
                holder.rlProcess.setVisibility(View.GONE);
                holder.rlCancel.setVisibility(View.GONE);
                break;
            case "appoint":
                holder.txtProcessStatus.setText(states[1]);
                holder.rlProcess.setVisibility(View.VISIBLE);
                holder.rlCancel.setVisibility(View.VISIBLE);
                break;
            case "recv":
                holder.txtProcessStatus.setText(states[2]);
                holder.rlProcess.setVisibility(View.VISIBLE);
                holder.rlCancel.setVisibility(View.VISIBLE);
                break;
            case "deal":
                holder.txtProcessStatus.setText(states[3]);
                holder.rlProcess.setVisibility(View.VISIBLE);
                holder.rlCancel.setVisibility(View.VISIBLE);
                break;
            case "confirm":
                holder.txtProcessStatus.setText(states[4]);
                holder.rlProcess.setVisibility(View.VISIBLE);
                holder.rlCancel.setVisibility(View.VISIBLE);
                break;
        }
        // Only the part before the first "%%" is shown, so "North Road 5%%gate B" displays as
        // "North Road 5". A null or empty address leaves the text view unchanged.
        if(data.get(position).getFirehydrant().getAddr()!=null && !"".equals(data.get(position).getFirehydrant().getAddr())){
            String[] addressData=data.get(position).getFirehydrant().getAddr().split("%%");
            holder.txtDeviceAddress.setText(addressData[0]);
        }


        //设备地址布局
        holder.txtDeviceAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mainActivity.showDevicePosition();
            }
        });

        //设备角度参数布局
        holder.txtDeviceAngel.setText(data.get(position).getValue() + data.get(position).getUnit() );

        //设备信号强度布局
        if(data.get(position).getCoverHeart()!=null){
            Log.i("Jordan", "onBindViewHolder: ");
            // A reading of -85 is shown as "-85dBm (label)", where the label comes from
            // DeviceKindUtils for that number.
            int signalIntensity = data.get(position).getCoverHeart().getSignalIntensity();
            holder.txtDeviceTile.setText(signalIntensity + "dBm" + " (" + DeviceKindUtils.getSignalByNumber(signalIntensity) + ")");
        }
        if(data.get(position).getFirehydrant().getFirehydrantPic()!=null){
            // Each photo's URL is stored at the same index that its click handler passes to
            // PhotoViewDialog, so the viewer opens on the tapped picture and can page through all
            // five.
            String[] pics=new String[5];
            AlarmItem.DataBean.ListBean.FirehydrantBean.FirehydrantPicBean firehydrantPicBean = data.get(position).getFirehydrant().getFirehydrantPic();
            pics[0] = Constants.base_url + "firehydrant/" +  firehydrantPicBean.getFirehydrant();
            Glide.with(mainActivity).load(pics[0]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvCovers);
            pics[1]=Constants.base_url + "firehydrant/" +  firehydrantPicBean.getCover();
            Glide.with(mainActivity).load(pics[1]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvAlarm);
            pics[2]=Constants.base_url + "firehydrant/" +  firehydrantPicBean.getManometer();
            Glide.with(mainActivity).load(pics[2]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvNameplate);
            pics[3]=Constants.base_url + "firehydrant/" +  firehydrantPicBean.getTalbeWell();
            Glide.with(mainActivity).load(pics[3]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvWorkCovers);
            pics[4]=Constants.base_url + "firehydrant/" +  firehydrantPicBean.getPanorama();
            Glide.with(mainActivity).load(pics[4]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvAllView);
            holder.imvCovers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog(mainActivity,pics,0).show();
                }
            });
           holder.imvAlarm.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   new PhotoViewDialog(mainActivity,pics,1).show();
               }
           });
           holder.imvNameplate.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   new PhotoViewDialog(mainActivity,pics,2).show();
               }
           });
           holder.imvWorkCovers.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   new PhotoViewDialog(mainActivity,pics,3).show();
               }
           });
            holder.imvAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog(mainActivity,pics,4).show();
                }
            });

        }

        holder.imvGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm label sits on the negative button and the cancel label on the
                // positive one, so only the button marked 确定 starts navigation, using the points
                // held statically in MainActivity.
                new AlertDialog.Builder(alarmDetFragemt.getContext()).setMessage("此操作须调用手机端的百度地图APP，是否继续？").setTitle("跳转提示")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startNavi(MainActivity.nowPoint,MainActivity.endPoint);
                                dialog.dismiss();
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        holder.rlProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is asked for the current position before the processing screen
                // opens. Launching from the activity with request code 1 sends the result to the
                // activity, not to this adapter.
                mainActivity.getCurentXY();
                Intent intent=new Intent(alarmDetFragemt.getActivity(),AlarmProcessActivity.class);
                intent.putExtra("coverID",""+data.get(position).getFirehydrant().getFirehydrantID());
                intent.putExtra("AlramRecID",data.get(position).getRecID());
                alarmDetFragemt.getActivity().startActivityForResult(intent,1);

            }
        });
        holder.rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] title = {"确定"};
                final ActionSheetDialog dialog = new ActionSheetDialog(alarmDetFragemt.getContext(), title, null);
                dialog.layoutAnimation(null).title("确定是否忽略警告?").cancelText("取消").show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int options, long position1) {
                        dialog.dismiss();
                        // A record with no ID cannot be ignored on the server, so the user is
                        // asked to wait for the data to load instead.
                        if(data.get(position).getRecID()!=null && !"".equals(data.get(position).getRecID())){
                            //告警类型
                            RequestBody AlarmType = null;
                            RequestBody AlarmId = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    ""+data.get(position).getRecID());
                            RequestBody LoginToken = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    SPUtils.getString("userToken",""));
                            RequestBody Time = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    DateUtil.toyyyyMMddHHmmss(new Date()));
                            RequestBody AlarmName = null;
                            MultipartBody.Part CosJson = null;
                            RequestBody Result = RequestBody.create(MediaType.parse("multipart/form-data"),//告警忽略，固定传值
                                    "ignore");
                            MultipartBody.Part viewCount = null;
                            // The subscription is handed to the fragment so the fragment holds it.
                            // The request runs on the IO scheduler and the result is handled on
                            // the main thread, where the toast, speech and refresh can touch the
                            // UI.
                            alarmDetFragemt.addSubscrebe(RetrofitManager.getInstance().getService().ProcessAlarmByAlarmId(AlarmId,LoginToken,Time,AlarmType,AlarmName,Result,CosJson,viewCount)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .unsubscribeOn(Schedulers.io())
                                    .subscribe(new Action1<AlarmProcessResult>() {
                                        @Override
                                        public void call(AlarmProcessResult alarmProcessResult) {
                                                // Only the exact result "success" counts; any other
                                                // value, including null, is reported as a failed
                                                // ignore.
                                                if("success".equals(alarmProcessResult.getResult())){
                                                    T.showShort(mainActivity,"忽略成功");
                                                    speechUtils.speech("告警已忽略");
                                                    mainActivity.flashAlarmList(10);
                                                }else{
                                                    T.showShort(mainActivity,"忽略失败");
                                                    speechUtils.speech("告警忽略失败");
                                                }
                                        }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.e("告警忽略",""+throwable.getMessage());
                                    // Only a message containing "500" gets a toast; every other
                                    // error is only logged and spoken.
                                    if(throwable.getMessage() != null && throwable.getMessage().contains("500")){
                                        T.showShort(mainActivity,"忽略失败,服务器拒绝了本次请求");
                                    }
                                    speechUtils.speech("告警忽略失败");
                                }
                            }));

                        }else{
                            T.showShort(mainActivity,"请等待数据请求完成");
                        }

                    }
                });

            }
        });
        // Distance is rounded to two decimals, so 1.236 shows as "1.24 Km", using the device's
        // default locale for the decimal mark.
        holder.txtDeviceDistance.setText(String.format("%.2f Km",data.get(position).getFirehydrant().getDistance()));
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or the RecyclerView's first size query throws.
        return data.size();
    }

    /**
     * Holds every view of one row so binding does not repeat the findViewById lookups. Inner, not
     * static, so it keeps a reference to the adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtAlarmId,txtDeviceId,txt_alarm_startTime;
        TextView txtProcessStatus,txtDeviceAddress,txtDeviceTile;
        ImageView imvCovers,imvAlarm,imvNameplate,imvWorkCovers,imvAllView,imvGuide;
        RelativeLayout rlProcess,rlCancel;
        TextView tvProcess,tvIgnore,txtDeviceDistance,txtDeviceAngel;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtAlarmId=itemView.findViewById(R.id.txt_alarm_id);
            txtDeviceId=itemView.findViewById(R.id.txt_device_id);
            txt_alarm_startTime=itemView.findViewById(R.id.txt_alarm_startTime);
            txtProcessStatus=itemView.findViewById(R.id.txt_process_status);
            txtDeviceAddress=itemView.findViewById(R.id.txt_device_address);
            txtDeviceTile=itemView.findViewById(R.id.txt_device_tile);//条目布局设备信息

            imvCovers=itemView.findViewById(R.id.imv_covers);
            imvAlarm=itemView.findViewById(R.id.imv_alarm);
            imvNameplate=itemView.findViewById(R.id.imv_nameplate);
            imvWorkCovers=itemView.findViewById(R.id.imv_workCovers);
            imvAllView=itemView.findViewById(R.id.imv_allView);
            imvGuide=itemView.findViewById(R.id.imv_guide);

            rlProcess =itemView.findViewById(R.id.rl_process);
            rlCancel=itemView.findViewById(R.id.rl_cancel);
            tvProcess=itemView.findViewById(R.id.tv_process);
            tvIgnore=itemView.findViewById(R.id.tv_ignore);

            txtDeviceDistance=itemView.findViewById(R.id.txt_device_distance);
            txtDeviceAngel=itemView.findViewById(R.id.txt_device_angel);


        }
    }
    /**
     * Web navigation is switched off first, so when the map app cannot navigate, the SDK throws
     * here instead of opening a web page, and the user gets the install prompt.
     */
    public void startNavi(LatLng pt1,LatLng pt2) {
        NaviParaOption para = new NaviParaOption().startPoint(pt1).endPoint(pt2).
                startName("我的位置").endName("目标消防栓");

        BaiduMapNavigation.setSupportWebNavi(false);
        try {

            BaiduMapNavigation.openBaiduMapNavi(para, alarmDetFragemt.getContext());

        } catch (BaiduMapAppNotSupportNaviException e) {

            e.printStackTrace();

            showDialog();
        }
    }

    /**
     * The confirm label is on the negative button: choosing it closes the dialog and hands the
     * context to the SDK's OpenClientUtil to get the latest map app.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(alarmDetFragemt.getContext());

        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");

        builder.setTitle("提示");

        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                OpenClientUtil.getLatestBaiduMapApp(alarmDetFragemt.getContext());

            }

        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }

        });

        builder.create().show();

    }

    /**
     * Forwarded so speech output follows the host's lifecycle; the owner has to call this from its
     * own onPause.
     */
    public void onPause(){
        speechUtils.onPause();
    }

    public void onResume(){
        speechUtils.onResume();
    }

    /**
     * Releases the speech helper, then pauses Glide loads tied to the application context. The
     * thread check is there because Glide's request manager has to be used from the main thread.
     */
    public void onDestroy(){
        speechUtils.onDestroy();
        if(Util.isOnMainThread()){
            Glide.with(BaseApplication.getInstance()).pauseRequests();
        }
    }

}
