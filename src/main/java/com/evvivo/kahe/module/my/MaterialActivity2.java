/*
 * Shows a material library screen with four fixed tabs above a pager of four fragments; each tab
 * is a radio button with an underline view. Two listeners keep the tabs and the pager in step. A
 * page change checks the matching button and shows its underline through setScrollByRadioGroup,
 * and a checked change moves the pager through switchView and changeFragment. The pager adapter
 * creates the fragments on demand and stores each one in its field.
 */
package com.evvivo.kahe.module.my;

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
import com.evvivo.kahe.module.my.fragment.MaterialItem1Fragment;
import com.evvivo.kahe.module.my.fragment.MaterialItem2Fragment;
import com.evvivo.kahe.module.my.fragment.MaterialItem3Fragment;
import com.evvivo.kahe.module.my.fragment.MaterialItem4Fragment;
import com.evvivo.kahe.widget.NoScrollViewPager;

public class MaterialActivity2 extends RxBaseActivity {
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
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    /**
     * Each field holds the last fragment of its class that the adapter created; only getItem
     * assigns them.
     */
    MaterialItem1Fragment materialItem1Fragment;
    MaterialItem2Fragment materialItem2Fragment;
    MaterialItem3Fragment materialItem3Fragment;
    MaterialItem4Fragment materialItem4Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No data is fetched here; the tabs and pages are fixed.
        initData();

    }


    @OnClick({R.id.common_title_ll_back})
    public void onBack() {
        finish();
    }

    public void initData() {

        commonTitleTvCenter.setText("素材库");

        vpHomePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Page order differs from the class numbering. Index 0 is MaterialItem1Fragment, 1
                // is MaterialItem4Fragment, 2 is MaterialItem2Fragment and 3 is
                // MaterialItem3Fragment, so the second tab shows the fourth fragment class.
                if (i == 0) {
                    materialItem1Fragment = new MaterialItem1Fragment();
                    return materialItem1Fragment;
                } else if (i == 1) {
                    materialItem4Fragment = new MaterialItem4Fragment();
                    return materialItem4Fragment;

                } else if (i == 2) {
                    materialItem2Fragment = new MaterialItem2Fragment();
                    return materialItem2Fragment;

                } else if (i == 3) {
                    materialItem3Fragment = new MaterialItem3Fragment();
                    return materialItem3Fragment;

                } else {
                    // Indices outside 0 to 3 are not requested while getCount returns 4; this
                    // branch reuses the first fragment, or creates it if none exists.
                    if (materialItem1Fragment == null) {
                        materialItem1Fragment = new MaterialItem1Fragment();

                    }
                    return materialItem1Fragment;
                }

            }

            @Override
            public int getCount() {
                return 4;
            }
        });

        // A limit of 4 keeps all four pages alive once created, so getItem normally runs once per
        // index.
        vpHomePager.setOffscreenPageLimit(4);
        vpHomePager.setScroll(true);

        vpHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Checking a button here fires the radio group listener, which asks the pager for
                // the index it already shows; this closes the loop between tab and page.
                setScrollByRadioGroup(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The radio group passes the id of the newly checked button, and switchView turns that id
        // into a page index.
        materialRadioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switchView(i);
            }
        });


    }

    /**
     * For i from 0 to 3, this checks exactly one button and makes one underline visible; any other
     * i changes nothing. INVISIBLE rather than GONE keeps the space of the hidden underlines, so
     * the tab row does not shift.
     */
    public void setScrollByRadioGroup(int i) {

        if (i == 0) {
            materialRadioButton1.setChecked(true);
            materialRadioButton2.setChecked(false);
            materialRadioButton3.setChecked(false);
            materialRadioButton4.setChecked(false);
            materialLine1.setVisibility(View.VISIBLE);
            materialLine2.setVisibility(View.INVISIBLE);
            materialLine3.setVisibility(View.INVISIBLE);
            materialLine4.setVisibility(View.INVISIBLE);
        } else if (i == 1) {

            materialRadioButton1.setChecked(false);
            materialRadioButton2.setChecked(true);
            materialRadioButton3.setChecked(false);
            materialRadioButton4.setChecked(false);
            materialLine1.setVisibility(View.INVISIBLE);
            materialLine2.setVisibility(View.VISIBLE);
            materialLine3.setVisibility(View.INVISIBLE);
            materialLine4.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            materialRadioButton1.setChecked(false);
            materialRadioButton2.setChecked(false);
            materialRadioButton3.setChecked(true);
            materialRadioButton4.setChecked(false);
            materialLine1.setVisibility(View.INVISIBLE);
            materialLine2.setVisibility(View.INVISIBLE);
            materialLine3.setVisibility(View.VISIBLE);
            materialLine4.setVisibility(View.INVISIBLE);
        } else if (i == 3) {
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
     * The inverse of setScrollByRadioGroup: buttons 1 to 4 lead to pages 0 to 3, so checking
     * material_radio_button3 calls changeFragment(2).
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

            default:
                break;
        }

    }


    private void changeFragment(int index) {
        vpHomePager.setCurrentItem(index);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the view binding requires, or the binding
        // constructor throws.
        return R.layout.activity_material2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }


}
