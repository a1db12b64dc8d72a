/*
 * Shows a card ranking screen with two tabs, personal (orderState 1) and team (orderState 2),
 * loaded from the cardKing request. onCreate reads the token and calls getData, and each response
 * goes to modifyData on the main thread. modifyData merges rows into inComeList and imgList and
 * rebuilds a vlayout DelegateAdapter from a header, the caller's own row and the ranked list.
 * Pull-to-refresh resets page to 1 and refetches. A tab change goes through switchView and
 * setState, which clear the list before refetching. The row binders read infoBean, inComeList,
 * imgList and orderState when they bind, so they show the latest response.
 */
package com.evvivo.kahe.module.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.CardKingInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleProgressView;
import com.evvivo.kahe.widget.UnderLineTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class KaRankingActivity extends RxBaseActivity {

    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    UnderLineTextView commonTitleTvRight;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.radio_button_1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button_2)
    RadioButton radioButton2;
    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;

    /**
     * Read once in onCreate and sent with every request.
     */
    String token;

    /**
     * Sent with the next request; reset to 1 on refresh and on tab change, and advanced after each
     * successful response.
     */
    int page = 1;

    /**
     * Sub-adapters for the current response; modifyData empties and refills it each time.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Rank badge image URLs from the response; index 0, 1 and 2 are the badges for ranks 1, 2 and
     * 3.
     */
    private ArrayList<String> imgList;
    private ArrayList<CardKingInfo.ListBean> inComeList;
    private CardKingInfo.InfoBean infoBean;
    /**
     * Time of the caller's own entry; when it is empty the own-row adapter is left out.
     */
    private String updateTime;
    /**
     * Time of the first list row, shown in the header.
     */
    private String updateTimeNew;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    /**
     * First h5url entry of the last response that had one; both the title link and the header link
     * open it.
     */
    private String activityAddress;
    //用来存放当前显示的type   1个人，2团队
    int orderState = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before getData because the request map carries it.
        token = ToolUtils.getUsertoken(mContext);
        getData();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ka_ranking;
    }

    /**
     * Left empty: view setup is done in initData, which onCreate calls.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @OnClick({R.id.common_title_ll_back, R.id.common_title_tv_right})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.common_title_tv_right:
                // Does nothing until a response has supplied an h5url address.
                if (!TextUtils.isEmpty(activityAddress)) {
                    WebActivity.goWebView(mContext, activityAddress);
                }
                break;
            default:
                break;
        }
    }

    public void initData() {
        mAdapters = new LinkedList<>();
        // Load-more is switched off a few lines below, so only pull-to-refresh starts a fetch from
        // this layout.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads from the first page, and getData replaces the list rather than
                // appending to it.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchView(checkedId);
            }
        });
    }

    /**
     * Maps the checked radio id to orderState and reloads; any other id changes nothing.
     */
    private void switchView(int checkedId) {
        switch (checkedId) {
            case R.id.radio_button_1:
                // Both buttons are set explicitly before the reload so the group shows the chosen
                // tab.
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                orderState = 1;
                setState(orderState);
                break;
            case R.id.radio_button_2:
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                orderState = 2;
                setState(orderState);
                break;
        }
    }


    public void setState(int orderState) {
        this.orderState = orderState;
        // Drops the old rows and adapters and detaches the adapter, so the previous tab's data is
        // not shown while the new request runs.
        if (inComeList != null) {
            inComeList.clear();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }
        mRecyclerView.setAdapter(null);
        page = 1;
        getData();
    }

    public void getData() {
        // Always passes 1, so each response replaces inComeList and imgList instead of appending.
        getDataList(1);
    }

    /**
     * Puts token, page and type into the query and runs cardKing off the main thread. On success
     * it advances page and rebuilds the screen through modifyData.
     */
    private void getDataList(final int refreshLayoutType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", String.valueOf(page));
        // The tab is chosen by type, which takes orderState as it stands at the time of the call.
        map.put("type", orderState + "");
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .cardKing(map)
                .map(new RetrofitHelper.HttpResultFuct<CardKingInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CardKingInfo>(mContext) {
                    @Override
                    protected void next(CardKingInfo data) {
                        // The spinner is stopped before page moves on and the list is rebuilt.
                        endRefresh();
                        page++;
                        modifyData(data, refreshLayoutType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the spinner on failure too, and the current list stays on screen.
                        endRefresh();
                    }
                });
    }

    public void endRefresh() {
        if (refreshLayout != null) {
            // Closes both the refresh and load-more indicators; the null check skips this when the
            // layout is not bound.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 重新装载数据
     *
     * @param dataBean    新的数据
     * @param refreshType 重置列表数据还是在原有的数据列表后面增加新的数据,1新的替换原有，0新的数据加在原有数据后面
     */
    private void modifyData(CardKingInfo dataBean, int refreshType) {
        // mAdapters always ends up empty here, so every call rebuilds the whole adapter set from
        // scratch.
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }

        // A missing list array is only logged, so the rest of the screen still builds.
        try {
            if (inComeList == null) {
                inComeList = new ArrayList<>();
            }
            // With refreshType 1 the old rows are dropped: 10 old rows plus 8 new leaves 8. With 0
            // the same input would leave 18.
            if (refreshType == 1) {
                inComeList.clear();
            }
            for (int j = 0, length = dataBean.getList().size(); j < length; j++) {
                CardKingInfo.ListBean bean = dataBean.getList().get(j);
                inComeList.add(bean);
            }
        } catch (Exception e) {
            LogUtils.e("卡王" + e.toString());
        }

        // Same merge rule as the rows; a missing image array is only logged.
        try {
            if (imgList == null) {
                imgList = new ArrayList<>();
            }
            if (refreshType == 1) {
                imgList.clear();
            }
            for (int j = 0, length = dataBean.getImg().size(); j < length; j++) {
                imgList.add(dataBean.getImg().get(j));
            }
        } catch (Exception e) {
            LogUtils.e("卡王" + e.toString());
        }


        // Only read when h5url has at least one entry.
        if (dataBean.getH5url() != null && !dataBean.getH5url().isEmpty()) {
            activityAddress = dataBean.getH5url().get(0);
        }
        infoBean = dataBean.getInfo();
        // This time decides below whether the own row is shown.
        updateTime = dataBean.getInfo().getTime();
        // Taken from the first row; with no rows the header keeps the previous or null update time.
        if (inComeList.size() > 0) {
            updateTimeNew = dataBean.getList().get(0).getTime();
        }

        //头部信息，数据更新时间
        ColumnLayoutHelper JiFenHeadHelper = new ColumnLayoutHelper();
        JiFenHeadHelper.setWeights(new float[]{100});
        BaseDelegateAdapter JiFenHeadAdapter = new BaseDelegateAdapter(mContext, JiFenHeadHelper, R.layout.vlayout_cardking_time, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTime = holder.getView(R.id.vlayout_time);
                TextView tvActivity = holder.getView(R.id.common_title_tv_right);

                tvTime.setText("最新统计时间：" + updateTimeNew);
                tvActivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(activityAddress)) {
                            WebActivity.goWebView(mContext, activityAddress);
                        }
                    }
                });
            }
        };
        mAdapters.add(JiFenHeadAdapter);

        //个人信息
        ColumnLayoutHelper JiFenOneHelper = new ColumnLayoutHelper();
        JiFenHeadHelper.setWeights(new float[]{100});
        BaseDelegateAdapter JiFenOneAdapter = new BaseDelegateAdapter(mContext, JiFenOneHelper, R.layout.vlayout_cardking_item_one, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView imgrank = holder.getView(R.id.vlayout_item_one_iv1);
                ImageView imghead = holder.getView(R.id.vlayout_item_one_iv2);
                TextView tvname = holder.getView(R.id.vlayout_item_one_name);
                TextView tvranking = holder.getView(R.id.vlayout_item_one_ranking);
                TextView tvphone = holder.getView(R.id.vlayout_item_one_phone);
                TextView tvcard = holder.getView(R.id.vlayout_item_one_cardnum);
                TextView tvtime = holder.getView(R.id.vlayout_item_one_time);
                TextView tvmoney = holder.getView(R.id.vlayout_item_one_money);

                // The badge is set only when the response held exactly three images. Ranking "2"
                // then loads imgList.get(1), and any ranking past 3 hides the badge but keeps its
                // space.
                String type = infoBean.getRanking();
                if (imgList.size() == 3) {
                    if ("1".equals(type)) {
                        imgrank.setVisibility(View.VISIBLE);
                        setImg(imgList.get(0), imgrank);
                    } else if ("2".equals(type)) {
                        imgrank.setVisibility(View.VISIBLE);
                        setImg(imgList.get(1), imgrank);

                    } else if ("3".equals(type)) {
                        imgrank.setVisibility(View.VISIBLE);
                        setImg(imgList.get(2), imgrank);
                    } else {
                        //隐藏占位
                        imgrank.setVisibility(View.INVISIBLE);
                    }
                }

                GlideUtil.getInstance().loadRoundHeadImage(mContext, imghead, infoBean.getImg(), 0, mContext.getResources().getColor(R.color.translucent_full));

                // The HTML fragments are rendered by ToolUtils.setRichText, so the numbers appear
                // in the font color.
                String cardSatus = "核卡<font color=\"#DA2C3D\">" + infoBean.getCard() + "</font>张";
                String moneySatus = "";
                // The performance label follows the tab that is current when the row binds.
                if (orderState == 1) {
                    moneySatus = "个人业绩 <font color=\"#DA2C3D\">" + infoBean.getMoney() + "</font> 元";
                } else if (orderState == 2) {
                    moneySatus = "团队业绩 <font color=\"#DA2C3D\">" + infoBean.getMoney() + "</font> 元";
                }
                tvname.setText(infoBean.getRealname());
                tvranking.setText("第" + infoBean.getRanking() + "名");
                tvphone.setText(infoBean.getMobile());
                tvtime.setText("变更时间：" + infoBean.getTime());
                ToolUtils.setRichText(cardSatus, tvcard);
                ToolUtils.setRichText(moneySatus, tvmoney);
            }
        };
        //判断是否显示个人排名  头部有没有个人排名
        if (!TextUtils.isEmpty(updateTime)) {
            mAdapters.add(JiFenOneAdapter);
        }

        //列表信息
        GridLayoutHelper JiFenTwoHelper = new GridLayoutHelper(1);
        JiFenTwoHelper.setPadding(0, 0, 0, 0);
        JiFenTwoHelper.setMarginLeft(0);
        JiFenTwoHelper.setMarginTop(25);
        JiFenTwoHelper.setMarginRight(0);
        JiFenTwoHelper.setMarginBottom(25);
        JiFenTwoHelper.setVGap(0);//两元素的上下间距
        JiFenTwoHelper.setHGap(0);//两元素的左右间距
        JiFenTwoHelper.setBgColor(0x00000000);

        // Built with inComeList.size(), read at this point, after the merge above.
        BaseDelegateAdapter JiFenTwoAdapter = new BaseDelegateAdapter(mContext, JiFenTwoHelper, R.layout.vlayout_cardking_item_two, inComeList.size(), 3) {


            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView imgrank = holder.getView(R.id.vlayout_item_one_iv1);
                ImageView imghead = holder.getView(R.id.vlayout_item_one_iv2);
                TextView tvname = holder.getView(R.id.vlayout_item_one_name);
                TextView tvranking = holder.getView(R.id.vlayout_item_one_ranking);
                TextView tvphone = holder.getView(R.id.vlayout_item_one_phone);
                TextView tvcard = holder.getView(R.id.vlayout_item_one_cardnum);
                TextView tvtime = holder.getView(R.id.vlayout_item_one_time);
                TextView tvmoney = holder.getView(R.id.vlayout_item_one_money);
                TextView tvRank = holder.getView(R.id.vlayout_item_one_tv_ranking);

                // A top-three row shows its badge only when the matching image came back.
                String type = inComeList.get(position).getRanking();
                // With only two images, a rank-3 row falls through to the else branch and hides
                // its badge.
                if ("1".equals(type) && imgList.size() > 0) {
                    imgrank.setVisibility(View.VISIBLE);
                    setImg(imgList.get(0), imgrank);
                } else if ("2".equals(type) && imgList.size() > 1) {
                    imgrank.setVisibility(View.VISIBLE);
                    setImg(imgList.get(1), imgrank);

                } else if ("3".equals(type) && imgList.size() > 2) {
                    imgrank.setVisibility(View.VISIBLE);
                    setImg(imgList.get(2), imgrank);
                } else {
                    //隐藏占位
                    imgrank.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadRoundHeadImage(mContext, imghead, inComeList.get(position).getImg(), 0, mContext.getResources().getColor(R.color.translucent_full));

                String type1 = infoBean.getType();
                String cardSatus = "核卡<font color=\"#DA2C3D\">" + inComeList.get(position).getCard() + "</font>张";
                String moneySatus = "";
                if (orderState == 1) {
                    moneySatus = "个人业绩 <font color=\"#DA2C3D\">" + inComeList.get(position).getMoney() + "</font> 元";
                } else if (orderState == 2) {
                    moneySatus = "团队业绩 <font color=\"#DA2C3D\">" + inComeList.get(position).getMoney() + "</font> 元";
                }
                tvname.setText(inComeList.get(position).getRealname());
                tvranking.setText("第" + inComeList.get(position).getRanking() + "名");
                tvphone.setText(inComeList.get(position).getMobile());
                tvtime.setText("变更时间：" + inComeList.get(position).getTime());
                ToolUtils.setRichText(cardSatus, tvcard);
                ToolUtils.setRichText(moneySatus, tvmoney);
                // Rows after the first three show their number in place of a badge: position 3
                // shows "4" and position 9 shows "10".
                if (position > 2) {
                    tvRank.setVisibility(View.VISIBLE);
                    tvRank.setText(String.valueOf(position + 1));
                } else {
                    tvRank.setVisibility(View.INVISIBLE);
                }
            }
        };
        // The list adapter is added only when there is at least one row.
        if (inComeList.size() > 0) {
            mAdapters.add(JiFenTwoAdapter);
        }


        // Placeholder for an empty result; it is added only if no other sub-adapter was added.
        ColumnLayoutHelper JiFenEmptyHelper = new ColumnLayoutHelper();
        JiFenEmptyHelper.setWeights(new float[]{100});
        JiFenEmptyHelper.setMarginBottom(0);
        JiFenEmptyHelper.setBgColor(0xffffffff);

        BaseDelegateAdapter JiFenEmptyAdapter = new BaseDelegateAdapter(mContext, JiFenEmptyHelper, R.layout.vlayout_message_list_no_data, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        if (mAdapters.size() == 0) {
            mAdapters.add(JiFenEmptyAdapter);
        }

        // A new layout manager, view pool and DelegateAdapter are built on every response and
        // swapped in with setAdapter.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // View type 0 keeps at most four recycled views.
        viewPool.setMaxRecycledViews(0, 4);
        // true lets sub-adapters that report the same item type share view holders.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);


    }

    /**
     * Loads the URL as a Bitmap with Glide and sets it on the given view once it is ready.
     */
    public void setImg(String url, final ImageView imageView) {
        Glide.with(mContext).asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });

    }

}
