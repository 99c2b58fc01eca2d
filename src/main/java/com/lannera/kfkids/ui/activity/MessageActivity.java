/*
 * "我的消息": lists the signed-in user's own posts from the circle feed and deletes one when its
 * delete button is tapped. The feed is fetched as one large page and filtered by author id.
 */
package com.lannera.kfkids.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.MessageListAdapter;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.been.ChildFrideBean;
import com.lannera.kfkids.listener.CallbackPositionInteraction;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.ChhildFrideContract;
import com.lannera.kfkids.network.contract.DeleteMsSpacegContract;
import com.lannera.kfkids.network.presenter.DeleteMsSpacegPresenter;
import com.lannera.kfkids.network.presenter.GetChildFridePresenter;
import com.lannera.kfkids.network.reponse.ChildFrideResopnse;
import com.lannera.kfkids.network.reponse.DeleteMsSpacegResponse;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses one presenter per contract: one loads the feed, the other deletes a post, and each answers
 * through its own pair of callbacks.
 */
public class MessageActivity extends BaseActivity implements ChhildFrideContract.View, DeleteMsSpacegContract.View {
    private ImageView back;
    private PowerfulRecyclerView message_list;
    private TextView tvnodata;
    private MessageListAdapter messageListAdapter;
    private GetChildFridePresenter getChildFridePresenter;
    private DeleteMsSpacegPresenter deleteMsSpacegPresenter;
    /**
     * The filtered list that the adapter shows; adapter positions index into it, so it must only
     * change through showlist.
     */
    private List<ChildFrideBean> childFrideBeans;
    /**
     * Read once in onCreate; used both to filter the feed and as the user id in delete requests.
     */
    private int uid;
    /**
     * Id of the post whose deletion is waiting for the server's answer.
     */
    private int deletespaceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        back = (ImageView) findViewById(R.id.back);
        message_list = (PowerfulRecyclerView) findViewById(R.id.message_list);
        tvnodata = (TextView) findViewById(R.id.tvnodata);
        childFrideBeans = new ArrayList<>();
        messageListAdapter = new MessageListAdapter(this);
        message_list.setAdapter(messageListAdapter);
        messageListAdapter.callposition(new CallbackPositionInteraction() {
            @Override
            public void positioncall(int position) {
                // Only one pending id is held, and the success handler removes whichever id was
                // stored last.
                deletespaceId = childFrideBeans.get(position).getId();
                // The presenter takes the post id first, then the user id.
                deleteMsSpacegPresenter.getDeleteMsSpaceg(deletespaceId, uid);
            }
        });
        getChildFridePresenter = new GetChildFridePresenter(this);
        deleteMsSpacegPresenter = new DeleteMsSpacegPresenter(this);
        uid = (int) SharedPreferencesUtils.getParam(this, "userid", 0);
        // Asks for page 1 with 100 entries, so only the user's posts among those first 100 can
        // appear.
        getChildFridePresenter.getChhildFride(1, 100, true, uid);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the list, or the no-data text when it is empty.
     */
    private void showlist() {
        // The adapter gets the whole list again and is then told to redraw.
        messageListAdapter.replaceData(childFrideBeans);
        messageListAdapter.notifyDataSetChanged();
        if (childFrideBeans.size() > 0) {
            message_list.setVisibility(View.VISIBLE);
            tvnodata.setVisibility(View.GONE);
        } else {
            message_list.setVisibility(View.GONE);
            tvnodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getChhildFrideSuccess(ChildFrideResopnse childFrideResopnse) {
        // On a non-zero code or missing data the current list and views stay as they were.
        if (childFrideResopnse.getCode() == 0 && childFrideResopnse.getData() != null) {
            // Clearing first keeps a repeated load from adding the same posts twice.
            childFrideBeans.clear();
            // Only the posts written by the signed-in user are kept.
            for (ChildFrideBean bean : childFrideResopnse.getData().getDataList()) {
                // For example, with uid 7 a feed holding posts by users 3, 7 and 7 keeps the two
                // by user 7.
                if (bean.getUserId() == uid) {
                    childFrideBeans.add(bean);
                }
            }
            showlist();
        }
    }

    @Override
    public void getChhildFrideFailure(Throwable e) {
        UIUtils.showErrorToast(e);
    }

    @Override
    public void getDeleteMsSpacegSuccess(DeleteMsSpacegResponse deleteMsSpacegResponse) {
        if (deleteMsSpacegResponse.getCode() == 0) {
            // The loop searches by id rather than by the tapped position, and stops after the
            // first match.
            for (int i = 0; i < childFrideBeans.size(); i++) {
                if (childFrideBeans.get(i).getId() == deletespaceId) {
                    childFrideBeans.remove(i);
                    break;
                }
            }
            // Redrawn even when no entry matched, which also switches to the no-data text when the
            // list is now empty.
            showlist();
        }
        // The server message is shown whatever the code, so a refused delete is reported too.
        UIUtils.showToast(deleteMsSpacegResponse.getMsg());
    }

    @Override
    public void getDeleteMsSpacegFailure(Throwable e) {
        UIUtils.showErrorToast(e);
    }
}
