/*
 * Displays a task-assignment form with entry fields for the person in charge, the assignment time
 * and the managing company, and sets the title and menu labels once the views are bound. Both back
 * controls share Exit, which closes the screen.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;

public class AssignTaskActivity extends BaseActivity {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_person_inCharge)
    EditText txtPersonInCharge;
    @BindView(R.id.img_person_inCharge)
    ImageView imgPersonInCharge;
    @BindView(R.id.txt_assign_time)
    EditText txtAssignTime;
    @BindView(R.id.img_assign_time)
    ImageView imgAssignTime;
    @BindView(R.id.txt_manager_company)
    EditText txtManagerCompany;
    @BindView(R.id.img_manager_company)
    ImageView imgManagerCompany;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_task);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, since the TextViews it writes are null until then.
     */
    private void init() {
        textTitle.setText("任务指派");
        txtLastMenu.setText("返回");
        txtRightMenu.setText("完成");
    }

    /**
     * The binding class calls this method by the name Exit for both ids, so renaming it means
     * changing both places.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        finish();
    }
}
