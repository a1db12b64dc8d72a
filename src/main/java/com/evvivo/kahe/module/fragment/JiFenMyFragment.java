/*
 * Reuses the MyFragment screen for a points section: it hides two inherited layouts, fills a
 * RecyclerView with five fixed menu labels and opens a screen or action for each tapped row,
 * chosen by the row's position. initData wires up the list, its click handler and pull-to-refresh,
 * which reruns the inherited getData.
 */
package com.evvivo.kahe.module.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.my.JiFenOrderActivity;
import com.evvivo.kahe.module.my.JifenSettingActivity;
import com.evvivo.kahe.module.my.MyKeFuActivity;

import java.util.Arrays;
import java.util.List;

public class JiFenMyFragment  extends MyFragment{

    /**
     * Set by JiFenMyFragment_ViewBinding from R.id.ll_item_list; binding fails if the layout has
     * no such view.
     */
    @BindView(R.id.ll_item_list)
    RecyclerView itemList;

    @Override
    public void initData() {
        // Hides two inherited parts of the parent layout that this points variant does not show.
        llDailiLayout.setVisibility(View.GONE);
        rlYejiLayout.setVisibility(View.GONE);

        // The order of these labels fixes the click mapping below, where position 0 is the first
        // label and 4 the last. Reordering or adding a label needs a matching switch case.
        List<String> lists = Arrays.asList("积分订单","积分结算规则","官方客服","公众号","设置");
        itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row is inflated from setting_list_item, and only its text is set, to the label.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.setting_list_item,lists) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_item_name,item);
            }
        };
        itemList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside 0 to 4 matches no case, so that tap does nothing.
                switch (position){
                    case 0:
                        startActivity(new Intent(mContext, JiFenOrderActivity.class));
                        break;
                    case 1:
                        try {
                            // Opens a web page at a URL taken from the inherited addressEntity.
                            // Any exception thrown while doing so is caught, and the tap then has
                            // no effect.
                            WebActivity.goWebView(mContext, addressEntity.getJsgz_jf());
                        }catch (Exception e){

                        }
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, MyKeFuActivity.class));
                        break;
                    case 3:
                        showGzhPP();
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext, JifenSettingActivity.class));
                        break;
                }
            }
        });

        // Load-more is switched off again at the end of this method, so only pull-to-refresh stays
        // active, and each refresh calls getData.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }



    @Override
    public int getLayoutResId() {
        return  R.layout.fragment_jifen_my;
    }

}
