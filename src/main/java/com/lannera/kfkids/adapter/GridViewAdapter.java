/*
 * Backs the picture grid of a post being written. Each stored path is shown as a thumbnail that
 * Glide loads, and one extra cell after them shows the add control instead. setdata swaps the path
 * list, and the caller still has to call notifyDataSetChanged for the grid to redraw.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannera.kfkids.R;

import java.util.ArrayList;

/**
 * The pictures of a new post, from their file paths, followed by one "add" cell.
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> paths;

    public GridViewAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setdata(ArrayList<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // The extra 1 is the trailing add cell, so an empty list still yields one cell; with 3
        // paths the grid has 4 cells and position 3 is the add cell.
        return paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so it gives null.
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_picture_item, parent, false);
        }
        ImageView picture = (ImageView) convertView.findViewById(R.id.grid_picture);
        View add = convertView.findViewById(R.id.grid_add);
        // Both branches set both visibilities because a recycled view may last have shown the
        // other kind of cell.
        if (position < paths.size()) {
            picture.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            Glide.with(context).load(paths.get(position)).into(picture);
        } else {
            picture.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
