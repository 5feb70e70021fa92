/*
 * Drives an alarm report screen: a two-tab pager holds an internal and an external alarm fragment,
 * and a full-height popup lets the user search for an alarm area and pick one, page by page.
 * Picking an area stores its id in the static areID and calls reFreshView, which sends two count
 * requests: the one flagged "true" feeds the external fragment and the one flagged "false" feeds
 * the internal one. The area list comes from getData, whose alarmpage and totalPage pair drives
 * the adapter's load-more callback. Every network call is a RetrofitManager observable, run on the
 * io scheduler, observed on the main thread and registered through addSubscrebe. A loading dialog
 * is shown at start and on each refresh, and the first response of either kind dismisses it.
 */
package com.garrora.wisdomhydrant.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.AlarmAreSearchAdapater;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.AlarmAreStypeNums;
import com.garrora.wisdomhydrant.entity.AlarmArea;
import com.garrora.wisdomhydrant.entity.AreaList;
import com.garrora.wisdomhydrant.fragment.AlarmsBosomFragment;
import com.garrora.wisdomhydrant.fragment.AlarmsExternalFragment;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlarmReportActivity extends BaseActivity {
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.segment_tab)
    SegmentTabLayout segment_tab;
    @BindView(R.id.alrms_viewpagaer)
    ViewPager alrms_viewpagaer;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.img_downarrow)
    ImageView img_downarrow;
    @BindView(R.id.baseline)
    View baseline;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;

    /**
     * Upper bound for load-more; the 5 only holds until the first successful area response
     * replaces it with the server's page count.
     */
    int totalPage =5;
    /**
     * Last area page requested; reset to 1 for each new search or popup opening, and advanced
     * before each load-more request, so a failed request must roll it back.
     */
    int alarmpage=1;

    private List<Fragment> list_alarm;
    private AlarmsExternalFragment alarmsExternalFragment;
    private AlarmsBosomFragment alarmsBosomFragment;
    private MyAlarmFragmentAdapater myAlarmFragmentAdapater;
    /**
     * Set to 1 when the search button is pressed and printed in the load-more log; the area paging
     * itself counts with alarmpage.
     */
    private int page;
    private PopupWindow popup_alarmare;
    private EditText textSearch;
    private ImageView imgClear;
    private TextView txt_close;
    private RecyclerView rv_alarm_area;
    private AlarmAreSearchAdapater alarmAreSearchAdapater;
    private View popu_alrms_are_view;
    private View emptyView;
    /**
     * Assigned in AddressInitTask's pick listener from the area-list response, whatever its
     * result.
     */
    AreaList areaListInfo;  //这是获取的地区列表

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.rl_empty)
    LinearLayout rl_empty;

    private ProgressDialog progressDialog;//这是进度条
    private LoadingDialog loginDialog;//这是加载条
    private InputMethodManager im;

    /**
     * Tab labels; their order must match list_alarm, where index 0 is the internal (bosom)
     * fragment and index 1 the external one.
     */
    private String [] mTitles={"内部告警","外部告警"};

    /**
     * Area id sent with both count requests; being static, it is shared by all instances, and it
     * starts empty until a row of the area popup is clicked.
     */
    public static String areID="";

    /**
     * True until the external tab is first shown; it guards a one-time call to the external
     * fragment's initview, whether that tab is reached from the tab bar or by swiping.
     */
    private Boolean firstCheck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alramreport);
        // Binding must happen before initview, which reads the bound views straight away.
        ButterKnife.bind(this);
        initview();
        initevent();
    }

    private void initview() {
        firstCheck=true;
        // Shown here and dismissed by the first callback of getAlarmsTypeNums or getData.
        loginDialog=new LoadingDialog(this,"加载中，请稍后~");
        loginDialog.show();
        textTitle.setText("告警报表");
        segment_tab.setTabData(mTitles);
        segment_tab.setCurrentTab(0);
        list_alarm = new ArrayList<>();

        alarmsBosomFragment = new AlarmsBosomFragment();
        alarmsExternalFragment = new AlarmsExternalFragment();

        // The add order fixes the page positions: 0 internal, 1 external, matching mTitles.
        list_alarm.add(alarmsBosomFragment);
        list_alarm.add(alarmsExternalFragment);
        myAlarmFragmentAdapater = new MyAlarmFragmentAdapater(getSupportFragmentManager());
        alrms_viewpagaer.setAdapter(myAlarmFragmentAdapater);
        // Built before any request goes out, because getData's callbacks use the popup and its
        // adapter.
        initPopuWindow();
        alrms_viewpagaer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes; the tab listener in initevent
                // moves the pager the other way.
                segment_tab.setCurrentTab(position);

                // The external fragment is set up lazily on its first visit; the flag is cleared
                // first so the tab listener's identical check does not repeat the call.
                if (position == 1) {
                    if (firstCheck) {
                        firstCheck=false;
                        alarmsExternalFragment.initview();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // First load of both alarm counts, using the current areID.
        reFreshView();
    }

    private void initPopuWindow() {
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The popup gets the full display height, measured once here.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        popu_alrms_are_view = LayoutInflater.from(this).inflate(R.layout.popu_alarmare_find, null, false);
        popup_alarmare = new PopupWindow(this);
        popup_alarmare.setAnimationStyle(R.style.mypopwindow_anim_style);
        popup_alarmare.setContentView(popu_alrms_are_view);
        popup_alarmare.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup_alarmare.setHeight(height);
        popup_alarmare.setFocusable(true);
        // Fully transparent background; a non-null background drawable lets a focusable
        // PopupWindow close on an outside touch or Back on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        popup_alarmare.setBackgroundDrawable(dw);
        // Starts undimmed; show_popu dims the window to 0.3 and the dismiss listener restores 1.
        backgroundAlpha(1f);//背景透明度
        popup_alarmare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // This local list is separate from the fragment list field of the same name; getData and
        // show_popu later replace the adapter's contents.
        List<AlarmArea.DataBean.ListBean> list_alarm = new ArrayList<AlarmArea.DataBean.ListBean>();
        alarmAreSearchAdapater = new AlarmAreSearchAdapater(list_alarm);
        rv_alarm_area = (RecyclerView) popu_alrms_are_view.findViewById(R.id.rv_alarm_area);
        imgClear = (ImageView) popu_alrms_are_view.findViewById(R.id.imgClear);
        textSearch = (EditText) popu_alrms_are_view.findViewById(R.id.textSearch);
        txt_close = (TextView) popu_alrms_are_view.findViewById(R.id.txt_close);
        rv_alarm_area.setLayoutManager(new LinearLayoutManager(this));
        alarmAreSearchAdapater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the RecyclerView makes the request start on a later main-loop turn
                // instead of inside the adapter's callback.
                rv_alarm_area.post(new Runnable() {
                    @Override
                    public void run() {
                         // Example: with totalPage 3 and alarmpage 3, no request is made and
                         // loadMoreEnd marks the end of the list; with alarmpage 2, it becomes 3
                         // and page 3 is fetched with the current trimmed search text.
                         if (alarmpage < totalPage) {
                             alarmpage += 1;
                            Log.i("Pages", "current:" + page + "Total" + totalPage);
                            getData(textSearch.getText().toString().trim(), alarmpage);
                        } else {
                            Log.i("Pages", "end");
                            alarmAreSearchAdapater.loadMoreEnd();
                        }
                    }
                });
            }
        });
        rv_alarm_area.setAdapter(alarmAreSearchAdapater);
        initPopuWindowListener();
    }

    private void initPopuWindowListener() {
        rv_alarm_area.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Dismissing first lets the dismiss listener restore full window alpha before the
                // refresh.
                popup_alarmare.dismiss();
                // The id is read from the row's tvAreID text view, so the adapter must bind the id
                // into that view; the name from tv_alarm_area becomes the area label.
                final TextView tvAreID = (TextView) view.findViewById(R.id.tvAreID);
                final TextView tv_alarm_area = (TextView) view.findViewById(R.id.tv_alarm_area);
                tvArea.setText(tv_alarm_area.getText().toString().trim());
                areID=tvAreID.getText().toString().trim();
                // Reloads both count requests for the newly chosen area.
                reFreshView();
            }
        });
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with length 0, which hides this icon
                // and turns the button back into cancel; focus and a forced keyboard follow so the
                // user can type again.
                textSearch.setText("");
                imgClear.setVisibility(View.GONE);
                textSearch.requestFocus();
                im.showSoftInput(textSearch, InputMethodManager.SHOW_FORCED);
            }
        });
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows the cancel label, and any text shows "搜索", which switches
                // what a txt_close click does.
                if (s.length() == 0) {
                    Log.i("Log", "-------------");
                    imgClear.setVisibility(View.GONE);
                    txtToClose();
                } else {
                    Log.i("Log", "****************");
                    imgClear.setVisibility(View.VISIBLE);
                    txtToSearch();
                }

            }
        });
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label picks its action: "取消" only hides the keyboard and the
                // button, leaving the list as it is. The search branch sends a request only for
                // non-empty text, starting at page 1 so the results replace the list.
                if ("取消".equals(txt_close.getText().toString())) {
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    txt_close.setVisibility(View.GONE);
                    textSearch.clearFocus();
                    isSearch = false;
                    page = 1;

                } else {
                    isSearch = true;
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    page = 1;
                    if (textSearch.length() > 0) {
                        alarmpage = 1;
                        getData(textSearch.getText().toString().trim(), alarmpage);
                    }
                }
            }
        });
        textSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus reveals the button; losing focus, including through clearFocus in the
                // click handler, hides the keyboard.
                if (hasFocus) {
                    txt_close.setVisibility(View.VISIBLE);
                } else {
                    //取消掉焦点  -软键盘应该消失
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                }
            }
        });

    }

    private void txtToClose() {
        txt_close.setText(R.string.btn_cancel);
        txt_close.setTextColor(getResources().getColor(R.color.LightGrey));
    }

    private void txtToSearch() {
        txt_close.setText("搜索");
        txt_close.setTextColor(getResources().getColor(R.color.sky_blue));
    }

    /**
     * Requests page whichpage of areas matching searchAreName, 10 per page, with the stored user
     * token; whichpage is captured so the callbacks know whether to replace or append.
     */
    public void getData(String searchAreName, final int whichpage) {
        addSubscrebe(RetrofitManager.getInstance()
                .getService()
                .findAlarmArea(
                        SPUtils.getString("userToken"),
                        whichpage,
                        10,
                        searchAreName
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<AlarmArea>() {
                               @Override
                               public void call(final AlarmArea item) {
                                    // Success needs the result "success" and non-null data;
                                    // anything else only shows a toast and leaves the paging state
                                    // untouched.
                                    if ("success".equals(item.getResult())&& item.getData()!=null) {
                                        loginDialog.dismiss();
                                        // totalPage is refreshed on every response so load-more
                                        // stops at the server's current page count.
                                        totalPage = item.getData().getPages();
                                        alarmAreSearchAdapater.loadMoreComplete();
                                        checkPopuOpen();
                                        // Page 1 replaces the list (a new search or opening),
                                        // later pages append; show_popu then resets the adapter
                                        // with its own current data and shows the popup dimmed.
                                        if (whichpage == 1) {
                                            alarmAreSearchAdapater.setNewData(item.getData().getList());
                                        } else {
                                            alarmAreSearchAdapater.addData(item.getData().getList());
                                        }
                                        show_popu(alarmAreSearchAdapater.getData());
                                    }else{
                                        T.showShort(AlarmReportActivity.this,"获取告警地区失败");
                                    }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.i("Wrongs","----111"+throwable.toString());
                                loginDialog.dismiss();
                                // Rollback example: load-more moved alarmpage from 2 to 3 and page
                                // 3 failed, so alarmpage returns to 2 and the next load-more
                                // retries 3. The equality check skips the rollback if a newer
                                // search has already reset alarmpage, and loadMoreFail lets the
                                // adapter offer a retry. A failure on page 1 only shows a toast.
                                if (whichpage > 1) {
                                    if (alarmpage == whichpage) {
                                        alarmpage = whichpage - 1;
                                    }
                                    alarmAreSearchAdapater.loadMoreFail();
                                }
                                T.showShort(AlarmReportActivity.this, "获取告警地区失败");
                            }
                        }
                )
        );

    }

    private void initevent() {
        // Tab to pager; the one-time external setup uses the same flag as the page listener.
        segment_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            alrms_viewpagaer.setCurrentItem(position);

                if(position==1) {
                    if (firstCheck) {
                        firstCheck = false;
                        alarmsExternalFragment.initview();
                    }
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Opens the popup below baseline only when it is not already showing.
     */
    public void checkPopuOpen() {
        if (!popup_alarmare.isShowing()) {
            popup_alarmare.showAsDropDown(baseline);
        }
    }

    /**
     * checkExternal is sent to the server as the string "true" or "false" and also picks the
     * fragment that receives the data. Success hides the empty layout and shows the scroll view,
     * and failure does the reverse; reFreshView sends both requests back to back, so the layouts
     * end up as the last response to arrive set them.
     */
    public void getAlarmsTypeNums(final String  checkExternal){
       addSubscrebe(RetrofitManager.getInstance().getService()
               .getAlarmTypeNums(
                       SPUtils.getString("userToken"),
                       areID,
                       checkExternal
               )
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .unsubscribeOn(Schedulers.io())
               .subscribe(new Action1<AlarmAreStypeNums>() {
                   @Override
                   public void call(AlarmAreStypeNums item) {
                       if("success".equals(item.getResult())&&item.getData()!=null){
                           loginDialog.dismiss();
                           Log.i("View","1: ");
                           rl_empty.setVisibility(View.GONE);
                           netScroll.setVisibility(View.VISIBLE);
                           Log.i("showCount",""+item.getData().get(0).getAlarmCount());
                           if("true".equals(checkExternal)){
                               setExternmAlarmsData(item.getData());
                           }else{
                               setBosomAlarmsData(item.getData());
                           }
                       }else {
                           Log.i("View","2: ");
                           loginDialog.dismiss();
                           netScroll.setVisibility(View.GONE);
                           rl_empty.setVisibility(View.VISIBLE);
                           T.showShort(AlarmReportActivity.this, "获取告警地区失败");
                       }
                   }
               }

               , new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       loginDialog.dismiss();
                       Log.i("Wrongs","----222"+throwable.toString());
                       Log.i("View","2: ");
                       rl_empty.setVisibility(View.VISIBLE);
                       netScroll.setVisibility(View.GONE);
                   }
               }
               )
       );
    }

    /**
     * Passes the internal list to the bosom fragment; the return value is always true.
     */
    public Boolean setBosomAlarmsData(List<AlarmAreStypeNums.DataBean> listexternalAlarm){
        alarmsBosomFragment.setBosomAlarmData(listexternalAlarm);
        return true;
    }

    /**
     * The external list reaches the external fragment through a setter also named
     * setBosomAlarmData; the return value is always true.
     */
    public Boolean setExternmAlarmsData(List<AlarmAreStypeNums.DataBean> listexternalAlarm){
        alarmsExternalFragment.setBosomAlarmData(listexternalAlarm);
        return true;
    }

    @OnClick({R.id.img_downarrow, R.id.tvArea, R.id.imgLeftIcon,R.id.tv_no_data})
    public void clickWay(View view){
        // The arrow and the area label both open the area popup, tv_no_data in the empty layout
        // retries the counts, and the left icon closes the screen.
        switch (view.getId()){

            case R.id.img_downarrow:
                getHydrantAreaByPopu();
                break;
            case R.id.tvArea:
                getHydrantAreaByPopu();
                break;
            case R.id.tv_no_data:
                Log.i("jiazai", "clickWay: ");
                reFreshView();
                break;
            case R.id.imgLeftIcon:
                finish();
                break;
        }
    }

    /**
     * Resets paging and fetches page 1 with no name filter; the popup appears from the success
     * callback, not here.
     */
    public void getHydrantAreaByPopu(){
        alarmpage = 1;
        getData("",1);
    }

    /**
     * Sets the alpha of the whole activity window: 0.3 while the popup shows, 1 after it is
     * dismissed. FLAG_DIM_BEHIND is added on each call and not cleared here.
     */
    public  void  backgroundAlpha(float bgalpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgalpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Replaces the adapter's data with the given list, dims the window and shows the popup
     * anchored below baseline.
     */
    private void  show_popu( List<AlarmArea.DataBean.ListBean> alrmsData) {
        backgroundAlpha(0.3f);//背景透明度
        alarmAreSearchAdapater.setNewData(alrmsData);
        popup_alarmare.showAsDropDown(baseline);
    }

    /**
     * Shows the loading dialog, then requests both counts; whichever response comes first
     * dismisses the dialog.
     */
    public void reFreshView() {
        loginDialog.show();
        getAlarmsTypeNums("true");
        getAlarmsTypeNums("false");
    }

    /**
     * Serves the pages from list_alarm by position; FragmentPagerAdapter keeps the fragments it
     * has created in the given FragmentManager.
     */
    class  MyAlarmFragmentAdapater extends FragmentPagerAdapter{
        public MyAlarmFragmentAdapater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list_alarm.get(position);
        }

        @Override
        public int getCount() {
            return list_alarm.size();
        }
    }

    /**
     * Shows an AddressPicker built from a province list; doInBackground just returns the areaData
     * field, so the picker gets whatever that list holds when the task runs.
     */
    class AddressInitTask extends AsyncTask<String, Void, ArrayList<Province>> {
        private Activity activity;
        private String selectedProvince = "", selectedCity = "", selectedCounty = "";
        /**
         * When true, the picker shows only the province and city columns.
         */
        private boolean hideCounty = false;
        public AddressPicker picker;

        public AddressInitTask(Activity activity) {
            this.activity = activity;
        }

        public AddressInitTask(Activity activity, boolean hideCounty) {
            this.activity = activity;
            this.hideCounty = hideCounty;
        }

        @Override
        protected ArrayList<Province> doInBackground(String... params) {
            return areaData;
        }

        @Override
        protected void onPostExecute(ArrayList<Province> result) {
            // Dismisses the progress dialog first; an empty result shows a toast instead of a
            // picker.
            progressDialog.dismiss();
            if (result.size() > 0) {
                picker = new AddressPicker(activity, result);
                picker.setHideCounty(hideCounty);
                // The column weights sum to one: without a county column, province takes a third
                // and city two thirds; otherwise there are three equal columns.
                if (hideCounty) {
                    picker.setColumnWeight(1 / 3.0, 2 / 3.0);
                } else {
                    picker.setColumnWeight(1 / 3.0, 1 / 3.0, 1 / 3.0);
                }
                picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // On a pick, the token and the county's area id are sent as text/plain
                        // request bodies to GetAreaList. The response is stored in areaListInfo
                        // whatever its result, its message is toasted only when the result is
                        // "fail", and errors are only logged.
                        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken", ""));
                        RequestBody body_country = RequestBody.create(MediaType.parse("text/plain"), county.getAreaId());
                        addSubscrebe(RetrofitManager.getInstance().getService()
                                .GetAreaList(body_token, body_country).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io())
                                .subscribe(new Action1<AreaList>() {
                                    @Override
                                    public void call(AreaList areaList) {
                                        areaListInfo = areaList;
                                        if ("fail".equals(areaList.getResult())) {
                                            T.showShort(AlarmReportActivity.this, areaList.getMsg());
                                        }

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Log.i("Wrongs","----333"+throwable.toString());
                                        Log.i("showErro", "---" + throwable.toString());
                                    }
                                }));
                    }
                });
                picker.show();
            } else {
                Toast.makeText(activity, "未获取到可用的片区数据，可能是账号权限不足", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Province list returned by AddressInitTask.doInBackground; it starts empty.
     */
    ArrayList<Province> areaData = new ArrayList<>();
    /**
     * Set true by the search branch of the txt_close click and false by its cancel branch.
     */
    private boolean isSearch = false;

}
