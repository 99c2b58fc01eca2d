/*
 * Lists the signed-in user's Alipay accounts for a withdrawal. Tapping one returns result 2 with
 * the account under "aliaccount". "添加" opens SaveAliAccountActivity, and its result 2 reloads the
 * list.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.adapter.AliaccountlistAdapter;
import com.lannera.kfkids.been.AliAccountBean;
import com.lannera.kfkids.listener.CallbackPositionInteraction;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.AliaccountListContract;
import com.lannera.kfkids.network.presenter.AliaccountPresenter;
import com.lannera.kfkids.network.reponse.AliAccountListReponse;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddAlipayAccountActivity extends Activity implements AliaccountListContract.View {
    private ImageView back;
    private TextView tvadd;
    private PowerfulRecyclerView aliaccount_list;
    private AliaccountlistAdapter aliaccountlistAdapter;
    private AliaccountPresenter aliaccountPresenter;
    /**
     * Row positions from the adapter are looked up in this list, so it must hold the same rows in
     * the same order as the adapter. getAliaccountListSuccess keeps them aligned by refilling this
     * list and then handing it to replaceData.
     */
    private List<AliAccountBean> aliAccountBeans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addalipay_account);
        back = (ImageView) findViewById(R.id.back);
        tvadd = (TextView) findViewById(R.id.tvadd);
        aliaccount_list = (PowerfulRecyclerView) findViewById(R.id.aliaccount_list);
        aliAccountBeans = new ArrayList<>();
        aliaccountlistAdapter = new AliaccountlistAdapter(this);
        // The adapter calls back without a null check, so the callback is set before any row shows.
        aliaccountlistAdapter.callposition(new CallbackPositionInteraction() {
            @Override
            public void positioncall(int position) {
                // The result is set before finish, so the caller receives code 2 with the chosen
                // row's account string. For example, tapping the second row returns the account of
                // aliAccountBeans.get(1).
                setResult(2, new Intent().putExtra("aliaccount", aliAccountBeans.get(position).getAliPayAccount()));
                finish();
            }
        });
        aliaccount_list.setAdapter(aliaccountlistAdapter);
        // The presenter has to exist before loadaccounts runs, because that method calls it
        // straight away.
        aliaccountPresenter = new AliaccountPresenter(this);
        loadaccounts();

        tvadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is the value that onActivityResult checks for, so both places
                // have to change together.
                startActivityForResult(new Intent(AddAlipayAccountActivity.this, SaveAliAccountActivity.class), 2);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadaccounts() {
        // The id comes from the saved "userid" preference, with 0 passed as the default.
        int uid = (int) SharedPreferencesUtils.getParam(this, "userid", 0);
        aliaccountPresenter.getAliaccountList(uid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SaveAliAccountActivity returns 2 once an account was added.
        if (requestCode == 2 && resultCode == 2) {
            // After an account is added, the whole list is fetched again rather than the new
            // account being added locally, so the server decides both the rows and their order.
            loadaccounts();
        }
    }

    @Override
    public void getAliaccountListSuccess(AliAccountListReponse aliAccountListReponse) {
        // Only code 0 together with non-null data replaces the rows. Any other code, or a null
        // data field, shows the server's message and leaves the rows already on screen unchanged.
        if (aliAccountListReponse.getCode() == 0 && aliAccountListReponse.getData() != null) {
            // Clearing before addAll makes a reload replace the rows instead of appending to them.
            // An empty data list therefore empties the view.
            aliAccountBeans.clear();
            aliAccountBeans.addAll(aliAccountListReponse.getData());
            aliaccountlistAdapter.replaceData(aliAccountBeans);
            aliaccountlistAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToast(aliAccountListReponse.getMsg());
        }
    }

    @Override
    public void getAliaccountListFailure(Throwable t) {
        // A failed load only shows a toast, and the rows already on screen stay as they were.
        UIUtils.showErrorToast(t);
    }
}
