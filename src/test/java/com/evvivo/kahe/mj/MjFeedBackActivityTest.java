/*
 * Drives the MJ feedback screen through its input checks: blank text is refused, text under 20
 * characters after trimming is refused without any request, and a 20-character message is stored
 * for the signed-in MJ user and closes the screen.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.ui.my.MjFeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MjFeedBackActivityTest extends AppTest {

    @Test
    public void checksAndSendsTheFeedback() throws Exception {
        signInMj("13800000002");
        MjFeedBackActivity activity = Robolectric.buildActivity(MjFeedBackActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.feedback_et);

        text.setText("   ");
        assertFalse(activity.findViewById(R.id.feedback_bt).isEnabled());
        activity.findViewById(R.id.feedback_bt).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        // Lets the main looper run so that ButterKnife accepts the next click.
        shadowOf(Looper.getMainLooper()).idle();

        // Eighteen characters padded by two spaces make 20, so the refusal shows that the length
        // is counted after trimming.
        text.setText(" 十九个字的意见十九个字的意见十九个字 ");
        assertTrue(activity.findViewById(R.id.feedback_bt).isEnabled());
        activity.findViewById(R.id.feedback_bt).performClick();
        assertEquals("至少输入20个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly 20 characters is accepted; the stored content holds full-width ＆ and ？, so the
        // half-width & and ? are converted between the field and the stored row.
        text.setText("列表页加载太慢&希望能改进一下?谢谢你们");
        activity.findViewById(R.id.feedback_bt).performClick();
        await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", backend.find("mj_feedbacks", "content", "列表页加载太慢＆希望能改进一下？谢谢你们")
                .get("user_id").getAsString());
        assertFalse(backend.calls.contains("item/item_delete.do"));
    }
}
