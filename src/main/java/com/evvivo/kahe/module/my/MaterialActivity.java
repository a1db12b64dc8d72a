/*
 * Shows a material library screen. When created, it requests a list of categories from the server,
 * then builds one tab per category in a four-column grid and one pager page per category. The
 * network result goes from getData to initData, which fills the pager, and to modifyTitile, which
 * builds the tab grid. The shared checkedPosition field ties the two together: a tab click and a
 * page swipe both update it and redraw the grid, so the tab for the visible page is highlighted.
 */
package com.evvivo.kahe.module.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.MaterialListInfo;
import com.evvivo.kahe.module.my.fragment.MaterialItemFragment;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialActivity extends RxBaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.rv_titlelist)
    RecyclerView rvTitlelist;
    @BindView(R.id.material_vp_home_pager)
    NoScrollViewPager vpHomePager;


    /**
     * Assigned in modifyTitile before the pager gets its adapter and page listener, so that
     * listener never finds it null.
     */
    private BaseQuickAdapter titleAdapter;
    /**
     * Index of the highlighted tab, shared by the tab click handler, the page listener and
     * convert; it starts on the first category.
     */
    private int checkedPosition = 0;
    /**
     * Set on the first modifyTitile call, so the tab grid is built at most once per activity even
     * if initData runs again.
     */
    private boolean hasTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views stay empty until the category request returns; initData then fills in the title,
        // tabs and pager.
        getData();

    }


    @OnClick({R.id.common_title_ll_back})
    public void onBack() {
        finish();
    }

    public void initData(final List<MaterialListInfo.ClassifyBean> classify) {
        // With no category list, the screen gets no title, no tabs and no pages.
        if (classify == null) {
            return;
        }
        modifyTitile(classify);

        commonTitleTvCenter.setText("素材库");


        // Each page is a MaterialItemFragment given its category's type, so page i and tab i refer
        // to the same list entry; for example, three categories give pages 0, 1 and 2.
        vpHomePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                MaterialItemFragment itemFragment = new MaterialItemFragment();
                itemFragment.setType(classify.get(i).getType());
                return itemFragment;

            }

            @Override
            public int getCount() {
                return classify.size();
            }
        });

        // Setting the offscreen limit to the number of categories keeps every page alive once
        // created, instead of recreating it after it is swiped away.
        vpHomePager.setOffscreenPageLimit(classify.size());
        vpHomePager.setScroll(true);
        vpHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe moves the highlight: the whole grid is rebound, so the old tab loses the
                // selected style and the new one gains it.
                checkedPosition = i;
                titleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * Maps the four radio button ids to page indices 0 to 3; any other id leaves the page
     * unchanged.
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
        return R.layout.activity_material;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }


    public void modifyTitile(final List<MaterialListInfo.ClassifyBean> classify) {
        if (hasTitle) {
            return;
        }
        // The flag is set before the null check, so even a call with a null list blocks every
        // later build.
        hasTitle = true;
        if (classify == null) {
            return;
        }
        titleAdapter = new BaseQuickAdapter<MaterialListInfo.ClassifyBean, BaseViewHolder>(R.layout.material_titile_radiobutton, classify) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MaterialListInfo.ClassifyBean item) {
                helper.setText(R.id.btn_item, item.getName());
                helper.addOnClickListener(R.id.btn_item);
                // getAdapterPosition is the row's index in classify, which matches the pager index
                // stored in checkedPosition.
                if (checkedPosition == helper.getAdapterPosition()) {
                    helper.setTextColor(R.id.btn_item, mContext.getResources().getColor(R.color.white_color));
                    helper.setBackgroundRes(R.id.btn_item, R.drawable.material_titie_item_selected_shape);
                } else {
                    helper.setTextColor(R.id.btn_item, Color.parseColor("#333333"));
                    helper.setBackgroundRes(R.id.btn_item, R.drawable.material_titie_item_unselected_shape);
                }
            }
        };


        titleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting checkedPosition before setCurrentItem updates the highlight immediately;
                // the page change that follows sets the same value again.
                checkedPosition = position;
                titleAdapter.notifyDataSetChanged();
                vpHomePager.setCurrentItem(position);

            }
        });


        // Four tabs per row; for example, six categories fill two rows, one of four and one of
        // two.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 4);
        rvTitlelist.setLayoutManager(linearLayoutManager);
        rvTitlelist.setAdapter(titleAdapter);

    }


    private void getData() {


        final Map<String, String> map = new HashMap<>();
        // Request parameters are the stored user token, type 0 and page 1, each sent as a string.
        map.put("token", ToolUtils.getUsertoken(this));
        map.put("type", "0");
        map.put("page", "1");
        // The call runs on the io scheduler and the result is delivered on the main thread,
        // because initData touches views; the result passes through HttpResultFuct before it
        // reaches next.
        RetrofitHelper.setParamsCompleteGetAPI(map).materialList(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MaterialListInfo>(mContext) {

                    @Override
                    protected void next(MaterialListInfo info) {
                        initData(info.getClassify());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to ProgressObserver's own handling, and initData is not
                        // called, so the screen stays without tabs or pages.
                        super.onError(e);
                    }
                });

    }


}
