/*
 * Lets the user pick photos from the device's image library and hands the chosen ones back to the
 * caller as JSON. On start it reads the allowed count from the "data" extra and the title from the
 * "title" extra. It then queries MediaStore for image file paths, newest first, and feeds them to
 * the grid adapter. Each tap flips that item's select flag and its checkbox, then refreshes the
 * count label. The commit button checks the count against the limit before it returns a result
 * with code 1 and finishes.
 */
package com.tg.mixiang.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tg.mixiang.R;
import com.tg.mixiang.activity.base.BaseActivity;
import com.tg.mixiang.adapter.ImageUpdateAdapter;
import com.tg.mixiang.model.bean.PhotoChoose;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageUpdateActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private Context mContext;
    @BindView(R.id.tv_imageupdate_count)
    TextView tvCount;
    @BindView(R.id.gv_imageupdate)
    GridView imgGridView;
    private ImageUpdateAdapter mAdapter;
    private List<PhotoChoose> data;
    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    /**
     * Maximum number of photos that may be chosen, read from the "data" extra. It defaults to 0
     * when the extra is absent, and then commit rejects any non-empty selection.
     */
    private int length;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imageupdate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        length =getIntent().getIntExtra("data",0);
        tv_title.setText(getIntent().getStringExtra("title"));
        data = new ArrayList<>();
        mAdapter = new ImageUpdateAdapter(mContext);
        imgGridView.setAdapter(mAdapter);
        mAdapter.setItems(data);
        imgGridView.setOnItemClickListener(this);

        // The empty-state view is attached before the query runs, so the "no images" text appears
        // if the query finds nothing.
        setEmpty();
        // data now points to a new list, so the adapter must be given it again on the next line.
        data = listAlldir();
        mAdapter.setItems(data);
    }


    /**
     * 设置当GridView为空是显示的view
     */
    private void setEmpty() {
        TextView emptyView = new TextView(this);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setText("暂无图片！");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) imgGridView.getParent()).addView(emptyView);
        imgGridView.setEmptyView(emptyView);
    }

    public List<PhotoChoose> listAlldir() {
        // An ACTION_PICK intent built with a data URI just returns that URI. The result is
        // therefore the external images content URI, and no activity is launched.
        Uri originalUri = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).getData();        //获得图片的uri
        List<PhotoChoose> photoimg = new ArrayList<>();
        // 显示的字段
        String[] proj = { MediaStore.Images.Media.DATA };
        // 按照时间顺序排列图片
        ContentResolver mContentResolver = mContext.getContentResolver();
        // Only the file path column is requested, sorted by date taken descending so the newest
        // images come first.
        Cursor cursor = mContentResolver.query(originalUri, proj, null, null, MediaStore.Images.Media.DATE_TAKEN+" DESC");
        while (cursor.moveToNext()) {
            // Column 0 is DATA because it is the only projected column. Each row becomes one
            // unselected PhotoChoose.
            String path = cursor.getString(0);
            File file = new File(path);
            String fileName = file.getAbsolutePath();
            photoimg.add(new PhotoChoose(fileName,false));
        }
        cursor.close();
        return photoimg;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The checkbox state decides the toggle, and the model flag is set to match it, so the
        // adapter's selected count agrees with what is shown.
        CheckBox ckBox = view.findViewById(R.id.ck_item_imageupdate);
        if(ckBox.isChecked()){
            mAdapter.getItem(position).setSelect(false);
            ckBox.setChecked(false);
        }else{
            mAdapter.getItem(position).setSelect(true);
            ckBox.setChecked(true);
        }
        mAdapter.notifyDataSetChanged();
        // Example: after three images are ticked, the adapter reports 3 and the label reads
        // "已选(3)张".
        tvCount.setText("已选("+mAdapter.getSelectImgs()+")张");
    }
    @OnClick(R.id.tv_imageupdate_commit)
    public void commit(){
        int selectImgs = mAdapter.getSelectImgs();
        // Example: with length 3, choosing 4 shows a toast and keeps the screen open. Choosing 0
        // closes it without setting a result.
        if (selectImgs>length) {
            Toast.makeText(mContext,"只能选择"+length+"张照片！",Toast.LENGTH_SHORT).show();
        }else{
            if(selectImgs==0){
                this.finish();
            }else{
                Gson gs = new Gson();
                String json = gs.toJson(mAdapter.getOnly());
                // The JSON of the adapter's getOnly() list is put into the "data" extra of the
                // launching intent. It is returned with result code 1, not RESULT_OK.
                setResult(1,getIntent().putExtra("data",json));
                finish();
            }
        }
    }




    private void initData() {

    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        this.finish();
    }
}
