/*
 * Runs the main map screen, which shows a Baidu map with clustered markers, a four-page tab pager
 * (devices, alarms, inspections, statistics), a left drawer and two sliding panels: one holds the
 * lists and one holds the device, alarm or check detail. The three addMarkers overloads and
 * updateDetailData take list pages from outside. For each tab the activity keeps a marker list and
 * an item list whose rows line up, and currentIndex decides which marker set the ClusterManager
 * shows and which detail fragment a marker tap opens. Two LocationClients supply positions: one
 * takes single fixes that centre the map and update the fragments, and the other streams fixes
 * during an "auto check" inspection, drawing the walked path and reporting each point between
 * startAutoCheck and stopAutoCheck. onCreate sets the order: views are bound and the map, clients
 * and popups are built before initListener attaches handlers to them.
 */
package com.garrora.wisdomhydrant.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.igexin.sdk.PushManager;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.AlarmItem;
import com.garrora.wisdomhydrant.entity.AutoCheckReportEntity;
import com.garrora.wisdomhydrant.entity.DeviceListItem;
import com.garrora.wisdomhydrant.entity.FindWaitEntity;
import com.garrora.wisdomhydrant.entity.MessageItem;
import com.garrora.wisdomhydrant.entity.StartAutoCheckEntity;
import com.garrora.wisdomhydrant.entity.StopAutoCheckEntity;
import com.garrora.wisdomhydrant.fragment.AlarmDetFragment;
import com.garrora.wisdomhydrant.fragment.AlarmListFragment;
import com.garrora.wisdomhydrant.fragment.CheckFragment;
import com.garrora.wisdomhydrant.fragment.DeviceDetFragment;
import com.garrora.wisdomhydrant.fragment.DeviceListFragment;
import com.garrora.wisdomhydrant.fragment.HomeFragment;
import com.garrora.wisdomhydrant.fragment.InspectionFragment;
import com.garrora.wisdomhydrant.fragment.PersonalFragment;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.StaticUserData;
import com.garrora.wisdomhydrant.utils.TTSHelper;
import com.garrora.wisdomhydrant.service.LocationService;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;
import com.garrora.wisdomhydrant.utils.GPSUtil;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.ScreenUtil;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.views.ImageLocationButton;
import com.garrora.wisdomhydrant.views.clusterutil.clustering.Cluster;
import com.garrora.wisdomhydrant.views.clusterutil.clustering.ClusterManager;
import com.garrora.wisdomhydrant.views.model.MyMarker;
import com.garrora.wisdomhydrant.views.scrolllayout.ScrollLayout;
import com.garrora.wisdomhydrant.publicdata.MyRequestCode;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Rx subscriptions made here go through addSubscrebe, inherited from BaseActivity, and onDestroy
 * calls unSubscribe. Tab index 0 to 3 is the key that links currentIndex, mapIndex, the pager
 * pages and the "deviceList", "alarmList" and "checkList" labels used by SetMarker, setMarker and
 * updateDetailData.
 */
public class MainActivity extends BaseActivity {

    /**
     * Request code for the location permission prompt in onCreate; onRequestPermissionsResult
     * matches on it.
     */
    private static final int REQUEST_COARSE_LOCATION = 1;
    /**
     * Fine and coarse location are requested together, and only when coarse is not yet granted.
     * The result handler reads just the first grant result, which belongs to the fine permission
     * listed first here.
     */
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    private static final String TAG = "MainActivity";
    @BindView(R.id.btn_local)
    ImageLocationButton btnLocal;
    @BindView(R.id.layout_fragment_title)
    RelativeLayout layoutFragmentTitle;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_personal)
    ImageView imgPersonal;
    @BindView(R.id.img_arrow_list)
    ImageView imgArrowList;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_fragment_title2)
    RelativeLayout layoutFragmentTitle2;
    @BindView(R.id.img_arrow_detail)
    ImageView imgArrowDetail;
    @BindView(R.id.img_tips)
    ImageView imgTips;
    @BindView(R.id.img_tips_picture)
    ImageView imgTipsPicture;
    @BindView(R.id.img_tips_detail)
    ImageView imgTipsDetail;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.left_menu)
    FrameLayout leftMenu;
    @BindView(R.id.scroll_Layout)
    ScrollLayout scrollLayout;
    @BindView(R.id.tv_load_all)
    TextView tvLoadAll;
    @BindView(R.id.scroll_Layout2)
    ScrollLayout scrollLayout2;
    @BindView(R.id.ll_long_distance_pop)
    LinearLayout ll_long_distance_pop;
    @BindView(R.id.ll_auto_check)
    LinearLayout ll_auto_check;
    @BindView(R.id.ll_auto_check_opened)
    LinearLayout ll_auto_check_opened;
    @BindView(R.id.ll_auto_check_closed)
    LinearLayout ll_auto_check_closed;
    @BindView(R.id.ll_auto_check_btns)
    LinearLayout ll_auto_check_btns;
    @BindView(R.id.sliding_tabLayout)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager_main)
    ViewPager viewPagerMain;
    @BindView(R.id.mapView_main)
    MapView mapViewMain;
    @BindView(R.id.frame_device_detail)
    FrameLayout frameDeviceDetail;
    @BindView(R.id.frame_alarm_detail)
    FrameLayout frameAlarmDetail;
    @BindView(R.id.ll_install)
    LinearLayout llInstall;
    @BindView(R.id.frame_check_detail)
    FrameLayout frame_check_detail;

    /**
     * Second client, used only while an auto check runs. startAutoCheck starts it after a
     * successful server reply, and stopAutoCheck or onDestroy stops it. Its fixes go to
     * AutoLocationListener, which, unlike mLocClient's listener, does not stop it after each fix.
     */
    private LocationClient mAutoClient;
    /**
     * Set true when an auto check starts, so the first fix of a session is reported without a path
     * segment; no earlier point of that session exists yet.
     */
    private boolean firstAutoCheck=false;
    /**
     * Previous auto-check fix, the start of the next path segment. The -1 values are replaced
     * after the first fix of a session, and that fix takes the firstAutoCheck branch, so -1 is
     * never used as a segment start.
     */
    private double mLastLatitude=-1;
    private double mLastLongitude=-1;
    /**
     * Reused two-point buffer: each auto fix clears it and puts in the last and current positions
     * for one polyline.
     */
    private ArrayList<LatLng> points=new ArrayList<>();


    /**
     * Static flag, true after a marker or list row is picked and false after a tap on empty map.
     */
    public static boolean canGuide = false;
    /**
     * Latest position from either location listener. It stays null until the first fix. SetMarker,
     * setMarker and getToNewDevice use it as a fallback point.
     */
    public static LatLng nowPoint;
    /**
     * Position of the last picked marker; showDevicePosition and SetMarker move the camera to it.
     */
    public static LatLng endPoint;
    public static LatLng newDevicePoint;//新装设备的point

    /**
     * Zoom used for every recentre. The first location fix resets it to 18, and the addMarkers
     * nudges and the panel-drag zoom are computed from it.
     */
    public static float nowZoom = 18;
    /**
     * Cleared while this class drives the zoom itself (the marker-refresh nudges and panel-drag
     * zoom) and set again afterwards.
     */
    public static boolean shouldZoomChange = true;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    //定位相关定义
    LocationClient mLocClient;
    /**
     * Receives mLocClient's fixes; registered in initMap.
     */
    public MainActivity.MyLocationListenner myListener = new MainActivity.MyLocationListenner();
    private BitmapDescriptor mCurrentMarker;
    LocationService locationService;
    BaiduMap mBaiduMap;
    public LatLng firstDevicePoint;
    /**
     * Cleared either by the first non-empty device page or by the first location fix, whichever
     * comes first. The location listener passes it to the list fragments and resets nowZoom only
     * while it is still true.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private MyBroadcastReceiver myBroadcastReceiver;
    private ActionBarDrawerToggle mDrawerToggle;
    private MainActivity.MyPagerAdapter mAdapter;
    private ClusterManager<MyMarker> mClusterManager;
    /**
     * Batch of markers just built by an addMarkers call and passed to mClusterManager.addItems.
     */
    List<MyMarker> markerItems = new ArrayList<>();
    /**
     * Device markers. Element i belongs to row i of deviceListItem, and its index is the row
     * number that deviceDetailFragment.move receives.
     */
    List<MyMarker> mMarkerItemsDev = new ArrayList<>();
    /**
     * Alarm markers, aligned with alarmListItem in the same way.
     */
    List<MyMarker> mMarkerItemsArm = new ArrayList<>();
    /**
     * Inspection markers, aligned with checkListItem in the same way.
     */
    List<MyMarker> mMarkerItemsCheck = new ArrayList<>();
    List<DeviceListItem.DataBean.ListBean> deviceListItem = new ArrayList<>();
    List<AlarmItem.DataBean.ListBean> alarmListItem = new ArrayList<>();
    List<FindWaitEntity.DataBean.ListBean> checkListItem = new ArrayList<>();
    /**
     * Camera state built when the first device page arrives, to centre on the first device.
     */
    MapStatus ms;
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles in page order: all devices, alarms, inspection, statistics. Their positions match
     * mFragments and the values of currentIndex.
     */
    private final String[] mTitles = {
            "全部", "告警", "巡检", "统计"
    };
    /**
     * Tab index now shown, 0 to 3. It decides which addMarkers overload may change the map and
     * where marker taps are routed.
     */
    private int currentIndex = 0;
    /**
     * True while the statistics tab (3) is shown. When leaving it, the marker swap is skipped if
     * the map still holds the markers of the tab being returned to.
     */
    private boolean isStatistics = false;
    /**
     * Marker set the ClusterManager holds now: 0 devices, 1 alarms, 2 inspections. The statistics
     * tab never changes it, so it keeps the last list tab's value.
     */
    private int mapIndex = 0;


    /**
     * initData replaces this instance and those of deviceListFragment and alarmListFragment before
     * the pager is built. rountingInspectionFragment keeps its field instance.
     */
    private HomeFragment homeFragment = new HomeFragment();
    public DeviceListFragment deviceListFragment = new DeviceListFragment();
    public InspectionFragment rountingInspectionFragment = new InspectionFragment();
    public AlarmListFragment alarmListFragment = new AlarmListFragment();

    /**
     * Scratch positions, rebuilt from the page's items at the start of each addMarkers block.
     */
    ArrayList<LatLng> latLngs = new ArrayList<>();
    /**
     * Picks the wider zoom nudge in addMarkers and lets dragging either panel change the zoom. It
     * starts false, and SetMarker and setMarker set it false.
     */
    boolean allowZoom = false;
    private DeviceDetFragment deviceDetailFragment = new DeviceDetFragment();
    private AlarmDetFragment alarmDetailFragment = new AlarmDetFragment();
    private CheckFragment checkDetailFragment = new CheckFragment();




    /**
     * Read together with the marker list in SetMarker's and setMarker's guard for the device,
     * alarm and check labels.
     */
    public boolean isAlarmListComplete = false;
    public boolean isDeviceListComplete = false;
    /**
     * Inspection order number from the startAutoCheck reply; reportCheckAuto and stopAutoCheck
     * send it back.
     */
    private String inspectionNo;
    /**
     * Makes the first non-empty device page centre the camera on its first device once.
     */
    private boolean isFirstDevLoc = true;

    /**
     * Set false when a "message" broadcast arrives and back to true three seconds later.
     */
    private boolean isRefresh=true;
    /**
     * Cleared in onDestroy so setMarker stops moving the camera once the activity is gone.
     */
    private boolean canChange = true;

    public boolean isCheckListComplete = false;
    /**
     * Makes the GPS prompt appear only the first time the inspection tab is reached by a tab click
     * or a page change.
     */
    private boolean firstClick = true;
    private Button btn_open_gps;
    private PopupWindow gpsPopWindow;
    private RelativeLayout rl_pop_bg;
    private PopupWindow popWindow;
    /**
     * Sum of the distances in metres between consecutive auto-check fixes in AutoLocationListener.
     */
    private float totalMoveDistance;
    private TextView tv_close;
    private TextView tv_cancel;
    private LoadingDialog stopDialog;

    /**
     * The back-key exit dialog is shown only while this static flag is false.
     */
    private static boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the whole back stack is popped before the layout is set, so the fragments
        // added below by replace start from an empty stack.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        setContentView(R.layout.activity_main);
        // Saves the package name in preferences under the key "PackgeName".
        SPUtils.putString("PackgeName", getPackageName());

        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);

        //判断定位权限是否开启
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Prompts only when coarse location is missing. The result arrives later in
        // onRequestPermissionsResult, and setup goes on at once, so the first requestLocation in
        // initMap may run before permission is granted.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            // 尚未授权，请求授权
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_LOCATION,
                    REQUEST_COARSE_LOCATION
            );
        }
        // Both flags start true so that either the first device page or the first location fix can
        // set the initial camera.
        isFirstLoc = true;
        isFirstDevLoc = true;

        // Order matters. initData attaches the pager before listeners watch it, and initMap
        // creates mBaiduMap, mLocClient and mClusterManager, which initListener uses.
        // initCloseAutoCheckPop and initGpsPop build the popups that the handlers later show.
        initData();
        initMap();
        initView();
        initCloseAutoCheckPop();
        initGpsPop();
        initListener();
        initBroadcast();
        // The three detail fragments go into their own frames. Marker taps and SetMarker then only
        // toggle which frame is visible.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_check_detail, checkDetailFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_alarm_detail, alarmDetailFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_device_detail, deviceDetailFragment).commit();

    }


    /**
     * Requests storage and camera together. RxPermissions delivers one Boolean that is true only
     * if both are granted.
     */
    private void CheckPermison() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean granted) {
                        if (granted) {
                            // All requested permissions are granted
                        } else {
                            // At least one permission is denied
                        }

                    }
                });

    }

    /**
     * Overridden with an empty body and no super call, so the activity writes nothing, including
     * fragment state, into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Listens for local broadcasts with action "message"; onDestroy unregisters the receiver.
     */
    private void initBroadcast() {
        myBroadcastReceiver = new MainActivity.MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter("message");
        LocalBroadcastManager.getInstance(this).registerReceiver(myBroadcastReceiver, filter);
    }

    private void initMap() {
        // The shared location service from BaseApplication supplies the client options used by
        // both LocationClients below.
        locationService = ((BaseApplication) getApplication()).locationService;

        //获取地图控件引用
        mBaiduMap = mapViewMain.getMap();

        //设置地图的类型为标准地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //配置禁止3D
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        // 定位初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.fixman);
        // NORMAL mode does not follow the user; direction display is on, and the null icon keeps
        // the map's default location marker.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, null));
        mBaiduMap.setMyLocationEnabled(true);

        // Client for single fixes: MyLocationListenner stops it after each fix, and btnLocal or
        // getCurentXY starts it again.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        mLocClient.setLocOption(locationService.getDefaultLocationClientOption());
        mLocClient.start();
        mLocClient.requestLocation();

        // Built with the application context and left stopped; it runs only during an auto check.
        mAutoClient = new LocationClient(getApplicationContext());
        mAutoClient.registerLocationListener(new AutoLocationListener());
        mAutoClient.setLocOption(locationService.getDefaultLocationClientOption());
        //初始化ClusterManager
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
    }


    /**
     * 添加设备图钉
     *
     * @param clear true:清除之前的 false：不清除
     */
    public void addMarkers(DeviceListItem data, boolean clear, int firstIndex) {
        // Device markers carry their row in the full paged list (firstIndex + i).
        // deviceDetailFragment.move and SetMarker use that row as the index. The first block only
        // seeds the lists when they are empty. The map itself is updated whenever neither the alarm
        // tab nor the inspection tab is current.
        Log.e(TAG, "刷新设备列表");

        // Guarded by the non-empty check, so latLngs.get(0) always exists for the first-device
        // centring below.
        if (mMarkerItemsDev.size() == 0 && !data.getData().getList().isEmpty()) {
            latLngs.clear();
            for (DeviceListItem.DataBean.ListBean item : data.getData().getList()
            ) {
                latLngs.add(new LatLng(item.getPointX(), item.getPointY()));
                deviceListItem.add(item);
            }

            for (int i = 0; i < latLngs.size(); i++) {
                // DeviceKindUtils.getKindByName chooses each device marker's kind from its list
                // item.
                MyMarker myMarker = new MyMarker(latLngs.get(i), DeviceKindUtils.getKindByName(data.getData().getList().get(i)));
                myMarker.setIndex(i);
                mMarkerItemsDev.add(myMarker);
            }
            firstDevicePoint = latLngs.get(0);
            // Runs once per activity. It also clears isFirstLoc, so later location fixes keep
            // nowZoom and tell the fragments this is no longer the first fix.
            if (isFirstDevLoc) {
                ms = new MapStatus.Builder().target(firstDevicePoint).zoom(nowZoom).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                Log.e("测试地图", "设备加载完标注" + firstDevicePoint.toString());
                isFirstDevLoc = false;
                isFirstLoc = false;
            }
        }

        //刷新地图上的图标
        mBaiduMap.hideInfoWindow();
        // The map changes here unless the alarm (1) or inspection (2) tab is shown; on the
        // statistics tab the device markers are still loaded.
        if (currentIndex != 1 && currentIndex != 2) {
            // clear true replaces all device data with this page; false appends it to what is
            // kept.
            if (clear) {
                mClusterManager.clearItems();
                mClusterManager.getMarkerCollection().clear();
                mMarkerItemsDev.clear();
                deviceListItem.clear();
            }
            latLngs.clear();
            markerItems.clear();
            for (DeviceListItem.DataBean.ListBean item : data.getData().getList()
            ) {
                latLngs.add(new LatLng(item.getPointX(), item.getPointY()));
                deviceListItem.add(item);
            }

            // Each marker is indexed by its row in the full list. With firstIndex 20, the third
            // item (i 2) gets index 22, matching row 22 in deviceListItem once earlier pages are
            // kept.
            for (int i = 0; i < latLngs.size(); i++) {
                MyMarker myMarker = new MyMarker(latLngs.get(i), DeviceKindUtils.getKindByName(data.getData().getList().get(i)));
                myMarker.setIndex(i + firstIndex);
                markerItems.add(myMarker);
                mMarkerItemsDev.add(myMarker);
            }

            mClusterManager.addItems(markerItems);
            mapIndex = 0;
            // The two animations move the zoom slightly and then set it, so mClusterManager, as
            // the status listener, sees a change. With nowZoom 18 the target is 17.49 then 17.5
            // when allowZoom is true, otherwise 17.99 then 18.
            shouldZoomChange = false;
            if (allowZoom) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom - 0.51f).build()));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom - 0.5f).build()));
            } else {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom - 0.01f).build()));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom).build()));
            }
            shouldZoomChange = true;
        }
        // Runs even when the page did not change the visible markers.
        refreshMap();
    }




    /**
     * 添加告警列表图钉
     *
     * @param clear true:清除之前的 false：不清除
     */
    public void addMarkers(AlarmItem data, boolean clear, int firstIndex) {
        Log.e(TAG, "刷新告警列表");
        //刷新地图上的图标
        mBaiduMap.hideInfoWindow();
        // Seeds alarm markers only while none exist. This block has no empty-page check and does
        // not move the camera.
        if (mMarkerItemsArm.size() == 0) {
            latLngs.clear();
            for (AlarmItem.DataBean.ListBean item : data.getData().getList()
            ) {
                // Alarm positions come from each item's fire hydrant, and every alarm marker uses
                // kind 1.
                latLngs.add(new LatLng(item.getFirehydrant().getPointX(), item.getFirehydrant().getPointY()));
                alarmListItem.add(item);
            }

            for (int i = 0; i < latLngs.size(); i++) {
                MyMarker myMarker = new MyMarker(latLngs.get(i), 1);
                myMarker.setIndex(i);
                mMarkerItemsArm.add(myMarker);
            }

        }

        // Only the alarm tab lets an alarm page change the map.
        if (currentIndex == 1) {
            if (clear) {
                mClusterManager.clearItems();
                mClusterManager.getMarkerCollection().clear();
                mMarkerItemsArm.clear();
                alarmListItem.clear();
            }
            latLngs.clear();
            for (AlarmItem.DataBean.ListBean item : data.getData().getList()
            ) {
                latLngs.add(new LatLng(item.getFirehydrant().getPointX(), item.getFirehydrant().getPointY()));
                alarmListItem.add(item);
            }

            // A new list is built for this batch instead of clearing the one already passed to
            // addItems.
            markerItems = new ArrayList<>();
            for (int i = 0; i < latLngs.size(); i++) {
                MyMarker myMarker = new MyMarker(latLngs.get(i), 1);
                // Index is the row in the full alarm list, for example firstIndex 10 and i 0 gives
                // 10; alarmDetailFragment.move receives that value.
                myMarker.setIndex(i + firstIndex);
                markerItems.add(myMarker);
                mMarkerItemsArm.add(myMarker);
            }

            mClusterManager.addItems(markerItems);
            // Records that alarm markers are on the map; tab switches compare currentIndex with
            // this.
            mapIndex = 1;
            shouldZoomChange = false;
            if (allowZoom) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom - 0.51f).build()));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom - 0.5f).build()));
            } else {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom - 0.01f).build()));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom).build()));
            }
            shouldZoomChange = true;
        }

        refreshMap();
    }


    /**
     * 强制刷新地图
     *
     */
    public void refreshMap() {
        // Forces a visible change: zoom 18 becomes 18.01 now, and the posted step takes 0.01 off
        // whatever the zoom is 500 ms later.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mBaiduMap.getMapStatus().zoom + 0.01f).build()));
        // A Handler built on the main thread runs the second step there, after the first animation
        // has had time to settle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mBaiduMap.getMapStatus().zoom - 0.01f).build()));
            }
        }, 500);
    }

    /**
     * 切换列表时用于刷新地图图标
     */
    private void flashMarkers() {
        // Swaps the cluster items to the stored set of the shown tab and records mapIndex. On the
        // statistics tab nothing is swapped, but the closing cluster call still runs.
        if (currentIndex == 2) {
            if (checkListItem != null) {
                mClusterManager.clearItems();
                mClusterManager.getMarkerCollection().clear();
                mClusterManager.addItems(mMarkerItemsCheck);
                mapIndex = 2;
            }
        } else if (currentIndex == 1) {
            if (alarmListItem != null) {
                mClusterManager.clearItems();
                mClusterManager.getMarkerCollection().clear();
                mClusterManager.addItems(mMarkerItemsArm);
                mapIndex = 1;
            }
        } else if (currentIndex == 0) {
            if (deviceListItem != null) {
                mClusterManager.clearItems();
                mClusterManager.getMarkerCollection().clear();
                mClusterManager.addItems(mMarkerItemsDev);
                mapIndex = 0;
            }
        }
        // Redraws the clusters from the items now held.
        mClusterManager.cluster();//刷新图标

    }


    /**
     * 逻辑数据初始化
     */
    private void initData() {
        // The new instances replace the field initializers. They are also the ones SetMarker,
        // flashDeviceList and the listeners later use.
        homeFragment = new HomeFragment();
        deviceListFragment = new DeviceListFragment();
        alarmListFragment = new AlarmListFragment();

        // Add order gives the pager order and must match mTitles: devices, alarms, inspection,
        // statistics.
        mFragments.add(deviceListFragment);
        mFragments.add(alarmListFragment);
        mFragments.add(rountingInspectionFragment);
        mFragments.add(homeFragment);
        mAdapter = new MainActivity.MyPagerAdapter(getSupportFragmentManager());
        viewPagerMain.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(viewPagerMain);
        // Starts on the device tab, matching currentIndex 0 and mapIndex 0.
        viewPagerMain.setCurrentItem(0);

        //设置ActionBarDrawerToggle
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                drawerLayout,         /* DrawerLayout object */
                R.drawable.ic_personal_normal,  /* nav drawer image to replace 'Up' caret */
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // The drawer toggle only receives drawer events; both overrides just call super.
        drawerLayout.setDrawerListener(mDrawerToggle);

    }

    /**
     * Called from onCreate and again from onActivityResult after an alarm is handled, so panel
     * offsets reset and the drawer fragment is replaced each time.
     */
    public void initView() {
        CheckPermison();
        // The list panel opens up to 60% of screen height; on a 1920 px screen the limit is 1152
        // px. When exited it keeps 136 dp visible.
        scrollLayout.setMinOffset(0);
        scrollLayout.setMaxOffset((int) (ScreenUtil.getScreenHeight(this) * 0.6));
        scrollLayout.setExitOffset(ScreenUtil.dip2px(this, 136));

        scrollLayout.setIsSupportExit(true);
        scrollLayout.setAllowHorizontalScroll(true);
        // Both panels start in the exit state; the list panel is visible and the detail panel is
        // gone until gotoDetail.
        scrollLayout.setToExit();
        scrollLayout.setDraggable(true);
        scrollLayout.setVisibility(View.VISIBLE);

        scrollLayout2.setMinOffset(0);
        scrollLayout2.setMaxOffset((int) (ScreenUtil.getScreenHeight(this) * 0.6));
        scrollLayout2.setExitOffset(ScreenUtil.dip2px(this, 136));
        scrollLayout2.setIsSupportExit(true);
        scrollLayout2.setAllowHorizontalScroll(true);
        scrollLayout2.setToExit();
        scrollLayout2.setDraggable(true);
        scrollLayout2.setVisibility(View.GONE);
        scrollLayout2.setEnable(true);

        // The left drawer gets a new PersonalFragment on each initView call.
        getSupportFragmentManager().beginTransaction().replace(R.id.left_menu, new PersonalFragment()).commit();

        // The StaticUserData tip flags are one-shot: each is cleared right after its tip is shown.
        if (StaticUserData.shouldTipsUp) {
            tipsUp();
            StaticUserData.shouldTipsUp = false;
        }
        if (StaticUserData.shouldTipsMain) {
            imgTipsPicture.setImageResource(R.mipmap.tips_main);
            imgTipsPicture.setVisibility(View.VISIBLE);
            StaticUserData.shouldTipsMain = false;
        }
    }

    private void tipsUp() {
        imgTips.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_tips_up);
        // The hint bounce restarts up to 200 times unless tipsDismiss clears it first.
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(200);
        imgTips.setImageResource(R.drawable.ic_tips_up);
        imgTips.startAnimation(animation);
    }

    private void tipsDown() {
        imgTips.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_tips_down);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(200);
        imgTips.setImageResource(R.drawable.ic_tips_down);
        imgTips.startAnimation(animation);
    }

    /**
     * Stops and hides both hint arrows; any scroll of the list panel and the detail panel closing
     * call it.
     */
    private void tipsDismiss() {
        imgTips.clearAnimation();
        imgTipsDetail.clearAnimation();
        imgTipsDetail.setVisibility(View.GONE);
        imgTips.setVisibility(View.GONE);
    }

    private void tipsDetailUp() {
        imgTipsDetail.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_tips_up);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(200);
        imgTipsDetail.startAnimation(animation);
    }

    private void initListener() {
        // A tap on the full-screen tip picture hides it.
        imgTipsPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTipsPicture.setVisibility(View.GONE);
            }
        });
        // Toggles the single-fix client. The listener stops the client and the spinner itself
        // after a fix, so the next tap starts a new request.
        btnLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocClient.isStarted()) {
                    mLocClient.stop();
                    btnLocal.stopLoading();
                } else {
                    mLocClient.start();
                    btnLocal.setLoading();
                }
            }
        });

        // Tapping a cluster only shows its point count.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyMarker>() {
            @Override
            public boolean onClusterClick(Cluster<MyMarker> cluster) {
                T.showShort(MainActivity.this, "有" + cluster.getSize() + "个点");
                return false;
            }
        });

        // Routes a marker tap by tab: the matching detail frame is shown, the other two hidden,
        // and the marker's row index goes to that fragment's move. On the statistics tab no frame
        // changes, but the info window, recentre and detail panel still happen.
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyMarker>() {
            @Override
            public boolean onClusterItemClick(MyMarker item) {
                if (currentIndex == 1) {
                    frameAlarmDetail.setVisibility(View.VISIBLE);
                    frameDeviceDetail.setVisibility(View.GONE);
                    frame_check_detail.setVisibility(View.GONE);
                    alarmDetailFragment.move(item.getIndex());
                } else if (currentIndex == 0) {
                    frameDeviceDetail.setVisibility(View.VISIBLE);
                    frameAlarmDetail.setVisibility(View.GONE);
                    frame_check_detail.setVisibility(View.GONE);
                    deviceDetailFragment.move(item.getIndex());

                } else if (currentIndex == 2) {
                    frame_check_detail.setVisibility(View.VISIBLE);
                    frameDeviceDetail.setVisibility(View.GONE);
                    frameAlarmDetail.setVisibility(View.GONE);
                    checkDetailFragment.move(item.getIndex());

                }
                // Stores the tapped position for showDevicePosition and sets the guide flag.
                endPoint = item.getPosition();
                canGuide = true;//marker路径点击事件
                // Info window built from the marker's own bitmap at y offset 0.
                InfoWindow infoWindow = new InfoWindow(item.getBitmapDeep(), item.getPosition(), 0, null);
                mBaiduMap.showInfoWindow(infoWindow);
                showDevicePosition();
                gotoDetail();
                return false;
            }
        });

        scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onChildScroll(int top) {

            }

            @Override
            public void onScrollProgressChanged(float currentProgress) {


                // Progress of zero or below is mirrored above one. For example -0.4 becomes 1.4; a
                // positive value is kept.
                if (currentProgress <= 0)
                    currentProgress = Math.abs(currentProgress) + 1;
                // The list panel controls zoom only while the detail panel is exited and allowZoom
                // is true. Zoom is nowZoom + (progress - 2) / 2, so with nowZoom 18 a progress of
                // 1 gives 17.5 and 2 gives 18.
                if (scrollLayout2.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                    if (allowZoom) {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom + (currentProgress - 2) / 2).build()));
                        shouldZoomChange = false;
                    }
                }
                tipsDismiss();
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // When the list panel is exited, the arrow turns back 180 degrees and stays there,
                // and the one-shot "up" tip is shown. If the detail panel is also exited, the zoom
                // returns to nowZoom.
                if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                    RotateAnimation myRotateAnimation_down = new RotateAnimation(180.0f, 0.0f
                            , Animation.RELATIVE_TO_SELF, 0.5f
                            , Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_down.setDuration(300);//时间
                    myRotateAnimation_down.setFillAfter(true);//执行完成后不回滚
                    imgArrowList.startAnimation(myRotateAnimation_down);
                    if (StaticUserData.shouldTipsUp) {
                        tipsUp();
                        StaticUserData.shouldTipsUp = false;
                    }
                    if (scrollLayout2.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                        shouldZoomChange = true;
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom).build()));
                    }
                } else if (currentStatus == ScrollLayout.Status.CLOSED) {
                    // When the list panel is closed, the arrow turns the other way and the
                    // one-shot "down" tip is shown.
                    RotateAnimation myRotateAnimation_up = new RotateAnimation(0.0f, 180.0f
                            , Animation.RELATIVE_TO_SELF, 0.5f
                            , Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_up.setDuration(300);//时间
                    myRotateAnimation_up.setFillAfter(true);//执行完成后不回滚
                    imgArrowList.startAnimation(myRotateAnimation_up);
                    if (StaticUserData.shouldTipsDown) {
                        tipsDown();
                        StaticUserData.shouldTipsDown = false;
                    }
                }
            }
        });

        scrollLayout2.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onChildScroll(int top) {

            }

            @Override
            public void onScrollProgressChanged(float currentProgress) {
                if (currentProgress <= 0)
                    currentProgress = Math.abs(currentProgress) + 1;
                // Same zoom formula as the list panel, but it applies only while the list panel is
                // exited.
                if (scrollLayout.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                    if (allowZoom) {
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom + (currentProgress - 2) / 2).build()));
                        shouldZoomChange = false;
                    }
                }
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // When the detail panel is dragged to exit, the activity swaps back to the list
                // panel and removes the info window.
                if (currentStatus == ScrollLayout.Status.EXIT) {
                    scrollLayout2.setVisibility(View.GONE);
                    scrollLayout.setVisibility(View.VISIBLE);
                    shouldZoomChange = true;
                    mBaiduMap.hideInfoWindow();//closeDetail
                    RotateAnimation myRotateAnimation_down = new RotateAnimation(180.0f, 0.0f
                            , Animation.RELATIVE_TO_SELF, 0.5f
                            , Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_down.setDuration(300);//时间
                    myRotateAnimation_down.setFillAfter(true);//执行完成后不回滚
                    imgArrowDetail.startAnimation(myRotateAnimation_down);

                } else if (currentStatus == ScrollLayout.Status.CLOSED) {
                    RotateAnimation myRotateAnimation_up = new RotateAnimation(0.0f, 180.0f
                            , Animation.RELATIVE_TO_SELF, 0.5f
                            , Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_up.setDuration(300);//时间
                    myRotateAnimation_up.setFillAfter(true);//执行完成后不回滚
                    imgArrowDetail.startAnimation(myRotateAnimation_up);
                    tipsDismiss();

                }
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map acts only while the detail panel is not exited. It collapses
                // both panels, clears the guide flag and hides the info window.
                if (!scrollLayout2.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                    gotoReset();
                    canGuide = false;//地图空白点事件
                    mBaiduMap.hideInfoWindow();//closeDetail
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        llInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera grant opens QR scanning with STATUS set to the install request code.
                // A denial offers manual device entry in DeviceInstallActivity.
                RxPermissions.getInstance(MainActivity.this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(final Boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent(MainActivity.this, QRCodeScanActivity.class);
                                    intent.putExtra("STATUS", MyRequestCode.Install);
                                    startActivity(intent);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                                            .setTitle("温馨提示")
                                            .setMessage("拍照权限已被禁止，无法扫描二维码，是否手动输入设备信息")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(MainActivity.this, DeviceInstallActivity.class);
                                                    startActivity(intent);
                                                }
                                            }).setNegativeButton("取消", null);
                                    builder.show();
                                }


                            }
                        });
            }
        });

        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The inspection tab shows the auto-check buttons. On the first visit by tab click
                // or page change, the GPS popup appears if GPS is off.
                if (position == 2) {
                    ll_auto_check_btns.setVisibility(View.VISIBLE);
                    if (firstClick) {
                        if (!GPSUtil.isOPen(MainActivity.this)) {
                            gpsPopWindow.showAtLocation(slidingTabLayout, Gravity.CENTER, 0, 0);
                        }
                        firstClick = false;
                    }
                } else {
                    ll_auto_check_btns.setVisibility(View.INVISIBLE);
                }
                // Any tab click opens the list panel, even on the current tab.
                gotoList();
                // If both this and onPageSelected fire for one switch, the second sees
                // currentIndex already equal and skips the swap.
                if (currentIndex != position) {
                    currentIndex = position;
                    // Example: going from 0 to 3 swaps nothing and sets isStatistics. Going back
                    // from 3 to 0 with mapIndex 0 returns early, while 3 to 1 with mapIndex 0
                    // loads the alarm markers.
                    if (isStatistics) {
                        isStatistics = false;
                        if ((currentIndex == 0 && mapIndex == 0) || (currentIndex == 1 && mapIndex == 1) || (currentIndex == 2 && mapIndex == 2))
                            return;
                    }
                    flashMarkers();
                    if (currentIndex == 3)
                        isStatistics = true;
                }
            }

            @Override
            public void onTabReselect(int position) {
                gotoList();
                // Tapping the statistics tab again reloads its counts through
                // homeFragment.flashCount.
                if (position == 3) {
                    homeFragment.flashCount();
                }
            }
        });

        viewPagerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same logic as onTabSelect for swipes. It also hides "load all" on the inspection
                // tab and shows the one-shot statistics tip on tab 3.
                if (position == 2) {
                    ll_auto_check_btns.setVisibility(View.VISIBLE);
                    tvLoadAll.setVisibility(View.INVISIBLE);
                    if (firstClick) {
                        if (!GPSUtil.isOPen(MainActivity.this)) {
                            gpsPopWindow.showAtLocation(slidingTabLayout, Gravity.CENTER, 0, 0);
                        }
                        firstClick = false;
                    }
                } else {
                    ll_auto_check_btns.setVisibility(View.INVISIBLE);
                    tvLoadAll.setVisibility(View.VISIBLE);
                }

                if (currentIndex != position) {
                    currentIndex = position;
                    if (isStatistics) {
                        isStatistics = false;
                        if ((currentIndex == 0 && mapIndex == 0) || (currentIndex == 1 && mapIndex == 1) || (currentIndex == 2 && mapIndex == 2))
                            return;
                    }
                    flashMarkers();
                    if (currentIndex == 3)
                        isStatistics = true;
                }
                if (position == 3 && StaticUserData.shouldTipsCount) {
                    imgTipsPicture.setImageResource(R.mipmap.tips_statistics);
                    imgTipsPicture.setVisibility(View.VISIBLE);
                    StaticUserData.shouldTipsCount = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both detail frames consume taps so they do not fall through to the map behind them.
        frameAlarmDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止透传
            }
        });
        frameDeviceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止透传
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView must be told of resume and pause to match the activity lifecycle.
        mapViewMain.onResume();

        // The update check runs on each resume while the static flag in TTSHelper is set.
        if (TTSHelper.autoUpdateVersion) {
            manager.checkUpdate();
        }
        // The message icon is refreshed on every resume; the receiver also refreshes it on each
        // broadcast.
        checkIsMessage();
        Log.e(TAG, "onResume");

        //开启推送
        PushManager.getInstance().turnOnPush(this);
    }

    /**
     * 判断当前是否有消息
     */
    private void checkIsMessage() {
        // Uses the saved user token, or "" if none is stored. An empty data list shows the
        // no-message icon; on error the icon keeps its previous state.
        addSubscrebe(RetrofitManager.getInstance().getService().getMessage(SPUtils.getString("userToken", "")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<MessageItem>() {
                    @Override
                    public void call(MessageItem messageItem) {
                        if (messageItem.getData().isEmpty()) {
                            imgMessage.setImageResource(R.mipmap.ic_message_no);
                        } else {
                            imgMessage.setImageResource(R.mipmap.ic_message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
        );
    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause.
        mapViewMain.onPause();
        super.onPause();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both clients stop so no further fixes arrive.
        mLocClient.stop();
        mAutoClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapViewMain.onDestroy();
        // Nulling the view makes both location listeners drop any fix that still arrives, through
        // their mapViewMain null check.
        mapViewMain = null;
        // Stops setMarker from animating the camera.
        canChange = false;
        unSubscribe();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadcastReceiver);

        PushManager.getInstance().turnOffPush(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back exits only when both panels are exited; otherwise it collapses them through
            // gotoReset. It is always consumed, so the activity never finishes here by default.
            if (scrollLayout.getCurrentStatus().equals(ScrollLayout.Status.EXIT) && scrollLayout2.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                if (!isShow) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("是否退出程序？")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //关闭推送
                                    PushManager.getInstance().turnOffPush(MainActivity.this);
                                    // Exit turns off push first, then closes the app through
                                    // BaseApplication.exitApp.
                                    BaseApplication.getInstance().exitApp();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

            } else {
                gotoReset();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 means an alarm was handled: the view is reinitialised, the alarm list
            // reloads with page size 10, and the result is spoken unless the "messageTalk"
            // preference (default true) is false.
            case 1:
                if (resultCode == RESULT_OK) {
                    Log.d("###", "alarm process success");
                    initView();
                    flashAlarmList(10);
                    if (SPUtils.getBoolean("messageTalk", true))
                        mTTSHelper.speak("告警处理成功");
                }
                break;
            case MyRequestCode.DeviceProcess:
                //当添加新设备成功后
                if (resultCode == MyRequestCode.DeviceProcessed) {
                    // After a device is added, the device list reloads with page size 10 and both
                    // panels collapse.
                    flashDeviceList(10);
                    gotoReset();
                }
                break;
            // The location-settings request (1212) started from the GPS popup ends up here with no
            // action.
            default:
                break;
        }
    }


    /**
     * ButterKnife sends clicks from these seven views here, switching on the view id.
     */
    @OnClick({R.id.img_personal, R.id.img_message, R.id.tv_stop_auto_check, R.id.tv_load_all, R.id.iv_fix_tool, R.id.iv_check_task, R.id.iv_check_auto})
    public void MenuClick(View view) {
        switch (view.getId()) {
            case R.id.img_personal:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.img_message:
                Intent intent = new Intent(this, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_check_task:
                Intent taskIntent = new Intent(this, CheckTaskActivity.class);
                // nowPoint is set only by the location listeners; before the first fix the
                // button only says so.
                if (nowPoint == null) {
                    T.showShort(this, "获取位置信息失败，请确定网络是否通畅或者已经开启GPS");
                    break;
                }
                // Latitude is sent as "x" and longitude as "y", the same order reportCheckAuto
                // uses.
                taskIntent.putExtra("x", nowPoint.latitude);
                taskIntent.putExtra("y", nowPoint.longitude);
                startActivity(taskIntent);
                break;
            case R.id.iv_fix_tool:
                //跳转维修工具
                Intent i = new Intent(MainActivity.this, FixListActivity.class);
                startActivity(i);
                break;
            case R.id.iv_check_auto:
                // A running mAutoClient counts as the auto check being on, so a second start is
                // refused with a notice.
                if (mAutoClient.isStarted()) {
                    Toast.makeText(this, "智能巡检已开启！", Toast.LENGTH_SHORT).show();
                } else {
                    startAutoCheck();
                }
                break;
            // The confirm popup's close button calls stopAutoCheck; cancel only dismisses it.
            case R.id.tv_stop_auto_check:
                popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            // "Load all" asks both lists to reload with page size 0.
            case R.id.tv_load_all:
                flashDeviceList(0);
                flashAlarmList(0);
                break;
            default:
                break;
        }

    }


    /**
     * Picking a list row: takes the tab's marker at position, shows the matching frame, moves that
     * detail fragment, then shows the info window, recentres at nowZoom and opens the detail
     * panel. The last three parameters are not read here.
     */
    public void SetMarker(int position, List<DeviceListItem.DataBean.ListBean> dataBean, List<AlarmItem.DataBean.ListBean> alarmBean, List<FindWaitEntity.DataBean.ListBean> checkBean, String label) {
        // Placeholder at nowPoint, kept only if label matches none of the cases.
        MyMarker myMarker = new MyMarker(nowPoint, 1);
        switch (label) {
            case "deviceList":
                // A position past the end of the device markers returns before anything changes,
                // so the selection stays as it was.
                if (!isDeviceListComplete && mMarkerItemsDev == null || position >= mMarkerItemsDev.size())
                    return;
                myMarker = mMarkerItemsDev.get(position);
                frameDeviceDetail.setVisibility(View.VISIBLE);
                frameAlarmDetail.setVisibility(View.GONE);
                frame_check_detail.setVisibility(View.GONE);
                deviceDetailFragment.move(position);
                break;
            case "alarmList":
                if (!isAlarmListComplete && mMarkerItemsArm == null || position >= mMarkerItemsArm.size())
                    return;
                myMarker = mMarkerItemsArm.get(position);
                frameAlarmDetail.setVisibility(View.VISIBLE);
                frameDeviceDetail.setVisibility(View.GONE);
                frame_check_detail.setVisibility(View.GONE);
                alarmDetailFragment.move(position);
                break;
            case "checkList":
                if (!isCheckListComplete && mMarkerItemsCheck == null)
                    return;
                myMarker = mMarkerItemsCheck.get(position);
                frameAlarmDetail.setVisibility(View.GONE);
                frameDeviceDetail.setVisibility(View.GONE);
                frame_check_detail.setVisibility(View.VISIBLE);
                checkDetailFragment.move(position);
                break;
        }


        endPoint = myMarker.getPosition();
        canGuide = true;//marker列表点击事件
        InfoWindow infoWindow = new InfoWindow(myMarker.getBitmapDeep(), myMarker.getPosition(), 0, null);
        mBaiduMap.showInfoWindow(infoWindow);
        // Clearing allowZoom makes later addMarkers calls use the small nudge and stops panel
        // drags from changing zoom.
        allowZoom = false;
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(endPoint).zoom(nowZoom).build()));
        gotoDetail();
    }


    /**
     * The page size is passed straight to the device list fragment.
     */
    public void flashDeviceList(int pageSize) {
        deviceListFragment.flashList(pageSize);
    }

    public void flashAlarmList(int pageSize) {
        // The list panel is opened before the alarm list reloads.
        gotoList();
        alarmListFragment.getNewAlarmListData(pageSize);
    }
    
    public void resetPosition() {
        alarmDetailFragment.resetPosition();
        deviceDetailFragment.resetPosition();
    }

    public void searchDevice(String value) {
        // Switches to the device tab before searching, so results land on the visible list.
        slidingTabLayout.setCurrentTab(0);
        deviceListFragment.searchDeviceForDivide(value);
    }

    public void gotoDetail() {
        // The one-shot detail tip shows its picture and bouncing arrow.
        if (StaticUserData.shouldTipsDetail) {
            imgTipsPicture.setImageResource(R.mipmap.tips_detail);
            imgTipsPicture.setVisibility(View.VISIBLE);
            tipsDetailUp();
            StaticUserData.shouldTipsDetail = false;
        }
        // The detail panel is shown and opened; the list panel is set to exit and hidden, so only
        // one is ever visible.
        scrollLayout2.setVisibility(View.VISIBLE);
        scrollLayout2.scrollToOpen();
        scrollLayout.setToExit();
        scrollLayout.setVisibility(View.GONE);
    }

    /**
     * The list panel is shown and scrolled to closed; the detail panel is exited and hidden.
     */
    public void gotoList() {
        scrollLayout.scrollToClose();
        scrollLayout.setVisibility(View.VISIBLE);
        scrollLayout2.setToExit();
        scrollLayout2.setVisibility(View.GONE);
    }

    /**
     * Both panels collapse: the detail panel is hidden and the list panel scrolls down to its exit
     * offset.
     */
    public void gotoReset() {
        Log.i("HDGTEST", "Main fls3");
        scrollLayout2.setVisibility(View.GONE);
        scrollLayout2.setToExit();
        scrollLayout.scrollToExit();
        scrollLayout.setVisibility(View.VISIBLE);
    }


    public void showDevicePosition() {
        // Recentres on endPoint at nowZoom, so endPoint must be set first, as both marker-tap
        // paths do.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(endPoint).zoom(nowZoom).build()));
    }


    /**
     * EventBus handler for tag "gotoNewDevice".
     */
    @Subscriber(tag = "gotoNewDevice")
    private void getToNewDevice(Message message) {
        // Falls back to the latest fix when no new-device point was given; it stays null if no fix
        // has arrived yet.
        if (newDevicePoint == null)
            newDevicePoint = nowPoint;
        // With 100 ms total and a 1000 ms interval the timer only delays: onFinish runs about 100
        // ms later. It switches to the device page and then calls
        // deviceListFragment.gotoNewDevice.
        CountDownTimer countDownTimer = new CountDownTimer(100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                viewPagerMain.setCurrentItem(0);
                deviceListFragment.gotoNewDevice();
            }
        };
        countDownTimer.start();
    }

    /**
     * EventBus handler for tag "flashList": shows the device page and reloads it with page size
     * 10.
     */
    @Subscriber(tag = "flashList")
    private void flashList(Message message) {
        viewPagerMain.setCurrentItem(0);
        deviceListFragment.flashList(10);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_COARSE_LOCATION: {
                // An empty result, as when the prompt is cancelled, also counts as denied and
                // shows the warning.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    T.showShort(this, "无法获取定位权限，定位功能暂无法使用");
            }
        }
    }

    /**
     * 更新详情数据
     */
    public void updateDetailData(List<DeviceListItem.DataBean.ListBean> devList, List<AlarmItem.DataBean.ListBean> alarmList
            , List<FindWaitEntity.DataBean.ListBean> list, int page, String label) {
        // Forwards the page and list to the detail fragment named by label; any other label does
        // nothing.
        switch (label) {
            case "deviceList":
                deviceDetailFragment.setData(devList, page);
                break;
            case "alarmList":
                alarmDetailFragment.setData(alarmList, page);
                break;
            case "checkList":
                checkDetailFragment.setData(list, page);
                break;
        }
    }

    /**
     * Like SetMarker, but it only selects the marker and moves the camera; frames, detail
     * fragments and panels are left alone.
     */
    public void setMarker(int position, String label) {
        MyMarker myMarker = new MyMarker(nowPoint, 1);
        switch (label) {
            case "deviceList":
                // A position past the end of the device markers returns before anything changes.
                if (!isDeviceListComplete && mMarkerItemsDev == null || position >= mMarkerItemsDev.size())
                    return;
                myMarker = mMarkerItemsDev.get(position);
                break;
            case "alarmList":
                if (!isAlarmListComplete && mMarkerItemsArm == null || position >= mMarkerItemsArm.size())
                    return;
                myMarker = mMarkerItemsArm.get(position);
                break;
            case "checkList":
                if (!isCheckListComplete && mMarkerItemsCheck == null)
                    return;
                // Check rows are bounds-checked here; an index past the end shows a message asking
                // to refresh the list, and nothing changes.
                if (position < mMarkerItemsCheck.size())
                    myMarker = mMarkerItemsCheck.get(position);
                else {
                    T.showShort(this, "索引异常，请刷新列表后重试");
                    return;
                }
                break;
        }
        endPoint = myMarker.getPosition();
        canGuide = true;//marker列表点击事件
        InfoWindow infoWindow = new InfoWindow(myMarker.getBitmapDeep(), myMarker.getPosition(), 0, null);
        mBaiduMap.showInfoWindow(infoWindow);
        allowZoom = false;
        // After onDestroy clears canChange the camera no longer moves, though endPoint and the
        // info window are still updated.
        if (canChange)
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(endPoint).zoom(nowZoom).build()));
    }

    /**
     * Pager adapter over mFragments: it returns the stored instances by position and takes titles
     * from mTitles at the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Four fragments are added in initData, matching the four titles.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments.get(position);
            return fragment;
        }
    }

    /**
     * 程序广播通知事件
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * On each "message" broadcast: refreshes the message icon, sets "DidStop" false, reloads
         * 10 alarms and 10 devices, and holds isRefresh false for three seconds.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            checkIsMessage();
            SPUtils.putBoolean("DidStop",false);
            flashAlarmList(10);
            flashDeviceList(10);
            isRefresh=false;
            // The delay runs on the io scheduler and the result is delivered on the main thread,
            // where isRefresh becomes true.
            addSubscrebe(Observable.just(true)
                    .delay(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            isRefresh=aBoolean;
                        }
                    })
            );
        }
    }

    public Boolean getCurentXY() {
        // Starting the client asks for a new fix, but the check below reads the position
        // BaseApplication already holds, which may be from an earlier fix.
        mLocClient.start();
        Double locationX = BaseApplication.getPointX();
        Double locationY = BaseApplication.getPointY();
        // MyLocationListenner stores (0, 0) when a fix fails, so both zero means no usable
        // position yet.
        if (locationX == 0 && locationY == 0)
            return false;
        return true;
    }

    public void startAutoCheck() {
        // Sends the token, the push client id and true. The "" + turns the id into a string, and a
        // null id becomes "null".
        addSubscrebe(RetrofitManager.getInstance().getService().startCheckAuto(SPUtils.getString("userToken"), "" + PushManager.getInstance().getClientid(this), true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<StartAutoCheckEntity>() {
                               @Override
                               public void call(StartAutoCheckEntity startAutoCheckEntity) {
                                   if ("success".equals(startAutoCheckEntity.getResult())) {
                                       // A success reply without an inspection order leaves the
                                       // auto check off and shows nothing.
                                       if (startAutoCheckEntity.getData().getInspectionOrder() != null) {
                                           inspectionNo = startAutoCheckEntity.getData().getInspectionOrder().getInspectionNo();
                                           // Tracking starts only after the server issues an order
                                           // number, so every report carries a valid inspectionNo.
                                           mAutoClient.start();
                                           firstAutoCheck=true;
                                           ll_auto_check.setVisibility(View.VISIBLE);
                                           ll_auto_check_opened.setVisibility(View.VISIBLE);
                                           // The "opened" notice disappears after one second while
                                           // the auto-check banner stays.
                                           new Handler().postDelayed(new Runnable() {
                                               @Override
                                               public void run() {
                                                   ll_auto_check_opened.setVisibility(View.GONE);
                                               }
                                           }, 1000);
                                       }
                                   } else {
                                       // A non-success reply shows the server's message.
                                       Toast.makeText(MainActivity.this, startAutoCheckEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d("###", "start auto check failed： " + throwable.toString());
                                Toast.makeText(MainActivity.this, "智能巡检打开失败！", Toast.LENGTH_SHORT).show();
                            }
                        }));
    }

    public void stopAutoCheck() {
        // The confirm popup closes and the loading dialog from initCloseAutoCheckPop shows until
        // the reply or the error.
        popWindow.dismiss();
        stopDialog.show();
        addSubscrebe(RetrofitManager.getInstance().getService().stopCheckAuto(SPUtils.getString("userToken"), inspectionNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<StopAutoCheckEntity>() {
                               @Override
                               public void call(StopAutoCheckEntity startAutoCheckEntity) {
                                   // On success the banner is hidden, the "closed" notice shows
                                   // for one second and tracking stops.
                                   if ("success".equals(startAutoCheckEntity.getResult())) {
                                           ll_auto_check.setVisibility(View.GONE);
                                           ll_auto_check_closed.setVisibility(View.VISIBLE);
                                           new Handler().postDelayed(new Runnable() {
                                               @Override
                                               public void run() {
                                                   ll_auto_check_closed.setVisibility(View.GONE);
                                               }
                                           }, 1000);
                                       mAutoClient.stop();
                                   } else if ("巡检无效,删除记录".equals(startAutoCheckEntity.getMsg())) {
                                       // This server message means the inspection was judged
                                       // invalid and its record deleted; tracking stops the same
                                       // way and the user is told. Other failures leave
                                       // mAutoClient running.
                                       ll_auto_check.setVisibility(View.GONE);
                                       ll_auto_check_closed.setVisibility(View.VISIBLE);
                                       new Handler().postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               ll_auto_check_closed.setVisibility(View.GONE);
                                           }
                                       }, 1000);
                                       mAutoClient.stop();
                                       popWindow.dismiss();
                                       Toast.makeText(MainActivity.this, "本次智能巡检为无效巡检!", Toast.LENGTH_SHORT).show();
                                   }
                                   // The loading dialog is dismissed for every reply, whatever the
                                   // result.
                                   if (stopDialog!=null&& stopDialog.isShowing())
                                       stopDialog.dismiss();
                                   Log.d("###", "end auto check failed:"+startAutoCheckEntity.getMsg());
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (stopDialog!=null&& stopDialog.isShowing())
                                    stopDialog.dismiss();
                                Log.d("###", "stop auto check failed： " + throwable.toString());
                                Toast.makeText(MainActivity.this, "智能巡检关闭失败:"+throwable.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }));
    }

    /**
     * 初始化开启GPS提示弹窗
     */
    private void initGpsPop() {
        // The GPS prompt fills the screen; the key listener below is on its content view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_open_gps_tip, null);
        initGpsPopView(contentView);
        gpsPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        // Focusable so the content view gets key events. Taps outside the popup do not close it.
        gpsPopWindow.setFocusable(true);//获取焦点
        gpsPopWindow.setOutsideTouchable(false);//点击弹窗外部不消失
        gpsPopWindow.update();
    }

    private void initGpsPopView(View contentView) {
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back closes the popup. Returning false lets the key event continue.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (gpsPopWindow != null && gpsPopWindow.isShowing()) {
                        gpsPopWindow.dismiss();
                    }
                }

                return false;
            }
        });
        btn_open_gps = (Button) contentView.findViewById(R.id.btn_open_gps);
        rl_pop_bg = (RelativeLayout) contentView.findViewById(R.id.rl_pop_bg);
        btn_open_gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gpsPopWindow.dismiss();
                // Opens the system location settings with request code 1212, which
                // onActivityResult does not handle.
                startActivityForResult(
                        new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        1212);
            }
        });

    }

    /**
     * 初始化关闭智能巡检提示弹窗
     */
    public void initCloseAutoCheckPop() {
        // The loading dialog is created here; stopAutoCheck shows it.
        stopDialog=new LoadingDialog(this,"正在结束智能巡检...");
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_close_aotu_check_tip, null);
        initPopView(contentView);
        // The confirm popup is 280 dp wide and wraps its height.
        popWindow = new PopupWindow(contentView,
                ScreenUtil.dip2px(this, 280), WindowManager.LayoutParams.WRAP_CONTENT,
                true);
        popWindow.setFocusable(true);//获取焦点
        popWindow.setOutsideTouchable(false);//点击弹窗外部不消失

        popWindow.update();
    }

    private void initPopView(View contentView) {
        tv_close = (TextView) contentView.findViewById(R.id.tv_close);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        // Close leads to stopAutoCheck, which also dismisses the popup.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击结束后执行停止方法并隐藏弹窗
                stopAutoCheck();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                popWindow.dismiss();
            }
        });
    }

    /**
     * 添加巡检列表图钉
     *
     * @param clear true:清除之前的 false：不清除
     */
    public void addMarkers(List<FindWaitEntity.DataBean.ListBean> data, boolean clear, int firstIndex) {
        // Inspection overload, same pattern as the device and alarm ones, with marker kind 6 and
        // the inspection tab (2) as the only tab that changes the map.
        Log.e(TAG, "刷新告警列表");
        // A null page, or a clearing page with no rows, empties the inspection data. Cluster items
        // are removed only when inspection markers are on the map (tab 2 shown or mapIndex 2), so
        // other tabs' markers survive.
        if (data == null || (clear && data.size() == 0)) {
            if (currentIndex == 2 || mapIndex == 2) {
                mClusterManager.clearItems();
                mClusterManager.getMarkerCollection().clear();
            }
            mMarkerItemsCheck.clear();
            checkListItem.clear();
            mClusterManager.cluster();
            return;
        }
        //刷新地图上的图标
        mBaiduMap.hideInfoWindow();
        // Seeds inspection markers only while none exist, indexed from 0.
        if (mMarkerItemsCheck.size() == 0) {
            latLngs.clear();
            for (FindWaitEntity.DataBean.ListBean item : data
            ) {
                latLngs.add(new LatLng(item.getPointX(), item.getPointY()));
                checkListItem.add(item);
            }

            for (int i = 0; i < latLngs.size(); i++) {
                MyMarker myMarker = new MyMarker(latLngs.get(i), 6);
                myMarker.setIndex(i);
                mMarkerItemsCheck.add(myMarker);
            }
        }

        // Only the inspection tab lets this page change the map.
        if (currentIndex == 2) {
            if (clear) {
                mClusterManager.clearItems();
                mClusterManager.getMarkerCollection().clear();
                mMarkerItemsCheck.clear();
                checkListItem.clear();
            }
            latLngs.clear();
            for (FindWaitEntity.DataBean.ListBean item : data
            ) {
                latLngs.add(new LatLng(item.getPointX(), item.getPointY()));
                checkListItem.add(item);
            }

            markerItems = new ArrayList<>();
            for (int i = 0; i < latLngs.size(); i++) {
                MyMarker myMarker = new MyMarker(latLngs.get(i), 6);
                // Index is the row in the full inspection list, for example firstIndex 5 and i 1
                // gives 6, the value checkDetailFragment.move receives.
                myMarker.setIndex(i + firstIndex);
                markerItems.add(myMarker);
                mMarkerItemsCheck.add(myMarker);
            }

            mClusterManager.addItems(markerItems);
            // Records that inspection markers are on the map.
            mapIndex = 2;
            shouldZoomChange = false;
            if (allowZoom) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom - 0.51f).build()));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom - 0.5f).build()));
            } else {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom - 0.01f).build()));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(nowZoom).build()));
            }
            shouldZoomChange = true;
        }

        refreshMap();
    }

    public class MyLocationListenner implements BDLocationListener {
        /**
         * Handles mLocClient's single fixes.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null || MainActivity.this.mapViewMain == null) {
                // A missing fix, or one after onDestroy, stores (0, 0) in BaseApplication, which
                // getCurentXY reads as no position.
                T.showShort(MainActivity.this, "获取位置信息失败，请确定网络是否通畅或者已经开启GPS");
                BaseApplication.setPointXY(0, 0);
                return;
            }
            Log.e("GPS监听", location.getAddrStr());
            Log.i("TrysXY", "X" + location.getLatitude() + "Y" + location.getLongitude());
            // The fix is stored for getCurentXY and becomes nowPoint for SetMarker, setMarker and
            // the task button.
            BaseApplication.setPointXY(location.getLatitude(), location.getLongitude());
            nowPoint = new LatLng(location.getLatitude(), location.getLongitude());
            // The map's location layer gets the fix's radius as accuracy and its heading as
            // direction.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Stopping after each fix keeps this client on single fixes; btnLocal starts it again.
            mLocClient.stop();
            btnLocal.stopLoading();

            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // The fragments get the fix and the first-fix flag before the flag is cleared below.
            deviceListFragment.setLatLng(ll,isFirstLoc);
            alarmListFragment.setLatLng(ll,isFirstLoc);
            checkDetailFragment.setLatLng(ll);
            rountingInspectionFragment.setMyLatlng(MainActivity.this, ll, isFirstLoc);
            MapStatus.Builder builder = new MapStatus.Builder();
            // Only the first fix resets nowZoom to 18; later fixes keep the zoom the user set.
            if (isFirstLoc) {
                isFirstLoc = false;
                nowZoom = 18;
            }
            builder.target(ll).zoom(nowZoom);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            Log.e("测试地图", "定位完成标注" + nowPoint.toString());
            // The zoom and scale controls are moved to fixed dp offsets after each fix.
            mapViewMain.setZoomControlsPosition(new Point(ScreenUtil.dip2px(MainActivity.this,6),ScreenUtil.dip2px(MainActivity.this,75)));
            mapViewMain.setScaleControlPosition(new Point(ScreenUtil.dip2px(MainActivity.this,10),ScreenUtil.dip2px(MainActivity.this,60)));

        }
    }

    /**
     * GPS监听事件
     */

    public class AutoLocationListener implements BDLocationListener {
        /**
         * Handles mAutoClient's stream during an auto check. The client is not stopped here, so
         * fixes keep coming until stopAutoCheck or onDestroy.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null || MainActivity.this.mapViewMain == null) {
                // A missing fix, or one after onDestroy, is dropped. Unlike the single-fix
                // listener, it does not store (0, 0).
                T.showShort(MainActivity.this, "获取位置信息失败，请确定网络是否通畅或者已经开启GPS");
                return;
            }
            Log.e("GPS监听自动定位", location.getAddrStr() + "X is " + location.getLatitude() + "Y is " + location.getLongitude());
            nowPoint = new LatLng(location.getLatitude(), location.getLongitude());
            // Also saves the latest point in preferences under "nowPoint".
            SPUtils.put("nowPoint",nowPoint);
            // Accuracy is given as 0 for these fixes.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            btnLocal.stopLoading();
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Same first-fix zoom reset as the single-fix listener, so either listener can set the
            // starting zoom.
            if (isFirstLoc) {
                isFirstLoc = false;
                nowZoom = 18;
            }
            builder.target(ll).zoom(nowZoom);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            Log.e("测试地图", "定位完成标注" + nowPoint.toString());
            mapViewMain.setZoomControlsPosition(new Point(ScreenUtil.dip2px(MainActivity.this,6),ScreenUtil.dip2px(MainActivity.this,75)));
            mapViewMain.setScaleControlPosition(new Point(ScreenUtil.dip2px(MainActivity.this,10),ScreenUtil.dip2px(MainActivity.this,60)));
            // The first fix of a session is only reported; there is no earlier point of this
            // session to draw from.
            if(firstAutoCheck){
                firstAutoCheck=false;
                reportCheckAuto(location.getLatitude(),location.getLongitude());
            }else {
                // Each later fix draws one segment from the previous fix to this one; the segments
                // together trace the walked path.
                LatLng pt1 = new LatLng(mLastLatitude, mLastLongitude);
                LatLng pt2 = new LatLng(location.getLatitude(), location.getLongitude());
                if (points != null) {
                    points.clear();
                }
                points.add(pt1);
                points.add(pt2);
                OverlayOptions ooPolyline = new PolylineOptions().width(15)
                        .color(0xAA2ECACC).points(points);
                //坐标点添加到地图上
                mBaiduMap.addOverlay(ooPolyline);
                float[] results=new float[1];
                // Location.distanceBetween writes the distance in metres into results[0]. If the
                // two fixes are 12.5 m apart, totalMoveDistance grows by 12.5.
                Location.distanceBetween(mLastLatitude,mLastLongitude,location.getLatitude(),location.getLongitude(),results);
                Log.d("###", "distance is :"+results[0]);
                totalMoveDistance+=results[0];
                // Every later fix is reported, not just the first.
                reportCheckAuto(location.getLatitude(),location.getLongitude());
            }
            // Saved after both branches so the next fix draws from this one.
            mLastLatitude=location.getLatitude();
            mLastLongitude=location.getLongitude();
        }
    }

    /**
     * Shows the long-distance notice for one second.
     */
    public void showLongDistanceTip() {
        ll_long_distance_pop.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_long_distance_pop.setVisibility(View.GONE);
            }
        }, 1000);
    }

    public void reportCheckAuto(double x, double y) {
        // Sends the token, the order number from startAutoCheck, and the latitude as x and
        // longitude as y.
        addSubscrebe(RetrofitManager.getInstance().getService().reportCheckAuto(SPUtils.getString("userToken"),
                inspectionNo, x, y).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<AutoCheckReportEntity>() {
                               @Override
                               public void call(AutoCheckReportEntity autoCheckReportEntity) {
                                   if ("success".equals(autoCheckReportEntity.getResult())) {
                                       // Only a success reply with a non-empty data list is
                                       // announced. The count is shown and spoken, and the
                                       // inspection fragment refreshes. A failure is only logged.
                                       if (autoCheckReportEntity.getData() != null && autoCheckReportEntity.getData().size() != 0) {
                                           Toast.makeText(MainActivity.this, "已成功巡检" + autoCheckReportEntity.getData().size() + "个设备", Toast.LENGTH_SHORT).show();
                                           mTTSHelper.speak("已成功巡检" + autoCheckReportEntity.getData().size() + "个设备");
                                           rountingInspectionFragment.refresh();
                                           Log.d("###", "report auto check success： " + autoCheckReportEntity.getData().size());
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d("###", "report auto check failed： " + throwable.toString());
                            }
                        }));
    }

    public void StartOrStop(final HttpURLConnection httpURLConnection,final Boolean checks) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if(!checks){
                    httpURLConnection.notifyAll();
                }
                else {
                    try {
                        httpURLConnection.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
