/*
 * Robolectric tests of applying for a bank card from the bank poster screen, both for the
 * signed-in user and for another person. The self path shows a confirm dialog filled from the
 * stored profile, while an order for the bank can already be found on the backend. Confirming it
 * submits the order and opens the bank's web page. The other path opens a form whose checks refuse
 * each submit with a toast until every field passes, then confirms through a second dialog. The
 * helper submit clears the toast shadow before each tap, so the awaited toast comes from that tap.
 */
package com.evvivo.kahe.products;

import static com.evvivo.kahe.products.Device.dialog;
import static com.evvivo.kahe.products.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.my.HelpApplyActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ApplyTest extends AppTest {

    @Test
    public void appliesForOneselfWithTheStoredDetails() throws Exception {
        signIn("13900000001");
        InviteActivity activity = Device.bankPosters("1", "城东银行", 1);
        tap(activity.findViewById(R.id.invite_self_apply_two));
        // The confirm dialog is a DialogFragment found by this tag once it has been added.
        Dialog dialog = dialog(activity, "showDialogOrderApply_myself");
        JsonObject order = backend.find("orders", "bankid", "1");
        assertEquals("姓名：王明", text(dialog.findViewById(R.id.dialog_apply_name)));
        assertEquals("手机号：13900000001", text(dialog.findViewById(R.id.dialog_apply_mobile)));
        assertEquals("申请编号：" + order.get("id").getAsString(), text(dialog.findViewById(R.id.dialog_apply_id)));
        // Before confirmation the order exists with status 3; the same object is read again after
        // the click, where status 1 is expected.
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("城东银行", order.get("bname").getAsString());

        dialog.findViewById(R.id.dialog_apply_ok).performClick();
        await(activity::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.get("status").getAsInt());
        // The web page URL carries both the bank id and the order's id.
        assertEquals(backend.url() + "h5/bank.html?id=1&order=" + order.get("id").getAsString(),
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.WEBVIEW_URL));
    }

    @Test
    public void appliesForSomeoneElseOnceEachFieldPasses() throws Exception {
        signIn("13900000001");
        InviteActivity invite = Device.bankPosters("1", "城东银行", 1);
        tap(invite.findViewById(R.id.invite_others_apply_two));
        // Robolectric records started activities without launching them, so the test waits for the
        // intent and builds HelpApplyActivity from it.
        await(() -> shadowOf(invite).peekNextStartedActivity() != null);
        HelpApplyActivity activity = Robolectric.buildActivity(HelpApplyActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        assertEquals("请填写办卡人本人信息", text(activity.findViewById(R.id.aty_bind_alipay_tip2)));

        // Each submit is refused by the first failing check, so this sequence fixes the order of
        // the checks: phone, phone format, code, ID number, agreement, name, and last the code's
        // value.
        submit(activity, "请输入手机号");
        type(activity, R.id.aty_bind_alipay_tv_phone, "1380000");
        submit(activity, "请输入正确的手机号");
        type(activity, R.id.aty_bind_alipay_tv_phone, "13800001111");
        submit(activity, "请输入验证码");
        // This code only gets past the empty check; it is refused further down with 验证码错误.
        type(activity, R.id.aty_bind_alipay_et_verif, "000000");
        // A 14-digit ID number is refused; the 18-digit one below is accepted.
        type(activity, R.id.aty_bind_alipay_et_alipayaccount, "11010119900101");
        submit(activity, "请输入正确的身份证号");
        type(activity, R.id.aty_bind_alipay_et_alipayaccount, "110101199505051234");
        submit(activity, "请阅读并同意平台服务协议");
        tap(activity.findViewById(R.id.aty_help_apply_cb));
        submit(activity, "请输入姓名");
        type(activity, R.id.aty_bind_alipay_et_name, "赵六");
        submit(activity, "验证码错误");

        tap(activity.findViewById(R.id.aty_bind_alipay_get_verif));
        // Requesting a code writes a row to the backend's sms table; the test waits for it and
        // types the code stored there.
        await(() -> backend.find("sms", "mobile", "13800001111") != null);
        type(activity, R.id.aty_bind_alipay_et_verif, backend.find("sms", "mobile", "13800001111").get("code").getAsString());
        tap(activity.findViewById(R.id.aty_bind_alipay_submit));
        Dialog dialog = dialog(activity, "showDialogOrderApply_other");
        assertEquals("姓名：赵六", text(dialog.findViewById(R.id.dialog_apply_name)));
        dialog.findViewById(R.id.dialog_apply_ok).performClick();
        await(activity::isFinishing);

        JsonObject order = backend.find("orders", "mobile", "13800001111");
        assertEquals("1", order.get("user_id").getAsString());
        assertEquals("110101199505051234", order.get("idcard").getAsString());
        // is_my is 2 for an order placed for someone else, while user_id stays the signed-in user.
        assertEquals("2", order.get("is_my").getAsString());
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps submit and waits for the toast that refuses it. */
    private static void submit(Activity activity, String toast) throws Exception {
        // Clearing the toast shadow first means a toast left from an earlier refusal cannot
        // satisfy the wait below.
        ShadowToast.reset();
        tap(activity.findViewById(R.id.aty_bind_alipay_submit));
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

}
