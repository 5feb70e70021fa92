/*
 * Lets the user choose the protocol, host and port of the server the app talks to, and keeps a
 * list of saved addresses through RealmHelper. The form is first filled by splitting the stored
 * base_url. Tapping a list entry copies it into the form, and a long tap offers to delete it.
 * Submit validates the form with checkAddress, stores the resulting URL globally and in
 * preferences, records it as a history entry, clears RetrofitManager and closes. The right menu
 * deletes history entries or every entry, and an empty store is reseeded with one default entry.
 */
package com.garrora.wisdomhydrant.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.HostAdapter;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.dialog.EditRemarkDialog;
import com.garrora.wisdomhydrant.entity.IPAddressItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.ColorUtil;
import com.garrora.wisdomhydrant.utils.NetUtils;
import com.garrora.wisdomhydrant.utils.RealmHelper;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;

import java.util.ArrayList;
import java.util.List;

public class HostSettingActivity extends BaseActivity {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.txt_ip)
    TextView txtIp;
    @BindView(R.id.edt_hostIp)
    EditText edtHostIp;
    @BindView(R.id.radioButton_http)
    RadioButton radioButtonHttp;
    @BindView(R.id.radioButton_https)
    RadioButton radioButtonHttps;
    @BindView(R.id.tv_port)
    TextView tvPort;
    @BindView(R.id.edt_hostPort)
    EditText edtHostPort;
    @BindView(R.id.ll_add_edit)
    LinearLayout llAddEdit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.SetItemAll)
    RelativeLayout SetItemAll;
    @BindView(R.id.list_ipAddress)
    ListView listIpAddress;

    /**
     * ipItems is the list hostAdapter shows; initAdapter replaces both each time the store
     * changes, so click positions refer to the latest list.
     */
    HostAdapter hostAdapter;
    List<IPAddressItem> ipItems;

    RealmHelper realmHelper;
    String resultUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_setting);
        ButterKnife.bind(this);

        // Created here and closed in onDestroy; every list operation on this screen goes through
        // this one instance.
        realmHelper =new RealmHelper();

        initView();
        initAdapter();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realmHelper.close();
    }


    private void initView() {
        txtRightMenu.setText("清除记录");
        textTitle.setText("设置服务器地址");
        // The stored URL is read with its own fallback, so the form shows the address the rest of
        // the app uses.
        Constants.base_url= SPUtils.getString("base_url","http://203.0.113.20:28083/");
        String[] strings=Constants.base_url.split(":");
        if(strings.length==3){
            edtHostIp.setText(strings[1].substring(2));
            edtHostPort.setText(strings[2].replace("/",""));
            // Of the two schemes checkAddress writes, only "https" contains an s.
            if(strings[0].contains("s")){
                radioButtonHttps.setChecked(true);
                radioButtonHttp.setChecked(false);
            }else{
                radioButtonHttps.setChecked(false);
                radioButtonHttp.setChecked(true);
            }

        }
    }

    private void initListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is stored unless checkAddress passes, and that check is also what fills
                // resultUrl.
                if(checkAddress()){
                    Constants.base_url=resultUrl;
                    SPUtils.putString("base_url",Constants.base_url);
                    // Saved under the same remark text that the first clear-menu option deletes by
                    // keyword.
                    addAddress("历史设置");
                    RetrofitManager.getInstance().clear();
                    Log.e("IPADDRESS", resultUrl);
                    finish();
                }
            }
        });

        txtRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] uStringItems = {"历史记录", "所有记录","取消"};
                final NormalListDialog udialog = new NormalListDialog(HostSettingActivity.this, uStringItems);
                udialog.title("清除记录？（不会清除默认地址）").layoutAnimation(null)
                        .titleBgColor(ColorUtil.sky_blue)
                        .show();
                udialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            // Position 0 deletes the entries carrying the submit remark, 1 deletes
                            // all, and 2 only closes; after a delete the list is rebuilt, and an
                            // emptied store gets the default entry back.
                            case 0:
                                realmHelper.deleteByKeyWord("历史设置");
                                initAdapter();
                                udialog.dismiss();
                                break;
                            case 1:
                                realmHelper.deleteAll();
                                initAdapter();
                                udialog.dismiss();
                                break;
                            case 2:
                                udialog.dismiss();
                                break;
                        }
                    }
                });
            }
        });

        // Saves the form as a list entry with a remark the user types, without changing base_url;
        // the remark dialog opens only for a valid address.
        llAddEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkAddress()){
                    new EditRemarkDialog(HostSettingActivity.this).setOnConfirmListener(new EditRemarkDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String remark) {
                            addAddress(remark);
                        }
                    }).show();
                }
            }
        });
    }

    @OnClick({2131296465,R.id.txt_lastMenu,2131296313})
    public void exit(View view) {
        finish();
    }

    private void initAdapter() {
        ipItems=new ArrayList<>();
        // The fresh list is replaced by what the store returns; when that is empty, the default
        // entry is added both to the shown list and to the store, so it also appears on the next
        // load.
        ipItems=realmHelper.getAllList();
        if(ipItems==null || ipItems.size()==0){
            //演示平台
            ipItems.add(new IPAddressItem("http","203.0.113.20","28083","演示平台"));
            realmHelper.add(new IPAddressItem("http","203.0.113.20","28083","演示平台"));
        }
        hostAdapter = new HostAdapter(this, ipItems);
        listIpAddress.setAdapter(hostAdapter);
        listIpAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                edtHostIp.setText(ipItems.get(i).getHost());
                edtHostPort.setText(ipItems.get(i).getPort());
                if("https".equals(ipItems.get(i).getProxy())){
                    radioButtonHttp.setChecked(false);
                    radioButtonHttps.setChecked(true);

                }else{
                    radioButtonHttp.setChecked(true);
                    radioButtonHttps.setChecked(false);
                }

            }
        });

        listIpAddress.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(HostSettingActivity.this)
                        .setTitle("提示")
                        .setMessage("是否删除此记录？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The store is given the list position i, not an id, so it must be
                                // in the same order as the list built by the last initAdapter.
                                realmHelper.delete(i);
                                initAdapter();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });

    }

    private boolean checkAddress() {
        boolean result = false;

        if (!"".equals(edtHostIp.getText().toString()) && !"".equals(edtHostPort.getText().toString())) {
            //检查是否为合法IP地址或者域名
            String ipAddress =edtHostIp.getText().toString();
            if (NetUtils.getCookieDomain(ipAddress) == null) {
                T.showShort(this, "IP地址或者域名填写有误");
            }else{
                //检查是否为合法端口
                String port=edtHostPort.getText().toString().trim();
                if(!NetUtils.checkPort(port)){
                    T.showShort(this, "端口号填写错误，请填写1到65535之间的数字");
                }else{
                    if(radioButtonHttp.isChecked()){
                        resultUrl="http://"+ipAddress+":"+port+"/";
                    }else if(radioButtonHttps.isChecked()){
                        resultUrl="https://"+ipAddress+":"+port+"/";
                    }else{
                        T.showShort(this, "请选择协议类型");
                        return result;
                    }
                    result=true;
                }
            }
        } else {
            T.showShort(this, "地址或端口号不能为空");
        }

        return result;
    }

    /**
     * Saves the form without validating it, since both callers run checkAddress first; the proxy
     * stays http when neither radio is checked, and the list is then rebuilt.
     */
    private void addAddress(String remark) {
        String ipAddress =edtHostIp.getText().toString();
        String port=edtHostPort.getText().toString().trim();
        String proxy="http";
        if(radioButtonHttp.isChecked()){
            proxy="http";
        }else if(radioButtonHttps.isChecked()){
            proxy="https";
        }
        IPAddressItem item=new IPAddressItem(proxy,ipAddress, port, remark);
        realmHelper.add(item);
        initAdapter();
    }
}
