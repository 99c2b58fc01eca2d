/*
 * Feeds store entries to an AdapterView as cards that reuse the course card layout
 * horizontal_item, each showing the store's name and an image that Glide loads from the server.
 * getItem returns the StoreListReponse.Data at the position, and the position doubles as the item
 * id.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannera.kfkids.R;
import com.lannera.kfkids.network.BaseConfig;
import com.lannera.kfkids.network.reponse.StoreListReponse;

import java.util.ArrayList;

/**
 * Store cards: image and name.
 */
public class HorizontalStoreAdapter extends BaseAdapter {
    private ArrayList<StoreListReponse.Data> list;
    private Context context;

    public HorizontalStoreAdapter(ArrayList<StoreListReponse.Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.horizontal_item, parent, false);
        }
        StoreListReponse.Data item = list.get(position);
        ((TextView) convertView.findViewById(R.id.horizontal_name)).setText(item.getStoreName());
        // storeImage is treated as server-relative and joined to IMAGE_URL, the same prefix that
        // course images use; for a path "s/1.jpg" the request goes to IMAGE_URL followed by
        // "s/1.jpg".
        Glide.with(context).load(BaseConfig.IMAGE_URL + item.getStoreImage())
                .into((ImageView) convertView.findViewById(R.id.horizontal_image));
        return convertView;
    }
}
