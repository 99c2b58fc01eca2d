/*
 * Starts MainActivity, checks the labels of its three tab buttons, then taps each tab and checks
 * which fragment is visible. visible scans the fragment manager's fragments for the first one of a
 * given class.
 */
package com.lannera.kfkids;

import android.support.v4.app.Fragment;

import com.lannera.kfkids.ui.MainActivity;
import com.lannera.kfkids.ui.fragment.ChildmodelsFragment;
import com.lannera.kfkids.ui.fragment.HomeFragment;
import com.lannera.kfkids.ui.fragment.MineFragmet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * S: the launcher comes up with its three tabs, and each tab shows its fragment (the README's
 * start command runs this class).
 */
public class MainActivityTest extends AppTest {

    @Test
    public void launcherShowsTheThreeTabs() {
        MainActivity main = start(MainActivity.class);
        // Labels are checked as text so that the order and wording of the tabs are both fixed.
        assertEquals("首页", text(main, R.id.tabhome));
        assertEquals("童模圈", text(main, R.id.tabchild));
        assertEquals("我的", text(main, R.id.tabmine));
        assertTrue(visible(main, HomeFragment.class));
        System.out.println("first screen: " + main.getClass().getSimpleName() + ", tabs 首页 童模圈 我的, home tab shown");

        click(main, R.id.tabchild);
        assertTrue(visible(main, ChildmodelsFragment.class));
        // Switching tabs hides the fragment shown before, rather than only adding the new one.
        assertFalse(visible(main, HomeFragment.class));
        click(main, R.id.tabmine);
        assertTrue(visible(main, MineFragmet.class));
        // With nobody logged in, the Mine header shows the login/register placeholder instead of a
        // name.
        assertEquals("登录/注册", text(main, R.id.username));
        click(main, R.id.tabhome);
        assertTrue(visible(main, HomeFragment.class));
    }

    private static boolean visible(MainActivity main, Class<? extends Fragment> type) {
        // Only the first fragment of the given class counts. One not yet added to the manager
        // reads as not visible.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.isVisible();
            }
        }
        return false;
    }
}
