/*
 * Binds one inspection-detail row: device number, address, company, inspection result and state,
 * environment state, distance, up to five photos and a navigation button. Photo file names from
 * the item's picture record are joined to the server base URL. The UserSetting.safeData flag
 * decides whether thumbnails or full images load, and tapping a photo opens PhotoViewDialog on the
 * full-size list at that photo's index. The guide button asks for confirmation, then startNavi
 * passes MainActivity's shared start and end points to the Baidu Map app, and showDialog offers an
 * install when that app cannot navigate.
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
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.dialog.PhotoViewDialog;
import com.garrora.wisdomhydrant.entity.FindWaitEntity;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.publicdata.UserSetting;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;

import java.util.List;

public class CheckDetailAdapter extends BaseQuickAdapter<FindWaitEntity.DataBean.ListBean, BaseViewHolder> {

    public CheckDetailAdapter(List<FindWaitEntity.DataBean.ListBean> data) {
        super(R.layout.item_device_check_detail_list, data);
    }

    /**
     * Builds a route from pt1 to pt2 with fixed start and end labels and opens it in the Baidu Map
     * app through the adapter's context. When the SDK throws BaiduMapAppNotSupportNaviException,
     * the trace is printed and the install prompt is shown instead.
     */
    public void startNavi(LatLng pt1, LatLng pt2) {
        // 构建 导航参数
        NaviParaOption para = new NaviParaOption().startPoint(pt1).
                endPoint(pt2).startName("我的位置").endName("目标消防栓");
        //若启动失败，唤起百度地图app下载最新版
        BaiduMapNavigation.setSupportWebNavi(false);//设置不支持web导航时，启动失败将唤起下载页面
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, mContext);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }

    /**
     * Both buttons dismiss the dialog. The one labelled 确认 sits in the negative slot and also
     * calls OpenClientUtil.getLatestBaiduMapApp, while 取消 sits in the positive slot and only
     * dismisses.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(mContext);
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

    @Override
    protected void convert(BaseViewHolder helper, FindWaitEntity.DataBean.ListBean item) {
        // Inspection result and check state both come from item.getState() through different
        // DeviceKindUtils lookups, and the environment text reads item.getCover(), which must not
        // be null. Distance is printed with two decimals, so 1.236 becomes "1.24 Km".
        helper.setText(R.id.txt_device_id, item.getFirehydrantNo())
                .setText(R.id.txt_device_address, item.getAddr())
                .setText(R.id.txt_device_manager, item.getCoName())
                .setText(R.id.txt_check_result, DeviceKindUtils.getInspectionState(item.getState()))
                .setText(R.id.txt_device_time, DeviceKindUtils.getEnvironment(item.getCover().getEnvironmentalState()))
                .setText(R.id.txt_check_state, DeviceKindUtils.getFireHydrantCheckResult(item.getState()))
                .setText(R.id.txt_device_distance, String.format("%.2f Km", Double.valueOf(item.getDistance())));
        // Without a picture record, this bind clears the five image views and their click
        // handlers.
        if (item.getFirehydrantPic() != null) {
            // Full-size URLs in the fixed order cover, firehydrant, manometer, panorama, table
            // well; index i here matches the i-th image view below and the index each click passes
            // to PhotoViewDialog.
            String paths[] = new String[]{
                    Constants.base_url + "firehydrant/" + item.getFirehydrantPic().getCover(),
                    Constants.base_url + "firehydrant/" + item.getFirehydrantPic().getFirehydrant(),
                    Constants.base_url + "firehydrant/" + item.getFirehydrantPic().getManometer(),
                    Constants.base_url + "firehydrant/" + item.getFirehydrantPic().getPanorama(),
                    Constants.base_url + "firehydrant/" + item.getFirehydrantPic().getTalbeWell()
            };
            // The same five names under the thumbnail folder; these are used only for the in-row
            // previews, and only when safeData is set.
            String thumbnails[] = new String[]{
                    Constants.base_url + "firehydrant/thumbnail/" + item.getFirehydrantPic().getCover(),
                    Constants.base_url + "firehydrant/thumbnail/" + item.getFirehydrantPic().getFirehydrant(),
                    Constants.base_url + "firehydrant/thumbnail/" + item.getFirehydrantPic().getManometer(),
                    Constants.base_url + "firehydrant/thumbnail/" + item.getFirehydrantPic().getPanorama(),
                    Constants.base_url + "firehydrant/thumbnail/" + item.getFirehydrantPic().getTalbeWell()
            };
            // safeData picks the thumbnail URLs for the row; either way the loading drawable shows
            // while the request runs, and the error drawable shows if it fails.
            if (UserSetting.safeData) {
                Glide.with(mContext).load(thumbnails[0]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_covers));
                Glide.with(mContext).load(thumbnails[1]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_alarm));
                Glide.with(mContext).load(thumbnails[2]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_nameplate));
                Glide.with(mContext).load(thumbnails[3]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_workCovers));
                Glide.with(mContext).load(thumbnails[4]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_allView));
            } else {
                Glide.with(mContext).load(paths[0]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_covers));
                Glide.with(mContext).load(paths[1]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_alarm));
                Glide.with(mContext).load(paths[2]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_nameplate));
                Glide.with(mContext).load(paths[3]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_workCovers));
                Glide.with(mContext).load(paths[4]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(R.id.imv_allView));
            }

            // Each listener captures paths, never thumbnails, so the dialog always opens full-size
            // images starting at the tapped photo: covers opens index 0 and allView opens index 4.
            helper.setOnClickListener(R.id.imv_covers, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new PhotoViewDialog(mContext, paths, 0)).show();
                }
            });
            helper.setOnClickListener(R.id.imv_alarm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new PhotoViewDialog(mContext, paths, 1)).show();
                }
            });
            helper.setOnClickListener(R.id.imv_nameplate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new PhotoViewDialog(mContext, paths, 2)).show();
                }
            });
            helper.setOnClickListener(R.id.imv_workCovers, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new PhotoViewDialog(mContext, paths, 3)).show();
                }
            });
            helper.setOnClickListener(R.id.imv_allView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new PhotoViewDialog(mContext, paths, 4)).show();
                }
            });

        } else {
            // Holders are recycled, so without this an earlier row's images and photo listeners
            // would stay. Glide treats a null model as a failed load and shows the error drawable
            // here.
            int[] ids = {R.id.imv_covers, R.id.imv_alarm, R.id.imv_nameplate, R.id.imv_workCovers, R.id.imv_allView};
            for (int id : ids) {
                Glide.with(mContext).load((String) null).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into((ImageView) helper.getView(id));
                helper.setOnClickListener(id, null);
            }
        }
        // Navigation ignores this row's item and reads the static nowPoint and endPoint on
        // MainActivity when 确定 is tapped, so those must already be set.
        helper.setOnClickListener(R.id.imv_guide, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext).setMessage("此操作须调用手机端的百度地图APP，是否继续？").setTitle("跳转提示")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startNavi(MainActivity.nowPoint, MainActivity.endPoint);
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
    }

}
