/*
 * "My projects" screen with a title bar and a four-page pager. onCreate reads the stored token and
 * user info, shows the back area, sets the title and then builds the pager in initData. The pager
 * and the radio group are kept in step in both directions. A page change calls
 * setScrollByRadioGroup, which checks the matching button and shows its line view. Checking a
 * button calls switchView, which moves the pager. The back area's click is bound to onBack, which
 * finishes the activity.
 */
package com.evvivo.kahe.mj.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.mj.bean.MjRegInfo;
import com.evvivo.kahe.mj.fragment.mymanager.MjManagerItem1Fragment;
import com.evvivo.kahe.mj.fragment.mymanager.MjManagerItem2Fragment;
import com.evvivo.kahe.mj.fragment.mymanager.MjManagerItem3Fragment;
import com.evvivo.kahe.mj.fragment.mymanager.MjManagerItem4Fragment;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.NoScrollViewPager;

public class MjMyManagerActivity extends RxBaseActivity {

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

    String token;
    MjRegInfo loginInfo;
    private Context mContext;

    MjManagerItem1Fragment materialItem1Fragment;
    MjManagerItem2Fragment materialItem2Fragment;
    MjManagerItem3Fragment materialItem3Fragment;
    MjManagerItem4Fragment materialItem4Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mContext is set first, because the two ToolUtils reads that follow take it.
        mContext=this;
        token = ToolUtils.getMjUsertoken(mContext);
        loginInfo=ToolUtils.getMjUserInfo(mContext);
        // The title bar's back area is made visible, and its click is handled by onBack.
        commonTitleLlBack.setVisibility(View.VISIBLE);
        commonTitleTvCenter.setText("我的项目");
        initData();

    }

    @OnClick({R.id.common_title_ll_back})
    public void onBack(){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_mj_my_manager;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {


    }

    public void initData() {

        // Positions 0 to 3 each get a new fragment, stored in the matching field. Any other
        // position falls back to the first fragment, which is created only if none exists yet;
        // with getCount at 4, that happens only outside this range.
        vpHomePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                if (position == 0) {
                        materialItem1Fragment = new MjManagerItem1Fragment();
                    return materialItem1Fragment;

                } else if (position == 1) {
                        materialItem2Fragment = new MjManagerItem2Fragment();
                    return materialItem2Fragment;
                }else if (position == 2) {
                    materialItem3Fragment = new MjManagerItem3Fragment();
                    return materialItem3Fragment;
                }else if (position == 3) {
                    materialItem4Fragment = new MjManagerItem4Fragment();
                    return materialItem4Fragment;
                }

                if(materialItem1Fragment==null){
                    materialItem1Fragment = new MjManagerItem1Fragment();
                }

                return materialItem1Fragment;

            }

            @Override
            public int getCount() {
                return 4;
            }
        });
        // A limit of 4 covers every page, since no page is more than three away from another, so
        // all four fragments stay alive.
        vpHomePager.setOffscreenPageLimit(4);
        // Scrolling is turned on here, so a page can change without the radio group;
        // onPageSelected brings the buttons back in line.
        vpHomePager.setScroll(true);
        vpHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Keeps the tab row matching the current page after any page change.
                setScrollByRadioGroup(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        materialRadioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchView(checkedId);
            }
        });

    }

    public void setScrollByRadioGroup(int position){

        if(position==0){
            materialRadioButton1.setChecked(true);
            materialRadioButton2.setChecked(false);
            materialRadioButton3.setChecked(false);
            materialRadioButton4.setChecked(false);

            materialLine1.setVisibility(View.VISIBLE);
            materialLine2.setVisibility(View.INVISIBLE);
            materialLine3.setVisibility(View.INVISIBLE);
            materialLine4.setVisibility(View.INVISIBLE);

        }else if(position==1){
            materialRadioButton1.setChecked(false);
            materialRadioButton2.setChecked(true);
            materialRadioButton3.setChecked(false);
            materialRadioButton4.setChecked(false);

            materialLine1.setVisibility(View.INVISIBLE);
            materialLine2.setVisibility(View.VISIBLE);
            materialLine3.setVisibility(View.INVISIBLE);
            materialLine4.setVisibility(View.INVISIBLE);
        }else if(position==2){
            materialRadioButton1.setChecked(false);
            materialRadioButton2.setChecked(false);
            materialRadioButton3.setChecked(true);
            materialRadioButton4.setChecked(false);

            materialLine1.setVisibility(View.INVISIBLE);
            materialLine2.setVisibility(View.INVISIBLE);
            materialLine3.setVisibility(View.VISIBLE);
            materialLine4.setVisibility(View.INVISIBLE);
        }else if(position==3){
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
     * Maps the four button ids to pages 0 to 3 in order; any other id is ignored.
     */
    private void switchView(int checkedId) {
        switch (checkedId) {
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


    private void changeFragment(int tab) {
        vpHomePager.setCurrentItem(tab);
    }

}
