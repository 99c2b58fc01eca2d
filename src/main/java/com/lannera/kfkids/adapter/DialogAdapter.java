/*
 * Supplies a list of strings to an AdapterView, one built-in single-line text row per entry, with
 * the row position used as its id. The list is held by reference, so changes to it show once the
 * owner calls notifyDataSetChanged.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One text row per string; getItem gives the string itself.
 */
public class DialogAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public DialogAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a null convertView is inflated and recycled rows are reused as they are; the
            // cast below relies on simple_list_item_1 having a TextView at its root.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
