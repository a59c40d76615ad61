/*
 * Backs the image picker grid with a list of PhotoChoose items. Each cell loads the image from its
 * local path and ticks the check box to match the item's selected flag. getOnly and getSelectImgs
 * read the selection straight from the items, so they reflect the item flags at the time they are
 * called.
 */
package com.tg.mixiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.tg.mixiang.R;
import com.tg.mixiang.model.bean.PhotoChoose;
import com.tg.mixiang.util.DisplayImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The image picker's grid: each image with a check box showing whether it is chosen.
 */
public class ImageUpdateAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Empty until setItems, so getCount and getOnly work with zero items.
     */
    private List<PhotoChoose> items = new ArrayList<>();

    public ImageUpdateAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<PhotoChoose> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** How many images are chosen. */
    public int getSelectImgs() {
        // Counts by building the full path list, so each call walks every item.
        return getOnly().size();
    }

    /** The paths of the chosen images. */
    public List<String> getOnly() {
        // Example: items A (selected), B (not), C (selected) give [A, C], in list order, and
        // getSelectImgs returns 2.
        List<String> paths = new ArrayList<>();
        for (PhotoChoose item : items) {
            if (item.isSelect()) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PhotoChoose getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when given; otherwise inflates item_imageupdate.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_imageupdate, parent, false);
        PhotoChoose item = items.get(position);
        DisplayImageUtil.displayImageDefault((ImageView) view.findViewById(R.id.iv_item_imageupdate), "file://" + item.getPath(), 0);
        ((CheckBox) view.findViewById(R.id.ck_item_imageupdate)).setChecked(item.isSelect());
        return view;
    }
}
