/*
 * The launcher: hosts the three tabs (home, the child-model circle and mine) above a bottom bar.
 * The fragments are shown or hidden, so each keeps its state while another tab is up. The circle's comment box hides the bottom bar through OnShowBottomListener.
 */
package com.lannera.kfkids.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;
import com.lannera.kfkids.ui.fragment.ChildmodelsFragment;
import com.lannera.kfkids.ui.fragment.HomeFragment;
import com.lannera.kfkids.ui.fragment.MineFragmet;

public class MainActivity extends BaseActivity implements ChildmodelsFragment.OnShowBottomListener, View.OnClickListener {
    private LinearLayout bottombar;
    private TextView[] tabs;
    private Fragment[] fragments;
    private int current = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        bottombar = (LinearLayout) findViewById(R.id.bottombar);
        tabs = new TextView[]{(TextView) findViewById(R.id.tabhome), (TextView) findViewById(R.id.tabchild),
                (TextView) findViewById(R.id.tabmine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // The comment box calls this listener without a null check, so it is set before the
        // circle tab can open.
        ChildmodelsFragment.setShowBottomListener(this);
        buildTabs();
    }

    /**
     * Reached again (singleTask) after a login: the tabs are built anew, since each fragment reads
     * the user when it is created.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        buildTabs();
    }

    private void buildTabs() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            transaction.remove(old);
        }
        fragments = new Fragment[]{new HomeFragment(), new ChildmodelsFragment(), new MineFragmet()};
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.container, fragments[i]).hide(fragments[i]);
        }
        transaction.commitNow();
        current = -1;
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        transaction.show(fragments[index]).commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    @Override
    public void showBottom(boolean showbottom) {
        bottombar.setVisibility(showbottom ? View.VISIBLE : View.GONE);
    }
}
