/*
 * Start screen that shows either a paged first-run guide or a short splash countdown, then opens
 * LoginActivity. onCreate first restores stored speech and server settings, then compares the app
 * version code with the one last saved. A higher version saves the new code, shows the guide pager
 * and deletes a package-named database file under external storage. Otherwise the splash with a
 * three-second countdown is shown. In the guide, the pager wraps the guide images in one extra
 * page at each end, the dots track only the image pages, and reaching the last page goes to login.
 */
package com.garrora.wisdomhydrant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.publicdata.LocalDataReadWrite;
import com.garrora.wisdomhydrant.publicdata.StaticUserData;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.SystemUtils;
import com.garrora.wisdomhydrant.utils.TTSHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    ViewPager viewFlipper1;
    ImageView imvGuideview;
    TextView textCountDown, textSkip;
    CountDownTimer countDownTimer;

    /**
     * Background resources for the guide pages, in order; its length also sets how many dots are
     * used, and the pager holds two pages more than it.
     */
    public int[] guides = new int[]{R.mipmap.bg_guide1, R.mipmap.bg_guide2, R.mipmap.bg_guide3};
    /**
     * One dot per guide image, taken from the layout's dot container; it stays null until initDots
     * runs, which happens only in guide mode.
     */
    private ImageView[] dots;
    /**
     * Index into dots of the dot shown as selected, which is the disabled one.
     */
    private int currentIndex;

    LocalDataReadWrite localDataReadWrite = new LocalDataReadWrite(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int currentVersion = SystemUtils.getVersion(this);
        BaseApplication.verifyStoragePermissions(this);
        // This runs before either layout is chosen, so both modes start with the speech helper
        // reinitialised and Constants.base_url restored from preferences.
        SyncUserSetting();
        // With no stored code, the default of 0 makes any version above 0 show the guide.
        int lastVersion=SPUtils.getInt("versionCode",0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The new code is saved at once, so the guide appears only on the first launch after the
        // version rises.
        if (currentVersion > lastVersion) {
            SPUtils.putInt("versionCode",currentVersion);
            //初始化
            initWithPageGuideMode();
            File file = new File(Environment.getExternalStorageDirectory() + "/libs/" + this.getPackageName() + ".db");
            if (file.exists()) {
                file.delete();
            }
        } else {
            initWithSinglePageMode();
        }
    }

    private void initWithSinglePageMode() {
        setContentView(R.layout.activity_guide_normal);
        imvGuideview = (ImageView) findViewById(R.id.imv_guideview);
        textCountDown=(TextView)findViewById(R.id.text_count_down);
        Glide
                .with(this)
                .load(R.mipmap.guide_veiw)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.bg_guide) //占位图
                .error(R.mipmap.bg_guide)
                .into(new GlideDrawableImageViewTarget(imvGuideview, 1));//gif显示循环次数，1：1次，，2：两次。。。。依此类推

        TextView txtSkip = (TextView) findViewById(R.id.text_skip);
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first so onFinish cannot call gotoLogin a second time
                // after the skip has already left.
                countDownTimer.cancel();
                gotoLogin();
            }
        });

        // Remaining times of about 3100, 2100 and 1100 ms show as 3s, 2s and 1s by integer
        // division, and onFinish shows 0s; the extra 100 ms keeps a slightly late first tick from
        // showing 2s.
        countDownTimer = new CountDownTimer(3100, 1000) {
            @Override
            public void onTick(long l) {
                textCountDown.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textCountDown.setText("0s");
                gotoLogin();
            }
        };
        countDownTimer.start();
    }

    public void initWithPageGuideMode() {
        StaticUserData.shouldTipsUp = true;
        StaticUserData.shouldTipsDown = true;
        StaticUserData.shouldTipsDetail = true;
        StaticUserData.shouldTipsMain = true;
        StaticUserData.shouldTipsCount = true;

        setContentView(R.layout.activity_guide);

        viewFlipper1 = (ViewPager) findViewById(R.id.viewFlipper1);
        // For n guides the list is n+2 long: index 0 and the last index are extra pages with no
        // guide background set here, and the guides occupy 1..n.
        List<View> mList = new ArrayList<View>();

        LayoutInflater inflat = LayoutInflater.from(this);
        View item = inflat.inflate(R.layout.viewpager_guide, null);
        mList.add(item);

        for (int a : guides) {
            item = inflat.inflate(R.layout.viewpager_guide, null);
            item.setBackgroundResource(a);
            mList.add(item);
        }

        item = inflat.inflate(R.layout.viewpager_guide, null);
        mList.add(item);

        MViewPageAdapter adapter = new MViewPageAdapter(mList);
        viewFlipper1.setAdapter(adapter);
        viewFlipper1.setOnPageChangeListener(adapter);
        // The pager starts on page 1, the first guide image, not on the leading extra page.
        viewFlipper1.setCurrentItem(1);

        initDots();
    }


    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.layout_dot);

        // Only the first guides.length children of layout_dot are used, so that layout must hold
        // at least that many ImageViews.
        dots = new ImageView[guides.length];

        // 循环取得小点图片
        for (int i = 0; i < guides.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);// 都设为灰色
            dots[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag is the dot's guide index, 0..n-1, set just below.
                    int position = (Integer) v.getTag();
                    setCurView(position);
                    setCurDot(position);
                }
            });
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        currentIndex = 0;
        // A disabled dot marks the selection and the others stay enabled.
        dots[currentIndex].setEnabled(false);// 设置为白色，即选中状态
    }

    private void setCurView(int position) {
        // Accepts 0..guides.length; adding 1 maps a guide index to its pager page, e.g. dot 0 goes
        // to page 1.
        if (position < 0 || position >= guides.length + 1) {
            return;
        }

        viewFlipper1.setCurrentItem(position + 1);
    }

    /**
     * 设置当前的小点的位置
     */
    private void setCurDot(int positon) {
        // Out-of-range indexes and reselecting the current dot are ignored, so enabled states swap
        // only between two different dots.
        if (positon < 0 || positon > guides.length - 1 || currentIndex == positon) {
            return;
        }

        dots[positon].setEnabled(false);
        dots[currentIndex].setEnabled(true);

        currentIndex = positon;
    }

    private void gotoLogin() {
        Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
        startActivity(intent);
        // Finishing means back from login does not return to this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // countDownTimer exists only in single-page mode; cancelling it stops a pending onFinish
        // from starting login after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    class MViewPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private List<View> mViewList;

        public MViewPageAdapter(List<View> views) {
            mViewList = views;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so the object returned by instantiateItem is
            // compared by identity.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position), 0);
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Landing on the leading extra page snaps forward to page 1, so the user cannot stay
            // before the first guide.
            if (position == 0) {
                viewFlipper1.setCurrentItem(1);
            } else if (position == mViewList.size() - 1) {
                viewFlipper1.setCurrentItem(position - 1);
                gotoLogin();
            } else {
                // dots can still be null when setCurrentItem(1) fires this before initDots has
                // run; page p maps to dot p-1, e.g. page 2 to dot 1.
                if (dots != null) {
                    setCurDot(position - 1);
                }
            }
        }
    }


    /**
     * Copies the saved speech options and server base URL from preferences into the shared speech
     * helper and Constants, then stops and reinitialises the helper.
     */
    private void SyncUserSetting() {
        mTTSHelper.autoUpdateVersion = SPUtils.getBoolean("autoUpdateVersion", false);
        mTTSHelper.audioVoice = SPUtils.getString("audioVoice", "5");
        mTTSHelper.audioSpeed = SPUtils.getString("audioSpeed", "5");
        mTTSHelper.audioSpeaker = SPUtils.getString("audioSpeaker", "0");
        // HostSettingActivity writes this same base_url key.
        Constants.base_url= SPUtils.getString("base_url","http://203.0.113.10:28083/");
        mTTSHelper.stop();
        mTTSHelper.init();
    }
}
