/*
 * Robolectric tests of the loan list and of the loan detail screen's repayment calculator. The
 * list test opens a product and checks the id passed on. The calculator tests set the term, rate
 * and amount, then read the principal, monthly payment, total interest, total and pie chart. The
 * failing-input test checks that each invalid field turns its label red with a reason while the
 * last valid result stays. The helper open signs in, starts the detail screen for a product id and
 * waits until its title is filled.
 */
package com.evvivo.kahe.products;

import static com.evvivo.kahe.products.Device.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.home.LoansHomeActivity;
import com.evvivo.kahe.module.home.LoansToPromoteActivity;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.charts.PieChart;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoansTest extends AppTest {

    @Test
    public void listsTheLoansAndOpensOne() throws Exception {
        signIn("13900000001");
        LoansHomeActivity activity = Robolectric.buildActivity(LoansHomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        // Waits until both products are bound to rows before reading them.
        await(() -> list.getChildCount() == 2);

        assertEquals("安心贷,随借金", texts(list, R.id.loans_item_tv_name));
        assertEquals("贷款额度:1000-50000", texts(list.getChildAt(0), R.id.loans_item_tv_money));
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoansToPromoteActivity.class.getName(), next.getComponent().getClassName());
        // The second row's product id, 32, is passed on as a string extra.
        assertEquals("32", next.getStringExtra(LoansToPromoteActivity.LOANS_ID));
    }

    @Test
    public void calculatesMonthlyPaymentInterestAndTotal() throws Exception {
        LoansToPromoteActivity activity = open("31");
        assertEquals("申请人次:0", text(activity.findViewById(R.id.aty_loanstopromote_head_tv_num)));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_condition)).getChildCount());

        ((EditText) activity.findViewById(R.id.aty_loans_calculate3_et1)).setText("12");
        assertEquals("贷款期限", text(activity.findViewById(R.id.aty_loans_calculate3_tip3)));
        // With the amount still at the bar's minimum of 1000 and a 12-month term, the figure fits
        // the same flat interest as below: 180 on 1000, so (1000 + 180) / 12 = 98.33.
        assertEquals("每月还款: ￥98.33", text(activity.findViewById(R.id.aty_loans_calculate4_tip2)));

        // The user drags the amount to 10000 (the bar counts from the minimum, 1000).
        SeekBar bar = (SeekBar) ((IndicatorSeekBar) activity.findViewById(R.id.scale)).getChildAt(0);
        bar.setProgress(9000);
        // setProgress alone does not count as releasing the bar, so the listener's
        // onStopTrackingTouch is called directly, as when the finger lifts.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("本金: ￥10000.00", text(activity.findViewById(R.id.aty_loans_calculate4_tip1)));
        assertEquals("每月还款: ￥983.33", text(activity.findViewById(R.id.aty_loans_calculate4_tip2)));
        // Worked example: 1800 interest on 10000 over 12 months gives (10000 + 1800) / 12 = 983.33
        // a month and a total of 11800.00.
        assertEquals("总息: ￥1800.00", text(activity.findViewById(R.id.aty_loans_calculate4_tip3)));
        assertEquals("11800.00", text(activity.findViewById(R.id.aty_loans_thetotalamountalso_num)));
        PieDataSet pie = ((PieChart) activity.findViewById(R.id.fg_my_itenthree_pie)).getData().getDataSet();
        assertEquals(10000f, pie.getEntries().get(0).getValue(), 0);
        // The pie's first slice is the principal and the second the interest.
        assertEquals(1800f, pie.getEntries().get(1).getValue(), 0);
    }

    @Test
    public void turnsTheLabelOfEachFailingInputRed() throws Exception {
        // A product whose range is broken: no amount falls inside it.
        backend.find("banks", "id", "32").addProperty("money_min", "30000");
        // With money_min raised to 30000, both the amount and the term labels are red as soon as
        // the screen opens, before any input.
        LoansToPromoteActivity activity = open("32");
        assertRed(activity.findViewById(R.id.aty_loans_calculate2_tip2), "贷款本金(不在额度范围内)");
        assertRed(activity.findViewById(R.id.aty_loans_calculate3_tip3), "贷款期限（不能低于一个月）");

        activity = open("31");
        EditText months = activity.findViewById(R.id.aty_loans_calculate3_et1);
        months.setText("12");
        TextView monthly = activity.findViewById(R.id.aty_loans_calculate4_tip2);
        ((EditText) activity.findViewById(R.id.edt_daikuanlilv)).setText("0");
        // A zero rate turns the rate label red with its reason.
        assertRed(activity.findViewById(R.id.tv_daikuanlilv), "贷款利率（不能为0）");
        months.setText("0");
        assertRed(activity.findViewById(R.id.aty_loans_calculate3_tip3), "贷款期限（不能低于一个月）");
        // The invalid rate and term leave the monthly payment computed earlier for 12 months in
        // place.
        assertEquals("每月还款: ￥98.33", text(monthly));
    }

    /** LoansToPromoteActivity as a loan row opens it, once the loan is shown. */
    private LoansToPromoteActivity open(String id) throws Exception {
        signIn("13900000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoansToPromoteActivity.class)
                .putExtra(LoansToPromoteActivity.LOANS_ID, id);
        LoansToPromoteActivity activity = Robolectric.buildActivity(LoansToPromoteActivity.class, intent).setup().get();
        // The title stays empty until the product detail arrives, so a filled title marks the
        // screen as loaded.
        await(() -> !text(activity.findViewById(R.id.aty_loanstopromote_head_tv_title)).isEmpty());
        return activity;
    }

    private static void assertRed(TextView label, String text) {
        assertEquals(text, text(label));
        // Besides the reason text, each failing label must use exactly this red.
        assertEquals(Color.parseColor("#FA4F5F"), label.getCurrentTextColor());
    }
}
