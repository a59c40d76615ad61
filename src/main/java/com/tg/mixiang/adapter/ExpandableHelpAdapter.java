/*
 * Feeds an ExpandableListView from a list of help entries: each entry is one group showing its
 * title, and that group always has exactly one child showing its content. Both row kinds are plain
 * TextViews from platform layouts, filled by one shared helper. setData swaps the list and
 * triggers a redraw.
 */
package com.tg.mixiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tg.mixiang.model.bean.HelpContentDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The helper centre: each entry is a group (its title) whose one child is its text.
 */
public class ExpandableHelpAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    /**
     * Starts empty rather than null, so the list can ask for counts before setData is called.
     */
    private List<HelpContentDTO> data = new ArrayList<>();

    public ExpandableHelpAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so the caller's later edits show after the next notify; a
     * null list would fail in getGroupCount.
     */
    public void setData(List<HelpContentDTO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, for any position, because the child is the entry's content
        // text.
        return 1;
    }

    @Override
    public HelpContentDTO getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getContent();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which change when the data changes; hasStableIds returns false
        // to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition).getTitle());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(convertView, parent, android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View text(View convertView, ViewGroup parent, int layout, String text) {
        // A recycled view is reused as-is; a new one is inflated only when none is given. The cast
        // assumes each layout's root is a TextView.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        view.setText(text);
        return view;
    }
}
