/*
 * Shows a transparent full-screen dialog that pages through the given image sources, starting at
 * index currentInt. onCreate binds the layout, builds one zoomable PhotoView page per source
 * loaded through Glide, and hands the prebuilt pages to a PagerAdapter. A page-change listener
 * keeps five dot indicators in step with the selected page. Tapping any image dismisses the
 * dialog.
 */
package com.garrora.wisdomhydrant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.views.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewDialogTwoPoint extends Dialog{

    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.img_dot_1)
    ImageView imgDot1;
    @BindView(R.id.img_dot_2)
    ImageView imgDot2;
    @BindView(R.id.img_dot_3)
    ImageView imgDot3;
    @BindView(R.id.img_dot_4)
    ImageView imgDot4;
    @BindView(R.id.img_dot_5)
    ImageView imgDot5;
    @BindView(R.id.layout_dot)
    LinearLayout layoutDot;

    /**
     * Each entry is passed straight to Glide's load and becomes one page, so the array length
     * fixes the page count.
     */
    private String[] pics;
    /**
     * The page views are built once in onCreate, in the same order as pics. The adapter only adds
     * and removes these same objects, so each page keeps its loaded image while the dialog lives.
     */
    private List<View> viewList;
    /**
     * Index of the page shown first.
     */
    private int currentInt;
    /**
     * Only stores the arguments. All views are built in onCreate, so the bound fields stay null
     * until the dialog is first created.
     */
    public PhotoViewDialogTwoPoint(Context context,String[] pics,int currentInt) {
        super(context);
        this.pics = pics;
        this.currentInt  = currentInt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager_twophotoview);
        // Binding must come after setContentView so that the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        //首页默认选中第一个点
        imgDot1.setEnabled(false);
        //透明背景并铺满全屏
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Using MATCH_PARENT in both directions together with the transparent background lets the
        // pager cover the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's dot is disabled and the other four are enabled, so the
                // disabled state marks the current page. For example, selecting page 2 disables
                // only imgDot3. Positions above 4 fall through to default and leave the dots as
                // they were.
                switch (position) {
                    case 0:
                        imgDot1.setEnabled(false);
                        imgDot2.setEnabled(true);
                        imgDot3.setEnabled(true);
                        imgDot4.setEnabled(true);
                        imgDot5.setEnabled(true);
                        break;
                    case 1:
                        imgDot1.setEnabled(true);
                        imgDot2.setEnabled(false);
                        imgDot3.setEnabled(true);
                        imgDot4.setEnabled(true);
                        imgDot5.setEnabled(true);
                        break;
                    case 2:
                        imgDot1.setEnabled(true);
                        imgDot2.setEnabled(true);
                        imgDot3.setEnabled(false);
                        imgDot4.setEnabled(true);
                        imgDot5.setEnabled(true);
                        break;
                    case 3:
                        imgDot1.setEnabled(true);
                        imgDot2.setEnabled(true);
                        imgDot3.setEnabled(true);
                        imgDot4.setEnabled(false);
                        imgDot5.setEnabled(true);
                        break;
                    case 4:
                        imgDot1.setEnabled(true);
                        imgDot2.setEnabled(true);
                        imgDot3.setEnabled(true);
                        imgDot4.setEnabled(true);
                        imgDot5.setEnabled(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LayoutInflater inflater = getLayoutInflater();
        viewList = new ArrayList<>();
        // 将view装入数组
        for (int i = 0; i < pics.length; i++) {
            // Inflated with no parent; the ViewPager attaches it later in instantiateItem.
            View view = inflater.inflate(R.layout.viewpager_photoview_item,null);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.img_item);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_photo);;
            // Shows ic_loading until the image arrives and ic_error_laod if loading fails.
            Glide.with(getContext()).load(pics[i]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod).into(imageView);
            imageView.enable();
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any image closes the whole dialog, not just the current page.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            viewList.add(view);
        }

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The keys are the page views themselves, as returned by instantiateItem, so an
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view only from the container. It stays in viewList and is added
                // again when the page comes back into range.
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }
        };
        pager.setAdapter(pagerAdapter);
        // This runs after setAdapter so the page count is known. ViewPager clamps an out-of-range
        // index, so 7 with three pictures shows the last page.
        pager.setCurrentItem(currentInt);
    }
}
