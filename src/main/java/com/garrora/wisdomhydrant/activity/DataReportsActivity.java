/*
 * Shows a data report screen with two tabbed pagers: a statistics pager with three
 * DeviceStatisticsFragment pages and a log pager with three DeviceLogFragment pages, each tied to
 * its own SlidingTabLayout. onCreate binds the views, then initData fills the fragment lists, and
 * only then does initView attach the pager adapters, because each adapter's page count is read
 * from those lists. Each pager's titles come from a string array matched by index to its fragment
 * list. The two search fields are made display-only. Tapping the back icon or the previous-menu
 * text closes the activity.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.fragment.DeviceLogFragment;
import com.garrora.wisdomhydrant.fragment.DeviceStatisticsFragment;

import java.util.ArrayList;

public class DataReportsActivity extends BaseActivity {
    @BindView(R.id.imgLeftIcon)
    ImageView     imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView      txtLastMenu;
    @BindView(R.id.textTitle)
    TextView      textTitle;
    @BindView(R.id.txt_search_log)
    EditText      txtSearchLog;
    @BindView(R.id.tab_layout_log)
    SlidingTabLayout tabLayoutLog;
    @BindView(R.id.vp_log)
    ViewPager     vpLog;
    @BindView(R.id.txt_search_statistics)
    EditText      txtSearchStatistics;
    @BindView(R.id.img_clear_statistics)
    ImageView     imgClearStatistics;
    @BindView(R.id.tab_layout_statistics)
    SlidingTabLayout tabLayoutStatistics;
    @BindView(R.id.vp_statistics)
    ViewPager     vpStatistics;

    /**
     * mTitle1 labels vpStatistics and mTitle2 labels vpLog, matched to pages by index; each has
     * three entries because initData adds three fragments per list.
     */
    private final String[] mTitle1         = {"本周", "上周", "本月"};
    private final String[] mTitle2         = {"布防", "撤防", "巡检"};
    /**
     * mFragment1 backs vpStatistics and mFragment2 backs vpLog; both are filled once in initData
     * and then only read by the adapters.
     */
    private       ArrayList<Fragment> mFragment1 = new ArrayList<>();
    private       ArrayList<Fragment> mFragment2 = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_reports);
        ButterKnife.bind(this);

        // Must come before initView: the adapters' getCount returns the list sizes, so empty lists
        // would leave both pagers with no pages.
        initData();

        initView();
    }


    private void initData() {
        //初始化fragment
        for (int i = 0; i < 3; i++) {
            mFragment1.add(new DeviceStatisticsFragment());
            mFragment2.add(new DeviceLogFragment());
        }

    }

    private void initView() {
        txtLastMenu.setText(R.string.app_name);
        textTitle.setText("数据报表");

        //搜索
        txtSearchLog.setInputType(InputType.TYPE_NULL);
        txtSearchLog.setFocusable(false);
        txtSearchStatistics.setInputType(InputType.TYPE_NULL);
        txtSearchStatistics.setFocusable(false);

        // getItem hands back the fragment already made in initData for that position instead of
        // creating a new one.
        vpStatistics.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment1.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle1[position];
            }

            @Override
            public int getCount() {
                return mFragment1.size();
            }
        });

        vpLog.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment2.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle2[position];
            }

            @Override
            public int getCount() {
                return mFragment2.size();
            }
        });

        // The tab layouts read titles and page counts from each pager's adapter, so the adapters
        // must be set before these calls.
        tabLayoutStatistics.setViewPager(vpStatistics);
        tabLayoutLog.setViewPager(vpLog);
    }

    /**
     * Both back views share this handler and it does the same thing for either one, so the view
     * argument is not checked.
     */
    @OnClick({R.id.txt_lastMenu, R.id.imgLeftIcon})
    public void onClick(View view) {
        finish();
    }

}
