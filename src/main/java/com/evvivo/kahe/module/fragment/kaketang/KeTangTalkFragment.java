/*
 * Shows a paged list of articles in a RecyclerView laid out with vlayout, and opens the tapped
 * article in WebActivity. Articles are grouped into rows of three cards, followed by one or two
 * single-card rows for any leftover articles. getData requests one page with the user token and
 * hands the response to modifyData. modifyData rebuilds every article list and section adapter
 * from all pages loaded so far. The first page is requested in onCreate; pull-to-refresh and a
 * BUS_ARTICLE_RELAY EventBus message restart from page 1, and load-more asks for the next page
 * through the shared page field.
 */
package com.evvivo.kahe.module.fragment.kaketang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.CardArticleListInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeTangTalkFragment extends RxLazyFragment {
    /**
     * User token read once in onCreate and sent with every page request, so requests keep using
     * the token from fragment creation.
     */
    String token;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    /**
     * Built only when a type 1 (refresh) response is handled; a type 2 (load-more) response reuses
     * it, so load-more depends on an earlier successful refresh.
     */
    DelegateAdapter delegateAdapter;
    private Context mContext;
    /**
     * Section adapters given to delegateAdapter; emptied and refilled on each response, so the
     * sections always describe the lists just rebuilt.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    Unbinder unbinder;


    /**
     * articleAll accumulates the articles of every page loaded since the last refresh. articleOne
     * holds its largest prefix whose length is a multiple of three, and articleTwo holds the zero
     * to two articles left over. The *More lists are filled only on load-more, and binders created
     * by a load-more response read those lists instead.
     */
    private ArrayList<CardArticleListInfo.ArticleListEntity> articleOne;
    private ArrayList<CardArticleListInfo.ArticleListEntity> articleTwo;
    private ArrayList<CardArticleListInfo.ArticleListEntity> articleOneMore;
    private ArrayList<CardArticleListInfo.ArticleListEntity> articleTwoMore;
    private ArrayList<CardArticleListInfo.ArticleListEntity> articleAll;


    @Override
    public void finishCreateView(Bundle state) {
    }

    /**
     * Next page to request: reset to 1 before each restart and incremented only on success, so a
     * failed load-more retries the same page.
     */
    int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so a relay event can trigger a reload even while the
        // fragment has no view.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
        page=1;
        // Requests page 1 as a refresh (type 1); handling that response creates the layout manager
        // and delegateAdapter.
        getData(1, page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus rejects registering the same subscriber twice, so the check skips the first
        // view creation (already registered in onCreate) but re-registers after onDestroyView has
        // unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyFetchDataIfPrepared();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why endRefresh checks refreshLayout
        // before using it.
        unbinder.unbind();
        // Registered in onCreate and removed here; onCreateView registers again when the view is
        // recreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String msg = event.getMessage();
        // Null or empty messages are ignored.
        if (TextUtils.isEmpty(msg)) return;
        // A relay event discards all loaded pages and rebuilds the list from page 1, exactly like
        // a pull-to-refresh.
        if (ConstantUtil.BUS_ARTICLE_RELAY.equals(msg)) {
            page=1;
            getData(1, page);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_card_ketang_talk;
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Only installs the refresh and load-more listeners; the first request was already sent
        // from onCreate.
        initData();
    }

    public void initData() {
        mAdapters = new LinkedList<>();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page is reset before the request so page 1 is sent; the success callback then
                // moves it to 2.
                page = 1;
                getData(1, page);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more sends the current page without changing it; only a successful response
                // advances page.
                getData(2, page);
            }
        });
    }

    /**
     * 加载数据
     *
     * @param pageType 1 下拉刷新  2上来加载
     */
    private void getData(final int pageType, int page1) {

        // pageType is passed through unchanged to modifyData, where 1 replaces the loaded articles
        // and 2 appends to them; page1 goes into the request as is.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", String.valueOf(page1));

        // The request runs on the io scheduler, HttpResultFuct turns the raw response into
        // CardArticleListInfo, and the observer runs on the main thread so it can update views.
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .cardArticleList(map)
                .map(new RetrofitHelper.HttpResultFuct<CardArticleListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CardArticleListInfo>(mContext) {
                    @Override
                    protected void next(CardArticleListInfo result) {
                        // Refresh and load-more indicators are stopped first, on both the success
                        // and the error path.
                        endRefresh();
                        // Advancing here makes the next load-more ask for the following page: a
                        // successful page 1 sets page to 2, and the next load-more requests page
                        // 2.
                        page++;
                        modifyData(result, pageType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // page is left unchanged on failure, so the next load-more asks for the
                        // same page again.
                        endRefresh();
                    }
                });
    }


    public void endRefresh() {
        // A response can arrive after onDestroyView, when unbinding has already set refreshLayout
        // to null.
        if (refreshLayout != null) {
            // Both indicators are finished because this one method serves refresh and load-more
            // responses alike.
            refreshLayout.finishRefresh(true);//显示刷新成功
            refreshLayout.finishLoadMore(true);//显示刷新成功
        }
    }

    private void modifyData(CardArticleListInfo result, final int type) {
        // A response to the request sent in onCreate can arrive before lazyLoad has run initData,
        // so the list may still be null here.
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        if (mAdapters != null) {
            // Sections are rebuilt from scratch on each response rather than patched.
            mAdapters.clear();
        }
        try {

            if (articleOne == null) {
                articleOne = new ArrayList<>();
            }
            if (articleTwo == null) {
                articleTwo = new ArrayList<>();
            }
            if (articleOneMore == null) {
                articleOneMore = new ArrayList<>();
            }
            if (articleTwoMore == null) {
                articleTwoMore = new ArrayList<>();
            }
            if (articleAll == null) {
                articleAll = new ArrayList<>();
            }
            // Type 1 also clears articleAll, so the list restarts from this page. Type 2 keeps
            // articleAll, so the new page is appended and every section is recomputed over all
            // loaded pages.
            if (type == 1) {
                //下拉刷新
                articleTwo.clear();
                articleOne.clear();
                articleAll.clear();
            } else if (type == 2) {
                //加载刷新
                articleTwo.clear();
                articleOne.clear();
                articleOneMore.clear();
                articleTwoMore.clear();
            }
            //往集合种添加数据
            int size = result.getArticle_list().size();
            for (int i = 0; i < size; i++) {
                articleAll.add(result.getArticle_list().get(i));
            }
            int all = articleAll.size();
            // Example: 10 loaded articles give three = 3 and three3 = 9, so articles 0 to 8 go to
            // articleOne and article 9 to articleTwo; 11 articles leave two in articleTwo.
            int three = all / 3;
            int three3 = three * 3;

            //   数据全部加载后直接取三倍数据
            for (int i = 0; i < three3; i++) {
                articleOne.add(articleAll.get(i));
                // On load-more the *More lists receive the same articles as articleOne and
                // articleTwo, and the binders of that response read from them.
                if (type == 2) {
                    articleOneMore.add(articleAll.get(i));
                }
            }
            //   剩下的数据添加到二元素组中
            for (int i = three3; i < all; i++) {
                articleTwo.add(articleAll.get(i));
                if (type == 2) {
                    articleTwoMore.add(articleAll.get(i));
                }
            }
            //开始添加adapter

            if (articleOne.size() >= 3) {
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
                gridLayoutHelper.setPadding(0, 0, 0, 0);
                gridLayoutHelper.setMarginLeft(25);
                gridLayoutHelper.setMarginRight(25);
                gridLayoutHelper.setMarginBottom(0);
                gridLayoutHelper.setVGap(30);
                gridLayoutHelper.setHGap(0);
                gridLayoutHelper.setBgColor(0x00000000);
                BaseDelegateAdapter mainshopAdapter = new BaseDelegateAdapter(mContext,
                        gridLayoutHelper,
                        R.layout.vlayout_kaketang_article,
                        articleOne.size() / 3,
                        1) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holderBase, int position) {
                        super.onBindViewHolder(holderBase, position);
                        ImageView ivA = holderBase.getView(R.id.fg_card_talk_iv_1);
                        TextView tvA1 = holderBase.getView(R.id.fg_card_talk_tv_a1);
                        TextView tvA2 = holderBase.getView(R.id.fg_card_talk_tv_a2);
                        TextView tvA3 = holderBase.getView(R.id.fg_card_talk_tv_a3);
                        ImageView ivB = holderBase.getView(R.id.fg_card_talk_iv_2);
                        TextView tvB1 = holderBase.getView(R.id.fg_card_talk_tv_b1);
                        TextView tvB2 = holderBase.getView(R.id.fg_card_talk_tv_b2);
                        TextView tvB3 = holderBase.getView(R.id.fg_card_talk_tv_b3);
                        ImageView ivC = holderBase.getView(R.id.fg_card_talk_iv_3);
                        TextView tvC1 = holderBase.getView(R.id.fg_card_talk_tv_c1);
                        TextView tvC2 = holderBase.getView(R.id.fg_card_talk_tv_c2);
                        TextView tvC3 = holderBase.getView(R.id.fg_card_talk_tv_c3);
                        // The binder reads the field lists when a row is bound rather than a copy
                        // taken at construction, so it sees whatever a later response has put in
                        // them.
                        if (articleOne == null) {
                            return;
                        }
                        if (articleOne.size() == 0) {
                            return;
                        }
                        // each row shows three consecutive articles
                        final int pos = (position + 1) * 3;

                        // pos is one past the row's last article index: row 2 gives pos 9, so the
                        // cards show articles 6, 7 and 8.
                        final CardArticleListInfo.ArticleListEntity articleA = type == 1 ? articleOne.get(pos - 3) : articleOneMore.get(pos - 3);
                        // The first card loads getImage with the banner placeholder; the second
                        // and third load getImg with the video placeholder.
                        GlideUtil.getInstance().loadCornerImage(mContext, ivA, articleA.getImage(), 4, R.drawable.ic_deault_banner);
                        tvA1.setText(articleA.getTitle());
                        tvA2.setText(articleA.getRelay() + "转发");
                        tvA3.setText(articleA.getGreat() + "点赞");

                        final CardArticleListInfo.ArticleListEntity articleB = type == 1 ? articleOne.get(pos - 2) : articleOneMore.get(pos - 2);
                        GlideUtil.getInstance().loadCornerImage(mContext, ivB, articleB.getImg(), 4, R.drawable.ic_default_kahe_video);
                        tvB1.setText(articleB.getTitle());
                        tvB2.setText(articleB.getRelay() + "转发");
                        tvB3.setText(articleB.getGreat() + "点赞");
                        final CardArticleListInfo.ArticleListEntity articleC = type == 1 ? articleOne.get(pos - 1) : articleOneMore.get(pos - 1);
                        GlideUtil.getInstance().loadCornerImage(mContext, ivC, articleC.getImg(), 4, R.drawable.ic_default_kahe_video);
                        tvC1.setText(articleC.getTitle());
                        tvC2.setText(articleC.getRelay() + "转发");
                        tvC3.setText(articleC.getGreat() + "点赞");

                        // Listeners are set again on every bind, so a recycled row opens the
                        // articles it currently shows.
                        holderBase.getView(R.id.fg_card_talk_rl0).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                goWebView(articleA);
                            }
                        });
                        holderBase.getView(R.id.fg_card_talk_rl1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                goWebView(articleB);
                            }
                        });
                        holderBase.getView(R.id.fg_card_talk_rl2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                goWebView(articleC);
                            }
                        });
                    }
                };
                if (three3 > 0) {
                    mAdapters.add(mainshopAdapter);
                }
            }

            // First leftover section: a single item showing articleTwo[0], with a top margin of 20
            // separating it from the triple rows.
            if (articleTwo.size() >= 1) {
                //一个至两个条目
                GridLayoutHelper gridLayoutHelperOne = new GridLayoutHelper(1);
                gridLayoutHelperOne.setPadding(0, 0, 0, 0);
                gridLayoutHelperOne.setMarginLeft(25);
                gridLayoutHelperOne.setMarginRight(25);
                gridLayoutHelperOne.setMarginTop(20);
                gridLayoutHelperOne.setVGap(30);
                gridLayoutHelperOne.setHGap(0);
                gridLayoutHelperOne.setBgColor(0x00000000);
                BaseDelegateAdapter adapterOne = new BaseDelegateAdapter(mContext,
                        gridLayoutHelperOne,
                        R.layout.vlayout_kaketang_article_three,
                        1,
                        2) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holderBase, int position) {
                        super.onBindViewHolder(holderBase, position);
                        ImageView ivA = holderBase.getView(R.id.fg_card_talk_iv_1);
                        TextView tvA1 = holderBase.getView(R.id.fg_card_talk_tv_a1);
                        TextView tvA2 = holderBase.getView(R.id.fg_card_talk_tv_a2);
                        TextView tvA3 = holderBase.getView(R.id.fg_card_talk_tv_a3);
                        if (articleTwo == null) {
                            return;
                        }
                        if (articleTwo.size() == 0) {
                            return;
                        }

                        final CardArticleListInfo.ArticleListEntity articleA = type == 1 ? articleTwo.get(0) : articleTwoMore.get(0);
                        GlideUtil.getInstance().loadCornerImage(mContext, ivA, articleA.getImage(), 4, R.drawable.ic_deault_banner);
                        tvA1.setText(articleA.getTitle());
                        tvA2.setText(articleA.getRelay() + "转发");
                        tvA3.setText(articleA.getGreat() + "点赞");
                        holderBase.getView(R.id.fg_card_talk_rl0).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                goWebView(articleA);
                            }
                        });

                    }
                };
                if (articleTwo.size() > 0) {
                    mAdapters.add(adapterOne);
                }
            }

            // Second leftover section: built only when two articles are left over, showing
            // articleTwo[1] in its own one-item row.
            if (articleTwo.size() >= 2) {
                //两个至三个条目
                GridLayoutHelper gridLayoutHelperOne = new GridLayoutHelper(1);
                gridLayoutHelperOne.setPadding(0, 0, 0, 0);
                gridLayoutHelperOne.setMarginLeft(25);
                gridLayoutHelperOne.setMarginRight(25);
                gridLayoutHelperOne.setMarginBottom(0);
                gridLayoutHelperOne.setVGap(30);
                gridLayoutHelperOne.setHGap(0);
                gridLayoutHelperOne.setBgColor(0x00000000);
                BaseDelegateAdapter adapterOne = new BaseDelegateAdapter(mContext,
                        gridLayoutHelperOne,
                        R.layout.vlayout_kaketang_article_two,
                        1,
                        3) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holderBase, int position) {
                        super.onBindViewHolder(holderBase, position);
                        ImageView ivC = holderBase.getView(R.id.fg_card_talk_iv_3);
                        TextView tvC1 = holderBase.getView(R.id.fg_card_talk_tv_c1);
                        TextView tvC2 = holderBase.getView(R.id.fg_card_talk_tv_c2);
                        TextView tvC3 = holderBase.getView(R.id.fg_card_talk_tv_c3);
                        if (articleTwo == null) {
                            return;
                        }
                        if (articleTwo.size() == 0) {
                            return;
                        }
                        final CardArticleListInfo.ArticleListEntity articleC = type == 1 ? articleTwo.get(1) : articleTwoMore.get(1);
                        GlideUtil.getInstance().loadCornerImage(mContext, ivC, articleC.getImg(), 4, R.drawable.ic_default_kahe_video);
                        tvC1.setText(articleC.getTitle());
                        tvC2.setText(articleC.getRelay() + "转发");
                        tvC3.setText(articleC.getGreat() + "点赞");
                        holderBase.getView(R.id.fg_card_talk_rl2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                goWebView(articleC);
                            }
                        });

                    }
                };
                if (articleTwo.size() > 1) {
                    mAdapters.add(adapterOne);
                }
            }


            // A refresh installs a new layout manager, view pool and DelegateAdapter, replacing
            // the previous ones entirely.
            if (type == 1) {
                //下拉刷新
                final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                mRecyclerView.setLayoutManager(layoutManager);
                RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                mRecyclerView.setRecycledViewPool(viewPool);
                // Caps pooled views of view type 0 at three.
                viewPool.setMaxRecycledViews(0, 3);
                delegateAdapter = new DelegateAdapter(layoutManager, true);
                delegateAdapter.setAdapters(mAdapters);
                mRecyclerView.setAdapter(delegateAdapter);
            } else if (type == 2) {
                //加载刷新
                delegateAdapter.setAdapters(mAdapters);
                delegateAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception while rebuilding is logged and swallowed, so a malformed response does
            // not crash the fragment.
            LogUtils.e("卡盒说文章" + e.toString());
        }


    }

    /**
     * Opens WebActivity with the article's detail URL, type "1" and the whole entity as extras.
     */
    public void goWebView(CardArticleListInfo.ArticleListEntity info) {
        mContext.startActivity(new Intent(mContext, WebActivity.class)
                .putExtra(WebActivity.WEBVIEW_URL, info.getDetail_url())
                .putExtra(WebActivity.WEBVIEW_TYPE, "1")
                .putExtra(WebActivity.WEBVIEW_KAHE_INFO, info));

    }
}
