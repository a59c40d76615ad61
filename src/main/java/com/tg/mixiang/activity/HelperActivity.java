/*
 * Shows help entries in an expandable list that keeps only one group open at a time. init()
 * registers the list with LoadSir, sets up the adapter and listeners, and then requests the
 * entries. The response's helpList array is parsed and passed to the adapter, or the empty page is
 * shown if it has no entries. Failure, error and timeout responses replace the list with an error
 * or timeout page. Reloading from that page calls onReload(), which shows the loading page and
 * repeats the same request.
 */
package com.tg.mixiang.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.tg.mixiang.R;
import com.tg.mixiang.activity.base.BaseActivity;
import com.tg.mixiang.adapter.ExpandableHelpAdapter;
import com.tg.mixiang.http.HttpHelper;
import com.tg.mixiang.http.api.Apis;
import com.tg.mixiang.http.core.HttpCallbackListener;
import com.tg.mixiang.http.core.RequestInfo;
import com.tg.mixiang.model.base.BaseResponse;
import com.tg.mixiang.model.bean.HelpContentDTO;
import com.tg.mixiang.model.bean.Page;
import com.tg.mixiang.util.json.JsonTools;
import com.tg.mixiang.util.loadpage.EmptyCallback;
import com.tg.mixiang.util.loadpage.ErrorCallback;
import com.tg.mixiang.util.loadpage.LoadingCallback;
import com.tg.mixiang.util.loadpage.TimeoutCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ description: 帮助中心
 */
public class HelperActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnChildClickListener, HttpCallbackListener, Callback.OnReloadListener {

    @BindView(R.id.common_head_title)
    TextView tv_title;//标题
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;//返回
    @BindView(R.id.exlv_helper)
    ExpandableListView exlv_helper;//帮助列表
    private Context mContext;
    private Page page = new Page();
    private ExpandableHelpAdapter mAdapter;
    private List<HelpContentDTO> listData = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // initLoad must run before initData, because the request's callbacks use loadService,
        // which is set there.
        initLoad();
        initView();
        initData();
    }

    private void initLoad() {
        // Registering wraps the list view so that showCallback and showSuccess swap pages in its
        // place, with this activity as the reload listener.
        loadService = LoadSir.getDefault().register(findViewById(R.id.exlv_helper), this);
    }

    private void initView() {

        tv_title.setText("如何赚佣");
        mAdapter = new ExpandableHelpAdapter(mContext);
        exlv_helper.setAdapter(mAdapter);
        exlv_helper.setOnGroupClickListener(this);
        exlv_helper.setOnGroupExpandListener(this);
        exlv_helper.setOnGroupCollapseListener(this);
        exlv_helper.setOnChildClickListener(this);
    }

    private void initData() {
        getHelper();
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves expanding and collapsing to the list itself, which then calls
        // onGroupExpand.
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapsing every other index keeps one group open: expanding group 2 of 4 collapses
        // groups 0, 1 and 3. The loop bound is listData's size, and onSuccess sets listData to the
        // same list it gives the adapter.
        for (int i = 0; i < listData.size(); i++) {
            if (i != groupPosition) {
                exlv_helper.collapseGroup(i);
            }
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }


    /**
     * 获取帮助指导
     */
    public void getHelper() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("call_index",
                "RHZY");
        // Sends one more than page's stored index. Nothing here changes page, so every reload
        // sends the same value.
        params.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(0), Apis.MINE_HELPER, params, this);
    }


    @Override
    public void onSuccess(RequestInfo info, Object core) {
        // The loading page is removed before parsing, so an empty result can then replace it with
        // the empty page.
        loadService.showSuccess();
        BaseResponse response = (BaseResponse) core;
        // listData is replaced, not appended to, so each response alone defines the groups and the
        // bound of the loop in onGroupExpand.
        listData = JsonTools.parseJsonArray(response.getData().get("helpList").toString(), HelpContentDTO.class);

        if (listData.size() > 0) {
            mAdapter.setData(listData);
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void onFailure(RequestInfo info, Object core) {
        BaseResponse response = (BaseResponse) core;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        loadService.showCallback(ErrorCallback.class);
        // An invalid token closes the screen after showing the toast.
        finish();
    }

    @Override
    public void onError(RequestInfo info, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        loadService.showCallback(ErrorCallback.class);

    }

    @Override
    public void onTimeOut(RequestInfo info, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        loadService.showCallback(TimeoutCallback.class);

    }

    @Override
    public void onReload(View view) {
        // Triggered from the error or timeout page; it shows the loading page again and repeats
        // getHelper with the same parameters.
        loadService.showCallback(LoadingCallback.class);
        getHelper();
    }
}
