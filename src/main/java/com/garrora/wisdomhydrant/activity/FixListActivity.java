/*
 * Shows repair work orders as clustered markers on a Baidu map under two sliding panels: a list
 * panel holding FixListFragment and a detail panel holding FixDetailFragment. The list fragment
 * drives the map through the IAddMarkCallBack methods. addMarks loads pages of orders into the
 * cluster manager and a position-indexed marker list, updateData forwards pages to the detail
 * fragment, and setMark selects one order. Selecting an order, from the list or by tapping its
 * marker, sets endPoint and canGuide, shows an info window, centers the map and can open the
 * detail panel. A location client takes one fix per start, recenters the map and hands the point
 * to the list fragment.
 */
package com.garrora.wisdomhydrant.activity;

import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.entity.CheckDeviceItem;
import com.garrora.wisdomhydrant.fragment.FixDetailFragment;
import com.garrora.wisdomhydrant.fragment.FixListFragment;
import com.garrora.wisdomhydrant.service.LocationService;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.ScreenUtil;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.views.ImageLocationButton;
import com.garrora.wisdomhydrant.views.clusterutil.clustering.Cluster;
import com.garrora.wisdomhydrant.views.clusterutil.clustering.ClusterManager;
import com.garrora.wisdomhydrant.views.model.MyMarker;
import com.garrora.wisdomhydrant.views.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives marker and data callbacks from both fragments, since onCreate registers this activity
 * with each of them.
 */
public class FixListActivity extends BaseActivity implements FixListFragment.IAddMarkCallBack {


    /**
     * Zoom level shared at class level. Location fixes, selections and panel resets all animate
     * back to it, and the first fix resets it to 18.
     */
    public static float nowZooms = 18;
    /**
     * Updated on every location fix and also written to SPUtils under the key "nowPoint".
     */
    public static LatLng nowPoint;//当前点
    /**
     * Position of the order selected last, set by a marker tap or by setMark and used by
     * showDevicePosition to center the map.
     */
    public static LatLng endPoint;//终点


    /**
     * Turns true when an order is selected and false when a map tap dismisses the detail panel.
     */
    public static boolean canGuide = false;//可以导航了
    @BindView(R.id.mapView_main)
    MapView mapViewMain;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txt_lastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txt_rightMenu;
    @BindView(R.id.img_arrow_list)
    ImageView imgArrowList;
    @BindView(R.id.scroll_Layout)
    ScrollLayout scrollLayout;
    @BindView(R.id.frame_device_detail)
    FrameLayout frameDeviceDetail;
    @BindView(R.id.img_arrow_detail)
    ImageView imgArrowDetail;
    @BindView(R.id.scroll_Layout2)
    ScrollLayout scrollLayout2;
    @BindView(R.id.btn_local)
    ImageLocationButton btnLocal;
    @BindView(R.id.ll_fragment_title_bar)
    LinearLayout ll_fragment_title_bar;
    @BindView(R.id.fl_fix_list)
    FrameLayout fl_fix_list;

    private BaiduMap mBaiduMap;
    boolean isFirstLoc = true; // 是否首次定位

    private LocationService locationService;
    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private LocationManager locationManager;

    private MyLocationConfiguration.LocationMode mCurrentMode;//定位方式

    private ClusterManager<MyMarker> mClusterManager;

    private FixListFragment fixListFragment = new FixListFragment();
    private FixDetailFragment fixDetailFragment = new FixDetailFragment();

    private static boolean isShow = false;

    MapStatus ms;//地图当前状态

    /**
     * Set false while this class animates the zoom itself and true again afterwards.
     */
    public static boolean shouldZoomChange=true;  //仅代表地图切换前一个的状态
    /**
     * Gates the scroll-driven zoom in both panel listeners and the half-level zoom step in
     * addMarks. setMark sets it false.
     */
    boolean allowZoom = false; //地图是否可以随着缩放级别的改变而改变


    public static LatLng newDevicePoint;

    /**
     * Scratch list that addMarks rebuilds from each incoming page before turning the points into
     * markers.
     */
    ArrayList<LatLng> latLngs = new ArrayList<>();
    /**
     * Holds only the markers built by the latest addMarks call, which is the batch passed to the
     * cluster manager.
     */
    List<MyMarker> markerItems = new ArrayList<MyMarker>();
    /**
     * Every marker loaded so far, in list order, so that setMark can look a marker up by its list
     * position.
     */
    List<MyMarker> mMarkerItemsFix = new ArrayList<MyMarker>();
    /**
     * Data rows in the same order as mMarkerItemsFix.
     */
    List<CheckDeviceItem.DataBean.ListBean> fixListItem = new ArrayList<>();


    /**
     * Cleared in onDestroy so that a late setMark call does not animate a map that is being
     * destroyed.
     */
    private boolean canChange = true;
    /**
     * Handles fixes from mLocClient. Each fix stops the client, so the locate button must start it
     * again to get another fix.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // After onDestroy, mapViewMain is null, so a fix that arrives late falls into the else
            // branch and shows the failure toast.
            if (location != null && mapViewMain != null) {
                Log.e("GPS监听", location.getAddrStr()+"X is "+location.getLatitude()+"Y is "+location.getLongitude());

                nowPoint = new LatLng(location.getLatitude(), location.getLongitude());//保存当前的点

                SPUtils.put("nowPoint",nowPoint);//保存当前位置

                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);

                // Takes one fix per start. The locate button's loading state ends here, and its
                // click handler restarts the client.
                mLocClient.stop();
                btnLocal.stopLoading();

                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                // Gives the list fragment the device position, which the fragment can use for its
                // own list.
                fixListFragment.setLatLng(ll);
                MapStatus.Builder builder = new MapStatus.Builder();
                // Only the first fix forces zoom 18. Later fixes keep whatever zoom nowZooms holds
                // at that moment.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    nowZooms = 18;
                }
                builder.target(ll).zoom(nowZooms);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                Log.e("测试地图","定位完成标注"+nowPoint.toString());


                // Moves the zoom controls to 6dp by 75dp and the scale bar to 10dp by 60dp. Both
                // are converted to pixels for this screen.
                mapViewMain.setZoomControlsPosition(new Point(ScreenUtil.dip2px(FixListActivity.this,6), ScreenUtil.dip2px(FixListActivity.this,75)));
                mapViewMain.setScaleControlPosition(new Point(ScreenUtil.dip2px(FixListActivity.this,10), ScreenUtil.dip2px(FixListActivity.this,60)));

            } else {
                T.showShort(FixListActivity.this, "获取位置信息失败，请确定网络是否通畅或者已经开启GPS");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_list);
        // Binding must come first, because initMap, initView and initListener all use the injected
        // views.
        ButterKnife.bind(this);
        // initMap has to run before initListener, which attaches listeners to mClusterManager,
        // which initMap creates.
        initMap();
        initView();
        initListener();
        // Callbacks are registered before the fragments are committed, so the fragments have a
        // target for their first callbacks.
        fixListFragment.setAddMarkCallBack(this);
        fixDetailFragment.setCallBack(this);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fix_list, fixListFragment)
                .commit();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_device_detail, fixDetailFragment)
                .commit();
    }

    /**
     * Sets up the map and location layer, starts the first location request and makes the cluster
     * manager the map's status-change and marker-click listener.
     */
    private void initMap() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationService = ((BaseApplication) getApplication()).locationService;

        mBaiduMap = mapViewMain.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms)); //恢复地图当前状态

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(mCurrentMode, true,
                        null));
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient= new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        // Reuses the default location options from the application-wide LocationService.
        LocationClientOption option = locationService.getDefaultLocationClientOption();
        mLocClient.setLocOption(option);

        // Starts the first fix. onReceiveLocation stops the client again once a fix arrives.
        mLocClient.start();

        mClusterManager = new ClusterManager<MyMarker>(this, mBaiduMap);

        // Map status changes, including the zoom nudges in addMarks, go to the cluster manager. So
        // does every marker click.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
    }

    @OnClick({R.id.txt_lastMenu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_lastMenu:
                finish();
                break;

        }
    }


    /**
     * Sets up the two panels so that the list panel starts open and the detail panel starts exited
     * and hidden.
     */
    public void initView() {
        textTitle.setText("报修工单");
        txt_rightMenu.setVisibility(View.INVISIBLE);

        scrollLayout.setMinOffset(0);
        // The list panel opens to 60% of the screen height. On a 1920px screen that is 1152px. Its
        // exit offset is 112dp.
        scrollLayout.setMaxOffset((int) (ScreenUtil.getScreenHeight(this) * 0.6));
        scrollLayout.setExitOffset(ScreenUtil.dip2px(this, 112));
        scrollLayout.setIsSupportExit(true);
        scrollLayout.setAllowHorizontalScroll(true);
        scrollLayout.setToOpen();
        scrollLayout.setDraggable(true);
        scrollLayout.setVisibility(View.VISIBLE);

        scrollLayout2.setMinOffset(0);
        // The detail panel opens to a fixed 330dp instead of a share of the screen.
        scrollLayout2.setMaxOffset(ScreenUtil.dip2px(this, 330));
        scrollLayout2.setExitOffset(ScreenUtil.dip2px(this, 112));
        scrollLayout2.setIsSupportExit(true);
        scrollLayout2.setAllowHorizontalScroll(true);
        scrollLayout2.setToExit();
        scrollLayout2.setDraggable(true);
        scrollLayout2.setVisibility(View.GONE);
        scrollLayout2.setEnable(true);

    }

    /**
     * Centers the map on endPoint at the shared zoom. Callers set endPoint first.
     */
    public void showDevicePosition() {//显示这个隐患的位置
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(endPoint)
                        .zoom(nowZooms)
                        .build()));
    }


    /**
     * Shows the list panel in its closed state and sends the detail panel out and hides it.
     */
    public void gotoList() {

        scrollLayout.scrollToClose();
        scrollLayout.setVisibility(View.VISIBLE);
        scrollLayout.setToClosed();
        scrollLayout2.setToExit();
        scrollLayout2.setVisibility(View.GONE);
    }

    /**
     * Makes the detail panel visible and scrolls it open. The list panel is sent out and hidden,
     * so only one panel shows at a time.
     */
    public void gotoDetail() {
        scrollLayout2.setVisibility(View.VISIBLE);
        scrollLayout2.scrollToOpen();
        scrollLayout.setToExit();
        scrollLayout.setVisibility(View.GONE);
    }


    private void initListener() {


        btnLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the request: a running client is stopped, and a stopped one is started
                // with the button's loading state shown.
                if (mLocClient.isStarted()) {
                    mLocClient.stop();
                    btnLocal.stopLoading();
                } else {
                    mLocClient.start();
                    btnLocal.setLoading();
                }
            }
        });

        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyMarker>() {
            @Override
            public boolean onClusterClick(Cluster<MyMarker> cluster) {
                // Shows the number of points in the cluster. Returning false leaves the tap
                // unconsumed.
                T.showShort(FixListActivity.this, "有" + cluster.getSize() + "个点");
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyMarker>() {
            @Override
            public boolean onClusterItemClick(MyMarker item) {
                // The marker's index is its list position, so the detail fragment moves to the
                // same order the marker stands for.
                fixDetailFragment.move(item.getIndex());
                endPoint = item.getPosition();
                canGuide = true;
                // The info window uses the marker's own bitmap at its position with no y offset
                // and no click listener.
                InfoWindow infoWindow = new InfoWindow(item.getBitmapDeep(), item.getPosition(), 0, null);
                mBaiduMap.showInfoWindow(infoWindow);

                showDevicePosition();
                gotoDetail();
                return false;
            }
        });


        scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float currentProgress) {
                // Progress at or below zero is mapped to its absolute value plus one. For example,
                // -0.5 becomes 1.5 and 0 becomes 1.
                if (currentProgress <= 0) {
                    currentProgress = Math.abs(currentProgress) + 1;
                }

                // The list panel drives the zoom only while the detail panel is exited. When
                // allowZoom is set, progress 1 gives nowZooms - 0.5, so 18 becomes 17.5.
                if (scrollLayout2.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                    if (allowZoom) {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                                .zoom(nowZooms + (currentProgress - 2) / 2).build()));
                        shouldZoomChange = false;
                    }
                }
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // When the list panel exits, its arrow rotates from 180 back to 0 degrees over
                // 300ms. setFillAfter keeps the arrow in its final pose.
                if (currentStatus.equals(ScrollLayout.Status.EXIT)) {

                    RotateAnimation myRotateAnimation_down = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_down.setDuration(300);
                    myRotateAnimation_down.setFillAfter(true);
                    imgArrowList.startAnimation(myRotateAnimation_down);

                    // If the detail panel is also exited, the map zoom goes back to nowZooms and
                    // the flag is released.
                    if (scrollLayout2.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                        shouldZoomChange = true;
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                                .zoom(nowZooms).build()));
                    }
                } else if (currentStatus == ScrollLayout.Status.CLOSED) {


                    // When the list panel closes, its arrow rotates from 0 to 180 degrees and
                    // stays there.
                    RotateAnimation myRotateAnimation_up = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_up.setDuration(300);
                    myRotateAnimation_up.setFillAfter(true);
                    imgArrowList.startAnimation(myRotateAnimation_up);

                }
            }

            @Override
            public void onChildScroll(int top) {

            }
        });
        scrollLayout2.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float currentProgress) {
                // Uses the same progress mapping as the list panel. Here the zoom follows the
                // detail panel only while the list panel is exited.
                if (currentProgress <= 0) {
                    currentProgress = Math.abs(currentProgress) + 1;
                }

                if (scrollLayout.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                    if (allowZoom) {

                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                                new MapStatus.Builder()
                                        .zoom(nowZooms + (currentProgress - 2) / 2).build()));

                        shouldZoomChange = false;

                    }
                }

            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // When the detail panel exits, it is hidden and the list panel is shown again. The
                // selection's info window is also removed.
                if (currentStatus == ScrollLayout.Status.EXIT) {
                    scrollLayout2.setVisibility(View.GONE);
                    scrollLayout.setVisibility(View.VISIBLE);
                    shouldZoomChange=true;
                    mBaiduMap.hideInfoWindow();


                    RotateAnimation myRotateAnimation_down = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_down.setDuration(300);
                    myRotateAnimation_down.setFillAfter(true);
                    imgArrowDetail.startAnimation(myRotateAnimation_down);

                } else if (currentStatus == ScrollLayout.Status.CLOSED) {

                    // When the detail panel closes, its arrow rotates from 0 to 180 degrees and
                    // keeps that rotation.
                    RotateAnimation myRotateAnimation_up = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_up.setDuration(300);
                    myRotateAnimation_up.setFillAfter(true);

                    imgArrowDetail.startAnimation(myRotateAnimation_up);

                }
            }

            @Override
            public void onChildScroll(int top) {

            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            /**
             * 地图单击事件回调函数
             *
             * @param latLng 点击的地理坐标
             */
            public void onMapClick(LatLng latLng) {
                // A map tap only acts while the detail panel is showing. It returns to the list
                // and drops the current selection and its info window.
                if (!scrollLayout2.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                    gotoReset();
                    canGuide = false;
                    mBaiduMap.hideInfoWindow();

                }
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // POI taps are not consumed.
                return false;
            }
        });
    }
    /**
     * Hides the detail panel and asks both panels to exit, leaving the list panel visible at its
     * exit offset.
     */
    public void gotoReset() {//返回一层
        scrollLayout2.setVisibility(View.GONE);
        scrollLayout2.setToExit();
        scrollLayout.setToExit();
        scrollLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Loads one page of orders onto the map. When clear is true the page replaces everything,
     * otherwise it is appended. firstIndex is the list position of the page's first row.
     */
    @Override
    public void addMarks(List<CheckDeviceItem.DataBean.ListBean> data, boolean clear,int firstIndex) {
        // A clearing call with an empty page empties the cluster items, the drawn markers and both
        // parallel lists, then reclusters so that the map shows nothing.
        if (clear && data.size() == 0) {
            mClusterManager.clearItems();
            mClusterManager.getMarkerCollection().clear();
            mMarkerItemsFix.clear();
            fixListItem.clear();
            mClusterManager.cluster();


        }else{
            mBaiduMap.hideInfoWindow();
            if(clear && mMarkerItemsFix.size()==0){//初始化
                latLngs.clear();
                for (CheckDeviceItem.DataBean.ListBean item:data) {
                    LatLng latLng = new LatLng(item.getPointX(), item.getPointY());
                    latLngs.add(latLng);
                    fixListItem.add(item);
                }
                for (int i =0;i<latLngs.size();i++) {
                    MyMarker mMarker = new MyMarker(latLngs.get(i), 7);
                    mMarker.setIndex(i);
                    mMarkerItemsFix.add(mMarker);
                }
            }
            // Clearing happens after the initialization block, so on a clearing call both parallel
            // lists end up holding only this page.
            if(clear){
                mClusterManager.clearItems();
                mClusterManager.getMarkerCollection().clear();
                mMarkerItemsFix.clear();
                fixListItem.clear();
            }

            latLngs.clear();

            // Each row's pointX becomes the latitude and its pointY the longitude.
            for (CheckDeviceItem.DataBean.ListBean item:data) {
                LatLng latLng = new LatLng(item.getPointX(), item.getPointY());
                latLngs.add(latLng);
                fixListItem.add(item);
            }


            markerItems =new ArrayList<MyMarker>();
            for (int i =0;i<latLngs.size();i++) {
                MyMarker mMarker = new MyMarker(latLngs.get(i), 7);
                // Marker indices continue from firstIndex, so mMarkerItemsFix.get(pos) is the
                // marker for list row pos. For example, a first page of 10 with firstIndex 0 gets
                // indices 0 to 9, and a second page with firstIndex 10 gets 10 to 19.
                mMarker.setIndex(i+firstIndex);
                markerItems.add(mMarker);
                mMarkerItemsFix.add(mMarker);
            }

            mClusterManager.addItems(markerItems);//插入报修点
            // The two zoom steps below change the map status, which reaches mClusterManager as the
            // map's status-change listener. shouldZoomChange is held false while they run.
            shouldZoomChange=false;
            if(allowZoom){
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder()
                                .zoom(nowZooms-0.51f)
                                .build()));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder()
                                .zoom(nowZooms-0.5f)
                                .build()));
            }else{
                // Without allowZoom the map steps from nowZooms - 0.01 back to nowZooms, for
                // example from 17.99 to 18, so the zoom the user sees is unchanged.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder()
                                .zoom(nowZooms-0.01f)
                                .build()));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder()
                                .zoom(nowZooms)
                                .build()));
            }
            shouldZoomChange=true;

        }
    }

    @Override
    public void updateData(List<CheckDeviceItem.DataBean.ListBean> data,int page) {

        // Passes the page of orders and its page number straight to the detail fragment.
        fixDetailFragment.setData(data,page);

    }

    /**
     * 设置标记点
     */
    @Override
    public void setMark(List<CheckDeviceItem.DataBean.ListBean> data,int pos, boolean isFromList) {
        // pos must be below the number of markers loaded. Otherwise a toast asks the user to
        // refresh the list, and nothing else changes.
        if(pos>=mMarkerItemsFix.size()){
            T.showShort(FixListActivity.this,"索引异常，请刷新列表后重试");
        }else{
            MyMarker mMarker = mMarkerItemsFix.get(pos);
            // Keeps the detail fragment, the map selection and endPoint on the same list position.
            fixDetailFragment.move(pos);
            endPoint=mMarker.getPosition();
            canGuide=true;

            InfoWindow infoWindow = new InfoWindow(mMarker.getBitmapDeep(), mMarker.getPosition(), 0, null);
            mBaiduMap.showInfoWindow(infoWindow);

            // Turns off the scroll-driven zoom once an order is selected.
            allowZoom=false;
            if(mBaiduMap !=null&&canChange)
            {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(endPoint)
                                .zoom(nowZooms)
                                .build()));
            }

            // Only selections made from the list open the detail panel. Other callers just move
            // the map and the info window.
            if(isFromList)
                gotoDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();//定位必须要停止
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The map view is destroyed and then nulled, which makes any later location callback show
        // the failure toast instead of touching the map.
        mapViewMain.onDestroy();
        mapViewMain = null;
        canChange=false;

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is told of the activity's pause and resume, since it does not follow the
        // activity lifecycle itself.
        mapViewMain.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewMain.onResume();
    }

    /**
     * Back finishes the activity only when both panels are exited. Otherwise it steps back one
     * level. The back key is consumed; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (scrollLayout.getCurrentStatus().equals(ScrollLayout.Status.EXIT)&&
                    scrollLayout2.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {

                finish();

            } else {
                // When either panel is not exited, back leaves the activity open and resets the
                // panels instead.
                gotoReset();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
