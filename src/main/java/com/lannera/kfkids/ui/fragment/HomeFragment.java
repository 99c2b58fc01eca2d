/*
 * Builds the home screen: a rotating image banner, a horizontal strip of recommended subjects, a
 * horizontal strip of store entries and a vertical list of the user's bound courses inside a
 * pull-to-refresh container. onCreateView looks up the views and fires the banner, store, subject
 * and bound-course requests through their presenters. Each presenter answers through one of the
 * success or failure callbacks below, and each success callback refills a list field and attaches
 * or refreshes the matching adapter. The user id is read from SharedPreferencesUtils under
 * "userid" with 0 as the fallback, and 0 is treated as not logged in. The bound-course list is
 * requested again on pull-to-refresh and when CourseListActivity returns 1002, and it is cleared
 * when exitapp reports an exit.
 */
package com.lannera.kfkids.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.CourseListAdapter;
import com.lannera.kfkids.adapter.HorizontalAdapter;
import com.lannera.kfkids.adapter.HorizontalStoreAdapter;
import com.lannera.kfkids.base.BaseFragment;
import com.lannera.kfkids.been.DataList;
import com.lannera.kfkids.been.SubjectResponse;
import com.lannera.kfkids.listener.ExitAppInteraction;
import com.lannera.kfkids.location.CityPickerActivity;
import com.lannera.kfkids.network.BaseConfig;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.CourseBindContract;
import com.lannera.kfkids.network.contract.CourseListContract;
import com.lannera.kfkids.network.contract.GetBinnerContract;
import com.lannera.kfkids.network.contract.GetCourseContract;
import com.lannera.kfkids.network.contract.GetStoreContract;
import com.lannera.kfkids.network.presenter.GetBindCoursePresenter;
import com.lannera.kfkids.network.presenter.GetBinnerlistPresenter;
import com.lannera.kfkids.network.presenter.GetStorePresenter;
import com.lannera.kfkids.network.presenter.GetcoursePresenter;
import com.lannera.kfkids.network.presenter.GetcourselistPresenter;
import com.lannera.kfkids.network.reponse.CourseListReponse;
import com.lannera.kfkids.network.reponse.GetBannerListResopnse;
import com.lannera.kfkids.network.reponse.RecommendedCourseResponse;
import com.lannera.kfkids.network.reponse.StoreListReponse;
import com.lannera.kfkids.ui.H5Activity;
import com.lannera.kfkids.ui.activity.CourseDetailActivity;
import com.lannera.kfkids.ui.activity.CourseListActivity;
import com.lannera.kfkids.ui.activity.LoginActivity;
import com.lannera.kfkids.ui.activity.SettingActivity;
import com.lannera.kfkids.view.GlideImageLoader;
import com.lannera.kfkids.view.HorizontalListView;
import com.lannera.kfkids.view.PowerfulRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseFragment implements GetCourseContract.View, GetStoreContract.View, View.OnClickListener, CourseListContract.View, GetBinnerContract.View, CourseListAdapter.OnclickCourseItemListener, CourseBindContract.View, ExitAppInteraction {

    /**
     * Request code for the city picker. Course list results use the separate literal 1002, and
     * onActivityResult tells the two apart by this value.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;
    private HorizontalListView horizontalListView;
    private HorizontalAdapter mAdapter;
    private PowerfulRecyclerView mRvNews;
    private GetcourselistPresenter getcourselistPresenter;
    private GetStorePresenter getStorePresenter;
    private Banner banner;
    private GetBinnerlistPresenter getBinnerlistPresenter;
    private Button btn_next;
    private TextView localcity;
    private CourseListAdapter courseListAdapter;
    private ArrayList<DataList> lists;
    private GetBindCoursePresenter getBindCoursePresenter;
    /**
     * pageIndex and pageSize are never changed in this class, so every bound-course request asks
     * for page 1 with 10 entries.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private LinearLayout nodata;
    /**
     * These two lists are handed to the horizontal adapters in onCreateView. The success handlers
     * clear and refill the same objects in place rather than assigning new lists.
     */
    ArrayList<SubjectResponse> subjects = new ArrayList<>();
    ArrayList<StoreListReponse.Data> dataArrayList = new ArrayList<>();
    private HorizontalListView hlstore;
    private HorizontalStoreAdapter horizontalStoreAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;//刷新控件
    private GetcoursePresenter getcoursePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        horizontalListView = (HorizontalListView) view.findViewById(R.id.hlv);
        // The adapter is created here but only set on the strip in showCourseSuccess, so the strip
        // stays empty until a successful reply arrives.
        mAdapter = new HorizontalAdapter(subjects, getActivity());

        hlstore = (HorizontalListView) view.findViewById(R.id.hlstore);
        horizontalStoreAdapter = new HorizontalStoreAdapter(dataArrayList, getActivity());
        banner = (Banner) view.findViewById(R.id.banner);
        // The banner waits 5000 ms between slides.
        banner.setDelayTime(5000);
        getBinnerlistPresenter = new GetBinnerlistPresenter(this);
        getBinnerlistPresenter.getBinner();
        getBindCoursePresenter = new GetBindCoursePresenter(this);
        btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        localcity = (TextView) view.findViewById(R.id.localcity);
        localcity.setOnClickListener(this);
        lists = new ArrayList<>();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF702E"));
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        mRvNews = (PowerfulRecyclerView) view.findViewById(R.id.rv_news);
        getStorePresenter = new GetStorePresenter(this);
        getStorePresenter.getStoreList(0);
        getcoursePresenter = new GetcoursePresenter(this);
        getcoursePresenter.getCourse();
        courseListAdapter = new CourseListAdapter(getActivity());
        courseListAdapter.setitemclickListener(this);
        // The cast requires the stored "userid" value to be an Integer. When nothing is stored,
        // the fallback 0 is passed to getParam, and the request below still goes out with that id.
        int uid = (int) SharedPreferencesUtils.getParam(getActivity(), "userid", 0);
        getBindCoursePresenter.getCourseBind(uid, pageIndex, pageSize);
        // Registers this fragment through a static setter on SettingActivity as the
        // ExitAppInteraction whose exitapp clears the course list.
        SettingActivity.setexit(this);
        hlstore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only positions 0 and 1 react: each opens a fixed page in H5Activity under the
                // "applyUrl" extra. Taps on any other store entry do nothing.
                if (i == 0) {
                    String url = "http://t.cn/EKMPA3c";
                    Intent intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtra("applyUrl", url);
                    getContext().startActivity(intent);
                } else if (i == 1) {
                    String url = "http://t.cn/EKMPKU0";
                    Intent intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtra("applyUrl", url);
                    getContext().startActivity(intent);
                }
            }
        });
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped item comes back from the adapter as a SubjectResponse, and its id
                // goes to CourseDetailActivity as "courseId".
                SubjectResponse subjectResponse = (SubjectResponse) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                intent.putExtra("courseId", subjectResponse.getId());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The id is read again, so a login or logout after the view was created is seen.
                getBindCoursePresenter.getCourseBind((int) SharedPreferencesUtils.getParam(getActivity(), "userid", 0), pageIndex, pageSize);
                // The spinner is stopped by this timer 2000 ms later, not by the reply. The check
                // skips setRefreshing when refreshing has already ended.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 2000);
            }
        });
        return view;
    }

    @Override
    public void showCourseSuccess(RecommendedCourseResponse recommendedCourseResponse) {
        // A code of 0 counts as success. With any other code, the strip keeps whatever it showed
        // before.
        if (recommendedCourseResponse.getCode() == 0) {
            subjects.clear();
            subjects.addAll(recommendedCourseResponse.data);
            horizontalListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Errors are ignored here and in the other empty failure callbacks, so each section keeps its
     * previous contents.
     */
    @Override
    public void showCourseFailure(Throwable t) {

    }

    @Override
    public void getStoreSuccess(StoreListReponse response) {
        // The same rule applies here: store entries are replaced only when the code is 0.
        if (response.getCode() == 0) {
            dataArrayList.clear();
            dataArrayList.addAll(response.data);
            hlstore.setAdapter(horizontalStoreAdapter);
            horizontalStoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getStoreFailure(Throwable throwable) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                int uid = (int) SharedPreferencesUtils.getParam(getActivity(), "userid", 0);
                // A uid of 0 sends the user to LoginActivity and returns early, so the course list
                // screen is only opened for a stored id.
                if (uid == 0) {
                    Intent intentlogin = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intentlogin);
                    return;
                }
                Intent intent = new Intent(getActivity(), CourseListActivity.class);
                // 1002 is used as the request code here, and onActivityResult also expects it as
                // the result code.
                startActivityForResult(intent, 1002);

                break;
            case R.id.localcity:
                Intent intent1 = new Intent(getActivity(), CityPickerActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_PICK_CITY);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            // A result without an Intent leaves the city label unchanged. resultCode is not
            // checked for this request.
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                localcity.setText(city);
            }
        } else if (requestCode == 1002 && resultCode == 1002) {
            int uid = (int) SharedPreferencesUtils.getParam(getActivity(), "userid", 0);
            getBindCoursePresenter.getCourseBind(uid, pageIndex, pageSize);
        }
    }

    @Override
    public void getCourseListSuccess(CourseListReponse response) {
        // If the returned list is empty, lists is cleared, but the adapter and the nodata/recycler
        // visibility are left as they were.
        if (response.getCode() == 0) {
            lists.clear();
            if (response.getData().dataList.size() > 0) {
                nodata.setVisibility(View.GONE);
                mRvNews.setVisibility(View.VISIBLE);
                lists.addAll(response.getData().dataList);
                courseListAdapter.replaceData(lists);
                mRvNews.setAdapter(courseListAdapter);
                courseListAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void getCourseListFailure(Throwable throwable) {

    }

    @Override
    public void showBinnerSuccess(GetBannerListResopnse getBannerListResopnse) {
        if (getBannerListResopnse.getCode() == 0) {
            // The size is read once to size the images array, and urllist is filled in the same
            // loop, so index i of both refers to the same banner. For example, with 3 entries,
            // images[2] is BaseConfig.IMAGE_URL plus the third bannerImage, and tapping position 2
            // opens the third openHref.
            int size = getBannerListResopnse.getData().getDataList().size();
            List<String> urllist = new ArrayList<>();
            String[] images = new String[size];
            for (int i = 0; i < getBannerListResopnse.getData().getDataList().size(); i++) {
                urllist.add(getBannerListResopnse.getData().getDataList().get(i).openHref);
                images[i] = BaseConfig.IMAGE_URL + getBannerListResopnse.getData().getDataList().get(i).bannerImage;
            }
            banner.setImages(Arrays.asList(images)).setImageLoader(new GlideImageLoader()).start();
            // With exactly one entry, a plain click listener on the banner view opens
            // urllist.get(0). With zero or several entries, OnBannerListener supplies the slide
            // position instead.
            if (urllist.size() == 1) {
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), H5Activity.class);
                        intent.putExtra("applyUrl", urllist.get(0));
                        getContext().startActivity(intent);
                    }
                });
            } else {
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent(getContext(), H5Activity.class);
                        intent.putExtra("applyUrl", urllist.get(position));
                        getContext().startActivity(intent);
                    }
                });
            }

        }
    }

    @Override
    public void showBinnerFailure(Throwable t) {

    }

    @Override
    public void onitemClick(DataList item) {
        Intent intent = new Intent(getContext(), CourseDetailActivity.class);
        intent.putExtra("courseId", item.getCourseId());
        startActivity(intent);
    }

    @Override
    public void getCourseBindSuccess(CourseListReponse response) {
        try {
            // Both the data object and its list are null-checked, and any exception in this block
            // is only printed. A missing or empty list changes nothing, so rows from an earlier
            // reply stay visible.
            if (response.getCode() == 0 && response.getData() != null) {
                if (response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                    lists.clear();
                    nodata.setVisibility(View.GONE);
                    mRvNews.setVisibility(View.VISIBLE);
                    lists.addAll(response.getData().getDataList());
                    // The adapter receives the refilled lists field and is set on the recycler
                    // view each time, then notified.
                    courseListAdapter.replaceData(lists);
                    mRvNews.setAdapter(courseListAdapter);
                    courseListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCourseBindFailure(Throwable throwable) {

    }

    @Override
    public void exitapp(boolean exit) {
        // Only a true argument acts: lists is emptied, the nodata panel is shown and the recycler
        // view is hidden. The adapter is not notified, but its view is no longer visible.
        if (exit) {
            lists.clear();
            nodata.setVisibility(View.VISIBLE);
            mRvNews.setVisibility(View.GONE);
        }
    }
}
