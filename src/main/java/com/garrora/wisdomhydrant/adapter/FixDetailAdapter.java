/*
 * Binds hydrant inspection records to detailed rows with text fields, five photos and a navigation
 * button. convert fills in the text and loads thumbnail or full-size images depending on
 * UserSetting.safeData. It also wires each photo to a PhotoViewDialog that opens the full-size set
 * at that photo's index. The guide icon asks for confirmation, then calls startNavi, which hands a
 * route to the Baidu Map app and falls back to showDialog when the app cannot navigate. Taps on
 * btn_report go to the adapter's item-child click listener.
 */
package com.garrora.wisdomhydrant.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.FixListActivity;
import com.garrora.wisdomhydrant.dialog.PhotoViewDialog;
import com.garrora.wisdomhydrant.entity.CheckDeviceItem;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.publicdata.UserSetting;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;

import java.util.List;

public class FixDetailAdapter extends BaseQuickAdapter<CheckDeviceItem.DataBean.ListBean, BaseViewHolder> {
    public FixDetailAdapter(List<CheckDeviceItem.DataBean.ListBean> data) {
        super(R.layout.item_fix_report_detail_list, data);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CheckDeviceItem.DataBean.ListBean entity) {


        // With no inspection record, or with an empty inspection time, the time shows "--" and
        // getInspectionState receives "" instead of the stored result, so the result label follows
        // the same missing-record rule. Distance is rounded to two decimals, so 1.236 shows as
        // "1.24 Km".
        baseViewHolder.setText(R.id.txt_device_id, entity.getFirehydrantNo())
                .setText(R.id.txt_device_address, entity.getAddr())
                .setText(R.id.txt_device_manager, entity.getCoName())
                .setText(R.id.txt_device_time, entity.getInspectionRecord() == null || "".equals(entity.getInspectionRecord().getInspectionTime()) ? "--"
                        : entity.getInspectionRecord().getInspectionTime())
                .setText(R.id.txt_check_result, DeviceKindUtils.getInspectionState(entity.getInspectionRecord() == null || "".equals(entity.getInspectionRecord().getInspectionTime()) ? "" : entity.getInspectionRecord().getResult()))
                .setText(R.id.txt_device_distance, String.format("%.2f Km", entity.getDistance()))
                .addOnClickListener(R.id.btn_report);

        // Without a photo record, the five image views are cleared and lose their click
        // listeners.
        if (entity.getFirehydrantPic() != null) {

            //原图
            final String[] paths = {Constants.base_url + "firehydrant/" + entity.getFirehydrantPic().getCover(),
                    Constants.base_url + "firehydrant/" + entity.getFirehydrantPic().getFirehydrant(),
                    Constants.base_url + "firehydrant/" + entity.getFirehydrantPic().getManometer(),
                    Constants.base_url + "firehydrant/" + entity.getFirehydrantPic().getPanorama(),
                    Constants.base_url + "firehydrant/" + entity.getFirehydrantPic().getTalbeWell(),
            };
            //加载缩略图的
            String[] showPath = {Constants.base_url + "firehydrant/thumbnail/" + entity.getFirehydrantPic().getCover(),
                    Constants.base_url + "firehydrant/thumbnail/" + entity.getFirehydrantPic().getFirehydrant(),
                    Constants.base_url + "firehydrant/thumbnail/" + entity.getFirehydrantPic().getManometer(),
                    Constants.base_url + "firehydrant/thumbnail/" + entity.getFirehydrantPic().getPanorama(),
                    Constants.base_url + "firehydrant/thumbnail/" + entity.getFirehydrantPic().getTalbeWell(),
            };

            // Both arrays list the same five file names in the same order (cover, firehydrant,
            // manometer, panorama, talbeWell), one under firehydrant/ and one under
            // firehydrant/thumbnail/. Index 0 goes to imv_covers, 1 to imv_alarm, 2 to
            // imv_nameplate, 3 to imv_workCovers and 4 to imv_allView. A loading drawable shows
            // while each image is fetched, and ic_error_laod_s shows if the fetch fails.
            if (UserSetting.safeData) {
                Glide.with(mContext).load(showPath[0]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_covers));
                Glide.with(mContext).load(showPath[1]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_alarm));
                Glide.with(mContext).load(showPath[2]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_nameplate));
                Glide.with(mContext).load(showPath[3]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_workCovers));
                Glide.with(mContext).load(showPath[4]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_allView));
            } else {

                // When thumbnails are not used, the rows load the same full-size paths that the
                // photo dialog later receives.
                Glide.with(mContext).load(paths[0]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_covers));
                Glide.with(mContext).load(paths[1]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_alarm));
                Glide.with(mContext).load(paths[2]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_nameplate));
                Glide.with(mContext).load(paths[3]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_workCovers));
                Glide.with(mContext).load(paths[4]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) baseViewHolder.getView(R.id.imv_allView));
            }


            //查看高清大图
            baseViewHolder.setOnClickListener(R.id.imv_covers, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener passes the full-size paths array plus its own index, so the
                    // dialog opens at the tapped photo. The index must match the array order:
                    // imv_nameplate uses 2, the manometer file.
                    PhotoViewDialog photoViewDialog = new PhotoViewDialog(mContext, paths, 0);
                    photoViewDialog.show();
                }
            });
            baseViewHolder.setOnClickListener(R.id.imv_alarm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoViewDialog photoViewDialog = new PhotoViewDialog(mContext, paths, 1);
                    photoViewDialog.show();
                }
            });

            baseViewHolder.setOnClickListener(R.id.imv_nameplate, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoViewDialog photoViewDialog = new PhotoViewDialog(mContext, paths, 2);
                    photoViewDialog.show();
                }
            });
            baseViewHolder.setOnClickListener(R.id.imv_workCovers, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoViewDialog photoViewDialog = new PhotoViewDialog(mContext, paths, 3);
                    photoViewDialog.show();
                }
            });
            baseViewHolder.setOnClickListener(R.id.imv_allView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoViewDialog photoViewDialog = new PhotoViewDialog(mContext, paths, 4);
                    photoViewDialog.show();
                }
            });
        } else {
            // Images and click listeners belong to the holder, and holders are reused for other
            // rows. Without this reset, a record lacking photos would display, and open, the
            // previous record's images.
            for (int id : new int[]{R.id.imv_covers, R.id.imv_alarm, R.id.imv_nameplate, R.id.imv_workCovers, R.id.imv_allView}) {
                Glide.with(mContext).load((String) null).into((ImageView) baseViewHolder.getView(id));
                baseViewHolder.setOnClickListener(id, null);
            }
        }

        // This listener is set again on every bind and replaces the one left from the holder's
        // previous row.
        baseViewHolder.setOnClickListener(R.id.imv_guide, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示对话框
                new AlertDialog.Builder(mContext)
                        .setMessage("此操作须调用手机端的百度地图APP，是否继续？")
                        .setTitle("跳转提示")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            // The button labelled "确定" (confirm) starts navigation and then closes
                            // the prompt; the one labelled "取消" (cancel) only closes it. The
                            // confirm label sits in the negative-button slot and the cancel label
                            // in the positive one.
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The route uses the static FixListActivity.nowPoint and
                                // FixListActivity.endPoint as they are at tap time, not
                                // coordinates from this row's entity.
                                startNavi(FixListActivity.nowPoint, FixListActivity.endPoint);
                                dialogInterface.dismiss();

                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                })
                        .show();

            }

        });
        baseViewHolder.addOnClickListener(R.id.btn_report);

    }



    /*
         * @param startPt 我的位置
         * @param endPt   消防栓位置
         * @Title: startNavi
         * @Description: 设置导航参数
         */
    public void startNavi(LatLng startPt, LatLng endPt) {

        // The route names are fixed, "我的位置" (my location) for the start and "目标消防栓" (target
        // hydrant) for the end, whatever points are passed.
        NaviParaOption para = new NaviParaOption().startPoint(startPt)
                .endPoint(endPt).startName("我的位置").endName("目标消防栓");

        // 关闭web导航
        BaiduMapNavigation.setSupportWebNavi(false);

        // Web navigation is switched off just before this call, so no browser route is requested.
        // When the installed app cannot take the route, the SDK throws
        // BaiduMapAppNotSupportNaviException, which is printed and answered by showDialog.
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, mContext);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }

    /**
     * Offers to install or update the Baidu Map app. Confirm closes the prompt and then calls
     * OpenClientUtil.getLatestBaiduMapApp with the adapter's context; cancel only closes it.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                                 int which) {
                dialog.dismiss();
                OpenClientUtil
                        .getLatestBaiduMapApp(mContext);
            }
        });
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                                         int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

}
