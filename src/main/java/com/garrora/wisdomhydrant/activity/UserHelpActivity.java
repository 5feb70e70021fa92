/*
 * Shows a help screen with four collapsible sections whose detail text starts hidden and slides
 * open or shut when its header row is tapped. onCreate inflates the layout, binds the views, sets
 * the title, fills the detail texts at collapsed height and attaches one toggle listener per
 * header row. Each listener keeps its own expanded flag, rotates that row's arrow icon, recolours
 * the header text and runs a custom Animation that changes the detail view's height frame by
 * frame. Tapping imgLeftIcon or txt_lastMenu closes the activity.
 */
package com.garrora.wisdomhydrant.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;

/**
 * Every annotated view field below is filled by ButterKnife.bind from the id in its annotation, so
 * none may be touched before onCreate has bound them.
 */
public class UserHelpActivity extends BaseActivity {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.usingHelp1)
    TextView usingHelp1;
    @BindView(R.id.usingHelp1_down)
    ImageView usingHelp1Down;
    @BindView(R.id.usingHelp1_line)
    LinearLayout usingHelp1Line;
    @BindView(R.id.usingHelp2)
    TextView usingHelp2;
    @BindView(R.id.usingHelp2_down)
    ImageView usingHelp2Down;
    @BindView(R.id.usingHelp2_line)
    LinearLayout usingHelp2Line;
    @BindView(R.id.usingHelp3)
    TextView usingHelp3;
    @BindView(R.id.usingHelp3_down)
    ImageView usingHelp3Down;
    @BindView(R.id.usingHelp3_line)
    LinearLayout usingHelp3Line;
    @BindView(R.id.usingHelp4)
    TextView usingHelp4;
    @BindView(R.id.usingHelp4_down)
    ImageView usingHelp4Down;
    @BindView(R.id.usingHelp4_line)
    LinearLayout usingHelp4Line;
    /**
     * The detail views are shown and hidden by animating their height, not their visibility, so
     * collapsed text still exists and keeps its line count.
     */
    @BindView(R.id.usingHelp1_detail)
    TextView usingHelp1Detail;
    @BindView(R.id.usingHelp2_detail)
    TextView usingHelp2Detail;
    @BindView(R.id.usingHelp3_detail)
    TextView usingHelp3Detail;
    @BindView(R.id.usingHelp4_detail)
    TextView usingHelp4Detail;

    /**
     * Collapsed height, in lines, for every detail view; at 0 a collapsed section is 0 px tall
     * (lineHeight 40 * 0 = 0). Raising it would leave that many lines visible both at start and
     * after each collapse.
     */
    int maxDescripLine = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before binding, because ButterKnife finds the annotated ids in
        // the content view, and binding must precede the init methods because they use the bound
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        ButterKnife.bind(this);

        // initData gives the details their starting heights before any listener exists, so the
        // first tap animates from a known collapsed height.
        init();
        initData();
        initListener();

    }

    private void init() {
        textTitle.setText("使用帮助");
    }

    private void initData() {
        // Each detail starts collapsed at lineHeight * maxDescripLine, which matches the
        // listeners' flags starting false.
        usingHelp1Detail.setText(getText(R.string.usingHelp1_detail));
        usingHelp1Detail.setHeight(usingHelp1Detail.getLineHeight() * maxDescripLine);
        usingHelp2Detail.setText(getText(R.string.usingHelp2_detail));
        usingHelp2Detail.setHeight(usingHelp2Detail.getLineHeight() * maxDescripLine);
        usingHelp3Detail.setText(getText(R.string.usingHelp3_detail));
        usingHelp3Detail.setHeight(usingHelp3Detail.getLineHeight() * maxDescripLine);
        usingHelp4Detail.setText(getText(R.string.usingHelp4_detail));
        usingHelp4Detail.setHeight(usingHelp4Detail.getLineHeight() * maxDescripLine);
    }

    private void initListener() {
        // The flag lives in this anonymous listener, so each section tracks its own state; it
        // starts false, so the first tap expands.
        usingHelp1Line.setOnClickListener(new View.OnClickListener() {
            boolean isExpand1 = false;
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so from here on it names the state this tap moves to,
                // not the one it leaves.
                isExpand1 = !isExpand1;
                // Stopping any running height animation before reading getHeight lets a tap in
                // mid-animation start from the current partial height instead of competing with
                // the old animation.
                usingHelp1Detail.clearAnimation();
                final int startValue = usingHelp1Detail.getHeight();
                final int delta;
                if (isExpand1){
                    // The open height is one line more than the text needs: with lineHeight 40 and
                    // 5 lines the target is 40 * 6 = 240, so from a start of 0 delta is 240.
                    delta = usingHelp1Detail.getLineHeight()*(usingHelp1Detail.getLineCount()+1)-startValue;
                    // Blue marks an open section; the collapse branch restores black.
                    usingHelp1.setTextColor(Color.rgb(81,195,241));
                    // The arrow turns from 0 to 180 degrees about its own centre over 350 ms.
                    RotateAnimation myRotateAnimation_up = new RotateAnimation(0f,180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_up.setDuration(350);
                    // 设置在View动画结束时正确显示到界面上
                    myRotateAnimation_up.setFillAfter(true);
                    usingHelp1Down.startAnimation(myRotateAnimation_up);
                }else {
                    // The collapse target is the same height initData set; from 240 with
                    // maxDescripLine 0, delta is 0 - 240 = -240.
                    delta = usingHelp1Detail.getLineHeight()*maxDescripLine-startValue;
                    usingHelp1.setTextColor(Color.rgb(0,0,0));
                    RotateAnimation myRotateAnimation_down = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_down.setDuration(350);
                    // 设置在View动画结束时正确显示到界面上
                    myRotateAnimation_down.setFillAfter(true);
                    usingHelp1Down.startAnimation(myRotateAnimation_down);
                }
                final int duration = 350;
                // applyTransformation is called each frame with interpolatedTime running from 0 to
                // 1 and sets the height directly, so views below the detail move with it; in the
                // example, at 0.5 the height is 0 + 240 * 0.5 = 120, and at 1 it reaches
                // startValue + delta.
                Animation animation = new Animation() {
                    public void applyTransformation(float interpolatedTime, Transformation transformation) {
                        usingHelp1Detail.setHeight((int) (startValue + delta * interpolatedTime));
                    }
                };
                // The same 350 ms as the arrow rotation, so the arrow and the height finish
                // together.
                animation.setDuration(duration);
                usingHelp1Detail.startAnimation(animation);
            }
        });

        // The same toggle as the first section, with its own flag and the usingHelp2 views; the
        // four listeners share no code, so a change to one must be copied to the others.
        usingHelp2Line.setOnClickListener(new View.OnClickListener() {
            boolean isExpand2 = false;
            @Override
            public void onClick(View v) {
                isExpand2 = !isExpand2;
                usingHelp2Detail.clearAnimation();
                final int startValue = usingHelp2Detail.getHeight();
                final int delta;
                if (isExpand2){
                    // Line count is read on each expand, so the target follows the text as it is
                    // laid out at that moment.
                    delta = usingHelp2Detail.getLineHeight()*(usingHelp2Detail.getLineCount()+1)-startValue;
                    usingHelp2.setTextColor(Color.rgb(81,195,241));
                    RotateAnimation myRotateAnimation_up = new RotateAnimation(0f,180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_up.setDuration(350);
                    // 设置在View动画结束时正确显示到界面上
                    myRotateAnimation_up.setFillAfter(true);
                    usingHelp2Down.startAnimation(myRotateAnimation_up);
                }else {
                    delta = usingHelp2Detail.getLineHeight()*maxDescripLine-startValue;
                    usingHelp2.setTextColor(Color.rgb(0,0,0));
                    RotateAnimation myRotateAnimation_down = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_down.setDuration(350);
                    // 设置在View动画结束时正确显示到界面上
                    myRotateAnimation_down.setFillAfter(true);
                    usingHelp2Down.startAnimation(myRotateAnimation_down);
                }
                final int duration = 350;
                Animation animation = new Animation() {
                    public void applyTransformation(float interpolatedTime, Transformation transformation) {
                        usingHelp2Detail.setHeight((int) (startValue + delta * interpolatedTime));
                    }
                };
                animation.setDuration(duration);
                usingHelp2Detail.startAnimation(animation);
            }
        });

        // Third section: same steps, driven by isExpand3 and the usingHelp3 views.
        usingHelp3Line.setOnClickListener(new View.OnClickListener() {
            boolean isExpand3 = false;
            @Override
            public void onClick(View v) {
                isExpand3 = !isExpand3;
                usingHelp3Detail.clearAnimation();
                final int startValue = usingHelp3Detail.getHeight();
                final int delta;
                if (isExpand3){
                    // Expanded target is again (lineCount + 1) lines of this detail's own line
                    // height.
                    delta = usingHelp3Detail.getLineHeight()*(usingHelp3Detail.getLineCount()+1)-startValue;
                    usingHelp3.setTextColor(Color.rgb(81,195,241));
                    RotateAnimation myRotateAnimation_up = new RotateAnimation(0f,180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_up.setDuration(350);
                    // 设置在View动画结束时正确显示到界面上
                    myRotateAnimation_up.setFillAfter(true);
                    usingHelp3Down.startAnimation(myRotateAnimation_up);
                }else {
                    delta = usingHelp3Detail.getLineHeight()*maxDescripLine-startValue;
                    usingHelp3.setTextColor(Color.rgb(0,0,0));
                    RotateAnimation myRotateAnimation_down = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_down.setDuration(350);
                    // 设置在View动画结束时正确显示到界面上
                    myRotateAnimation_down.setFillAfter(true);
                    usingHelp3Down.startAnimation(myRotateAnimation_down);
                }
                final int duration = 350;
                Animation animation = new Animation() {
                    public void applyTransformation(float interpolatedTime, Transformation transformation) {
                        usingHelp3Detail.setHeight((int) (startValue + delta * interpolatedTime));
                    }
                };
                animation.setDuration(duration);
                usingHelp3Detail.startAnimation(animation);
            }
        });

        // Fourth section: same steps, driven by isExpand4 and the usingHelp4 views.
        usingHelp4Line.setOnClickListener(new View.OnClickListener() {
            boolean isExpand4 = false;
            @Override
            public void onClick(View v) {
                isExpand4 = !isExpand4;
                usingHelp4Detail.clearAnimation();
                final int startValue = usingHelp4Detail.getHeight();
                final int delta;
                if (isExpand4){

                    delta = usingHelp4Detail.getLineHeight()*(usingHelp4Detail.getLineCount()+1)-startValue;
                    usingHelp4.setTextColor(Color.rgb(81,195,241));
                    RotateAnimation myRotateAnimation_up = new RotateAnimation(0f,180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_up.setDuration(350);
                    // 设置在View动画结束时正确显示到界面上
                    myRotateAnimation_up.setFillAfter(true);
                    usingHelp4Down.startAnimation(myRotateAnimation_up);
                }else {

                    // Collapsing returns to lineHeight * maxDescripLine, the height set in
                    // initData.
                    delta = usingHelp4Detail.getLineHeight()*maxDescripLine-startValue;
                    usingHelp4.setTextColor(Color.rgb(0,0,0));
                    RotateAnimation myRotateAnimation_down = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myRotateAnimation_down.setDuration(350);
                    // 设置在View动画结束时正确显示到界面上
                    myRotateAnimation_down.setFillAfter(true);
                    usingHelp4Down.startAnimation(myRotateAnimation_down);
                }
                final int duration = 350;
                Animation animation = new Animation() {
                    public void applyTransformation(float interpolatedTime, Transformation transformation) {
                        usingHelp4Detail.setHeight((int) (startValue + delta * interpolatedTime));
                    }
                };
                animation.setDuration(duration);
                usingHelp4Detail.startAnimation(animation);
            }
        });

    }

    /**
     * Bound to both imgLeftIcon and txt_lastMenu; it does not check which view was tapped and just
     * finishes the activity.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view) {
        finish();
    }
}
