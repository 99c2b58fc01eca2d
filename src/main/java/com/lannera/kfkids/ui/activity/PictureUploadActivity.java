/*
 * Shared by the two profile screens: offers 拍照 / 相册 in a TakePhotoPopWinDialog, takes the
 * picture from the camera (written into a file through the FileProvider) or from the gallery, asks
 * GetQiniuPresenter for an upload token and uploads the file to Qiniu. The stored picture's URL is
 * handed to onPictureUploaded.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;

import com.lannera.kfkids.network.BaseConfig;
import com.lannera.kfkids.network.contract.GetQnNIUContract;
import com.lannera.kfkids.network.presenter.GetQiniuPresenter;
import com.lannera.kfkids.network.reponse.QniuGettokenReponse;
import com.lannera.kfkids.utils.FileUtil;
import com.lannera.kfkids.utils.StringUtil;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.utils.Utils;
import com.lannera.kfkids.view.TakePhotoPopWinDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class PictureUploadActivity extends Activity implements GetQnNIUContract.View, TakePhotoPopWinDialog.ReturnType {
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final String AUTHORITIES = "com.lannera.kfkids.fileprovider";
    /**
     * tempFile is the camera's target; fileupload the picture waiting for its token.
     */
    private File tempFile;
    private File fileupload;
    private GetQiniuPresenter getQiniuPresenter = new GetQiniuPresenter(this);

    /**
     * Receives the uploaded picture's URL.
     */
    protected abstract void onPictureUploaded(String url);

    /**
     * Opens the 拍照 / 相册 choice over the screen.
     */
    protected void choosePicture(View anchor) {
        List<String> strItem = new ArrayList<>();
        strItem.add("拍照");
        strItem.add("相册");
        TakePhotoPopWinDialog dialog = new TakePhotoPopWinDialog(this, strItem, "选择图片", this);
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void getCallback(int type, String str_item) {
        if ("拍照".equals(str_item)) {
            gotoCamera();
        } else if ("相册".equals(str_item)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    private void gotoCamera() {
        try {
            tempFile = new File(FileUtil.checkDirPath(Environment
                    .getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, AUTHORITIES, tempFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera wrote into tempFile; a gallery pick comes back as a Uri.
        if (requestCode == REQUEST_CAPTURE) {
            fileupload = tempFile;
        } else if (requestCode == REQUEST_PICK && data != null) {
            fileupload = new File(Utils.getPath(this, data.getData()));
        } else {
            return;
        }
        getQiniuPresenter.getqiniu();
    }

    @Override
    public void showQiniuSuccess(QniuGettokenReponse qniuGettokenReponse) {
        if (qniuGettokenReponse.getCode() != 0 || StringUtil.isNullOrEmpty(qniuGettokenReponse.getData())) {
            UIUtils.showToast("无法获取七牛token");
            return;
        }
        Configuration config = new Configuration
                .Builder()
                .chunkSize(512 * 1024)        //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   //启用分片上传阀值
                .connectTimeout(10)           //链接超时
                .responseTimeout(60)          //服务器响应超时
                .zone(BaseConfig.qiniuZone())
                .useHttps(BaseConfig.QINIU_HTTPS)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // A null key leaves naming to the server, which answers with the stored key.
        uploadManager.put(fileupload, null, qniuGettokenReponse.getData(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    onPictureUploaded("http://video.media-host.example/" + res.optString("key"));
                } else {
                    UIUtils.showToast("上传失败");
                }
            }
        }, null);
    }

    @Override
    public void showQiniuFailure(Throwable t) {
        UIUtils.showErrorToast(t);
    }
}
