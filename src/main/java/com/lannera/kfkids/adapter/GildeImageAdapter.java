/*
 * Shows pictures in a list and fills each row's ImageView from a background download of the
 * picture's URL with a resize query added. The download runs in MyTask, an AsyncTask stored on the
 * ImageView's tag so that the next bind of that view can cancel it. The task decodes the HTTP
 * reply into a bitmap on a worker thread, then sets the bitmap on the view from onPostExecute.
 * Tapping a picture opens ImagePagerActivity over the plain URLs of every picture in the list
 * given to the constructor.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.ImageInfobean;
import com.lannera.kfkids.ui.activity.ImagePagerActivity;
import com.lannera.kfkids.utils.PictureConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GildeImageAdapter extends BaseQuickAdapter<ImageInfobean, BaseViewHolder> {

    private Context context;
    private Bitmap bitmap1;
    private List<ImageInfobean> imageInfo;

    public GildeImageAdapter(Context context, List<ImageInfobean> imageInfo) {
        super(R.layout.book_item);
        this.context = context;
        this.imageInfo = imageInfo;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImageInfobean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.book_im);
        String qiniustr = "http://video.media-host.example/" + item.getPic() + "?imageView2/1/w/160/h/160";
        // A new task runs on every bind, so a recycled view can briefly show an image from an
        // earlier row; the view's earlier task is cancelled, so it cannot finish last.
        MyTask earlier = (MyTask) imageView.getTag(R.id.book_im);
        if (earlier != null) {
            earlier.cancel(true);
        }
        MyTask task = new MyTask(imageView);
        imageView.setTag(R.id.book_im, task);
        // execute runs doInBackground off the main thread, so convert returns without waiting for
        // the download.
        task.execute(qiniustr);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<String>();
                // The pager list is built from the constructor's list, not the adapter's current
                // data. Each entry is the picture URL without the resize query.
                for (int i = 0; i < imageInfo.size(); i++) {
                    String qiniustr = "http://video.media-host.example/" + imageInfo.get(i).getPic();
                    list.add(qiniustr);
                }
                // The tapped row's layout position becomes the pager's start index, so row i must
                // match entry i of that list.
                int position = helper.getLayoutPosition();
                PictureConfig config = new PictureConfig.Builder()
                        .setListData(list)
                        .setPosition(position)
                        .setDownloadPath("pictureviewer")
                        .setIsShowNumber(true)
                        .needDownload(false)
                        .setPlacrHolder(R.mipmap.default_error)
                        .build();

                ImagePagerActivity.startActivity(context, config);
            }
        });

    }

    /**
     * Holds the target view so the result can be applied on the main thread. A new instance is
     * made for each bind, because an AsyncTask runs only once.
     */
    class MyTask extends AsyncTask<String, Void, Bitmap> {

        private ImageView img;

        public MyTask(ImageView img) {
            this.img = img;

        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap1 = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(params[0]);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // Connecting and reading each time out after 5000 ms, which ends up in the
                // IOException catch below.
                urlConnection.setReadTimeout(5000);
                urlConnection.setConnectTimeout(5000);
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = urlConnection.getInputStream();
                    // The bitmap is this task's own, so on a failure or non-200 reply the task
                    // returns null.
                    bitmap1 = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return bitmap1;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result clears the view. A cancelled task does not reach this method, because
            // AsyncTask calls onCancelled instead.
            img.setImageBitmap(bitmap);
        }

    }

}
