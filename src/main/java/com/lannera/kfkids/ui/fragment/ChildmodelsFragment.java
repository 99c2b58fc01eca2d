/*
 * Shows a paged feed of posts with likes and comments, driven by five presenters that call back
 * into the View methods here. A page load fans out in stages: the post list arrives in
 * getChhildFrideSuccess, which asks for likes of every post; once a like reply has come back for
 * each post, comments are asked for each; once every comment reply is in, the list is redrawn and
 * the pull-down or load-more indicator is stopped. The counters refreshlike and refreshcount and
 * the flags clicklike, clickcomment, isrefresh and isloadmore are shared by these callbacks to
 * tell a whole-page load from a single tapped like or comment. Saving a like or comment reloads
 * only that post's data.
 */
package com.lannera.kfkids.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.MineArticleAdapter;
import com.lannera.kfkids.base.BaseFragment;
import com.lannera.kfkids.been.ChildFrideBean;
import com.lannera.kfkids.been.GetClickOkSpacegDataList;
import com.lannera.kfkids.been.GetCommetnDataList;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.ChhildFrideContract;
import com.lannera.kfkids.network.contract.GetClickOkSpacegContract;
import com.lannera.kfkids.network.contract.GetCommentContract;
import com.lannera.kfkids.network.contract.SetClickOkSpacegContract;
import com.lannera.kfkids.network.contract.SetCommentSpacegContract;
import com.lannera.kfkids.network.presenter.GetChildFridePresenter;
import com.lannera.kfkids.network.presenter.GetClickOkSpacegPresenter;
import com.lannera.kfkids.network.presenter.GetCommentPresenter;
import com.lannera.kfkids.network.presenter.SetClickOkSpacegPresenter;
import com.lannera.kfkids.network.presenter.SetComentSpacegPresenter;
import com.lannera.kfkids.network.reponse.ChildFrideResopnse;
import com.lannera.kfkids.network.reponse.GetClickOkSpacegResopnse;
import com.lannera.kfkids.network.reponse.GetCommentResopnse;
import com.lannera.kfkids.network.reponse.SetClickOkSpacegResponse;
import com.lannera.kfkids.network.reponse.SetComentSpacegResponse;
import com.lannera.kfkids.ui.activity.LoginActivity;
import com.lannera.kfkids.ui.activity.PublishedActivity;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.LoadProgressDialog;
import com.lannera.kfkids.view.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.dorbelia.swiperefresh.SwipeRefreshPlus;

public class ChildmodelsFragment extends BaseFragment implements ChhildFrideContract.View,SwipeRefreshLayout.OnRefreshListener,
        SetClickOkSpacegContract.View,GetClickOkSpacegContract.View,GetCommentContract.View,
        SetCommentSpacegContract.View,MineArticleAdapter.OnCommentListener {
    private PowerfulRecyclerView mRvNews;
    private MineArticleAdapter adapter;
    private ImageView imagefabiao;
    private SwipeRefreshPlus swipeRefreshLayout;
    /**
     * 1-based page number: pull-down resets it to 1, pull-up increments it, and every request asks
     * for 10 posts.
     */
    private int pageindex=1;
    /**
     * Set while a load-more request is outstanding so further pull-ups send nothing; cleared when
     * the last comment reply of a page arrives, or when the page request fails.
     */
    private boolean isloadmore=false;
    private GetChildFridePresenter childFridePresenter;
    private LoadProgressDialog loadProgressDialog;
    /**
     * All posts currently shown and handed to the adapter; a page-1 reply replaces its contents,
     * later pages are appended.
     */
    private List<ChildFrideBean> childFrideBeans;
    private View mCommentView;
    /**
     * Pads the content above the keyboard while the comment box is open; added to the window once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private SetClickOkSpacegPresenter setClickOkSpacegPresenter;
    private GetClickOkSpacegPresenter getClickOkSpacegPresenter;
    private GetCommentPresenter getCommentPresenter;
    private SetComentSpacegPresenter setComentSpacegPresenter;
    /**
     * User id read from shared preferences; the default 0 is handled as not logged in, sending
     * taps to LoginActivity.
     */
    private int uid;
    /**
     * clicklike and clickcomment mark that the next like or comment reply belongs to the single
     * tapped post at childposition rather than to a page load.
     */
    private  boolean clicklike;
    private  boolean clickcomment;
    private  int childposition;
    /**
     * Posts of the latest page only; like and comment replies are matched against it by post id.
     */
    private  List<ChildFrideBean> beanList;
    /**
     * Picks the completion branch when a page finishes: true ends the pull-down spinner, false
     * stops the load-more indicator.
     */
    private  boolean isrefresh=false;
    /**
     * Count comment replies and like replies for the current page; each stage is finished when its
     * count reaches beanList.size().
     */
    private int refreshcount=0;
    private int refreshlike=0;
    /**
     * false while the comment box is open; passed to the bottom listener to hide or show the
     * bottom bar.
     */
    boolean isshow=true;



    /**
     * Static, so one listener set through setShowBottomListener serves every instance; it has to
     * be set before a comment box is opened or submitted, since both call it directly.
     */
    private static OnShowBottomListener onShowBottomListener;   //底部隐藏监听器
   // 依赖注入方法
    public static void setShowBottomListener(OnShowBottomListener listener) {
        onShowBottomListener = listener;
    }
    public interface OnShowBottomListener {
        void showBottom(boolean showbottom);
    }
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.child_fragment,container,false);
        mRvNews=(PowerfulRecyclerView)view.findViewById(R.id.child_list);
        imagefabiao=(ImageView) view.findViewById(R.id.imagefabiao);
        mCommentView=view.findViewById(R.id.comment_view);
        swipeRefreshLayout=(SwipeRefreshPlus)view.findViewById(R.id.refresh_layout);
        childFridePresenter=new GetChildFridePresenter(this);
        loadProgressDialog=new LoadProgressDialog(getContext(),R.style.MyDialog);
        childFrideBeans=new ArrayList<>();
        beanList=new ArrayList<>();
        mRvNews.setNestedScrollingEnabled(false);
        // A one-column grid, so posts stack vertically.
        mRvNews.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter=new MineArticleAdapter(getActivity(),childFrideBeans);
        // The adapter reports like and comment taps back through commentCallBack.
        adapter.setCommentListener(this);
        mRvNews.setAdapter(adapter);
        setClickOkSpacegPresenter=new SetClickOkSpacegPresenter(this);
        getClickOkSpacegPresenter=new GetClickOkSpacegPresenter(this);
        getCommentPresenter=new GetCommentPresenter(this);
        setComentSpacegPresenter=new SetComentSpacegPresenter(this);
        // The cast requires the value stored under userid to be an Integer.
        uid=(int) SharedPreferencesUtils.getParam(getActivity(),"userid",0);
        swipeRefreshLayout.setRefreshColorResources(R.color.btncolor);
        swipeRefreshLayout.setLoadMoreColorResources(R.color.btncolor);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshPlus.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts at page 1, so the reply clears childFrideBeans before adding
                // the new posts; isrefresh makes completion end the pull-down spinner.
                isrefresh=true;
                pageindex=1;
                Log.e("pageindex","----pageindex"+pageindex);
                childFridePresenter.getChhildFride(pageindex,10,true,uid);

            }

            @Override
            public void onPullUpToRefresh() {
                // Ignored while an earlier load-more is pending, so the page number goes up once
                // per request.
                if (!isloadmore){
                    isloadmore=true;
                    swipeRefreshLayout.setLoadMore(true);
                    pageindex++;
                    Log.e("pageindex","----pageindex"+pageindex);
                    childFridePresenter.getChhildFride(pageindex,10,true,uid);
                }

            }
        });

        imagefabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in opens login; otherwise the publish screen is started for result
                // code 10025, handled in onActivityResult.
                if (uid==0){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), PublishedActivity.class);
                    intent.putExtra("ishome",true);
                    startActivityForResult(intent,10025);
                }

            }
        });

        // The first load sets isrefresh so its completion takes the pull-down branch.
        isrefresh=true;
        childFridePresenter.getChhildFride(pageindex,10,true,uid);

        return view;
    }
    @Override
    public void onRefresh() {

    }
    // 显示评论
    private void showCommentView(final int position) {
        // Opens the comment box, hides the bottom bar, pads the content for the keyboard and
        // toggles the soft keyboard. The submit handler takes the post from childposition, which
        // commentCallBack sets before calling this.
        mCommentView.setVisibility(View.VISIBLE);
        isshow=false;
        this.onShowBottomListener.showBottom(isshow);
        final View decorView = getActivity().getWindow().getDecorView();
        final View contentView = getActivity().findViewById(android.R.id.content);
        if (globalLayoutListener == null) {
            globalLayoutListener = getGlobalLayoutListener(decorView, contentView);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mCommentView.requestFocus();
        // Empty text does nothing; otherwise the box closes, the bottom bar returns, the keyboard
        // hides and the comment is sent for the post at childposition, whose reply then reloads
        // that post's comments.
        mCommentView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et = (EditText) mCommentView.findViewById(R.id.edit);
                String strcomment=et.getText().toString();
                if (!TextUtils.isEmpty(strcomment)) {
                    isshow=true;
                    onShowBottomListener.showBottom(isshow);
                    et.setText("");
                    mCommentView.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    int spaceId=childFrideBeans.get(childposition).getId();
                    clickcomment=true;
                    setComentSpacegPresenter.getCommentSpaceg(uid,spaceId,strcomment);

                }
            }
        });
    }
    @NonNull
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = height - r.bottom;
                if (diff != 0) {
                    if (contentView.getPaddingBottom() != diff) {
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Stores the position first so the submit handler and later replies know the post; position -2
     * opens login instead. A like is sent at once, while a comment opens the input box and waits
     * for submit.
     */
    @Override
    public void commentCallBack(int position,String type) {
        childposition=position;
        if (position==-2){
            Intent intent=new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }else {
            if ("comment".equals(type)){
                clicklike=false;
                showCommentView(position);
            }else if ("like".equals(type)){
                clicklike=true;
                clickcomment=false;
                int spaceId=childFrideBeans.get(position).getId();
                setClickOkSpacegPresenter.getSetClickOkSpaceg(uid,spaceId);
            }
        }


    }
    @Override
    public void getChhildFrideSuccess(ChildFrideResopnse response) {
        // Only a code 0 reply with data changes anything; failures leave all state as it was.
        if (response.getCode()==0){
            // Both counters restart so this page's fan-out counts from zero.
            refreshcount=0;
            refreshlike=0;
            if (response.getData()!=null){
                // The previous page list is emptied before beanList points at the new one;
                // childFrideBeans holds its own references to those posts, so it keeps them.
                beanList.clear();
                beanList=response.getData().getDataList();

                if (pageindex==1){
                    if (childFrideBeans.size()>10){
                        for (int i=10;i<childFrideBeans.size();i++){
                            if (childFrideBeans.size()>10){
                            }

                        }
                    }

                    // Page 1 replaces the shown list; any other page is appended to it.
                    childFrideBeans.clear();
                }
                childFrideBeans.addAll(beanList);
                adapter.setdata(childFrideBeans);
                // One like request per post on this page; each reply arrives in
                // getGetClickOkSpacegSuccess.
                for (int i=0;i<beanList.size();i++){
                    getClickOkSpacegPresenter.getGetClickOkSpaceg(beanList.get(i).getId());
                }
                // An empty page (the end of the feed) asks for nothing more, so it ends the load here.
                if (beanList.isEmpty()){
                    isrefresh=false;
                    isloadmore=false;
                    swipeRefreshLayout.stopLoading();
                }
            }
        }
    }

    @Override
    public void getChhildFrideFailure(Throwable t) {
        // The failed page is asked for again by the next pull-up; both indicators stop.
        if (isloadmore){
            pageindex--;
        }
        if (loadProgressDialog.isShowing()){
            loadProgressDialog.dismiss();
        }
        isrefresh=false;
        isloadmore=false;
        swipeRefreshLayout.stopLoading();
        UIUtils.showErrorToast(t);
    }
    @Override
    public void getGetClickOkSpacegSuccess(GetClickOkSpacegResopnse response) {
        if (response.getCode()==0){
            String strspace="";
            // Counts every successful reply, including one that follows a tapped like.
            refreshlike++;
            int spaceId=0;
            if (response.data!=null&&response.getData().getDataList()!=null &&response.getData().getDataList().size()>0){
                List<GetClickOkSpacegDataList> getClickOkSpacegDataList=new ArrayList<>();
                getClickOkSpacegDataList.addAll(response.getData().getDataList());
                // Joins liker names, each followed by a full-width comma, so names A and B give
                // "A，B，"; the post id is taken from the entries, and the last one's spaceId is
                // used for matching.
                for (int i=0;i<getClickOkSpacegDataList.size();i++){
                       spaceId=getClickOkSpacegDataList.get(i).getSpaceId();
                     strspace=strspace+response.getData().getDataList().get(i).getUserName()+"，";
                }

                // Matching runs over beanList only, so posts from earlier pages are not updated
                // here.
                for (int j=0;j<beanList.size();j++){
                    int basespaceId=beanList.get(j).getId();
                    if (basespaceId==spaceId){
                        beanList.get(j).setStrspace(strspace);
                    }
                }
            }

            // A tapped like writes the names into just that post and redraws its row with payload
            // "spack"; otherwise, once every post of the page has a like reply, e.g. 10 of 10,
            // comments are asked for every post.
            if (clicklike){
                clicklike=false;
                childFrideBeans.get(childposition).setStrspace(strspace);
                adapter.notifyItemChangedposition(childposition,"spack");
            }else {
                if (refreshlike==beanList.size()){
                    for (int i=0;i<beanList.size();i++){
                        getCommentPresenter.getGetComment(beanList.get(i).getId());
                    }
                }
            }
        }else {
            UIUtils.showToast(response.getMsg());
        }
    }

    @Override
    public void getGetClickOkSpacegFailure(Throwable t) {
        // A failed reply of a page still counts, so the page goes on to its comments.
        if (clicklike){
            clicklike=false;
        }else if (++refreshlike==beanList.size()){
            for (int i=0;i<beanList.size();i++){
                getCommentPresenter.getGetComment(beanList.get(i).getId());
            }
        }
    }
    @Override
    public void getSetClickOkSpacegSuccess(SetClickOkSpacegResponse response) {
        if (response.getCode()==0){
            if (response.getData()!=null){
                // After a like is saved, that post's likes are fetched again so its name string is
                // rebuilt through the clicklike branch.
                int spaceId=response.getData().getSpaceId();
                getClickOkSpacegPresenter.getGetClickOkSpaceg(spaceId);
            }

        }else {
            UIUtils.showToast(response.getMsg());
        }
    }
    @Override
    public void getSetClickOkSpacegFailure(Throwable t) {

    }
    @Override
    public void getGetCommentSuccess(GetCommentResopnse response) {
        if (response.getCode()==0){
            // Counted before the data checks, so posts without comments still count toward the
            // page total.
            refreshcount++;
            if (response.getData() != null) {
                if (response.getData().getDataList().size()>0){
                    List<GetCommetnDataList> commetnDataLists=new ArrayList<>();
                    commetnDataLists.addAll(response.getData().getDataList());
                    // A sent comment's reply replaces that post's comments, redraws its row and
                    // returns before the page-completion check; a page's reply for another post
                    // is not taken for it.
                    if (clickcomment && commetnDataLists.get(0).getSpaceId()==childFrideBeans.get(childposition).getId()){
                        clickcomment=false;
                        childFrideBeans.get(childposition).setCommetnDataLists(commetnDataLists);
                        adapter.notifyItemChangedposition(childposition,"comment");
                        return;
                    }else {
                        // Each comment's spaceId finds its post in beanList, which then gets the
                        // whole list; all entries come from one request, so repeated assignment
                        // gives the same result.
                        for (int i=0;i<commetnDataLists.size();i++){
                            int spaceId=commetnDataLists.get(i).getSpaceId();

                            for (int j=0;j<beanList.size();j++){
                                if (beanList.get(j).getId()==spaceId){
                                    beanList.get(j).setCommetnDataLists(commetnDataLists);
                                }
                            }
                        }
                    }
                }
            }
            // The page is done when replies equal the post count, e.g. 10 posts need 10 comment
            // replies; both branches reset isloadmore and refreshcount, and isrefresh picks
            // between ending the pull-down spinner and stopping load-more.
            if (refreshcount==beanList.size()){
                if (loadProgressDialog.isShowing()){
                    loadProgressDialog.dismiss();
                }
                if (isrefresh){
                    isrefresh=false;
                    isloadmore=false;
                    refreshcount=0;
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefresh(false);
                }else {
                    isrefresh=false;
                    isloadmore=false;
                    refreshcount=0;
                    refreshlike=0;
                    swipeRefreshLayout.stopLoading();
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void getGetCommentFailure(Throwable t) {
        // A failed reply counts as one without comments, so the page still completes.
        getGetCommentSuccess(new GetCommentResopnse());
    }

    @Override
    public void getSetCommentSpacegSuccess(SetComentSpacegResponse response) {
        if (response.getCode()==0){
            if (response.getData()!=null){
                // After a comment is saved, that post's comments are fetched again; clickcomment
                // sends the reply to childposition.
                int spaceId=response.getData().getSpaceId();
                getCommentPresenter.getGetComment(spaceId);

            }
        }
    }
    @Override
    public void getSetCommentSpacegFailure(Throwable t) {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (globalLayoutListener != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the publish screen with 10025 shows the progress dialog and reloads
        // page 1; isrefresh makes completion dismiss the dialog and end the pull-down spinner.
        if (requestCode==10025&&resultCode==10025){
            loadProgressDialog.show();
            isrefresh=true;
            pageindex=1;
            childFridePresenter.getChhildFride(pageindex,10,true,uid);

        }
    }
}
