/*
 * Hosts two child fragments, KeTangVideoFragment at position 0 and KeTangTalkFragment at 1, in a
 * pager that a two-button radio group drives beneath a common title bar. ButterKnife binds the
 * views in onCreateView and releases them in onDestroyView. initData, also run from onCreateView,
 * installs the pager adapter and both change listeners. A radio check and a page selection both go
 * through changeFragment, which moves the pager and updates the button and underline states, while
 * curr_tab records the current position.
 */
package com.evvivo.kahe.module.fragment;

import android.content.Context;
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
import butterknife.Unbinder;

import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.module.fragment.kaketang.KeTangTalkFragment;
import com.evvivo.kahe.module.fragment.kaketang.KeTangVideoFragment;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.NoScrollViewPager;

public class CardKeTangFragment extends RxLazyFragment {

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
    @BindView(R.id.vp_home_pager)
    NoScrollViewPager vpHomePager;

    @BindView(R.id.radio_button_1)
    RadioButton radioButton1;

    @BindView(R.id.radio_button_2)
    RadioButton radioButton2;

    @BindView(R.id.radio_button_1_line)
    View radioButton1Line;
    @BindView(R.id.radio_button_2_line)
    View radioButton2Line;

    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;
    Unbinder unbinder;

    private Context mContext;

    KeTangVideoFragment keTangVideoFragment;
    KeTangTalkFragment keTangTalkFragment;

    /**
     * Index of the page being shown, 0 or 1. Both the radio group path and the pager listener
     * write it.
     */
    int curr_tab = 0;

    String token;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached; the
        // cached context is then used to read the user token.
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_card_ketang;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's onCreateView supplies the root view, which must exist before
        // ButterKnife can look up the bound ids in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        commonTitleTvCenter.setText("卡盒课堂");
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment no longer refers to the destroyed view
        // hierarchy. A second unbind on the same Unbinder throws.
        unbinder.unbind();
    }

    public void initData() {
        vpHomePager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the child FragmentManager holds no
                // fragment for that position yet, so these fields are assigned only on such calls.
                if (position == 0) {
                    keTangVideoFragment = new KeTangVideoFragment();
                    return keTangVideoFragment;
                } else if (position == 1) {
                    keTangTalkFragment = new KeTangTalkFragment();
                    return keTangTalkFragment;
                }
                return keTangVideoFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        // A limit of 2 covers more than the single neighbouring page, so both pages stay created
        // once they have been loaded.
        vpHomePager.setOffscreenPageLimit(2);

        vpHomePager.setScroll(false);

        vpHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curr_tab = position;
                // changeFragment then calls setCurrentItem with the page already selected.
                // ViewPager treats that as no change, so this does not loop back into
                // onPageSelected.
                changeFragment(curr_tab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchView(checkedId);
            }
        });
    }

    /**
     * Maps the checked button id to a page index. Any other id leaves the page and curr_tab
     * unchanged.
     */
    private void switchView(int checkedId) {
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
     * Moves the pager, then sets both buttons' checked state. It shows the selected tab's
     * underline view and hides the other with INVISIBLE, which keeps its space in the layout. A
     * position other than 0 or 1 only moves the pager.
     */
    private void changeFragment(int position) {
        vpHomePager.setCurrentItem(position);
        if (position == 0) {
            radioButton1.setChecked(true);
            radioButton2.setChecked(false);
            radioButton1Line.setVisibility(View.VISIBLE);
            radioButton2Line.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            radioButton1.setChecked(false);
            radioButton2.setChecked(true);
            radioButton2Line.setVisibility(View.VISIBLE);
            radioButton1Line.setVisibility(View.INVISIBLE);
        }
    }


}
