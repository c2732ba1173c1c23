/*
 * Feeds an ExpandableListView from two collections the caller passes in. The header list gives the
 * groups in its order, and the map, looked up by each header, gives that group's Chapter children.
 * Group rows show the header string and child rows show the chapter's display name, and textView
 * builds both kinds of row. The adapter keeps no copy of its own and reads the collections on
 * every call.
 */
package com.solrotor.mathsclass_9ncertsolutions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solrotor.mathsclass_9ncertsolutions.model.Chapter;

import java.util.HashMap;
import java.util.List;

/**
 * Shows each header as a group and the display names of its chapters as the group's children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> listDataHeader;
    /**
     * Needs an entry for every header in listDataHeader; for a header without one, get returns
     * null and getChildrenCount and getChild throw NullPointerException.
     */
    private final HashMap<String, List<Chapter>> listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<Chapter>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Chapter getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so the second child of every group gets id 1;
        // hasStableIds false tells the list not to match rows by id across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return textView(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textView(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition).getFileDisplayName(), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View textView(int layout, String text, View convertView, ViewGroup parent) {
        // A recycled row keeps its view and only its text is replaced. Both layouts carry a
        // TextView with id text1. Passing parent with attachToRoot false gives the new row its
        // layout params and leaves the list to add it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }
}
