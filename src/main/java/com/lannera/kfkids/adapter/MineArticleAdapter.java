/*
 * Feeds a RecyclerView with one profile header row followed by one row per ChildFrideBean. The
 * header shows a nickname, phone and avatar read from SharedPreferences. Each post row shows
 * author, text, publish time, a space label, comments, and either one image, a three-column image
 * grid or a video thumbnail. Adapter position 0 is the header and position p maps to list index p
 * - 1; getItemViewType, getItemCount and both bind methods rely on this. Partial refreshes go
 * through notifyItemChangedposition, which stores a type string and a flag that the two bind
 * overloads read so that only comments or the space label are rebuilt. The more button opens a
 * shared popup whose like and comment buttons report the tapped post's list index to the
 * OnCommentListener.
 */
package com.lannera.kfkids.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.ChildFrideBean;
import com.lannera.kfkids.been.ImageInfobean;
import com.lannera.kfkids.been.VideoInfobean;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.ui.activity.ChildFrildVideoActivity;
import com.lannera.kfkids.ui.activity.ImagePagerActivity;
import com.lannera.kfkids.utils.PictureConfig;
import com.lannera.kfkids.utils.StringUtil;
import com.lannera.kfkids.view.PowerfulRecyclerView;
import com.lannera.kfkids.view.RecyclerViewDivider;
import com.lannera.kfkids.view.RecyclerViewSpacesItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of two holder kinds share this adapter, so the generic base holder type is used and every
 * bind checks instanceof before casting.
 */
public class MineArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter mInnerAdapter;
    /**
     * Held by reference: the constructor and setdata store the caller's list itself, so the
     * caller's later edits show up at bind time. Row p displays element p - 1.
     */
    private List<ChildFrideBean> childFrideBeans=new ArrayList<>();
    private Context context;
    public static final int BASE_ITEM_TYPE_HEADER = 100000;       //开始添加头
    /**
     * Built on the first more-button press in showMore and reused afterwards. Its measured width
     * and height are cached in the next two fields and used for positioning.
     */
    private PopupWindow mMorePopupWindow;
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    private final LayoutInflater mLayoutInflater;
    private OnCommentListener commentListener;
    /**
     * List index of the post whose more button was pressed last, or -2 when no user id is stored.
     * The popup buttons read it when tapped, not when the popup opened.
     */
    private int callposition;
    private boolean isscrolling;
    /**
     * imageInfo, videoInfobeans and vidwopath are overwritten on every row bind, so they hold
     * whatever the last bound row produced, not the values of any fixed row.
     */
    private List<ImageInfobean> imageInfo ;
    private GildeImageAdapter gildeImageAdapter;
    private List<VideoInfobean> videoInfobeans;
    private String vidwopath="";
    /**
     * Set by notifyItemChangedposition so the two-argument bind skips its full rebuild. The
     * payload overload clears it before it handles an item row.
     */
    private boolean notifyItemChanged=false;
    private CommentAdapter commentAdapter;
    /**
     * Chooses what the payload branch refreshes: "comment" rebuilds the comment list, "spack"
     * rebuilds the space label, and any other value refreshes nothing.
     */
    private String strtype="";
    private List<String> listvideo=new ArrayList<>();
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    public MineArticleAdapter(Context context, List<ChildFrideBean> childFrideBeans) {
        this.context = context;
        this.childFrideBeans = childFrideBeans;
        // The inflater is taken from this context once and reused for every holder that
        // onCreateViewHolder creates.
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setCommentListener(OnCommentListener listener) {
        this.commentListener = listener;
    }

    /**
     * Swaps the backing list without telling RecyclerView. The caller must issue a notify call
     * afterwards, or item counts and positions stay stale.
     */
    public  void  setdata(List<ChildFrideBean> childFrideBeans)    {
        this.childFrideBeans=childFrideBeans;
    }

    /**
     * Refreshes one post in place. childposition is a list index, so 1 is added to skip the
     * header: list index 0 becomes adapter position 1.
     */
    public  void notifyItemChangedposition(int childposition,String tpye)    {
        strtype=tpye;
        notifyItemChanged=true;
        // Passing the list as the payload makes the payloads argument non-empty. That sends the
        // payload overload into its partial branch, which is driven by strtype.
        notifyItemChanged(childposition+1,childFrideBeans);
    }

    /**
     * Receives the more-button actions. It gets position -2 with an empty type when no user id is
     * stored; otherwise it gets the post's list index with "comment" or "like".
     */
    public interface OnCommentListener {
        void commentCallBack(int position, String type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
            // View type 0 comes only from position 0, so only the header gets the header layout
            // and every other position gets a post row.
            if (viewType == 0) {
                View headerView = mLayoutInflater.inflate(R.layout.header, parent, false);
                holder = new HeadViewHolder(headerView);
            } else {
                View inflate = mLayoutInflater.inflate(R.layout.child_fried_item_layout, parent, false);
                holder = new ViewHolder(inflate);
            }
        return holder;
    }

    /**
     * Holds the header's nickname, avatar and phone views, looked up once when the header is
     * inflated.
     */
    final  class  HeadViewHolder extends RecyclerView.ViewHolder{
        TextView textuname;
        RoundedImageView imageautar;
        TextView userphone;
        public HeadViewHolder(View itemView) {
            super(itemView);
            textuname=  (TextView)itemView.findViewById(R.id.defaultname);
            imageautar=(RoundedImageView) itemView.findViewById(R.id.imageautar);
            userphone=itemView.findViewById(R.id.userphone);
        }
    }
    /**
     * RecyclerView calls the payload overload below, and its super call lands here first. This
     * method therefore runs at the start of every bind, before any payload logic.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder  instanceof HeadViewHolder){
            // Read again on every header bind, with empty-string defaults, so rebinding position 0
            // picks up profile values saved since the last bind.
            String struserimage=SharedPreferencesUtils.getParam(context,"struserimage","").toString();
            String struserNickName=SharedPreferencesUtils.getParam(context,"struserNickName","").toString();
            String strphone=SharedPreferencesUtils.getParam(context,"strphone","").toString();
            HeadViewHolder  headViewHolder=(HeadViewHolder)holder;
            headViewHolder.textuname.setText(struserNickName);
            headViewHolder.userphone.setText(strphone);
            Glide.with(context).load(struserimage).into(headViewHolder.imageautar);
        }else{
            // Skipped when notifyItemChangedposition has just set the flag, which leaves the
            // payload overload to update only part of the row.
            if (!notifyItemChanged) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Position 1 is the first post, so the list index is position - 1.
                final ChildFrideBean item = childFrideBeans.get(position - 1);
                String strtextuname = item.getUserName();
                String strtextinfo = item.getTextInfo();
                String strspace = item.getStrspace();
                String strimageinfo = item.getImageInfo();
                String strvideoinfo = item.getVideoInfo();
                viewHolder.textuname.setText(strtextuname);
                viewHolder.textinfo.setText(strtextinfo);
                viewHolder.txt_publish_time.setText(item.getDatetimeInfo());
                // These options skip the memory cache and keep only the decoded resource on disk.
                // The same options object is reused below for the post images and the video
                // thumbnail.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.defaultcccimg)
                        .error(R.mipmap.default_error)
                        .fitCenter()
                        .disallowHardwareConfig()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate();
                // thumbnail(0.1f) first shows a copy at a tenth of the size, and the full avatar
                // then replaces it.
                Glide.with(context).asBitmap().apply(options).thumbnail(0.1f).load(item.getUserImage()).into(viewHolder.imageautar);
                if (StringUtil.isNullOrEmpty(strspace)) {
                    viewHolder.showspace.setVisibility(View.GONE);
                } else {
                    // The last character is dropped before display, so "Park," becomes "Park". A
                    // one-character string shows as empty text.
                    String showstrspace = strspace.substring(0, strspace.length() - 1);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.spaceclicked);
                    viewHolder.showspace.setVisibility(View.VISIBLE);
                    drawable.setBounds(0, 0, 36, 36);//第一0是距左边距离，第二0是距上边距离，36分别是长宽
                    // setCompoundDrawables draws with bounds that are already set, which is why
                    // setBounds runs first. Without it the icon would have no size.
                    viewHolder.showspace.setCompoundDrawables(drawable, null, null, null);
                    viewHolder.showspace.setText(showstrspace);
                }
                // A null list and an empty list both hide the comment view.
                if (item.getCommetnDataLists() != null) {
                    if (item.getCommetnDataLists().size() > 0) {
                        viewHolder.rv_comments.setVisibility(View.VISIBLE);
                        // A recycled holder keeps its decorations, so the divider is added only
                        // while none exists. Otherwise each rebind would stack one more divider.
                        if (viewHolder.rv_comments.getItemDecorationCount() == 0) viewHolder.rv_comments.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(context, R.color.comment_line)));
                        // A new CommentAdapter is built on each bind; the field keeps only the
                        // most recent one.
                        commentAdapter = new CommentAdapter(context);
                        viewHolder.rv_comments.setAdapter(commentAdapter);
                        commentAdapter.replaceData(item.getCommetnDataLists());
                    } else {
                        viewHolder.rv_comments.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.rv_comments.setVisibility(View.GONE);
                }
                // An empty or missing image array hides all three media views. One picture uses
                // the single image view, and two or more use the grid.
                if (!StringUtil.isNullOrEmpty(strimageinfo)) {
                    imageInfo = JSON.parseArray(strimageinfo, ImageInfobean.class);
                    if (imageInfo.size() > 0) {
                        if (imageInfo.size() == 1) {
                            viewHolder.imageViewasingle.setVisibility(View.VISIBLE);
                            viewHolder.relvideo.setVisibility(View.GONE);
                            viewHolder.powerfulRecyclerView.setVisibility(View.GONE);
                            // The stored pic value is a path that is appended to a fixed host
                            // prefix.
                            String qiniustr = "http://video.media-host.example/" + imageInfo.get(0).getPic();
                            Glide.with(context).asBitmap().load(qiniustr).apply(options).into(viewHolder.imageViewasingle);
                        } else {
                            viewHolder.imageViewasingle.setVisibility(View.GONE);
                            viewHolder.powerfulRecyclerView.setVisibility(View.VISIBLE);
                            viewHolder.relvideo.setVisibility(View.GONE);
                            // The grid adapter is rebuilt from this row's parsed list on every
                            // bind, replacing whatever a recycled holder showed before.
                            gildeImageAdapter = new GildeImageAdapter(context, imageInfo);
                            HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
                            // All four sides get the same spacing dimension.
                            stringIntegerHashMap.put("top_decoration", context.getResources().getDimensionPixelSize(R.dimen.spance_lager_2));//top间距
                            stringIntegerHashMap.put("bottom_decoration", context.getResources().getDimensionPixelSize(R.dimen.spance_lager_2));//底部间距
                            stringIntegerHashMap.put("left_decoration", context.getResources().getDimensionPixelSize(R.dimen.spance_lager_2));//左侧间距
                            stringIntegerHashMap.put("right_decoration", context.getResources().getDimensionPixelSize(R.dimen.spance_lager_2));//右侧间距
                            // Three columns: five pictures fill one row of 3 and one row of 2.
                            GridLayoutManager powerfullayoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
                            viewHolder.powerfulRecyclerView.setLayoutManager(powerfullayoutManager);
                            // Added only once per holder, as with the comment divider, so
                            // recycling does not pile up spacing.
                            if (viewHolder.powerfulRecyclerView.getItemDecorationCount() == 0) viewHolder.powerfulRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
                            viewHolder.powerfulRecyclerView.setHasFixedSize(true);
                            viewHolder.powerfulRecyclerView.setLayoutManager(powerfullayoutManager);
                            viewHolder.powerfulRecyclerView.setAdapter(gildeImageAdapter);
                            gildeImageAdapter.replaceData(imageInfo);
                        }
                    } else {
                        viewHolder.imageViewasingle.setVisibility(View.GONE);
                        viewHolder.relvideo.setVisibility(View.GONE);
                        viewHolder.powerfulRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.imageViewasingle.setVisibility(View.GONE);
                    viewHolder.relvideo.setVisibility(View.GONE);
                    viewHolder.powerfulRecyclerView.setVisibility(View.GONE);
                }


                // This video section runs after the image section and can override it. A non-empty
                // video on the first entry shows the video view and hides both image views. An
                // empty array hides the video view and the single image view but leaves the grid
                // as the image section set it.
                if (!StringUtil.isNullOrEmpty(strvideoinfo)) {
                    videoInfobeans = JSON.parseArray(strvideoinfo, VideoInfobean.class);
                    if (videoInfobeans.size() > 0) {
                        // If the first entry's video is null or empty, the visibility chosen by
                        // the image section stays as it is.
                        if (!StringUtil.isNullOrEmpty(videoInfobeans.get(0).getVideo())) {
                            viewHolder.relvideo.setVisibility(View.VISIBLE);
                            viewHolder.imageViewasingle.setVisibility(View.GONE);
                            viewHolder.powerfulRecyclerView.setVisibility(View.GONE);
                            vidwopath = videoInfobeans.get(0).getVideo();
                            if (StringUtil.isNullOrEmpty(vidwopath)) {
                                listvideo.add(vidwopath);
                            } else {
                                listvideo.add(vidwopath);
                            }
                            // A fixed query string is appended to the video path, and the result
                            // is loaded as a bitmap into the thumbnail view.
                            String strvidwopath = vidwopath + "?vframe/jpg/offset/1";
                            Glide.with(context).asBitmap().load(strvidwopath).apply(options).into(viewHolder.asinglevideo);
                        }
                    } else {
                        viewHolder.relvideo.setVisibility(View.GONE);
                        viewHolder.imageViewasingle.setVisibility(View.GONE);
                    }
                }
                // Listeners are reassigned on each bind so they capture this row's item. The JSON
                // is parsed again at click time from that item, not from the shared fields.
                viewHolder.relvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String strvideoinfo = item.getVideoInfo();
                        List<VideoInfobean> videos = JSON.parseArray(strvideoinfo, VideoInfobean.class);
                        String strvideowopath = videos.get(0).getVideo();
                        if (!StringUtil.isNullOrEmpty(strvideowopath)) {
                            Intent intent = new Intent(context, ChildFrildVideoActivity.class);
                            intent.putExtra("videopath", strvideowopath);
                            // The video activity receives the first entry's path under the extra
                            // key "videopath".
                            context.startActivity(intent);
                        }
                    }
                });
                // Tapping the single image opens the pager at index 0. It passes the URL of every
                // image in the item, built with the same host prefix as the thumbnail.
                viewHolder.imageViewasingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<ImageInfobean> imageInfo = JSON.parseArray(item.getImageInfo(), ImageInfobean.class);
                        ArrayList<String> listimage=new ArrayList<>();
                        for (int i = 0; i < imageInfo.size(); i++) {
                            String qiniustr = "http://video.media-host.example/" + imageInfo.get(i).getPic();
                            listimage.add(qiniustr);
                        }
                        PictureConfig config  = new PictureConfig.Builder()
                                .setListData(listimage)               //List<String> 数据源
                                .setPosition(0)                           //点击图片的位置
                                .setDownloadPath("pictureviewer")         //图片下载保存的文件夹
                                .setIsShowNumber(true)                    //是否隐藏右上角的数字指示器（默认显示）
                                .needDownload(false)                       //是否显示下载按钮（默认不显示）
                                .setPlacrHolder(R.mipmap.default_error)   //占位图
                                .build();
                        ImagePagerActivity.startActivity(context,config);
                    }
                });
                viewHolder.moreBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A stored user id of 0, which is also the default when none is saved,
                        // means nobody is signed in. In that case the listener gets -2 and the
                        // popup does not open.
                        int uid = (int) SharedPreferencesUtils.getParam(context, "userid", 0);
                        if (uid == 0) {
                            callposition = -2;
                            // commentListener must be set through setCommentListener before any
                            // click, because it is called without a null check.
                            commentListener.commentCallBack(callposition, "");
                        } else {
                            // indexOf returns the list index of the first element equal to item,
                            // with no header offset added.
                            callposition = childFrideBeans.indexOf(item);
                            showMore(view);
                        }
                    }
                });
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 0; every other position is type 1, matching the two branches of
        // onCreateViewHolder.
        return position == 0 ? 0 : 1;
    }
    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so a post's id changes when rows are inserted or removed
        // above it.
        return position;
    }
    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return childFrideBeans.size() + 1;
    }

    /**
     * Entry point for partial refreshes. The super call runs the two-argument bind first, which
     * does the full rebuild of an item row only when the flag is false.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if(!(holder instanceof  HeadViewHolder)){
            // Cleared here, so only the first item row bound after notifyItemChangedposition skips
            // the full rebuild; later binds rebuild normally.
            this.notifyItemChanged=false;
            ViewHolder viewHolder = (ViewHolder) holder;
            final ChildFrideBean item = childFrideBeans.get(position - 1);
            // Empty payloads mean a normal bind, so the full rebuild below repeats the work the
            // two-argument bind has just done for this row.
            if(payloads.isEmpty()){
                String strtextuname = item.getUserName();
                String strtextinfo = item.getTextInfo();
                String strspace = item.getStrspace();
                String strimageinfo = item.getImageInfo();
                String strvideoinfo = item.getVideoInfo();
                viewHolder.textuname.setText(strtextuname);
                viewHolder.textinfo.setText(strtextinfo);
                viewHolder.txt_publish_time.setText(item.getDatetimeInfo());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.defaultcccimg)
                        .error(R.mipmap.default_error)
                        .fitCenter()
                        .disallowHardwareConfig()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate();
                Glide.with(context).asBitmap().apply(options).thumbnail(0.1f).load(item.getUserImage()).into(viewHolder.imageautar);
                if (StringUtil.isNullOrEmpty(strspace)) {
                    viewHolder.showspace.setVisibility(View.GONE);
                } else {
                    String showstrspace = strspace.substring(0, strspace.length() - 1);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.spaceclicked);
                    viewHolder.showspace.setVisibility(View.VISIBLE);
                    drawable.setBounds(0, 0, 36, 36);//第一0是距左边距离，第二0是距上边距离，36分别是长宽
                    viewHolder.showspace.setCompoundDrawables(drawable, null, null, null);
                    viewHolder.showspace.setText(showstrspace);
                }
                if (item.getCommetnDataLists() != null) {
                    if (item.getCommetnDataLists().size() > 0) {
                        viewHolder.rv_comments.setVisibility(View.VISIBLE);
                        if (viewHolder.rv_comments.getItemDecorationCount() == 0) viewHolder.rv_comments.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(context, R.color.comment_line)));
                        commentAdapter = new CommentAdapter(context);
                        viewHolder.rv_comments.setAdapter(commentAdapter);
                        commentAdapter.replaceData(item.getCommetnDataLists());
                    } else {
                        viewHolder.rv_comments.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.rv_comments.setVisibility(View.GONE);
                }
                if (!StringUtil.isNullOrEmpty(strimageinfo)) {
                    imageInfo = JSON.parseArray(strimageinfo, ImageInfobean.class);
                    if (imageInfo.size() > 0) {
                        if (imageInfo.size() == 1) {
                            viewHolder.imageViewasingle.setVisibility(View.VISIBLE);
                            viewHolder.relvideo.setVisibility(View.GONE);
                            viewHolder.powerfulRecyclerView.setVisibility(View.GONE);
                            String qiniustr = "http://video.media-host.example/" + imageInfo.get(0).getPic();
                            Glide.with(context).asBitmap().load(qiniustr).apply(options).into(viewHolder.imageViewasingle);
                        } else {
                            viewHolder.imageViewasingle.setVisibility(View.GONE);
                            viewHolder.powerfulRecyclerView.setVisibility(View.VISIBLE);
                            viewHolder.relvideo.setVisibility(View.GONE);
                            gildeImageAdapter = new GildeImageAdapter(context, imageInfo);
                            HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
                            stringIntegerHashMap.put("top_decoration", context.getResources().getDimensionPixelSize(R.dimen.spance_lager_2));//top间距
                            stringIntegerHashMap.put("bottom_decoration", context.getResources().getDimensionPixelSize(R.dimen.spance_lager_2));//底部间距
                            stringIntegerHashMap.put("left_decoration", context.getResources().getDimensionPixelSize(R.dimen.spance_lager_2));//左侧间距
                            stringIntegerHashMap.put("right_decoration", context.getResources().getDimensionPixelSize(R.dimen.spance_lager_2));//右侧间距
                            GridLayoutManager powerfullayoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
                            viewHolder.powerfulRecyclerView.setLayoutManager(powerfullayoutManager);
                            if (viewHolder.powerfulRecyclerView.getItemDecorationCount() == 0) viewHolder.powerfulRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
                            viewHolder.powerfulRecyclerView.setHasFixedSize(true);
                            viewHolder.powerfulRecyclerView.setLayoutManager(powerfullayoutManager);
                            viewHolder.powerfulRecyclerView.setAdapter(gildeImageAdapter);
                            gildeImageAdapter.replaceData(imageInfo);
                        }
                    } else {
                        viewHolder.imageViewasingle.setVisibility(View.GONE);
                        viewHolder.relvideo.setVisibility(View.GONE);
                        viewHolder.powerfulRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.imageViewasingle.setVisibility(View.GONE);
                    viewHolder.relvideo.setVisibility(View.GONE);
                    viewHolder.powerfulRecyclerView.setVisibility(View.GONE);
                }


                if (!StringUtil.isNullOrEmpty(strvideoinfo)) {
                    videoInfobeans = JSON.parseArray(strvideoinfo, VideoInfobean.class);
                    if (videoInfobeans.size() > 0) {
                        if (!StringUtil.isNullOrEmpty(videoInfobeans.get(0).getVideo())) {
                            viewHolder.relvideo.setVisibility(View.VISIBLE);
                            viewHolder.imageViewasingle.setVisibility(View.GONE);
                            viewHolder.powerfulRecyclerView.setVisibility(View.GONE);
                            vidwopath = videoInfobeans.get(0).getVideo();
                            if (StringUtil.isNullOrEmpty(vidwopath)) {
                                listvideo.add(vidwopath);
                            } else {
                                listvideo.add(vidwopath);
                            }
                            String strvidwopath = vidwopath + "?vframe/jpg/offset/1";
                            Glide.with(context).asBitmap().load(strvidwopath).apply(options).into(viewHolder.asinglevideo);
                        }
                    } else {
                        viewHolder.relvideo.setVisibility(View.GONE);
                        viewHolder.imageViewasingle.setVisibility(View.GONE);
                    }
                }
                viewHolder.relvideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String strvideoinfo = item.getVideoInfo();
                        List<VideoInfobean> videos = JSON.parseArray(strvideoinfo, VideoInfobean.class);
                        String strvideowopath = videos.get(0).getVideo();
                        if (!StringUtil.isNullOrEmpty(strvideowopath)) {
                            Intent intent = new Intent(context, ChildFrildVideoActivity.class);
                            intent.putExtra("videopath", strvideowopath);
                            context.startActivity(intent);
                        }
                    }
                });
                viewHolder.imageViewasingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<ImageInfobean> imageInfo = JSON.parseArray(item.getImageInfo(), ImageInfobean.class);
                        ArrayList<String> listimage=new ArrayList<>();
                        for (int i = 0; i < imageInfo.size(); i++) {
                            String qiniustr = "http://video.media-host.example/" + imageInfo.get(i).getPic();
                            listimage.add(qiniustr);
                        }
                        PictureConfig config  = new PictureConfig.Builder()
                                .setListData(listimage)               //List<String> 数据源
                                .setPosition(0)                           //点击图片的位置
                                .setDownloadPath("pictureviewer")         //图片下载保存的文件夹
                                .setIsShowNumber(true)                    //是否隐藏右上角的数字指示器（默认显示）
                                .needDownload(false)                       //是否显示下载按钮（默认不显示）
                                .setPlacrHolder(R.mipmap.default_error)   //占位图
                                .build();
                        ImagePagerActivity.startActivity(context,config);
                    }
                });
                viewHolder.moreBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same sign-in check as the two-argument bind: a user id of 0 reports -2,
                        // and any other id records the index and opens the popup.
                        int uid = (int) SharedPreferencesUtils.getParam(context, "userid", 0);
                        if (uid == 0) {
                            callposition = -2;
                            commentListener.commentCallBack(callposition, "");
                        }else {
                            callposition = childFrideBeans.indexOf(item);
                            showMore(view);
                        }
                    }
                });
            }else{
                // Payload branch: only the part named by strtype is rebuilt. Images, video, text
                // and click listeners keep what the last full bind set.
                if ("comment".equals(strtype)) {
                    if (item.getCommetnDataLists() != null) {
                        if (item.getCommetnDataLists().size() > 0) {
                            viewHolder.rv_comments.setVisibility(View.VISIBLE);
                            if (viewHolder.rv_comments.getItemDecorationCount() == 0) viewHolder.rv_comments.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(context, R.color.comment_line)));
                            commentAdapter = new CommentAdapter(context);
                            viewHolder.rv_comments.setAdapter(commentAdapter);
                            commentAdapter.replaceData(item.getCommetnDataLists());
                        } else {
                            viewHolder.rv_comments.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.rv_comments.setVisibility(View.GONE);
                    }
                }else if("spack".equals(strtype)){
                    // Uses the same last-character trimming and 36-pixel icon as the full bind, so
                    // a partial refresh looks the same as a full one.
                    String strspace = item.getStrspace();
                    if (StringUtil.isNullOrEmpty(strspace)) {
                        viewHolder.showspace.setVisibility(View.GONE);
                    } else {
                        String showstrspace = strspace.substring(0, strspace.length() - 1);
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.spaceclicked);
                        viewHolder.showspace.setVisibility(View.VISIBLE);
                        drawable.setBounds(0, 0, 36, 36);//第一0是距左边距离，第二0是距上边距离，36分别是长宽
                        viewHolder.showspace.setCompoundDrawables(drawable, null, null, null);
                        viewHolder.showspace.setText(showstrspace);
                    }
                }
            }
        }
    }
    /**
     * Finds each child view of a post row once, at creation, so that binds reuse the references.
     * Both the image grid and the comment list are PowerfulRecyclerView instances.
     */
    final class ViewHolder extends RecyclerView.ViewHolder {
        TextView textuname;
        public TextView textinfo;
        public TextView txt_publish_time;
        public ImageView imageViewasingle;
        public ImageView imageautar;
        public ImageView moreBtnView;
        public TextView showspace;
        public RelativeLayout relvideo;
        public ImageView asinglevideo;
        public PowerfulRecyclerView powerfulRecyclerView;
        public PowerfulRecyclerView rv_comments;
        public ViewHolder(View itemView) {
            super(itemView);
            textuname = (TextView) itemView.findViewById(R.id.textuname);
            textinfo = (TextView) itemView.findViewById(R.id.textinfo);
            txt_publish_time = (TextView) itemView.findViewById(R.id.txt_publish_time);
            imageViewasingle = (ImageView) itemView.findViewById(R.id.asingle);
            imageautar = (ImageView) itemView.findViewById(R.id.imageautar);
            moreBtnView = (ImageView) itemView.findViewById(R.id.img_click_praise_or_comment);
            showspace = (TextView) itemView.findViewById(R.id.showspace);
            relvideo = (RelativeLayout) itemView.findViewById(R.id.relvideo);
            asinglevideo = (ImageView) itemView.findViewById(R.id.asinglevideo);
            powerfulRecyclerView = (PowerfulRecyclerView) itemView.findViewById(R.id.rv_images);
            rv_comments = (PowerfulRecyclerView) itemView.findViewById(R.id.rv_comments);
        }
    }

    /**
     * Toggles the shared popup beside the pressed more button. The popup is built on first use,
     * and its like and comment buttons dismiss it and report callposition.
     */
    private void showMore(View moreBtnView) {
        if (mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View content = inflater.inflate(R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // PopupWindow点返回键消失
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // With the background drawable set above, touches outside the popup dismiss it.
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            // Measured with UNSPECIFIED before it is first shown, so its natural size is known and
            // can be used for the offsets passed to showAsDropDown.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mShowMorePopupWindowWidth = content.getMeasuredWidth();
            mShowMorePopupWindowHeight = content.getMeasuredHeight();
            View parent = mMorePopupWindow.getContentView();
            TextView like = (TextView) parent.findViewById(R.id.like);
            TextView comment = (TextView) parent.findViewById(R.id.comment);
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMorePopupWindow.dismiss();
                    // callposition is read at tap time, so this reports the post whose more button
                    // opened the popup most recently.
                    commentListener.commentCallBack(callposition, "comment");
                }
            });
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMorePopupWindow.dismiss();
                    commentListener.commentCallBack(callposition, "like");
                }
            });
        }
        // A second press while the popup is showing closes it instead of reopening it.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int heightMoreBtnView = moreBtnView.getHeight();
            // An x offset of -width puts the popup's right edge at the button's left edge. The y
            // offset of -(popupH + btnH) / 2 centres it on the button: a 100-high popup and a
            // 40-high button give -70, so the popup's top sits 30 above the button's top and its
            // middle lines up with the button's middle.
            mMorePopupWindow.showAsDropDown(moreBtnView, -mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight + heightMoreBtnView) / 2);
        }
    }
}
