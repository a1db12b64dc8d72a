/*
 * Shows a two-page statement screen in which two radio buttons and a pager stay in step. Both
 * radio buttons and the page listener route through changeFragment, which moves the pager and
 * checks the matching button, with curr_tab holding the page index they share. onCreate binds the
 * views, builds the pager in initData and only then jumps to the tab given by the SEL_TAB intent
 * extra, because changeFragment needs the adapter already attached.
 */
package com.evvivo.kahe.module.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.module.my.fragment.BalanceStatementAFragment;
import com.evvivo.kahe.module.my.fragment.BalanceStatementBFragment;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.NoScrollViewPager;

public class BalanceStatementActivity extends RxBaseActivity {
    /**
     * Intent extra key read in onCreate: 0 or absent keeps the first page, 1 opens the second.
     */
    public static String SEL_TAB = "sel_tab";
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.radio_button_1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button_2)
    RadioButton radioButton2;
    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;
    @BindView(R.id.vp_home_pager)
    NoScrollViewPager vpHomePager;
    private Context mContext;
    BalanceStatementAFragment balanceStatementAFragment;
    BalanceStatementBFragment balanceStatementBFragment;
    /**
     * Index of the shown page (0 or 1), rewritten by the radio listener, the page listener and
     * onCreate before each changeFragment call.
     */
    int curr_tab = 0;
    int selTab;
    String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_statement;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_statement);
        ButterKnife.bind(this);
        mContext = this;
        token = ToolUtils.getUsertoken(mContext);
        // A missing extra yields 0, the same as asking for the first page.
        selTab = getIntent().getIntExtra(SEL_TAB, 0);
        initData();
        // Tab 0 needs no switch because the pager already starts on page 0.
        if (selTab != 0) {
            curr_tab = selTab;
            changeFragment(curr_tab);
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        this.finish();
    }

    public void initData() {
        commonTitleTvCenter.setText("明细");
        vpHomePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is built on each call and kept in the matching field;
                // FragmentPagerAdapter asks again only when the fragment manager does not already
                // hold that page.
                if (position == 0) {
                    balanceStatementAFragment = new BalanceStatementAFragment();
                    return balanceStatementAFragment;
                } else if (position == 1) {
                    balanceStatementBFragment = new BalanceStatementBFragment();
                    return balanceStatementBFragment;
                }
                // getCount returns 2, so the pager only asks for positions 0 and 1 and this
                // fallback is not reached in normal paging.
                return balanceStatementAFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // A limit of 2 covers both pages, so neither fragment is torn down when the other one is
        // shown.
        vpHomePager.setOffscreenPageLimit(2);
        vpHomePager.setScroll(false);
        vpHomePager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Also fires after setCurrentItem in changeFragment, which keeps the radio
                        // buttons right however the page changed.
                        curr_tab = position;
                        changeFragment(curr_tab);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
/*这个是和RadioGroup组件相关联的*/
        radioGroupButton.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switchView(checkedId);
                    }
                });
    }

    private void switchView(int checkedId) {
        // Any other id changes nothing.
        switch (checkedId) {
            case R.id.radio_button_1:
                curr_tab = 0;
                changeFragment(curr_tab);
                break;
            case R.id.radio_button_2:
                curr_tab = 1;
                changeFragment(curr_tab);
                break;
        }
    }

    /**
     * 切换fragment
     *
     * @param currentPager
     */
    private void changeFragment(int currentPager) {
        // Checking a button here fires the group listener, which calls back into this method; the
        // loop stops because re-checking a checked button and selecting the current page raise no
        // further callbacks.
        vpHomePager.setCurrentItem(currentPager);
        if (currentPager == 0) {
            radioButton1.setChecked(true);
            radioButton2.setChecked(false);
        } else if (currentPager == 1) {
            radioButton1.setChecked(false);
            radioButton2.setChecked(true);
        }
    }
}
