/*
 * Shows the signed-in user's nickname and the areas that user can access. The nickname comes from
 * SPUtils, and the areas come from the login info returned by GetUserItem. Each area name is
 * written on its own line, and both back controls close the page.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.entity.UserItem;
import com.garrora.wisdomhydrant.utils.GetUserItem;
import com.garrora.wisdomhydrant.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :权限管理页面
 */
public class RoleManagerActivity extends BaseActivity {

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_userName)
    TextView txtUserName;
    @BindView(R.id.txt_right_area)
    TextView txtRightArea;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    List<UserItem.DataBean.LoginInfoBean.AreasBean> areasBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_manager);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        textTitle.setText("权限管理");
        txtUserName.setText(SPUtils.getString("userNick"));
        // This empty list is replaced at once by the list from the login info; the area text stays
        // unchanged only when that list is null.
        areasBean = new ArrayList<>();
        String areaList = "";
        areasBean = GetUserItem.getUserItem().getData().getLoginInfo().getAreas();
        if (areasBean != null) {
            for (UserItem.DataBean.LoginInfoBean.AreasBean area : areasBean) {
                // Every name is followed by a newline, so areas A and B give "A\nB\n" with a
                // trailing blank line, and an empty list sets empty text.
                areaList += area.getAreaName() + "\n";
            }

            txtRightArea.setText(areaList);
        }

    }

    /**
     * Both the back icon and the last-menu text call this method through their click bindings, and
     * it simply finishes the activity.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        finish();
    }
}
