/*
 * Binds a list of fire hydrant device records into RecyclerView cards and wires the actions each
 * card offers. Each bind shows the device's state, attached sensors, address, creation time,
 * distance and five photos. It also attaches listeners for arming and disarming, enabling and
 * disabling, opening the detail and add-sensor screens, Baidu Maps navigation and sending a
 * simulated alarm. Server calls go through RetrofitManager's service on the io scheduler and
 * return to the main thread, and each subscription is handed to the fragment's addSubscrebe. On
 * success a call writes the new state into the shared list item, copies it to
 * mainActivity.deviceListFragment at the same position, rebinds every row and speaks a message.
 * The owner must forward onPause, onResume and onDestroy so the speech helper follows the screen's
 * lifecycle.
 */
package com.garrora.wisdomhydrant.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.garrora.wisdomhydrant.activity.AddDeviceActivity;
import com.garrora.wisdomhydrant.activity.DeviceDetailActivity;
import com.garrora.wisdomhydrant.activity.DeviceDisarmActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.dialog.PhotoViewDialog;
import com.garrora.wisdomhydrant.entity.DeviceListItem;
import com.garrora.wisdomhydrant.entity.ReturnResult;
import com.garrora.wisdomhydrant.fragment.DeviceDetFragment;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.ColorUtil;
import com.garrora.wisdomhydrant.utils.GetUserItem;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.SpeechUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;
import com.garrora.wisdomhydrant.publicdata.MyRequestCode;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceDetailAdapter extends RecyclerView.Adapter<DeviceDetailAdapter.MyViewHolder> {


    private static final String TAG = "DeviceDetailAdapter";
    /**
     * Intent extra key for the row index sent to the disarm screen. The detail-screen launch uses
     * the same text as a literal.
     */
    public static final String DISARMED_POSITION = "disarmed_position";
    public static final int DISARMED = 0;
    /**
     * Intent extra key for the device id. The detail-screen launch spells the same value
     * "firehydrantID" inline, so changing this constant does not change that extra.
     */
    public static final String FIRE_HYDRANT_ID = "firehydrantID";
    public static final String DEVICE_DATA = "deviceData";
    /**
     * Taken from the fragment when the adapter is built, so the fragment's activity must already
     * be a MainActivity at construction or the cast fails.
     */
    private final MainActivity mainActivity;
    /**
     * The constructor stores the caller's list reference. State changes made after server calls
     * are written into these same item objects and are then shown by rebinding.
     */
    private List<DeviceListItem.DataBean.ListBean> data;
    private DeviceDetFragment deviceDetFragment;
    SpeechUtils speechUtils;
    /**
     * Index of the alarm type picked in the send-alarm dialog. It is one field shared by every
     * row, is reset to 0 each time that dialog opens and is read when the dialog is confirmed.
     */
    private int item;
    /**
     * Indexed by the send-alarm dialog's choice, so it must keep the same length (12) and order as
     * the dialog's label array. For example, picking the third label (index 2) sends -209.
     */
    private static final int[] alarmBizIDs = {-211, -210, -209, -208, -207, -212, -206, -205, -204, -203, -202, -201};

    /**
     * Needs a fragment that is already attached, because the activity and the speech helper are
     * taken from it here rather than on first bind.
     */
    public DeviceDetailAdapter(DeviceDetFragment deviceDetFragment, List<DeviceListItem.DataBean.ListBean> data) {
        this.data = data;
        this.deviceDetFragment = deviceDetFragment;
        mainActivity = (MainActivity) deviceDetFragment.getActivity();
        speechUtils = new SpeechUtils(mainActivity);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. Passing
        // the parent still lets the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.e("position:", "position:" + position);
        // The state text chooses one of five looks. A state matching none of them leaves the
        // status and action views as a previous bind set them, and a null state throws here.
        if (data.get(position).getState().equals("disarmed")) {
            setDisarm(holder);//已撤防
        } else if (data.get(position).getState().equals("defending")) {
            setArm(holder); //已布防
        } else if (data.get(position).getState().equals("notEnabled")) {
            setNotEnable(holder);//未启用
        } else if (data.get(position).getState().equals("disabled")) {
            setViewStop(holder);//已停用
        } else if (data.get(position).getState().equals("deleted")) {
            holder.txtDeviceStatus.setText("已删除");
            holder.txtDeviceStatus.setTextColor(Color.parseColor("#dddd33"));
            holder.txtArming.setTextColor(ColorUtil.grey);
            holder.layoutArming.setEnabled(false);
        }
        holder.txtDeviceId.setText(data.get(position).getFirehydrantNo());

        // The cover and water-pressure labels appear only when the sensor number is neither null
        // nor empty. getCover() and getHydraulic() must themselves be non-null.
        holder.txtDeviceCover.setText((data.get(position).getCover().getNo() != null && !"".equals(data.get(position).getCover().getNo())) ? "智能闷盖" : "");
        holder.txtDeviceHydraulic.setText((data.get(position).getHydraulic().getNo() != null && !"".equals(data.get(position).getHydraulic().getNo())) ? "水压监测" : "");
        if (data.get(position).getAddr() != null && !"".equals(data.get(position).getAddr())) {
            // Only the text before the first "%%" is shown, so "A%%B" displays "A". When addr is
            // null or empty, the address text is cleared.
            String[] addressData = data.get(position).getAddr().split("%%");
            holder.txtDeviceAddress.setText(addressData[0]);
        } else {
            holder.txtDeviceAddress.setText("");
        }

        holder.txtDeviceManager.setText(data.get(position).getCoName());
        // Any exception while reading or setting the creation time is only printed, and the field
        // keeps whatever text it already had.
        try {
            holder.txtDeviceTime.setText(data.get(position).getCreateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a photo record, five URLs are built as base_url + "firehydrant/" + file name, in
        // the order firehydrant, cover, manometer, talbeWell, panorama. Index 0 goes to imvCovers
        // through index 4 to imvAllView.
        if (data.get(position).getFirehydrantPic() != null) {


            final String[] paths = new String[]{Constants.base_url + "firehydrant/" + data.get(position).getFirehydrantPic().getFirehydrant(), Constants.base_url + "firehydrant/" + data.get(position).getFirehydrantPic().getCover(), Constants.base_url + "firehydrant/" + data.get(position).getFirehydrantPic().getManometer(), Constants.base_url + "firehydrant/" + data.get(position).getFirehydrantPic().getTalbeWell(), Constants.base_url + "firehydrant/" + data.get(position).getFirehydrantPic().getPanorama()};

            for (String path : paths) {
                Log.e(TAG, "onBindViewHolder: " + Constants.base_url + "firehydrant/" + path);
            }
            // Glide.into on a view cancels any earlier request for that view, so a recycled holder
            // does not later receive another device's image.
            Glide.with(mainActivity).load(paths[0]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvCovers);
            Glide.with(mainActivity).load(paths[1]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvAlarm);
            Glide.with(mainActivity).load(paths[2]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvNameplate);
            Glide.with(mainActivity).load(paths[3]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvWorkCovers);
            Glide.with(mainActivity).load(paths[4]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvAllView);
            // Each thumbnail opens the viewer over all five URLs, starting at its own index.
            // Tapping imvNameplate, for example, opens at index 2.
            holder.imvCovers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog(mainActivity, paths, 0).show();
                }
            });
            holder.imvAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog(mainActivity, paths, 1).show();
                }
            });
            holder.imvNameplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog(mainActivity, paths, 2).show();
                }
            });
            holder.imvWorkCovers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog(mainActivity, paths, 3).show();
                }
            });
            holder.imvAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PhotoViewDialog(mainActivity, paths, 4).show();
                }
            });
        } else {
            // Without a photo record, Glide is given a null model so the recycled image views drop
            // their old pictures. The click listeners are also removed so a tap cannot open photos
            // of the device last bound to this holder.
            Glide.with(mainActivity).load((String) null).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvCovers);
            Glide.with(mainActivity).load((String) null).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvAlarm);
            Glide.with(mainActivity).load((String) null).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvNameplate);
            Glide.with(mainActivity).load((String) null).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvWorkCovers);
            Glide.with(mainActivity).load((String) null).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(holder.imvAllView);
            holder.imvCovers.setOnClickListener(null);
            holder.imvAlarm.setOnClickListener(null);
            holder.imvNameplate.setOnClickListener(null);
            holder.imvWorkCovers.setOnClickListener(null);
            holder.imvAllView.setOnClickListener(null);
        }


        // The notEnabled, disabled and deleted looks disable this layout, and Android sends no
        // click to a disabled view. Only disarmed and defending rows, or rows with an unmatched
        // state, respond here.
        holder.layoutArming.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String[] title = {"确定"};
                // The state is read at click time from the list, not from bind time. A defending
                // row goes straight to the disarm screen with no confirmation, and any other row
                // asks before arming.
                final String state = data.get(position).getState();
                Log.e("state1", state);
                if (state.equals("defending")) {
                    disarmed(position);
                } else {
                    String dTitle = "是否布防设备?";
                    // The sheet's only item is "确定" at index 0, so any item click confirms the
                    // arming. Attaching the listener after show still works because clicks arrive
                    // later.
                    final ActionSheetDialog dialog = new ActionSheetDialog(mainActivity, title, null);

                    dialog.layoutAnimation(null).title(dTitle).cancelText("取消").show();
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int i, long id) {
                            defending(position);
                            dialog.dismiss();
                        }
                    });
                }

            }
        });
        // The same button enables or disables. "disabled" and "notEnabled" ask to enable, and
        // every other state, including "deleted", asks to disable.
        holder.layoutUse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String[] title = {"确定"};
                final String state = data.get(position).getState();
                Log.e("state2", state);
                String dtitle;
                if (state.equals("disabled") || state.equals("notEnabled")) {
                    dtitle = "是否启用设备?";

                } else {
                    dtitle = "是否停用设备?";
                }
                final ActionSheetDialog dialog = new ActionSheetDialog(mainActivity, title, null);
                dialog.layoutAnimation(null).title(dtitle).cancelText("取消").show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int i, long id) {
                        // The state captured when the sheet opened decides the action. Only
                        // "disabled" and "notEnabled" lead to enable, and every other state
                        // leads to disable.
                        if (state.equals("disabled") || state.equals("notEnabled")) {
                            enable(position);
                        } else {
                            disable(position);
                        }
                        dialog.dismiss();
                    }
                });

            }
        });
        holder.layoutSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only diagnostic logging, and the branch below changes nothing. The lines still
                // call getNo() on the cover and hydraulic objects, so those objects must be
                // non-null here too.
                Log.i("ShowWhy", "Cover" + data.get(position).getCover().getNo() + "Boolean" + "".equals(data.get(position).getHydraulic().getNo()) + "Value" + data.get(position).getHydraulic().getNo());
                Log.i("ShowWhy1", "" + !"".equals(data.get(position).getCover().getNo()) + "  " + !"".equals(data.get(position).getHydraulic().getNo()));
                if (!"".equals(data.get(position).getCover().getNo()) && !"".equals(data.get(position).getHydraulic().getNo())) {
                    Log.i("ShowWhy2", "did");
                } else {
                    Log.i("ShowWhy2", "not" + position);
                }
                // Started from the activity with request code DeviceProcess, so the result goes to
                // MainActivity.onActivityResult and not to the fragment. The extras carry the
                // device id and this row's index.
                Intent intent = new Intent(mainActivity, DeviceDetailActivity.class);
                intent.putExtra("firehydrantID", data.get(position).getFirehydrantID());
                intent.putExtra("disarmed_position", position);
                mainActivity.startActivityForResult(intent, MyRequestCode.DeviceProcess);
            }
        });

        holder.imvGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm text "确定" sits on the negative button and "取消" on the positive one.
                // Navigation therefore runs from the negative-button callback.
                new AlertDialog.Builder(mainActivity)
                        .setMessage("此操作须调用手机端的百度地图APP，是否继续？")
                        .setTitle("跳转提示")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Start and end come from the static fields MainActivity.nowPoint
                                // and MainActivity.endPoint, not from this row's record. They must
                                // hold points before the user taps.
                                startNavi(MainActivity.nowPoint, MainActivity.endPoint);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // Formats to two decimals in the default locale, so 1.2345 shows as "1.23 Km". Some
        // locales show a comma as the decimal sign.
        holder.txtDeviceDistance.setText(String.format("%.2f Km", data.get(position).getDistance()));

        // Both the distance and the address call mainActivity.showDevicePosition() without passing
        // this row.
        holder.txtDeviceDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.showDevicePosition();
            }
        });
        holder.txtDeviceAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.showDevicePosition();
            }
        });
        // Read again on every bind from the logged-in user's record, so the alarm button follows
        // the current user's canPushAlarm flag.
        if (GetUserItem.getUserItem().getData().getUser().isCanPushAlarm()) {
            holder.layoutSendAlarm.setVisibility(View.VISIBLE);
        } else {
            holder.layoutSendAlarm.setVisibility(View.GONE);
        }
        // The add-sensor button is enabled when either sensor number is exactly "". A null number
        // counts as present here, unlike the label check above. For example, cover "" with
        // hydraulic "H1" gives an enabled blue button, and two non-empty numbers give a grey,
        // disabled one.
        if ("".equals(data.get(position).getCover().getNo()) || "".equals(data.get(position).getHydraulic().getNo())) {
            holder.layout_addDetail.setEnabled(true);
            holder.txtAddDetail.setTextColor(Color.parseColor("#10b0fa"));
            holder.imgAddDetail.setImageResource(R.drawable.ic_add_device);
        } else {
            holder.layout_addDetail.setEnabled(false);
            holder.txtAddDetail.setTextColor(Color.parseColor("#808080"));
            holder.imgAddDetail.setImageResource(R.drawable.ic_add_device_no);
        }
        // Sends the whole record as a Serializable under DEVICE_DATA plus the id under
        // FIRE_HYDRANT_ID. The call uses startActivity, so no result comes back to this adapter.
        holder.layout_addDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, AddDeviceActivity.class);
                Bundle bundle = new Bundle();
                DeviceListItem.DataBean.ListBean bean = data.get(position);
                bundle.putSerializable(DEVICE_DATA, bean);
                intent.putExtra(FIRE_HYDRANT_ID, data.get(position).getFirehydrantID());
                intent.putExtras(bundle);
                mainActivity.startActivity(intent);
            }
        });

        holder.layoutSendAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the dialog preselects the first alarm type
                item = 0;
                // The single-choice list starts checked at index 0, matching the reset of item
                // above. Each tap stores the new index, and confirming sends alarmBizIDs[item].
                new AlertDialog.Builder(mainActivity)
                        .setTitle("告警类型")
                        .setSingleChoiceItems(new String[]{"倾斜告警(水压)", "破坏告警(水压)", "缺电告警(水压)", "故障告警(水压)", "水压过高", "水压过低", "故障告警(闷盖)", "缺电告警(闷盖)", "破坏告警(闷盖)", "倾斜告警(闷盖)", "出水告警", "开盖告警"}, 0, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                item = which;
                                Log.e(TAG, "onClick: " + which);
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Sends the chosen id, the fixed value "60", the stored user token
                                // (empty if none is saved) and the device id. The subscription is
                                // handed to the fragment.
                                deviceDetFragment.addSubscrebe(RetrofitManager
                                        .getInstance()
                                        .getService()
                                        .SendAlarm(alarmBizIDs[item], "60", SPUtils.getString("userToken", ""), data.get(position).getFirehydrantID())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .unsubscribeOn(Schedulers.io())
                                        .subscribe(new Action1<ReturnResult>() {
                                            @Override
                                            public void call(ReturnResult returnData) {
                                                // Only the literal "success" result shows a toast.
                                                // Any other result is ignored without a message.
                                                if ("success".equals(returnData.getResult())) {
                                                    T.showShort(mainActivity, "模拟告警成功");
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // The failure toast appears only when
                                                // ProcessNetErrorNoDialog returns false for this
                                                // error.
                                                if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, mainActivity))
                                                    T.showShort(mainActivity, "模拟告警失败");
                                            }
                                        }));

                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();


            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Builds a route from pt1 to pt2 with fixed start and end names and switches web navigation
     * off with setSupportWebNavi(false). When the Baidu Maps app cannot handle navigation, the
     * thrown exception leads to the install prompt.
     */
    public void startNavi(LatLng pt1, LatLng pt2) {
        NaviParaOption para = new NaviParaOption()
                .startPoint(pt1).endPoint(pt2)
                .startName("我的位置").endName("目标消防栓");
        BaiduMapNavigation.setSupportWebNavi(false);
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, mainActivity);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }

    /**
     * 提示未安装百度地图app或app版本过低 * */
    public void showDialog() {
        // As in the navigation prompt, "确认" sits on the negative button. It dismisses the dialog
        // first and then opens getLatestBaiduMapApp with the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(mainActivity);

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
     * Looks up every child view once per inflated row so binding avoids repeated findViewById
     * calls. The fields are package-private because the adapter's helpers write to them directly.
     * Every id must exist in item_device_detail, or the matching field is null and binding fails.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtDeviceId, txtDeviceStatus, txtDeviceCover, txtDeviceHydraulic, txtDeviceAddress, txtDeviceManager, txtDeviceTime;
        ImageView imvCovers, imvAlarm, imvNameplate, imvWorkCovers, imvAllView, imgArming;
        TextView txtArming, txtUse, txtAddDetail, txtDeviceDistance;
        RelativeLayout layoutArming, layoutUse, layoutSeeDetail, layoutSendAlarm, layout_addDetail;
        ImageView imvGuide, imgAddDetail;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtDeviceId = (TextView) itemView.findViewById(R.id.txt_device_id);
            txtDeviceStatus = (TextView) itemView.findViewById(R.id.txt_device_status);
            txtDeviceCover = (TextView) itemView.findViewById(R.id.txt_device_cover);
            txtDeviceHydraulic = (TextView) itemView.findViewById(R.id.txt_device_hydraulic);
            txtDeviceAddress = (TextView) itemView.findViewById(R.id.txt_device_address);
            txtDeviceManager = (TextView) itemView.findViewById(R.id.txt_device_manager);
            txtDeviceTime = (TextView) itemView.findViewById(R.id.txt_device_time);

            imvCovers = (ImageView) itemView.findViewById(R.id.imv_covers);
            imvAlarm = (ImageView) itemView.findViewById(R.id.imv_alarm);
            imvNameplate = (ImageView) itemView.findViewById(R.id.imv_nameplate);
            imvWorkCovers = (ImageView) itemView.findViewById(R.id.imv_workCovers);
            imvAllView = (ImageView) itemView.findViewById(R.id.imv_allView);
            txtArming = (TextView) itemView.findViewById(R.id.txt_arming);
            imgArming = (ImageView) itemView.findViewById(R.id.img_arming);
            layoutArming = (RelativeLayout) itemView.findViewById(R.id.layout_arming);
            txtUse = (TextView) itemView.findViewById(R.id.txt_use);
            layoutUse = (RelativeLayout) itemView.findViewById(R.id.layout_use);
            layoutSeeDetail = (RelativeLayout) itemView.findViewById(R.id.layout_seeDetail);
            txtAddDetail = (TextView) itemView.findViewById(R.id.txt_addDetail);
            imgAddDetail = (ImageView) itemView.findViewById(R.id.img_addDetail);
            imvGuide = (ImageView) itemView.findViewById(R.id.imv_guide);
            txtDeviceDistance = (TextView) itemView.findViewById(R.id.txt_device_distance);
            layoutSendAlarm = (RelativeLayout) itemView.findViewById(R.id.layout_send_alarm);
            layout_addDetail = (RelativeLayout) itemView.findViewById(R.id.layout_addDetail);
        }
    }


    private void setDisarm(MyViewHolder holder) {
        // Disarmed look: the arming button offers "布防" with the unlock icon and stays enabled, and
        // the use button offers "停用".
        holder.txtDeviceStatus.setText("已撤防");
        holder.txtDeviceStatus.setTextColor(Color.parseColor("#0098fa"));
        holder.txtArming.setText("布防");
        holder.txtArming.setTextColor(ColorUtil.light_blue);
        holder.imgArming.setImageResource(R.drawable.ic_unlock);
        holder.txtArming.setTextColor(ColorUtil.light_blue);
        holder.layoutArming.setEnabled(true);
        holder.txtUse.setText("停用");
    }

    private void setArm(MyViewHolder holder) {
        // Armed look: the arming button offers "撤防" with the lock icon and stays enabled, and the
        // use button offers "停用".
        holder.txtDeviceStatus.setText("已布防");
        holder.txtDeviceStatus.setTextColor(Color.parseColor("#0e932e"));
        holder.imgArming.setImageResource(R.drawable.ic_lock);
        holder.txtArming.setTextColor(ColorUtil.light_blue);
        holder.txtArming.setText("撤防");
        holder.layoutArming.setEnabled(true);
        holder.txtUse.setText("停用");
    }

    //未启用
    private void setNotEnable(MyViewHolder holder) {
        // Grey status, the arming button disabled through setCanNotArm, and the use button
        // offering "启用".
        holder.txtDeviceStatus.setText("未启用");
        holder.txtDeviceStatus.setTextColor(ColorUtil.grey);
        setCanNotArm(holder);
        holder.txtUse.setText("启用");
    }

    //已停用
    private void setViewStop(MyViewHolder holder) {
        // Same as the notEnabled look except for the status text.
        holder.txtDeviceStatus.setText("已停用");
        holder.txtDeviceStatus.setTextColor(ColorUtil.grey);
        setCanNotArm(holder);
        holder.txtUse.setText("启用");
    }

    /**
     * 失效提示
     *
     * @param holder
     */
    private void setCanNotArm(MyViewHolder holder) {
        // Keys off the arming text already in the holder, which may come from the layout or an
        // earlier bind of a recycled row. A holder last bound as defending keeps "撤防" with the
        // disabled lock icon, and any other text becomes "布防" with the disabled unlock icon.
        // Either way the text turns grey and taps are blocked.
        if ("撤防".equals(holder.txtArming.getText())) {
            holder.imgArming.setImageResource(R.drawable.ic_lock_disable);
        } else {
            holder.txtArming.setText("布防");
            holder.imgArming.setImageResource(R.drawable.ic_unlock_disable);
        }
        holder.txtArming.setTextColor(ColorUtil.grey);
        holder.layoutArming.setEnabled(false);
    }

    private void disarmed(int position) {
        // Only launches DeviceDisarmActivity through the fragment, passing the row index, the
        // device id and "FromDetailAdapater" set to false. The list state is not changed here.
        Intent intent = new Intent(mainActivity, DeviceDisarmActivity.class);
        intent.putExtra(DISARMED_POSITION, position);
        intent.putExtra(FIRE_HYDRANT_ID, data.get(position).getFirehydrantID());
        intent.putExtra("FromDetailAdapater", false);
        deviceDetFragment.startActivity(intent);
    }


    /**
     * Asks the server to arm the device. Results arrive on the main thread, which the toast, the
     * list update and notifyDataSetChanged need. On success the same position is written into
     * deviceListFragment as well, so both lists must index the same device at that position. A
     * non-success result does nothing, and an error only shows "失败" and speaks the failure.
     */
    private void defending(final int position) {
        //布防
        deviceDetFragment.addSubscrebe(RetrofitManager.getInstance().getService()
                .DefendingDevice(data.get(position).getFirehydrantID(), SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {
                    @Override
                    public void call(ReturnResult returnResult) {
                        if ("success".equals(returnResult.getResult())) {
                            Log.e("defending", "position:" + position);
                            T.showShort(mainActivity, "布防成功");
                            data.get(position).setState("defending");
                            mainActivity.deviceListFragment.setState("defending", position);
                            notifyDataSetChanged();
                            speechUtils.speech("设备已布防");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showShort(mainActivity, "失败");
                        speechUtils.speech("设备布防失败");
                    }
                }));
    }

    /**
     * Same pattern as defending, but on success the item becomes "disabled", so the rebind shows
     * the stopped look with the enable option.
     */
    private void disable(final int position) {
        deviceDetFragment.addSubscrebe(RetrofitManager.getInstance().getService()
                .DisableDevice(data.get(position).getFirehydrantID(), SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {
                    @Override
                    public void call(ReturnResult returnResult) {
                        if ("success".equals(returnResult.getResult())) {
                            T.showShort(mainActivity, "停用成功");
                            data.get(position).setState("disabled");
                            mainActivity.deviceListFragment.setState("disabled", position);
                            DeviceDetailAdapter.this.notifyDataSetChanged();
                            speechUtils.speech("设备已停用");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showShort(mainActivity, "失败");
                        speechUtils.speech("设备停用失败");
                    }
                }));
    }


    /**
     * On success the item is marked "defending", not "disarmed" or "notEnabled", so an enabled
     * device rebinds as armed in both lists.
     */
    private void enable(final int position) {
        deviceDetFragment.addSubscrebe(RetrofitManager.getInstance().getService()
                .EnableDevice(data.get(position).getFirehydrantID(), SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {
                    @Override
                    public void call(ReturnResult returnResult) {
                        if ("success".equals(returnResult.getResult())) {
                            T.showShort(mainActivity, "启用成功");
                            data.get(position).setState("defending");
                            mainActivity.deviceListFragment.setState("defending", position);
                            DeviceDetailAdapter.this.notifyDataSetChanged();
                            speechUtils.speech("设备已启用");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showShort(mainActivity, "失败");
                        speechUtils.speech("设备启用失败");
                    }
                }));
    }

    /**
     * The owning screen must call this and onResume so the speech helper follows its lifecycle.
     */
    public void onPause() {
        speechUtils.onPause();
    }

    public void onResume() {
        speechUtils.onResume();
    }

    /**
     * Releases the speech helper. The Glide pause runs only on the main thread, checked with
     * Glide's Util. It pauses the application-scoped request manager, not the activity one used
     * when binding images.
     */
    public void onDestroy() {
        speechUtils.onDestroy();
        if (Util.isOnMainThread()) {
            Glide.with(BaseApplication.getInstance()).pauseRequests();
        }
    }
}
