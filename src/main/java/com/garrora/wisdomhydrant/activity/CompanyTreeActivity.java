/*
 * Loads a hierarchy of management units from the server and shows it as an expandable tree; a
 * tapped unit is returned to the caller as the "company" extra. fetchData sends the request with
 * the stored user token on an IO thread and builds the tree on the main thread. plantTree checks
 * the response status, and plantBranch turns each JSON object into a CompanyChild node, calling
 * itself for each "children" array. Tapping a node sets nowData, which the confirm button needs
 * before it will finish.
 */
package com.garrora.wisdomhydrant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.entity.CompanyChild;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.views.TreeHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CompanyTreeActivity extends BaseActivity {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;

    @BindView(R.id.ll_contentView)
    LinearLayout llContentView;
    private AndroidTreeView treeView;

    @BindView(R.id.txt_company_selected)
    TextView txtCompanySelected;

    /**
     * Stays null until a node is tapped; confirming while it is null only shows a toast.
     */
    CompanyChild nowData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_tree);
        ButterKnife.bind(this);

        textTitle.setText("选择管理单位");
        txtRightMenu.setText("确定");

        fetchData();
        txtRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowData == null) {
                    T.showShort(CompanyTreeActivity.this, "请选择一个管理单位后继续");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("company", nowData);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * The subscription is handed to addSubscrebe from BaseActivity; requests use the "userToken"
     * preference, or an empty string when it is absent.
     */
    private void fetchData() {
        addSubscrebe(RetrofitManager
                .getInstance()
                .getService()
                .getCompanyTree(SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        // Stays an empty root if reading or parsing fails, so an empty tree is
                        // shown instead of the error callback running.
                        TreeNode root = TreeNode.root();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            root = plantTree(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        treeView = new AndroidTreeView(CompanyTreeActivity.this, root);

                        treeView.setDefaultAnimation(true);
                        treeView.setUse2dScroll(true);
                        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                        treeView.setDefaultViewHolder(TreeHolder.class);
                        treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
                            @Override
                            public void onClick(TreeNode node, Object value) {
                                // Every node is built by plantBranch with a TextTreeItem value,
                                // which makes this cast hold.
                                nowData = ((TreeHolder.TextTreeItem) value).mData;
                                txtCompanySelected.setText("当前已选择：" + nowData.getCoName());
                            }
                        });

                        // The tree view is added only after the response arrives, so the container
                        // is empty until then.
                        llContentView.addView(treeView.getView());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showShort(CompanyTreeActivity.this, "获取树状管理单位失败");
                    }
                })
        );
    }

    /**
     * 构建整棵树
     */
    private TreeNode plantTree(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when "msg" or "result" is missing; fetchData catches it
        // and shows an empty tree.
        String msg = jsonObject.getString("msg");
        String result = jsonObject.getString("result");

        TreeNode root = TreeNode.root();
        // A successful response with no "data" key gives a root with no children.
        if ("success".equals(result)) {
            if (jsonObject.has("data")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                root = plantBranch(root, jsonArray);
            }
        } else {
            T.showShort(this, "获取数据失败：" + msg);
            // A failed result returns null, and the caller passes that null root to
            // AndroidTreeView.
            root = null;
        }
        return root;
    }

    /**
     * 构建TreeNode枝干
     */
    private TreeNode plantBranch(TreeNode tree, JSONArray jsonArray) throws JSONException {
        // Adds one node per array element under tree and returns that same tree, so a recursive
        // call hands back the branch with its whole subtree. For example, data [{A,
        // children:[{B}]}] gives root → A → B.
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Each element is parsed by Gson from its full JSON text, so the children array is
            // also part of the parsed input.
            CompanyChild data = new Gson().fromJson(jsonObject.toString(), CompanyChild.class);
            TreeNode branch = new TreeNode(new TreeHolder.TextTreeItem(data)).setViewHolder(new TreeHolder(this));

            // A node with no "children" key becomes a leaf; an empty "children" array also adds no
            // nodes.
            if (!jsonObject.has("children")) {
                tree.addChild(branch);
            } else {
                tree.addChild(plantBranch(branch, jsonObject.getJSONArray("children")));
            }
        }

        return tree;
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void exit(View view) {
        finish();
    }
}
