/*
 * Shows a titled screen with four switchable pages in a pager, kept in step with a row of four
 * radio buttons and their indicator lines. Views are bound in onCreateView and released in
 * onDestroyView. The pager, its adapter and both listeners are set up in initData, which runs from
 * lazyLoad rather than from view creation. A button check goes through switchView and
 * changeFragment to setCurrentItem. The page change then comes back through onPageSelected to
 * setScrollByRadioGroup, which sets every button's checked state and which line is visible, while
 * the right title icon opens MjMyManagerActivity.
 */
package com.evvivo.kahe.mj.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.mj.bean.MjRegInfo;
import com.evvivo.kahe.mj.fragment.MjHomeItem1Fragment;
import com.evvivo.kahe.mj.fragment.MjHomeItem2Fragment;
import com.evvivo.kahe.mj.fragment.MjHomeItem3Fragment;
import com.evvivo.kahe.mj.fragment.MjHomeItem4Fragment;
import com.evvivo.kahe.mj.ui.MjMyManagerActivity;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.NoScrollViewPager;

public class MjHomeFragment extends RxLazyFragment {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right)
    ImageView commonTitleIvRight;
    @BindView(R.id.common_title_iv_right_rl)
    RelativeLayout commonTitleIvRightRl;
    /**
     * Button N, indicator line N and pager page N minus one belong together; for example
     * materialRadioButton3 and materialLine3 go with page 2.
     */
    @BindView(R.id.material_radio_button1)
    RadioButton materialRadioButton1;
    @BindView(R.id.material_radio_button2)
    RadioButton materialRadioButton2;
    @BindView(R.id.material_radio_button3)
    RadioButton materialRadioButton3;
    @BindView(R.id.material_radio_button4)
    RadioButton materialRadioButton4;
    @BindView(R.id.material_radio_group_button)
    RadioGroup materialRadioGroupButton;
    @BindView(R.id.material_line_1)
    RelativeLayout materialLine1;
    @BindView(R.id.material_line_2)
    RelativeLayout materialLine2;
    @BindView(R.id.material_line_3)
    RelativeLayout materialLine3;
    @BindView(R.id.material_line_4)
    RelativeLayout materialLine4;
    @BindView(R.id.material_vp_home_pager)
    NoScrollViewPager vpHomePager;


    /**
     * Each holds the most recent page instance the adapter's getItem built for that slot, and
     * stays null until the pager first asks for that page.
     */
    MjHomeItem1Fragment materialItem1Fragment;
    MjHomeItem2Fragment materialItem2Fragment;
    MjHomeItem3Fragment materialItem3Fragment;
    MjHomeItem4Fragment materialItem4Fragment;


    /**
     * Taken from getActivity in onCreate and used as the Context both for the stored user lookups
     * and for starting activities.
     */
    private Context mContext;
    MjRegInfo loginInfo;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView must call unbind on it exactly
     * once, since the binding throws on a second unbind.
     */
    Unbinder unbinder;
    /**
     * token and loginInfo are read from ToolUtils once per fragment creation, not once per view
     * creation.
     */
    String token;


    @Override
    public int getLayoutResId() {
        return R.layout.mj_fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The back arrow is removed and the right icon area is made visible with its drawable, so
        // the right icon is the title bar's only action.
        commonTitleIvBack.setVisibility(View.GONE);
        commonTitleIvRight.setBackgroundResource(R.drawable.mj_ic_1);
        commonTitleIvRightRl.setVisibility(View.VISIBLE);
        commonTitleTvCenter.setText("项目");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        token = ToolUtils.getMjUsertoken(mContext);
        loginInfo = ToolUtils.getMjUserInfo(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after super.onCreateView has produced the view, because ButterKnife looks
        // up every bound id inside that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands off to the base class's lazy-loading check; initData only runs through the
        // lazyLoad override below.
        lazyFetchDataIfPrepared();
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so no code reached after this point may touch them.
        unbinder.unbind();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The pager and listeners are set up here, so until lazyLoad runs the radio buttons are
        // not connected to the pager.
        initData();
    }

    /**
     * Clicks reach this through the debouncing listener set in MjHomeFragment_ViewBinding, so a
     * rapid double tap starts the activity once.
     */
    @OnClick(R.id.common_title_iv_right)
    public void onBack() {
        mContext.startActivity(new Intent(mContext, MjMyManagerActivity.class));
    }


    public void initData() {
        // FragmentPagerAdapter calls getItem only when the child FragmentManager holds no fragment
        // for that position yet, and otherwise reattaches the existing one. getItem therefore does
        // not run on every page switch, and it may not run at all for pages the manager restores.
        vpHomePager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    materialItem1Fragment = new MjHomeItem1Fragment();
                    return materialItem1Fragment;
                } else if (position == 1) {
                    materialItem2Fragment = new MjHomeItem2Fragment();
                    return materialItem2Fragment;
                } else if (position == 2) {
                    materialItem3Fragment = new MjHomeItem3Fragment();
                    return materialItem3Fragment;
                } else if (position == 3) {
                    materialItem4Fragment = new MjHomeItem4Fragment();
                    return materialItem4Fragment;
                } else {
                    if (materialItem1Fragment == null)
                        materialItem1Fragment = new MjHomeItem1Fragment();
                    return materialItem1Fragment;
                }
            }

            @Override
            public int getCount() {
                // Matches the four radio buttons; positions 0 to 3 are the only ones the pager
                // asks for.
                return 4;
            }
        });
        // With four pages, a limit of 4 exceeds the three neighbours any page can have, so every
        // created page stays attached instead of being torn down when swiped away.
        vpHomePager.setOffscreenPageLimit(4);
        vpHomePager.setScroll(true);

        vpHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes and setCurrentItem calls both arrive here, so this is the one place the
                // buttons and lines are brought in line with the pager.
                setScrollByRadioGroup(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        materialRadioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener receives the id of the newly checked button, which switchView maps
                // to a page index.
                switchView(i);
            }
        });
    }

    /**
     * Sets the checked state of all four buttons and shows only the matching line; a position
     * outside 0 to 3 changes nothing. Checking a button here fires the group listener, which calls
     * setCurrentItem for the page already shown. ViewPager returns early for its current item, so
     * no further page change follows.
     */
    public void setScrollByRadioGroup(int position) {
        if (position == 0) {
            materialRadioButton1.setChecked(true);
            materialRadioButton2.setChecked(false);
            materialRadioButton3.setChecked(false);
            materialRadioButton4.setChecked(false);
            materialLine1.setVisibility(View.VISIBLE);
            materialLine2.setVisibility(View.INVISIBLE);
            materialLine3.setVisibility(View.INVISIBLE);
            materialLine4.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            materialRadioButton1.setChecked(false);
            materialRadioButton2.setChecked(true);
            materialRadioButton3.setChecked(false);
            materialRadioButton4.setChecked(false);
            materialLine1.setVisibility(View.INVISIBLE);
            materialLine2.setVisibility(View.VISIBLE);
            materialLine3.setVisibility(View.INVISIBLE);
            materialLine4.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            materialRadioButton1.setChecked(false);
            materialRadioButton2.setChecked(false);
            materialRadioButton3.setChecked(true);
            materialRadioButton4.setChecked(false);
            materialLine1.setVisibility(View.INVISIBLE);
            materialLine2.setVisibility(View.INVISIBLE);
            materialLine3.setVisibility(View.VISIBLE);
            materialLine4.setVisibility(View.INVISIBLE);
        } else if (position == 3) {
            materialRadioButton1.setChecked(false);
            materialRadioButton2.setChecked(false);
            materialRadioButton3.setChecked(false);
            materialRadioButton4.setChecked(true);
            materialLine1.setVisibility(View.INVISIBLE);
            materialLine2.setVisibility(View.INVISIBLE);
            materialLine3.setVisibility(View.INVISIBLE);
            materialLine4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用于radiogroup的切换
     */
    private void switchView(int viewId) {
        // Any other id, such as the -1 a RadioGroup reports when its check is cleared, falls
        // through and leaves the page unchanged.
        switch (viewId) {
            case R.id.material_radio_button1:
                changeFragment(0);
                break;
            case R.id.material_radio_button2:
                changeFragment(1);
                break;
            case R.id.material_radio_button3:
                changeFragment(2);
                break;
            case R.id.material_radio_button4:
                changeFragment(3);
                break;
        }
    }

    private void changeFragment(int position) {
        // Moving the pager triggers onPageSelected only when the page actually changes, and that
        // callback updates the indicator lines.
        vpHomePager.setCurrentItem(position);
    }
}
