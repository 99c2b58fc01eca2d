/*
 * Crops a picture to a square. The picture comes as a file Uri in the intent data; the "type"
 * extra is 1 (rectangle) from the only caller, which this square frame serves. "确定" saves the
 * centre square, at most 800 px wide, as a JPEG and returns its file Uri; "取消" returns nothing.
 */
package com.lannera.kfkids.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends BaseActivity {
    private static final int MAX_SIZE = 800;
    private ImageView back;
    private ImageView clipimage;
    private Button btn_cancel, btn_sure;
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_image);
        back = (ImageView) findViewById(R.id.back);
        clipimage = (ImageView) findViewById(R.id.clipimage);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        bitmap = decode(getIntent().getData().getPath());
        clipimage.setImageBitmap(bitmap);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        };
        btn_cancel.setOnClickListener(cancel);
        back.setOnClickListener(cancel);
    }

    /**
     * Decodes the file with a sample size that keeps the short side at MAX_SIZE or more, so a
     * large camera photo is not read at full size.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void clip() {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        if (size > MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        // On a write failure no result is set, so the caller sees RESULT_CANCELED.
        try {
            FileOutputStream out = new FileOutputStream(file);
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
