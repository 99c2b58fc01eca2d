/*
 * Lets the user write a post with text plus either up to nine pictures or one video, uploads the
 * media to Qiniu storage, then sends the post to the server. Pictures come from the multi-select
 * picker, which replaces the list, or from a camera shot cropped in ClipImageActivity, which is
 * appended to the list. A picked video hides the picture grid. Pressing next asks
 * GetQiniuPresenter for an upload token, and each showQiniuSuccess uploads whatever fileupload
 * points at. For pictures, the completion handler records the returned key, advances position and
 * asks for a fresh token until imageInfo holds filesize entries, and only then sends one
 * SendMsSpacegRequest whose success closes the screen.
 */
package com.lannera.kfkids.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.GridViewAdapter;
import com.lannera.kfkids.been.ImageInfobean;
import com.lannera.kfkids.been.VideoInfobean;
import com.lannera.kfkids.network.BaseConfig;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.GetQnNIUContract;
import com.lannera.kfkids.network.contract.SendmsgContract;
import com.lannera.kfkids.network.presenter.GetQiniuPresenter;
import com.lannera.kfkids.network.presenter.SendmsgPresenter;
import com.lannera.kfkids.network.reponse.QniuGettokenReponse;
import com.lannera.kfkids.network.reponse.SendMsSpacegResponse;
import com.lannera.kfkids.network.request.SendMsSpacegRequest;
import com.lannera.kfkids.utils.FileUtil;
import com.lannera.kfkids.utils.StringUtil;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.utils.Utils;
import com.lannera.kfkids.view.GlideLoader;
import com.lannera.kfkids.view.ImagePicker;
import com.lannera.kfkids.view.LoadProgressDialog;
import com.lannera.kfkids.view.PushDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the view for both presenters (token fetch and post send) and as PushDialog's item-choice
 * callback, so all three flows report back into this one object.
 */
public class PublishedActivity extends Activity implements SendmsgContract.View, GetQnNIUContract.View, PushDialog.ReturnType {

    private ImageView imageup, back;
    private TextView textcount, title;
    private EditText testinfo;
    private Button btn_next;
    /**
     * Keeps the last non-empty text typed; the send step reads testinfo directly rather than this
     * field.
     */
    private String strtextInfo = "";

    /**
     * JSON strings sent with the post; whichever media kind was not used stays "", so a video post
     * carries empty picture info and a picture post carries empty video info.
     */
    private String strvideoInfo = "";
    private String strimageInfo = "";
    /**
     * Request codes pick the onActivityResult branch; the video pick uses the literal 66 instead
     * of a constant.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_CROP_PHOTO = 102;

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * Refilled with the three menu labels on every menu open, after a clear, so repeated opens
     * never stack duplicates.
     */
    private List<String> strItem = new ArrayList<>();
    /**
     * Local paths of the pictures to upload, shared with the grid adapter; the picker result
     * replaces it and a crop result appends to it.
     */
    private ArrayList<String> mImageList;
    private GridView mGridView;
    private ArrayList<String> selectedImagesPaths = new ArrayList<>();
    private GridViewAdapter adapter;
    private ArrayList<String> selectedVedioPaths = new ArrayList<>();
    private static final int REQUEST_CODE_GET_PHOTOS = 1000;
    private static final int REQUEST_CODE_GET_VEDIOS = 2000;
    /**
     * The file the next token callback will upload; it must be set before getqiniu() is called,
     * because the callback reads it and nothing else.
     */
    private File fileupload;
    private boolean ishome;
    private ImageView imagevideo;
    private LoadProgressDialog loadProgressDialog;
    private SendmsgPresenter sendmsgPresenter;
    private GetQiniuPresenter getQiniuPresenter;
    /**
     * Index into mImageList of the picture currently uploading.
     */
    private int position;
    /**
     * Set once a video is picked; from then on the next button uploads only VIDEOPATH and ignores
     * the picture list.
     */
    private boolean isvideo;
    /**
     * Number of uploads expected before sending: 1 for a video, the list size for pictures;
     * compared against imageInfo.size().
     */
    private int filesize;
    /**
     * Collects one bean per finished picture upload, in upload order; serialized as the picture
     * JSON.
     */
    private List<ImageInfobean> imageInfo;
    /**
     * Filesystem path resolved from the picked video's Uri, used for the preview, the player
     * screen and the upload.
     */
    private String VIDEOPATH;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish);
        imageup = (ImageView) findViewById(R.id.imageup);
        back = (ImageView) findViewById(R.id.back);
        textcount = (TextView) findViewById(R.id.textcount);
        testinfo = (EditText) findViewById(R.id.testinfo);
        btn_next = (Button) findViewById(R.id.btn_next);
        imagevideo = (ImageView) findViewById(R.id.imagevideo);
        title = (TextView) findViewById(R.id.title);
        mGridView = (GridView) findViewById(R.id.gv_test);//GridView的ID找寻
        mImageList = new ArrayList<>();
        imageInfo = new ArrayList<>();
        // The camera's target survives the screen being recreated while the camera app is up.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        loadProgressDialog = new LoadProgressDialog(PublishedActivity.this, R.style.MyDialog);
        sendmsgPresenter = new SendmsgPresenter(this);
        getQiniuPresenter = new GetQiniuPresenter(this);
        adapter = new GridViewAdapter(PublishedActivity.this, mImageList);
        mGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last laid-out child opens the media menu; getChildCount counts
                // the views currently on screen, not the adapter's items.
                if (position == (parent.getChildCount() - 1)) {
                    showMediaMenu(view);
                }
            }
        });

        imagevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishedActivity.this, ChildFrildVideoActivity.class);
                intent.putExtra("videopath", VIDEOPATH);
                startActivity(intent);
            }
        });

        // The ishome extra, false when absent, chooses between the post title with a hint and the
        // training-completion title.
        ishome = getIntent().getBooleanExtra("ishome", false);

        if (ishome) {
            title.setText("发帖");
            testinfo.setHint("此刻的想法......");
        } else {
            title.setText("完成训练");
        }


        imageup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        testinfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is ignored, so strtextInfo keeps its previous value when the box is
                // cleared.
                if (s.length() > 0) {
                    strtextInfo = s.toString();

                    // Up to 200 characters the counter reads e.g. "57/200"; past that only a toast
                    // appears and the counter keeps its last value, and the input is not cut here.
                    if (s.length() > 200) {
                        UIUtils.showToast("最多输入200个字符");
                    } else {
                        textcount.setText(s.length() + "/200");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up through the whole upload chain and is dismissed only on a
                // missing or refused token, a failed upload or a refused post.
                loadProgressDialog.show();
                loadProgressDialog.setTvmsg("上传中");

                // A picked video takes priority: it is uploaded as the single file and the picture
                // branch is skipped by the return.
                if (isvideo) {
                    filesize = 1;

                    fileupload = new File(VIDEOPATH);
                    getQiniuPresenter.getqiniu();
                    return;
                }

                // With no video and no pictures, no token is requested and the text goes alone.
                if (mImageList.size() > 0) {
                    // Restarts at the first picture and fixes the target count; with 3 pictures,
                    // filesize is 3 and indices 0, 1, 2 upload in turn.
                    position = 0;
                    imageInfo.clear();
                    filesize = mImageList.size();
                    String path = mImageList.get(position);
                    fileupload = new File(path);
                    getQiniuPresenter.getqiniu();

                } else {
                    int uid = (int) SharedPreferencesUtils.getParam(PublishedActivity.this, "userid", 0);
                    sendmsgPresenter.Sendmsg(new SendMsSpacegRequest(uid, testinfo.getText().toString(), strvideoInfo, strimageInfo));
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker was seeded with the current list through setImagePaths and returns the full
        // selection, so the list is replaced rather than appended to.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            mImageList = data.getStringArrayListExtra("selectItems");
            adapter.setdata(mImageList);
            adapter.notifyDataSetChanged();
        }

        //相机回调
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            // The camera wrote into tempFile through EXTRA_OUTPUT, so the result intent is not
            // read; the file goes to cropping, which returns with REQUEST_CROP_PHOTO.
            gotoClipActivity(Uri.fromFile(tempFile));
        }


        //视频回调
        if (requestCode == 66 && resultCode == RESULT_OK && data != null) {
            // The player preview appears and the grid is hidden, switching the screen into video
            // mode; Glide loads the local file into imagevideo as its preview.
            imagevideo.setVisibility(View.VISIBLE);
            Uri uri = data.getData();
            VIDEOPATH = Utils.getPath(this, uri);
            mGridView.setVisibility(View.GONE);
            isvideo = true;
            Glide.with(this).load(Uri.fromFile(new File(VIDEOPATH))).into(imagevideo);
        }


        // The cropped image is decoded and re-saved by saveFile as a quality-50 JPEG, and that new
        // path is appended; any exception is only logged, leaving the list unchanged.
        if (requestCode == REQUEST_CROP_PHOTO && resultCode == RESULT_OK) {
            try {
                final Uri uri = data.getData();
                if (uri != null) {
                    String cropImagePath = getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    String strpath = saveFile(bitMap);
                    if (strpath != null) {
                        mImageList.add(strpath);
                    }
                    adapter.setdata(mImageList);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getPath());
        }
    }

    /**
     * A null Uri does nothing; otherwise the crop screen is started with type 1 and the image Uri
     * as its data.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    @Override
    public void SendmsgSuccess(SendMsSpacegResponse sendMsSpacegResponse) {
        // Only code 0 ends the flow: result 10025 is set for the caller and the screen closes.
        // Any other code shows the server's message and leaves the screen open.
        if (sendMsSpacegResponse.getCode() == 0) {
            setResult(10025);
            finish();
            UIUtils.showToast(sendMsSpacegResponse.getMsg());
        } else {
            loadProgressDialog.dismiss();
            UIUtils.showToast(sendMsSpacegResponse.getMsg());
        }

    }

    @Override
    public void SendmsgFailure(Throwable t) {

    }


    @Override
    public void showQiniuSuccess(QniuGettokenReponse qniuGettokenReponse) {

        // Any code other than 0 shows the server's message and ends the chain.
        if (qniuGettokenReponse.getCode() != 0) {
            loadProgressDialog.dismiss();
            UIUtils.showToast(qniuGettokenReponse.getMsg());
        } else {

            String qiniuToken = qniuGettokenReponse.getData();

            // Without a token the upload cannot start, so the dialog is dismissed and the chain
            // stops.
            if (StringUtil.isNullOrEmpty(qiniuToken)) {
                loadProgressDialog.dismiss();
                UIUtils.showToast("无法获取七牛token");
                return;
            }

            //1.先配置Configuration类
            Configuration config = new Configuration
                    .Builder()
                    .chunkSize(512 * 1024)        //分片上传时，每片的大小
                    .putThreshhold(1024 * 1024)   //启用分片上传阀值
                    .connectTimeout(10)           //链接超时
                    .zone(BaseConfig.qiniuZone())  //上传域名所在区域
                    .useHttps(BaseConfig.QINIU_HTTPS) //是否使用https上传域名
                    .responseTimeout(60)          //服务器响应超时
                    .build();

            //2.创建UploadManager对象
            UploadManager uploadManager = new UploadManager(config);

            // A null key leaves naming to the server; the stored key comes back in the response
            // JSON under "key".
            uploadManager.put(fileupload, null, qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        try {
                            // Walks the response keys and acts only when "key" is present; a
                            // response without it sends nothing and leaves the dialog up.
                            for (Iterator<String> it = res.keys(); it.hasNext(); ) {
                                String keystr = it.next();
                                if ("key".equals(keystr)) {
                                    String strukey = res.optString(keystr);
                                    // The user id comes from shared preferences, with 0 when it
                                    // was never stored.
                                    int uid = (int) SharedPreferencesUtils.getParam(PublishedActivity.this, "userid", 0);
                                    // The text is read at completion time, so edits made during
                                    // the upload are included.
                                    String strtv = testinfo.getText().toString();

                                    // A video is a single file: its key is prefixed with a fixed
                                    // host, wrapped in a one-element JSON array and sent at once,
                                    // while strimageInfo stays "".
                                    if (isvideo) {
                                        List<VideoInfobean> videoInfobeans = new ArrayList<>();
                                        VideoInfobean videoInfobean = new VideoInfobean();
                                        videoInfobean.setVideo("http://video.media-cdn.example/"+strukey);
                                        videoInfobeans.add(videoInfobean);
                                        strvideoInfo = JSONArray.toJSONString(videoInfobeans);
                                        SendMsSpacegRequest sendMsSpacegRequest = new SendMsSpacegRequest(uid, strtv, strvideoInfo, strimageInfo);
                                        sendmsgPresenter.Sendmsg(sendMsSpacegRequest);
                                        return;
                                    }

                                    ImageInfobean imageInfobean = new ImageInfobean();
                                    // Pictures store the bare key with no host prefix, unlike the
                                    // video URL.
                                    imageInfobean.setPic(strukey);
                                    imageInfo.add(imageInfobean);
                                    // Advance after recording; with filesize 3, after the first
                                    // upload the size is 1 and position is 1, so mImageList[1]
                                    // goes next, and after the third the size is 3 and the post is
                                    // sent.
                                    position++;


                                    if (imageInfo.size() == filesize) {
                                        strimageInfo = JSONArray.toJSONString(imageInfo);
                                        SendMsSpacegRequest sendMsSpacegRequest = new SendMsSpacegRequest(uid, strtv, strvideoInfo, strimageInfo);
                                        sendmsgPresenter.Sendmsg(sendMsSpacegRequest);
                                    } else {
                                        String path = mImageList.get(position);
                                        fileupload = new File(path);
                                        // Each later picture asks for a fresh token, which
                                        // re-enters showQiniuSuccess, so uploads run one after
                                        // another, never in parallel.
                                        getQiniuPresenter.getqiniu();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A failed upload shows a toast and dismisses the dialog, ending the
                        // chain; the entries already in imageInfo stay.
                        UIUtils.showToast("上传失败");
                        loadProgressDialog.dismiss();
                    }
                }
            }, null);


        }
    }


    @Override
    public void showQiniuFailure(Throwable t) {

    }

    /**
     * The labels must match the strings getCallback compares against.
     */
    private void showMediaMenu(View view) {
        strItem.clear();
        strItem.add("拍照");
        strItem.add("相册");
        strItem.add("视频");
        showPopFormBottom(view);
    }


    //上传头像  显示底部弹窗  底部点击事件回调
    public void showPopFormBottom(View view) {
        PushDialog share = new PushDialog(this, this);
        // The dialog is always anchored to imageup and centered, whatever view was tapped.
        share.showAtLocation((View) findViewById(R.id.imageup), Gravity.CENTER, 0, 0);
    }

    @Override
    public void getCallback(String str_item) {
        // The camera opens only when storage write permission is already granted; when it is
        // missing, the permission request is made and the camera is not opened in this call.
        if ("拍照".equals(str_item)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                gotoCamera();
            }
        } else if ("相册".equals(str_item)) {
            //相册多选
            ImagePicker.getInstance()
                    .setTitle("选择图片")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .setMaxCount(9)//设置最大选择图片数目
                    .setImagePaths(mImageList)//保存上一次选择图片的状态，如果不需要可以忽略
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(PublishedActivity.this, REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
        } else if ("视频".equals(str_item)) {
            Intent intent = new Intent();
            // Any video type through ACTION_GET_CONTENT; the chosen Uri returns under request code
            // 66.
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 66);
        }
    }


    /**
     * Holds the capture target between gotoCamera and the REQUEST_CAPTURE result.
     */
    File tempFile;
    /**
     * FileProvider.getUriForFile needs this to equal the authority of a provider declared in the
     * app manifest, or it throws.
     */
    private static final String AUTHORITIES = "com.lannera.kfkids.fileprovider";

    private void gotoCamera() {
        Log.d("evan", "*****************打开相机********************");
        try {
            // Named with the current milliseconds plus ".jpg" under an "image" folder on external
            // storage.
            tempFile = new File(FileUtil.checkDirPath(Environment
                    .getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
            //启动相机程序
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this, AUTHORITIES, tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else  {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the bitmap as a quality-50 JPEG under a fixed folder and returns its path; on an I/O
     * error the exception is logged and null is returned.
     */
    public static String saveFile(Bitmap bm) {
        String path = "";
        try {
            path = Environment.getExternalStorageDirectory().getPath() + File.separator + "tianxinenterprise" + File.separator;

            File fileDir = new File(path);
            fileDir.mkdirs();
            // The folder path already ends with a separator, so the result has a doubled one, e.g.
            // ".../tianxinenterprise//<millis>.jpg", which File still resolves.
            path = path + File.separator + System.currentTimeMillis() + ".jpg";
            File file = new File(path);
            // A file with the same millisecond name is deleted first, so the new image always
            // starts from an empty file.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(path);
            bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            path = null;
        } catch (IOException e) {
            e.printStackTrace();
            path = null;
        }
        return path;
    }

    /**
     * Turns a Uri into a filesystem path: a null or "file" scheme gives the Uri path, "content"
     * queries the MediaStore DATA column, and any other scheme gives null.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column; the result
                    // then stays null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }


}
