/*
 * Lets the user pick a map point, records the device's GPS fix, and returns the point and an
 * address to the caller as an activity result. A location fix from the LocationClient centres the
 * map once and starts a reverse geocode of the map centre. Each finished pan or zoom updates the
 * centre and geocodes it again. The geocode result fills the list of nearby POIs and enables the
 * confirm button. Tapping a POI pans the map to it, which leads to another geocode through the
 * same path.
 */
package com.garrora.wisdomhydrant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.PoiAdapter;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.service.LocationService;
import com.garrora.wisdomhydrant.utils.T;

import java.util.List;

/**
 * 选择当前消防点位置
 */

public class ChooseLocationActivity extends BaseActivity
        implements BDLocationListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;

    @BindView(R.id.mapView_choose)
    MapView mapViewChoose;

    @BindView(R.id.rv_location)
    RecyclerView rvLocation;

    View emptyView;
    BaiduMap mBaiduMap;
    LocationService locationService;
    LocationClient mLocClient;
    /**
     * Cleared by the first location callback, which also creates geoCoder in the same call, so
     * geoCoder is never null once this flag is false.
     */
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * False from the start of each map move until the matching reverse geocode result arrives; it
     * gates both the confirm button and POI taps so a stale address is never returned.
     */
    boolean canChoose = false;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;

    private LatLng locationPoint;       //定位获取的位置
    /**
     * Replaced by the map target after every finished map move; it is the point that gets
     * reverse-geocoded and returned as NOW_POINT.
     */
    private LatLng nowPoint = new LatLng(27.5, 120.9);      //地图上中心位置

    GeoCoder geoCoder;                  //地理位置编码工具
    String nowAddress;                  //当前地址描述
    MapStatus mapStatus;
    MapStatusUpdate mapStatusUpdate;
    /**
     * Replaced by each reverse geocode result; it may hold an empty list, and the confirm handler
     * also allows for null.
     */
    List<PoiInfo> poiInfos;          //当前搜索地址周边的poi信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        ButterKnife.bind(this);

        init();
        initMap();
    }

    private void init() {
        //初始化recyclerview
        rvLocation.setLayoutManager(new LinearLayoutManager(this));

        textTitle.setText(R.string.title_choose_location);
        txtRightMenu.setText(R.string.btn_determine);
        txtRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // locationPoint is always set before canChoose can become true, because a geocode
                // result only follows a location callback or a move made after one.
                if (!canChoose) {
                    T.showShort(ChooseLocationActivity.this, R.string.tips_wait_gps_compete);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("NOW_POINT", nowPoint);
                    // The first POI wins over the plain address, joined with no separator: an
                    // address "Main St 1" and a name "Library" give "Main St 1Library". With no
                    // POIs, a null or empty address becomes "未知地点".
                    if (poiInfos != null && !poiInfos.isEmpty()) {
                        bundle.putString("ADDRESS", poiInfos.get(0).address + poiInfos.get(0).name);
                    } else {
                        if (nowAddress == null || "".equals(nowAddress)) {
                            nowAddress = "未知地点";
                        }
                        bundle.putString("ADDRESS", nowAddress);
                    }
                    bundle.putParcelable("GPS_POINT", locationPoint);

                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        rvLocation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Moving the map fires onMapStatusChangeFinish, which re-runs the geocode and
                // rebuilds the list for the new centre; the size check guards against a list that
                // was replaced after the tap.
                if (canChoose && poiInfos.size() > position) {
                    PoiInfo poiInfo = poiInfos.get(position);
                    //定义地图显示级别
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(poiInfo.location, 18.0f);
                    //移动地图
                    mBaiduMap.animateMapStatus(msu);
                }
            }
    });
    }

    /**
     * Needs BaseApplication to have its locationService set up, because the client options come
     * from it.
     */
    private void initMap() {
        BaseApplication app = (BaseApplication) getApplication();
        locationService = app.locationService;

        mBaiduMap = mapViewChoose.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
        mBaiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));

        // Sets zoom 18 without a target; the map is centred later by the first location fix.
        mapStatus = new MapStatus.Builder().zoom(18).build();
        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.setOnMapStatusChangeListener(this);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);

        // The listener must be registered before start() so the first fix is delivered to
        // onReceiveLocation.
        mLocClient.setLocOption(locationService.getDefaultLocationClientOption());
        mLocClient.registerLocationListener(this); // 注册监听函数
        mLocClient.start();
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapViewChoose.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapViewChoose.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is restarted on every map move, so it is stopped here in case a fix is still
        // pending.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mapViewChoose.onDestroy();
        // Setting this to null makes onReceiveLocation ignore any fix that arrives after
        // destruction.
        mapViewChoose = null;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Runs after user gestures and also after the animateMapStatus calls in this class.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        //地图坐标改变后刷新中心位置
        nowPoint = mapStatus.target;
        canChoose = false;

        // Restarting location makes onReceiveLocation run again; it refreshes locationPoint and
        // requests one more geocode of the same centre.
        mLocClient.start();
        // Before the first fix, geoCoder does not exist yet; the first onReceiveLocation will
        // geocode nowPoint itself.
        if (!isFirstLoc) {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(nowPoint));
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Each result builds a new adapter instead of updating the old one, so the list always matches
     * the latest centre.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        nowAddress = reverseGeoCodeResult.getAddress();

        poiInfos = reverseGeoCodeResult.getPoiList();
        //设置适配器
        PoiAdapter poiAdapter = new PoiAdapter(poiInfos);

        // Shown by the adapter when the POI list has no entries.
        emptyView = getLayoutInflater().inflate(R.layout.empty_location_no_geo, null, false);
        poiAdapter.setEmptyView(emptyView);
        rvLocation.setAdapter(poiAdapter);
        canChoose = true;
    }

    /**
     * Called once per client start, because the method stops the client at its end;
     * onMapStatusChangeFinish starts it again.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || mapViewChoose == null)
            return;
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);

        // Only the first fix moves the map, so later fixes do not pull the view away from a point
        // the user chose.
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18.0f);
            mBaiduMap.animateMapStatus(msu);
        }
        locationPoint = new LatLng(location.getLatitude(), location.getLongitude());
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        // Geocodes the map centre, not the GPS fix; the fix is kept only in locationPoint.
        reverseGeoCodeOption.location(nowPoint);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
        // The result listener is registered in the same callback as the first request on this
        // geoCoder.
        geoCoder.setOnGetGeoCodeResultListener(this);
        mLocClient.stop();
    }
}
