/*
 * Reads its settings from the ImagePicker singleton, so the caller must configure it, including
 * the image loader used for every cell, before starting this screen. The grid shows paths, filled
 * from the media store once storage read permission is held, and the selection starts as a copy of
 * the caller's earlier paths. Taps edit only that copy; confirm hands it back, while back finishes
 * with no result data.
 */
package com.lannera.kfkids.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.utils.UIUtils;

import java.util.ArrayList;

/**
 * The picker that ImagePicker starts: a grid of the device's media, newest first. A tap selects or
 * unselects one, up to the maximum count; confirm returns the selection as "selectItems".
 */
public class ImagePickerActivity extends BaseActivity {
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult does not check
     * it.
     */
    private static final int READ_STORAGE_REQUEST_CODE = 1;

    private ImagePicker picker;
    /**
     * File paths shown in the grid, in display order; adapter positions index into this list.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Paths chosen so far, kept apart from paths, so earlier picks stay in it whether or not the
     * grid lists them.
     */
    private ArrayList<String> selected;
    private Button confirm;
    private PickerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_picker);
        picker = ImagePicker.getInstance();
        // A new list, so unconfirmed taps leave the caller's list as it was.
        selected = new ArrayList<>(picker.imagePaths);
        ((TextView) findViewById(R.id.picker_title)).setText(picker.title);
        confirm = (Button) findViewById(R.id.picker_confirm);
        GridView grid = (GridView) findViewById(R.id.picker_grid);
        adapter = new PickerAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // Tapping a chosen path unselects it even at the limit. Example: max 3 with 3
                // chosen: a new path gives the toast and nothing changes, a chosen one is removed.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < picker.maxCount) {
                    selected.add(path);
                } else {
                    UIUtils.showToast("最多选择" + picker.maxCount + "张");
                    return;
                }
                // The count label and the check marks are refreshed after each change.
                showCount();
                adapter.notifyDataSetChanged();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returned in the order the paths were tapped, earlier picks first.
                data.putStringArrayListExtra("selectItems", selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                finish();
            }
        });
        // Set before loading, so the label shows the preselected count even while the grid is
        // empty.
        showCount();
        // With permission already held the media loads at once; otherwise the grid stays empty
        // until the user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the one permission asked for; on denial the
        // grid stays empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        }
    }

    private void showCount() {
        // Example: 2 chosen of at most 9 reads 完成(2/9).
        confirm.setText("完成(" + selected.size() + "/" + picker.maxCount + ")");
    }

    private void loadMedia() {
        // Cleared first so a second load does not list each file twice.
        paths.clear();
        // Images are queried before videos and each query is sorted on its own, so all videos come
        // after all images rather than mixed in by date.
        if (picker.showImage) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (picker.showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        adapter.notifyDataSetChanged();
    }

    private void query(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor from the content resolver adds nothing.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
    }

    private class PickerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; paths carry no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused, so the image and check mark are both set on every call to
            // replace what the previous path left.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.image_picker_item, parent, false);
            }
            String path = paths.get(position);
            // Needs picker.imageLoader to have been set by the caller.
            picker.imageLoader.loadImage((ImageView) convertView.findViewById(R.id.picker_image), path);
            ((ImageView) convertView.findViewById(R.id.picker_check))
                    .setImageResource(selected.contains(path) ? R.mipmap.select : R.mipmap.noselect);
            return convertView;
        }
    }
}
