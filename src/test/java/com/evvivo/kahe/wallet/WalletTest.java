/*
 * Exercises the wallet screens of one signed-in user: the balance statement tabs, performance and
 * team reward levels, choosing a withdrawal channel, withdrawing to WeChat, binding Alipay and the
 * bank form checks. Before each test, the same user signs in and the test keeps that user's wallet
 * and my_info backend records. Tests change those records to steer later server answers, such as
 * the frozen flag, and read them back to check effects, such as the money after a withdrawal. page
 * finds a statement tab's fragment view by class, and withdrawalDialog finds the withdrawal dialog
 * by its fragment tag.
 */
package com.evvivo.kahe.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evvivo.kahe.R;
import com.evvivo.kahe.module.my.BalanceStatementActivity;
import com.evvivo.kahe.module.my.BindAliPayActivity;
import com.evvivo.kahe.module.my.ChooseWithDrawalActivity;
import com.evvivo.kahe.module.my.MyKeFuActivity;
import com.evvivo.kahe.module.my.PerformanceGainsActivity;
import com.evvivo.kahe.module.my.TeamRewardDetailActivity;
import com.evvivo.kahe.module.my.TeamRewardsActivity;
import com.evvivo.kahe.module.my.WithDrawalWxActivity;
import com.evvivo.kahe.module.my.WithDrawalZfbActivity;
import com.evvivo.kahe.module.my.bank.BindBankActivity;
import com.evvivo.kahe.module.my.fragment.BalanceStatementAFragment;
import com.evvivo.kahe.module.my.fragment.BalanceStatementBFragment;
import com.evvivo.kahe.utils.ConstantUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends ScreenTest {

    private JsonObject wallet, my;

    @Before
    public void signInWang() {
        // The signed-in record's id keys both rows below. The tests rely on edits to these objects
        // reaching later backend answers and on backend changes showing up in them.
        String id = signIn("13900000001").get("id").getAsString();
        wallet = backend.find("wallets", "user_id", id);
        my = backend.find("my_info", "user_id", id);
    }

    /**
     * Tab 0 maps to the income fragment class and any other value maps to the withdrawal fragment
     * class. The result is null while that fragment is not added, which is why the tests switch
     * tabs before asking for tab 1.
     */
    private static View page(BalanceStatementActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == (tab == 0 ? BalanceStatementAFragment.class : BalanceStatementBFragment.class)) {
                return f.getView();
            }
        }
        return null;
    }

    /** The dialog of the withdrawal screens (DialogWithDrawalFragment), once shown. */
    private static Dialog withdrawalDialog(android.support.v4.app.FragmentActivity a) {
        // The result stays null until a fragment tagged "dialog_withdrawal" is added, so callers
        // can poll it with await.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog_withdrawal");
        return f == null ? null : f.getDialog();
    }

    @Test
    public void statementListsIncomeAndWithdrawalsByPageAndShowsTheRefusalReason() throws Exception {
        BalanceStatementActivity a = start(BalanceStatementActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BalanceStatementActivity.class).putExtra(BalanceStatementActivity.SEL_TAB, 0));
        View income = page(a, 0);
        // The first page loads asynchronously, and an empty joined text means no rows are bound
        // yet.
        await(() -> texts(income, R.id.vlayout_bs_tv1).length() > 0);
        assertEquals("团队奖励 贷款奖励 信用卡奖励", texts(income, R.id.vlayout_bs_tv1));
        SmartRefreshLayout refresh = income.findViewById(R.id.refreshlayout);
        refresh.autoLoadMore();
        // Load more appends one row to the first three, making four; that fourth row's amount is
        // +60.00.
        await(() -> rows(income, R.id.vlayout_bs_tv1).size() == 4);
        assertEquals("+60.00", text(rows(income, R.id.vlayout_bs_tv1).get(3), R.id.vlayout_bs_tv2));
        // Idling between the two pulls lets the first load-more settle, so the second reaches the
        // end of the data and reports it with a toast.
        idle();
        refresh.autoLoadMore();
        idle();
        assertEquals("没有更多数据了", toast());
        // Only the team reward row opens its levels.
        View reward = rows(income, R.id.vlayout_bs_tv9).get(0);
        assertEquals(View.VISIBLE, reward.findViewById(R.id.vlayout_bs_tv9).getVisibility());
        assertEquals(View.INVISIBLE, rows(income, R.id.vlayout_bs_tv9).get(1).findViewById(R.id.vlayout_bs_tv9).getVisibility());
        click(reward.findViewById(R.id.vlayout_bs_tv9));
        // The reward row passes its record id 703 on to TeamRewardsActivity.
        assertEquals("703", nextStarted().getStringExtra(TeamRewardsActivity.TEAMREWARD_ID));

        click(a, R.id.radio_button_2);
        View cash = page(a, 1);
        await(() -> texts(cash, R.id.vlayout_bsb_tv1).length() > 0);
        assertEquals("待处理 处理中 已驳回", texts(cash, R.id.vlayout_bsb_tv1));
        // The third withdrawal row is the refused one, and its button opens a dialog with the
        // refusal reason.
        click(rows(cash, R.id.vlayout_bsb_tv1).get(2).findViewById(R.id.vlayout_bs_tv4));
        assertEquals("微信未实名，请实名后再提现", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wd_content), R.id.dialog_wd_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wd_ok));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((SmartRefreshLayout) cash.findViewById(R.id.refreshlayout)).autoLoadMore();
        // Load more on this tab also brings the list to four rows, and the new last row's status
        // reads paid.
        await(() -> rows(cash, R.id.vlayout_bsb_tv1).size() == 4);
        assertEquals("已付款", text(rows(cash, R.id.vlayout_bsb_tv1).get(3), R.id.vlayout_bsb_tv1));
    }

    @Test
    public void performanceAndTeamRewardLevelsLeadToTheLevelLog() throws Exception {
        PerformanceGainsActivity p = start(PerformanceGainsActivity.class);
        // Waiting on the team field before reading all three; in this data the total 4800.00
        // equals the own 1200 plus the team 3600.
        await(() -> text(p, R.id.aty_performance_tv_team).length() > 0);
        assertEquals("本月业绩：4800.00 元", text(p, R.id.aty_performance_tv_total));
        assertEquals("个人业绩：1200 元", text(p, R.id.aty_performance_tv_own));
        assertEquals("团队业绩：3600 元", text(p, R.id.aty_performance_tv_team));

        TeamRewardsActivity levels = start(TeamRewardsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TeamRewardsActivity.class).putExtra(TeamRewardsActivity.TEAMREWARD_ID, "703"));
        View root = levels.getWindow().getDecorView();
        await(() -> texts(root, R.id.team_rewards_details_three_title).length() > 0);
        assertEquals("团队奖励", text(levels, R.id.common_title_tv_center));
        // Reward 703 has two levels worth +200.00 and +100.00.
        assertEquals("一级团队 二级团队", texts(root, R.id.team_rewards_details_three_title));
        assertEquals("+200.00 +100.00", texts(root, R.id.team_rewards_details_three_money));
        // Clicking the first level starts the log screen with the reward id, that level's title
        // and level "1".
        click(rows(root, R.id.team_rewards_details_three_title).get(0));
        Intent detail = nextStarted();
        assertEquals("703", detail.getStringExtra(TeamRewardDetailActivity.TEAMREWARD_ID));
        assertEquals("一级团队", detail.getStringExtra(TeamRewardDetailActivity.TEAMREWARD_TITLE));
        assertEquals("1", detail.getStringExtra(TeamRewardDetailActivity.TEAMREWARD_LEVEL));

        TeamRewardDetailActivity log = start(TeamRewardDetailActivity.class, detail);
        View logRoot = log.getWindow().getDecorView();
        await(() -> texts(logRoot, R.id.team_rewards_details_three_title).length() > 0);
        assertEquals("一级团队", text(log, R.id.common_title_tv_center));
        // The log header repeats the level's +200.00. Its rows list four entries followed by a
        // total row, which uses the same title view id.
        assertEquals("+200.00", texts(logRoot, R.id.team_rewards_details_one_yuan));
        assertEquals("张三 办卡成功 李四 办卡成功 王五 办卡成功 赵六 办卡成功 合计",
                texts(logRoot, R.id.team_rewards_details_three_title));
        ((SmartRefreshLayout) log.findViewById(R.id.refreshlayout)).autoLoadMore();
        // The log has a single page, so load more ends with the no-more-data toast.
        idle();
        assertEquals("没有更多数据了", toast());

        // Another user's reward is not shown.
        TeamRewardsActivity other = start(TeamRewardsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TeamRewardsActivity.class).putExtra(TeamRewardsActivity.TEAMREWARD_ID, "721"));
        // Reward 721 is not this user's, so the server's not-found toast appears and no level rows
        // are laid out.
        await(() -> "记录不存在".equals(toast()));
        assertEquals(0, rows(other.getWindow().getDecorView(), R.id.team_rewards_details_three_title).size());
    }

    @Test
    public void chooseWithdrawalShowsBalanceAndAccountsAndLeadsToBindingOrWithdrawing() throws Exception {
        ChooseWithDrawalActivity a = start(ChooseWithDrawalActivity.class);
        // The root becomes visible only after the account data has loaded.
        await(() -> a.findViewById(R.id.aty_choose_with_drawal_tv_root).getVisibility() == View.VISIBLE);
        assertEquals("已绑定", text(a, R.id.aty_choose_with_drawal_tv_wx));
        assertEquals("未绑定", text(a, R.id.aty_choose_with_drawal_tv_zfb));
        // The tip joins the balance of 128.50 with the 10.00 minimum for a single withdrawal.
        assertEquals("可提现余额 ¥128.50，单笔最低 ¥10.00", text(a, R.id.aty_choose_with_drawal_tv_tip));
        // A bound WeChat account goes straight to its withdrawal screen.
        click(a, R.id.aty_choose_with_drawal_iv_wx);
        assertEquals(WithDrawalWxActivity.class.getName(), startedClass());
        click(a, R.id.aty_choose_with_drawal_iv_zfb);
        // An unbound Alipay account opens the dialog instead, and its button leads to binding with
        // ALIPAY_TYPE "1".
        Dialog dialog = withdrawalDialog(a);
        assertEquals("去绑定", text(dialog.findViewById(R.id.dialog_wd_ok), R.id.dialog_wd_ok));
        click(dialog.findViewById(R.id.dialog_wd_ok));
        Intent bind = nextStarted();
        assertEquals(BindAliPayActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("1", bind.getStringExtra(BindAliPayActivity.ALIPAY_TYPE));
    }

    @Test
    public void withdrawToWeChatChecksTheAmountLowersTheBalanceAndListsIt() throws Exception {
        WithDrawalWxActivity a = start(WithDrawalWxActivity.class);
        // The balance text is filled asynchronously, so this waits for it.
        await(() -> text(a, R.id.aty_withdrawal_et_all).contains("128.50"));
        assertTrue(text(a, R.id.aty_withdrawal_et_all).endsWith("单笔最低 ¥10.00"));
        click(a, R.id.aty_withdrawal_submit);
        assertEquals("请输入提现金额", toast());
        // A lone "." counts as no amount and gets the same toast as an empty field.
        type(a, R.id.aty_withdrawal_et_num, ".");
        click(a, R.id.aty_withdrawal_submit);
        assertEquals("请输入提现金额", toast());
        // 128.51 is one cent above the 128.50 balance and is rejected on the screen.
        type(a, R.id.aty_withdrawal_et_num, "128.51");
        click(a, R.id.aty_withdrawal_submit);
        assertEquals("提现金额不能大于可提现余额", toast());
        type(a, R.id.aty_withdrawal_et_num, "5");
        // 5 passes the screen's checks, but the server refuses it for being under 10.00, so the
        // toast arrives after a call.
        click(a, R.id.aty_withdrawal_submit);
        await(() -> "单笔提现不能低于 ¥10.00".equals(toast()));
        // Marking the wallet frozen makes the next apply fail, and the dialog's button leads to
        // customer service.
        wallet.addProperty("frozen", "1");
        type(a, R.id.aty_withdrawal_et_num, "50");
        click(a, R.id.aty_withdrawal_submit);
        await(() -> withdrawalDialog(a) != null);
        click(withdrawalDialog(a).findViewById(R.id.dialog_wd_ok));
        assertEquals(MyKeFuActivity.class.getName(), startedClass());
        // Two apply calls so far, for the 5 and the frozen 50; the empty, "." and 128.51 attempts
        // never reached the server, and the money is unchanged.
        assertEquals(2, Collections.frequency(backend.calls, "cash/apply.do"));
        assertEquals("128.50", my.get("money").getAsString());

        // After unfreezing, the 50 still in the field goes through and the screen closes: 128.50 -
        // 50 = 78.50.
        wallet.addProperty("frozen", "0");
        click(a, R.id.aty_withdrawal_submit);
        await(a::isFinishing);
        assertEquals("78.50", my.get("money").getAsString());
        click(a, R.id.aty_withdrawal_submit_record);
        Intent record = nextStarted();
        // The record button opens the statement on tab 1; the default of 0 would fail this check
        // if the extra were missing.
        assertEquals(1, record.getIntExtra(BalanceStatementActivity.SEL_TAB, 0));
        View cash = page(start(BalanceStatementActivity.class, record), 1);
        await(() -> texts(cash, R.id.vlayout_bsb_tv3).length() > 0);
        // The new ¥50.00 withdrawal lists first, ahead of the earlier ¥30.00 and ¥200.00, as
        // pending and by WeChat.
        assertEquals("¥50.00 ¥30.00 ¥200.00", texts(cash, R.id.vlayout_bsb_tv3));
        assertEquals("待处理", text(rows(cash, R.id.vlayout_bsb_tv1).get(0), R.id.vlayout_bsb_tv1));
        assertEquals("微信", text(rows(cash, R.id.vlayout_bsb_tv1).get(0), R.id.vlayout_bsb_tv_channel));
    }

    @Test
    public void bindAlipayChecksEachFieldAndTheCodeThenTheWithdrawalScreensShowTheAccount() throws Exception {
        ChooseWithDrawalActivity choose = start(ChooseWithDrawalActivity.class);
        BindAliPayActivity a = start(BindAliPayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BindAliPayActivity.class).putExtra(BindAliPayActivity.ALIPAY_TYPE, "1"));
        // The phone field is filled from the signed-in user.
        assertEquals("13900000001", text(a, R.id.aty_bind_alipay_tv_phone));
        // Each submit reports the first empty field, in the order name, account, code.
        click(a, R.id.aty_bind_alipay_submit);
        assertEquals("请输入支付宝姓名", toast());
        type(a, R.id.aty_bind_alipay_et_name, "王明");
        click(a, R.id.aty_bind_alipay_submit);
        assertEquals("请输入支付宝账号", toast());
        type(a, R.id.aty_bind_alipay_et_alipayaccount, "wangming@example.com");
        click(a, R.id.aty_bind_alipay_submit);
        assertEquals("请输入验证码", toast());
        click(a, R.id.aty_bind_alipay_get_verif);
        // Requesting a code creates an sms record of type "5" for this phone; the test waits for
        // it to appear.
        await(() -> backend.find("sms", "mobile", "13900000001") != null);
        JsonObject sms = backend.find("sms", "mobile", "13900000001");
        assertEquals("5", sms.get("type").getAsString());
        String code = sms.get("code").getAsString();
        // The code typed always differs from the one sent, so the server must reject it.
        type(a, R.id.aty_bind_alipay_et_verif, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.aty_bind_alipay_submit);
        await(() -> "验证码错误".equals(toast()));
        // A rejected code leaves alipay_id empty.
        assertEquals("", wallet.get("alipay_id").getAsString());

        type(a, R.id.aty_bind_alipay_et_verif, code);
        click(a, R.id.aty_bind_alipay_submit);
        await(a::isFinishing);
        // Success posts exactly one BUS_BIND_ZFB event, which the still-open choose screen uses to
        // show the new account.
        assertEquals(Collections.singletonList(ConstantUtil.BUS_BIND_ZFB), events);
        assertEquals("wangming@example.com", wallet.get("alipay_id").getAsString());
        await(() -> text(choose, R.id.aty_choose_with_drawal_tv_zfb).equals("wangming@example.com"));
        WithDrawalZfbActivity zfb = start(WithDrawalZfbActivity.class);
        await(() -> text(zfb, R.id.aty_withdrawal_et_oldphone).length() > 0);
        assertEquals("wangming@example.com", text(zfb, R.id.aty_withdrawal_et_oldphone));
        assertEquals("王明", text(zfb, R.id.aty_withdrawal_et_realName));
    }

    @Test
    public void bindBankChecksItsFieldsInOrderAndSendsNothing() {
        BindBankActivity a = start(BindBankActivity.class);
        // fields and toasts run in parallel: each submit reports the first empty field, then the
        // loop fills that field with "1" so the next submit reports the next one.
        int[] fields = {R.id.aty_bind_alipay_et_name, R.id.aty_bind_alipay_et_alipayaccount, R.id.aty_bind_bank_tv_bank,
                R.id.aty_bind_pwd1_et_name, R.id.aty_bind_pwd2_et_alipayaccount};
        String[] toasts = {"请输入持卡人姓名", "请输入身份证号", "请输入银行卡号", "请设置提现密码", "请再次输入提现密码"};
        for (int i = 0; i < fields.length; i++) {
            click(a, R.id.aty_bind_alipay_submit);
            assertEquals(toasts[i], toast());
            type(a, fields[i], "1");
        }
        // Every submit stopped at a check on the screen, so no backend call was made.
        assertEquals(Collections.emptyList(), backend.calls);
    }
}
