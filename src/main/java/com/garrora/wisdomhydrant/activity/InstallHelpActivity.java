/*
 * Static help screen: it shows the install-help layout with its title set, and either the back
 * icon or the last-menu text closes it.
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

public class InstallHelpActivity extends BaseActivity {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_help);
        ButterKnife.bind(this);

        textTitle.setText("报装帮助");
    }

    /**
     * Both title-bar back controls share this handler, which only finishes the activity.
     */
    @OnClick({R.id.imgLeftIcon,R.id.txt_lastMenu})
    public void Exit(View view) {
        finish();
    }
}
