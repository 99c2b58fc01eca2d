/*
 * Tests withdrawing the agent's earnings to an Alipay account and adding a new account, reusing
 * MineJobsTest's navigation and row helpers. The withdrawal test keeps the performance screen in
 * an ActivityController so it can be stopped while the withdrawal runs and restarted to show the
 * new totals. It adds what it withdrew to agentWithdrawn, which MineJobsTest reads to work out the
 * agent's remaining money. The account for that test is created by a direct HTTP call as the
 * logged-in agent, while the second test goes through the add-account screens.
 */
package com.lannera.kfkids;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.ui.MainActivity;
import com.lannera.kfkids.ui.activity.AddAlipayAccountActivity;
import com.lannera.kfkids.ui.activity.PerformanceActivity;
import com.lannera.kfkids.ui.activity.SaveAliAccountActivity;
import com.lannera.kfkids.ui.activity.WithdrawalAcivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.lannera.kfkids.MineJobsTest.follow;
import static com.lannera.kfkids.MineJobsTest.returnResult;
import static com.lannera.kfkids.MineJobsTest.rowText;
import static com.lannera.kfkids.MineJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Withdraw earnings to a chosen Alipay account, and add one.
 */
public class MoneyJobsTest extends AppTest {
    /** What the withdrawal took from the seeded agent's money in this run (performance reads the rest). */
    static int agentWithdrawn;

    @Test
    public void withdrawToTheChosenAccount() throws Exception {
        login(MineJobsTest.AGENT, 0);
        String account = "agent@example.com";
        // The account is created on the server first, so that the account list has something to
        // choose.
        addAccountOnServer(account);
        MainActivity main = MineJobsTest.mine();
        waitUntil(() -> main.findViewById(R.id.relyaoqing).getVisibility() == View.VISIBLE);
        click(main, R.id.relyaoqing);
        // A controller rather than start, so the test can later drive pause, stop, restart and
        // resume and make the screen reload its totals.
        ActivityController<PerformanceActivity> performance = Robolectric.buildActivity(PerformanceActivity.class,
                nextStarted(main)).setup();
        PerformanceActivity screen = performance.get();
        // The bounty starts as ¥0.00 until the server answers.
        waitUntil(() -> !"¥0.00".equals(text(screen, R.id.tvBountyMoney)));
        // substring(1) drops the ¥ sign. Only whole amounts are expected: ¥50 gives 50.
        int bounty = Integer.parseInt(text(screen, R.id.tvBountyMoney).substring(1));
        int balance = Integer.parseInt(text(screen, R.id.tvamount).substring(1));
        click(screen, R.id.tvwithdrawal);
        // Stopping the performance screen now means the later restart is what triggers the
        // refresh.
        performance.pause().stop();
        WithdrawalAcivity withdrawal = follow(screen, WithdrawalAcivity.class);

        click(withdrawal, R.id.btn_next);
        // With no account chosen, the amount is not checked yet.
        assertEquals("请选择提现账号!", lastToast());
        chooseAccount(withdrawal, account);
        click(withdrawal, R.id.btn_next);
        // An empty amount is refused the same way as zero.
        assertEquals("提现金额必须大于零!", lastToast());
        for (String amount : new String[]{".", "0"}) {
            type(withdrawal, R.id.tvmoney, amount);
            // Resetting the toasts makes sure the toast checked next came from this click, since
            // the same text was already shown.
            ShadowToast.reset();
            click(withdrawal, R.id.btn_next);
            assertEquals(amount, "提现金额必须大于零!", lastToast());
        }
        // One more than the bounty, for example 51 when the bounty is 50, must be refused as too
        // much.
        type(withdrawal, R.id.tvmoney, String.valueOf(bounty + 1));
        click(withdrawal, R.id.btn_next);
        assertEquals("您没有这么多余额!", lastToast());
        assertFalse(withdrawal.isFinishing());

        type(withdrawal, R.id.tvmoney, "10");
        click(withdrawal, R.id.btn_next);
        waitUntil(withdrawal::isFinishing);
        // Recorded only after the server accepted the withdrawal, so MineJobsTest's expectations
        // match what was really taken.
        agentWithdrawn += 10;
        assertEquals("提现申请已提交", lastToast());
        performance.restart().start().resume();
        // Both the bounty and the total balance drop by the same 10.
        waitUntil(() -> ("¥" + (bounty - 10)).equals(text(screen, R.id.tvBountyMoney)));
        assertEquals("¥" + (balance - 10), text(screen, R.id.tvamount));
    }

    @Test
    public void addAnAccountAndChooseIt() {
        login("13500001001", 0);
        PerformanceActivity performance = start(PerformanceActivity.class);
        click(performance, R.id.tvwithdrawal);
        WithdrawalAcivity withdrawal = follow(performance, WithdrawalAcivity.class);
        click(withdrawal, R.id.addalipay);
        Intent toAccounts = nextStarted(withdrawal);
        AddAlipayAccountActivity accounts = start(AddAlipayAccountActivity.class, toAccounts);
        click(accounts, R.id.tvadd);
        Intent toSave = nextStarted(accounts);
        SaveAliAccountActivity save = start(SaveAliAccountActivity.class, toSave);

        String account = "13500001001@example.com";
        // Each call fills the three fields and taps save. The empty account is refused before
        // anything else is checked.
        submit(save, "", "", "", "请输入支付宝账号");
        submit(save, account, "", "", "请确认支付宝账号");
        // Both account fields must match exactly. The name is filled here so that only the
        // mismatch can be refused.
        submit(save, account, account + "x", "张三", "两次支付宝账号不一致");
        submit(save, account, account, "", "请输入真实姓名");
        assertFalse(save.isFinishing());
        // A null toast skips the check, since the success toast appears only after the server
        // answers.
        submit(save, account, account, "张三", null);
        waitUntil(save::isFinishing);
        assertEquals("添加成功", lastToast());
        // The account list refreshes once it gets the save screen's result.
        returnResult(accounts, toSave, save);

        RecyclerView list = accounts.findViewById(R.id.aliaccount_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = MineJobsTest.row(list, 0);
        // The list row wraps the account in an ASCII opening parenthesis and a full-width closing
        // one, while the withdrawal screen at the end uses ASCII on both sides.
        assertEquals("( " + account + " ）", rowText(row, R.id.aliaccount));
        // Tapping an account closes the list and returns that account to the withdrawal screen.
        row.findViewById(R.id.aliaccount).performClick();
        assertTrue(accounts.isFinishing());
        returnResult(withdrawal, toAccounts, accounts);
        assertEquals("( " + account + " )", text(withdrawal, R.id.intoalipay));
    }

    /** Opens the account list from the withdrawal screen and taps the account there. */
    private static void chooseAccount(WithdrawalAcivity withdrawal, String account) {
        click(withdrawal, R.id.addalipay);
        Intent toAccounts = nextStarted(withdrawal);
        AddAlipayAccountActivity accounts = start(AddAlipayAccountActivity.class, toAccounts);
        RecyclerView list = accounts.findViewById(R.id.aliaccount_list);
        // Waits for at least one account, since the list loads from the server.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = MineJobsTest.row(list, i);
            // The loop stops at the first row that matches. If none matches, the isFinishing
            // assertion below fails.
            if (rowText(row, R.id.aliaccount).equals("( " + account + " ）")) {
                row.findViewById(R.id.aliaccount).performClick();
                break;
            }
        }
        assertTrue(accounts.isFinishing());
        returnResult(withdrawal, toAccounts, accounts);
        assertEquals("( " + account + " )", text(withdrawal, R.id.intoalipay));
    }

    private static void submit(SaveAliAccountActivity save, String account, String repeat, String name, String toast) {
        // The account, repeated account and real name are all set before the tap, so an earlier
        // call's values never carry over.
        type(save, R.id.enphone, account);
        type(save, R.id.cofimusername, repeat);
        type(save, R.id.realeditname, name);
        click(save, R.id.tvincode);
        if (toast != null) {
            assertEquals(toast, lastToast());
        }
    }

    /** The agent's account, saved straight on the server as the logged-in agent. */
    private static void addAccountOnServer(String account) throws Exception {
        // Posts straight to the server's AddAliPayAccount path, bypassing the app's screens.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "AddAliPayAccount").openConnection();
        // The token saved at login authorises the call as the logged-in agent.
        c.setRequestProperty("token", (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "authtoken", ""));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        // The JSON is built by concatenation, so the account must not contain quotes or
        // backslashes.
        c.getOutputStream().write(("{\"userId\":" + userId() + ",\"aliPayAccount\":\"" + account + "\"}").getBytes(StandardCharsets.UTF_8));
        // Opening the response stream sends the request and waits for the answer. An error status
        // throws, which fails the test.
        c.getInputStream().close();
    }
}
