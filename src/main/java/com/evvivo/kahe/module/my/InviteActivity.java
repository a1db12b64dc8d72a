/*
 * Shows a swipeable set of promotional posters and a share link, loaded from the server according
 * to the posterType extra, and lets the user flip each poster between two images, save or share
 * the image shown, share the link, or start a card application. onCreate picks the layout and
 * fires one of four requests by posterType, and every poster response goes through modifData.
 * modifData fills posterEntities and the two static URL lists at matching indexes, then
 * setViewNewThree builds the pager adapter from them. currentSelPic (the selected page) and
 * setOnTransition (1 or 2, which of that card's two images is in use) are shared state read by
 * save, share, toggle and the proportion screen. The self-apply flow has a fixed order: orderApply
 * stores the order and opens the dialog, and the dialog's confirm callback runs orderQuery, which
 * needs that stored order.
 */
package com.evvivo.kahe.module.my;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.CardPagerAdapter3;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.ApplyCardInitInfo;
import com.evvivo.kahe.entity.CardItem3;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.OrderApplyInfo;
import com.evvivo.kahe.entity.OrderQueryInfo;
import com.evvivo.kahe.entity.PosterInfo;
import com.evvivo.kahe.module.common.SettingProportionActivity;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.dialog.DialogApplyInformationTipFragment;
import com.evvivo.kahe.module.dialog.ShareDialog;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.LogUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Implements three callbacks that all write state held here: page changes from the pager, the
 * confirm action of the order dialog, and image-side changes reported by the card adapter.
 */
public class InviteActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener, DialogApplyInformationTipFragment.OnApplyCallBack, CardPagerAdapter3.setOnTransition {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_right)
    TextView commonTitleIvRight;
    @BindView(R.id.common_title_iv_right_rl)
    RelativeLayout commonTitleIvRightRl;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.profile_viewPager)
    ViewPager profileViewPager;
    @BindView(R.id.indicator_line)
    ViewPagerIndicator indicatorLine;
    @BindView(R.id.invite_sharelink_one)
    TextView inviteSharelinkOne;
    @BindView(R.id.invite_saveposter_one)
    TextView inviteSaveposterOne;
    @BindView(R.id.aty_invite_bottom_one)
    LinearLayout atyInviteBottomOne;
    @BindView(R.id.invite_sharelink_two)
    TextView inviteSharelinkTwo;
    @BindView(R.id.invite_saveposter_two)
    TextView inviteSaveposterTwo;
    @BindView(R.id.invite_self_apply_two)
    TextView inviteSelfApplyOne;
    @BindView(R.id.invite_others_apply_two)
    TextView inviteOthersApplyTwo;
    @BindView(R.id.aty_invite_bottom_two)
    LinearLayout atyInviteBottomTwo;
    @BindView(R.id.setting_proportion)
    TextView settingProPortion;
    @BindView(R.id.common_title_iv_right_poster)
    RelativeLayout atyInviteRightPosterRl;
    @BindView(R.id.invite_others_apply_two_view)
    View inviteOthersApplyTwoView;
    @BindView(R.id.tv_go_test)
    TextView tvGoTest;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    /**
     * Index of the selected pager page; starts at 0 and changes only in onPageSelected. Save,
     * share, toggle and the proportion screen use it to index the adapter data, and save and share
     * return early when it is not below the size of the matching URL list.
     */
    int currentSelPic = 0;
    private CardPagerAdapter3 mCardAdapter2;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Posters from the server response, appended by modifData; the adapter items and both static
     * lists are built from it by the same index.
     */
    ArrayList<PosterInfo.PosterEntity> posterEntities = new ArrayList<>();
    PosterInfo.PosterEntity poster;
    /**
     * Intent extra keys written by the jump methods and read back in onCreate; POSTER_BIG_TYPE is
     * also forwarded to HelpApplyActivity.
     */
    public static String BANK_ID = "bank_id";
    public static String BANK_NAME = "bank_name";
    public static String BANK_DESC = "bank_desc";
    public static String POSTER_TYPE = "poster_type";
    public static String POSTER_BIG_TYPE = "poster_big_type";

    String bankId;
    String bankName;
    String bankDesc;
    /**
     * Selects the mode in onCreate: 1 calls getSingleBank, 2 getAllBank, 3 getPoster, 4 getTest;
     * 0, the default when the extra is missing, or any other value loads nothing and leaves the
     * pager empty.
     */
    int posterType;

    /**
     * Set from the response's user URL in modifData and used by both share-link buttons and the
     * go-test button, so it is null until a poster response has been handled.
     */
    String inviteLink;
    String token;
    LoginInfo userInfo;

    /**
     * Which image of the selected card is in use: 1 means getPicOne and syntheticStrList, 2 means
     * getPicTwo and syntheticStrListTwo. Written by clickTransition, onPageSelected and the
     * adapter callback; any other value makes savePoster and sharePoster do nothing.
     */
    private int setOnTransition = 1;
    /**
     * Sent as the request type by getSingleBank, getAllBank, getPoster, getApplyCardInitInfo and
     * orderQuery; in mode 2 it also picks the title, and 5 additionally shows the proportion
     * button and the reminder text.
     */
    int posterBigType;

    String shareContent;
    String shareTitle;
    String protocol;
    /**
     * Decoded once from the app logo drawable in onCreate and passed as the thumbnail to the link
     * share dialog.
     */
    Bitmap shareLogoBitmap;

    /**
     * Stored from orderApply's response and read by orderQuery for name, ID card and mobile, so
     * orderQuery must only run after orderApply has succeeded.
     */
    OrderApplyInfo orderApplyInfo;

    PosterInfo.UserEntity posterUserInfo;

    //合成图片
    public static ArrayList<String> syntheticStrList;
    /**
     * Both lists are static, so creating a new InviteActivity replaces them for every instance;
     * onCreate recreates them empty, and modifData fills them in step with posterEntities.
     */
    public static ArrayList<String> syntheticStrListTwo;

    //引导码进入具体银行
    public static void jumpSingle(Context activity, int posterType, String bankId, String bankName, int posterBigType) {
        // Supplies BANK_ID and BANK_NAME, which onCreate reads only when posterType is 1 or 4.
        activity.startActivity(new Intent(activity, InviteActivity.class).putExtra(POSTER_TYPE, posterType).putExtra(BANK_ID, bankId).putExtra(BANK_NAME, bankName).putExtra(POSTER_BIG_TYPE, posterBigType));

    }

    //引导码进入全部
    public static void jumpAll(Context activity, int posterType, int posterBigType) {
        // Passes no bank extras, so bankId and bankName stay null in the opened screen.
        activity.startActivity(new Intent(activity, InviteActivity.class).putExtra(POSTER_TYPE, posterType).putExtra(POSTER_BIG_TYPE, posterBigType));
    }

    //更多海报 代理 分享
    public static void jumpPoster(Context activity, int posterType, int posterBigType) {
        // Builds the same intent as jumpAll; only the posterType and posterBigType values given by
        // the caller decide the mode.
        activity.startActivity(new Intent(activity, InviteActivity.class).putExtra(POSTER_TYPE, posterType).putExtra(POSTER_BIG_TYPE, posterBigType));

    }

    /**
     * Reads the mode extras and the stored token and user before choosing what to load; the token
     * is sent with every request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views before the mode switch below changes their visibility and
        // text.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        posterType = intent.getIntExtra(POSTER_TYPE, 0);
        posterBigType = intent.getIntExtra(POSTER_BIG_TYPE, 0);
        token = ToolUtils.getUsertoken(mContext);
        userInfo = ToolUtils.getUserInfo(mContext);
        // Each mode shows one of the two bottom bars, sets the title and fires exactly one request
        // whose result goes to modifData.
        if (posterType != 0) {
            if (posterType == 1) {
                //代理类型的海报
                atyInviteBottomOne.setVisibility(View.GONE);
                atyInviteBottomTwo.setVisibility(View.VISIBLE);
                bankId = intent.getStringExtra(BANK_ID);
                bankName = intent.getStringExtra(BANK_NAME);
                commonTitleTvCenter.setText(bankName);
                getSingleBank(bankId);
            } else if (posterType == 2) {
                //引导码全部银行
                atyInviteBottomTwo.setVisibility(View.GONE);
                atyInviteBottomOne.setVisibility(View.VISIBLE);
                // Values other than 1, 2, 3 and 5 leave the title unchanged but still load the
                // list.
                switch (posterBigType) {
                    case 1:
                        commonTitleTvCenter.setText("全银行推广");
                        break;
                    case 2:
                        commonTitleTvCenter.setText("全贷款推广");
                        break;
                    case 3:
                        commonTitleTvCenter.setText("全拉新推广");
                        break;
                    case 5:
                        commonTitleTvCenter.setText("全积分推广");
                        settingProPortion.setVisibility(View.VISIBLE);
                        tvRemind.setVisibility(View.VISIBLE);
                        inviteSharelinkOne.setBackgroundResource(R.drawable.shape_invite_tv_bg_red);
                        break;
                }
                getAllBank();
            } else if (posterType == 3) {
                //更多海报
                atyInviteBottomTwo.setVisibility(View.GONE);
                atyInviteBottomOne.setVisibility(View.VISIBLE);
                commonTitleTvCenter.setText("招募代理");
                getPoster();
            } else if (posterType == 4) {
                bankName = intent.getStringExtra(BANK_NAME);
                bankId = intent.getStringExtra(BANK_ID);
                atyInviteBottomTwo.setVisibility(View.GONE);
                atyInviteBottomOne.setVisibility(View.VISIBLE);
                commonTitleTvCenter.setText(bankName);
                tvGoTest.setVisibility(View.VISIBLE);
                inviteSharelinkOne.setBackgroundResource(R.drawable.shape_invite_tv_bg_red);
                // The bank extras read above only set the title here; getTest sends its own fixed
                // id and type.
                getTest();
            }
        }

        // Created after the requests are fired, yet still in time: responses are observed on the
        // main thread, which is busy running onCreate until it returns, so modifData cannot reach
        // these lists before they exist.
        syntheticStrList = new ArrayList<>();
        syntheticStrListTwo = new ArrayList<>();
        shareLogoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_reg_login);
    }

    /**
     * Uses the same single-bank endpoint as getSingleBank but with id 1 and type 4 whatever the
     * extras say; the result feeds modifData like the other loaders.
     */
    private void getTest() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", "1");
        params.put("type", "4");
        RetrofitHelper.setParamsCompleteGetAPI(params).indexSingleBankPoster(params)
                .map(new RetrofitHelper.HttpResultFuct<PosterInfo>())
                .compose(this.<PosterInfo>bindUntilEvent(ActivityEvent.DESTROY))//防止内存泄露
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<PosterInfo>(this) {
                    @Override
                    protected void next(PosterInfo posterInfo) {
                        modifData(posterInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_poster;
    }

    /**
     * Shows the back button and the right-hand label "保存"; tapping that label runs savePoster.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleLlBack.setVisibility(View.VISIBLE);
        commonTitleIvRightRl.setVisibility(View.VISIBLE);
        commonTitleIvRight.setText("保存");
    }

    @OnClick({R.id.common_title_ll_back, R.id.invite_others_apply_two, R.id.setting_proportion, R.id.tv_go_test,
            R.id.common_title_iv_right_poster, R.id.common_title_iv_right_rl, R.id.invite_saveposter_one, R.id.invite_saveposter_two, R.id.invite_self_apply_two, R.id.invite_sharelink_two, R.id.invite_sharelink_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.common_title_iv_right_poster:
                clickTransition();
                break;
            case R.id.common_title_iv_right_rl:
                savePoster();
                break;
            case R.id.setting_proportion:
                try {
                    // Passes the selected poster's id and which of its two images is in use;
                    // before the pager is built mCardAdapter2 is null, and the resulting exception
                    // is only printed.
                    String imgId = mCardAdapter2.getmData().get(currentSelPic).getPosterEntity().getId();

                    startActivity(new Intent(this, SettingProportionActivity.class).putExtra("imgId", imgId).putExtra("setOnTransition", setOnTransition));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_go_test:
                // Opens inviteLink, which is null until modifData has run.
                WebActivity.goWebView(mContext, inviteLink);
                break;
            case R.id.invite_saveposter_one:
                sharePoster();
                break;
            case R.id.invite_saveposter_two:
                sharePoster();
                break;
            case R.id.invite_self_apply_two:
                // Starts the self-apply chain: orderApply, then the dialog, then orderQuery when
                // the dialog confirms.
                orderApply();
                break;
            case R.id.invite_sharelink_one:
                // Shares the link with title and text from the last poster response; both are null
                // before one arrives.
                ShareDialog.showBottomByWebUrl(mContext, shareTitle, shareContent, inviteLink, shareLogoBitmap != null ? shareLogoBitmap : null);
                break;
            case R.id.invite_others_apply_two:
                // Only reachable while the help-apply button is visible; modifData hides it when
                // the response says is_help_apply 2.
                getApplyCardInitInfo();
                break;
            case R.id.invite_sharelink_two:
                ShareDialog.showBottomByWebUrl(mContext, shareTitle, shareContent, inviteLink, shareLogoBitmap != null ? shareLogoBitmap : null);
                break;
        }
    }

    /**
     * Swaps the selected card between its two images: show 1 becomes 2 and displays getPicTwo,
     * show 2 becomes 1 and displays getPicOne, and setOnTransition is set to the same new value so
     * save and share pick the image on screen. Example: page 0 showing image 1, one tap sets show
     * and setOnTransition to 2, a second tap returns both to 1.
     */
    public void clickTransition() {
        if (mCardAdapter2.getmData() == null) {
            return;
        }
        // An index outside the data or any other failure inside is caught and only logged.
        try {
            int show = mCardAdapter2.getmData().get(currentSelPic).getShow();

            if (show == 1) {
                setOnTransition = 2;
                Log.i("clickTransition", "1");
                mCardAdapter2.getmData().get(currentSelPic).setShow(2);
                mCardAdapter2.setImageViewBitmap(2, currentSelPic, mCardAdapter2.getmData().get(currentSelPic).getPicTwo());

            } else if (show == 2) {
                setOnTransition = 1;
                Log.i("clickTransition", "2");
                mCardAdapter2.getmData().get(currentSelPic).setShow(1);
                mCardAdapter2.setImageViewBitmap(1, currentSelPic, mCardAdapter2.getmData().get(currentSelPic).getPicOne());
            }

        } catch (Exception e) {
            LogUtil.e("clickTransition" + e.toString());
        }
    }


    /**
     * Saves the image the selected card shows. The size check stops an index past the loaded
     * posters: with 3 posters, currentSelPic 3 returns at once. The URL itself is taken from the
     * adapter item, not from the static list.
     */
    public void savePoster() {
        try {
            if (setOnTransition == 1) {
                if (syntheticStrList == null) {
                    return;
                }
                int count = syntheticStrList.size();
                if (currentSelPic >= count) {
                    return;
                }
                if (mCardAdapter2.getmData() == null) {
                    return;
                }
                // Goes through the permission request before anything is downloaded.
                onSavePicDialog(mCardAdapter2.getmData().get(currentSelPic).getPicOne());

            } else if (setOnTransition == 2) {
                if (syntheticStrListTwo == null) {
                    return;
                }
                int count = syntheticStrListTwo.size();
                if (currentSelPic >= count) {
                    return;
                }
                if (mCardAdapter2.getmData() == null) {
                    return;
                }
                onSavePicDialog(mCardAdapter2.getmData().get(currentSelPic).getPicTwo());

            }

        } catch (Exception e) {
            // Failures are logged only, so the user sees no message.
            LogUtil.e("分享...bitmap");
        }
    }

    /**
     * Same checks and image choice as savePoster, but the loaded bitmap goes to the share sheet
     * instead of the gallery.
     */
    public void sharePoster() {
        try {
            if (setOnTransition == 1) {
                if (InviteActivity.syntheticStrList == null) {
                    return;
                }
                int count = InviteActivity.syntheticStrList.size();
                if (currentSelPic >= count) {
                    return;
                }
                if (mCardAdapter2.getmData() == null) {
                    return;
                }
                //分享合成图片
                Glide.with(mContext).asBitmap()
                        .load(mCardAdapter2.getmData().get(currentSelPic).getPicOne())
                        .into(new SimpleTarget<Bitmap>() {
                            // Glide calls this on the main thread with the decoded image; a failed
                            // load reaches only onLoadFailed below and shows nothing.
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ShareDialog.showBottomByBitmap(mContext, resource);

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);

                            }
                        });

            } else if (setOnTransition == 2) {
                if (InviteActivity.syntheticStrListTwo == null) {
                    return;
                }
                int count = InviteActivity.syntheticStrListTwo.size();
                if (currentSelPic >= count) {
                    return;
                }
                if (mCardAdapter2.getmData() == null) {
                    return;
                }
                //分享合成图片
                Glide.with(mContext).asBitmap()
                        .load(mCardAdapter2.getmData().get(currentSelPic).getPicTwo())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ShareDialog.showBottomByBitmap(mContext, resource);

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);

                            }
                        });

            }

        } catch (Exception e) {
            LogUtil.e("分享...bitmap");
        }
    }

    /**
     * Fetches the init data for applying on someone else's behalf at this bank and posterBigType,
     * then opens HelpApplyActivity with bankId, that data and posterBigType.
     */
    public void getApplyCardInitInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("bankid", bankId);
        params.put("type", String.valueOf(posterBigType));
        RetrofitHelper.setParamsCompleteGetAPI(params).applyCardInit(params)
                .map(new RetrofitHelper.HttpResultFuct<ApplyCardInitInfo>())
                .compose(this.<ApplyCardInitInfo>bindUntilEvent(ActivityEvent.DESTROY))//防止内存泄露
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<ApplyCardInitInfo>(this) {
                    @Override
                    protected void next(ApplyCardInitInfo applyCardInitInfo) {
                        //初始化数据 跳到帮他申请页面
                        mContext.startActivity(new Intent(mContext, HelpApplyActivity.class).putExtra(HelpApplyActivity.HELP_APPLY_BANK_ID, bankId).putExtra(HelpApplyActivity.HELP_APPLY_APPLY_CARD_INIT_INFO, applyCardInitInfo).putExtra(POSTER_BIG_TYPE, posterBigType));

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Loads the poster list for mode 3 with only the token and posterBigType.
     */
    public void getPoster() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", String.valueOf(posterBigType));
        RetrofitHelper.setParamsCompleteGetAPI(params).posterList(params)
                .map(new RetrofitHelper.HttpResultFuct<PosterInfo>())
                .compose(this.<PosterInfo>bindUntilEvent(ActivityEvent.DESTROY))//防止内存泄露
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<PosterInfo>(this) {
                    @Override
                    protected void next(PosterInfo posterInfo) {
                        modifData(posterInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Loads posters for one bank in mode 1; the parameter shadows the field, and onCreate passes
     * the field's value.
     */
    public void getSingleBank(String bankId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", bankId);
        params.put("type", String.valueOf(posterBigType));
        RetrofitHelper.setParamsCompleteGetAPI(params).indexSingleBankPoster(params)
                .map(new RetrofitHelper.HttpResultFuct<PosterInfo>())
                .compose(this.<PosterInfo>bindUntilEvent(ActivityEvent.DESTROY))//防止内存泄露
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<PosterInfo>(this) {
                    @Override
                    protected void next(PosterInfo posterInfo) {
                        modifData(posterInfo);
                    }

                    // Errors are left to ProgressObserver; on failure modifData never runs and the
                    // pager stays empty, which is the same for every loader here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Loads posters across all banks for mode 2.
     */
    public void getAllBank() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", String.valueOf(posterBigType));
        RetrofitHelper.setParamsCompleteGetAPI(params).indexAllBankPoster(params)
                .map(new RetrofitHelper.HttpResultFuct<PosterInfo>())
                .compose(this.<PosterInfo>bindUntilEvent(ActivityEvent.DESTROY))//防止内存泄露
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<PosterInfo>(this) {
                    @Override
                    protected void next(PosterInfo posterInfo) {
                        modifData(posterInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    /**
     * Creates an order for the user themselves (is_my 1) at this bank, keeps the response for
     * orderQuery and shows the dialog with its name, mobile, ID card, card code and id.
     */
    public void orderApply() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("bankid", bankId);
        params.put("is_my", "1");
        RetrofitHelper.setParamsCompleteGetAPI(params).orderApply(params)
                .map(new RetrofitHelper.HttpResultFuct<OrderApplyInfo>())
                .compose(this.<OrderApplyInfo>bindUntilEvent(ActivityEvent.DESTROY))//防止内存泄露
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<OrderApplyInfo>(this) {
                    @Override
                    protected void next(OrderApplyInfo orderApplyInfo) {
                        //展现第一下

                        InviteActivity.this.orderApplyInfo = orderApplyInfo;
                        showDialogOrderApply(1, orderApplyInfo.getRealname(), orderApplyInfo.getMobile(), orderApplyInfo.getIdcard(), orderApplyInfo.getCardcode(), orderApplyInfo.getId());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Second step of the self-apply chain, run from the dialog callback: resends the stored
     * order's name, ID card and mobile with this bank and posterBigType; on success it shows a
     * toast, opens the returned URL in WebActivity and closes this screen.
     */
    private void orderQuery() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("bankid", bankId);
        params.put("realname", orderApplyInfo.getRealname());
        params.put("idcard", orderApplyInfo.getIdcard());
        params.put("mobile", orderApplyInfo.getMobile());
        params.put("is_my", "1");
        params.put("type", "" + posterBigType);
        RetrofitHelper.setParamsCompleteGetAPI(params).orderQuery(params)
                .map(new RetrofitHelper.HttpResultFuct<OrderQueryInfo>())
                .compose(this.<OrderQueryInfo>bindUntilEvent(ActivityEvent.DESTROY))//防止内存泄露
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<OrderQueryInfo>(this) {
                    @Override
                    protected void next(OrderQueryInfo orderQueryInfo) {
                        //跳转申请
                        ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.toast_card_success));
                        WebActivity.goWebView(mContext,orderQueryInfo.getUrl());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    /**
     * Shows the order dialog under the tag showDialogOrderApply_myself, passing posterSize and the
     * order fields unchanged to its factory.
     */
    void showDialogOrderApply(int posterSize, String userName, String phone, String cardId, String cardImg, String orderId) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("showDialogOrderApply_myself");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        DialogApplyInformationTipFragment newFragment = DialogApplyInformationTipFragment.newInstance(posterSize, userName, phone, cardId, cardImg, orderId);
        // Registering this activity routes the dialog's confirm action to OnApplyCallBack and so
        // to orderQuery.
        newFragment.setOnApplyCallBackListener(this);
        newFragment.show(getSupportFragmentManager(), "showDialogOrderApply_myself");
    }


    /**
     * Turns one poster response into screen state: link and share text, the help-apply button
     * (is_help_apply 1 shows it, 2 hides it, any other value leaves it as is), then the parallel
     * URL lists and the pager. A null user or share object throws before any poster is added, so
     * no pager is built and only a log line remains.
     */
    public void modifData(PosterInfo postInfo) {
        try {
            inviteLink = postInfo.getUser().getUrl();
            shareTitle = postInfo.getShare().getTitle();
            shareContent = postInfo.getShare().getDescribe();
            // User info and protocol are recorded only in mode 1.
            if (posterType == 1) {
                // 代理 --》 记录信息
                posterUserInfo = postInfo.getUser();
                protocol = postInfo.getProtocol();
            }

            String is_help_apply = postInfo.getIs_help_apply();
            if (!TextUtils.isEmpty(is_help_apply)) {
                if ("1".equals(is_help_apply)) {
                    inviteOthersApplyTwo.setVisibility(View.VISIBLE);
                    inviteOthersApplyTwoView.setVisibility(View.VISIBLE);
                } else if ("2".equals(is_help_apply)) {
                    inviteOthersApplyTwo.setVisibility(View.GONE);
                    inviteOthersApplyTwoView.setVisibility(View.GONE);
                }
            }

            //记录posterEntity;
            posterEntities.addAll(postInfo.getPoster());
            // Walks the whole accumulated list, so index i in both static lists matches
            // posterEntities[i]; 3 posters give two lists of size 3 holding posterimg and
            // posterimg1 of each.
            int size = posterEntities.size();
            for (int i = 0; i < size; i++) {
                syntheticStrList.add(posterEntities.get(i).getPosterimg());
                syntheticStrListTwo.add(posterEntities.get(i).getPosterimg1());
            }
            setViewNewThree();
        } catch (Exception e) {
            LogUtil.e("邀请 处理数据");
        }
    }

    /**
     * Builds a fresh adapter over posterEntities with one CardItem3 per poster, carrying the
     * poster, its index, the value 1 and its two URLs from the static lists, then wires the shadow
     * transformer, page listener and indicator with the same count.
     */
    public void setViewNewThree() {
        int count = posterEntities.size();
        mCardAdapter2 = new CardPagerAdapter3(mContext, this, posterEntities);
        mCardAdapter2.setOnTransition(this);
        for (int i = 0; i < count; i++) {
            CardItem3 cardItem = new CardItem3(posterEntities.get(i), i, 1, syntheticStrList.get(i), syntheticStrListTwo.get(i));
            mCardAdapter2.addCardItem(cardItem);
        }

        mCardShadowTransformer = new ShadowTransformer(profileViewPager, mCardAdapter2);
        mCardShadowTransformer.enableScaling(true);
        profileViewPager.setAdapter(mCardAdapter2);
        profileViewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side of the current one alive, so neighbouring cards are
        // not rebuilt while swiping.
        profileViewPager.setOffscreenPageLimit(3);
        profileViewPager.setOnPageChangeListener(this);
        indicatorLine.setViewPager(profileViewPager, count);
        // ViewPager does not report the initial page through onPageSelected, so the toggle button
        // is set here from page 0: INVISIBLE, keeping its space, when that card has no second
        // image.
        if (mCardAdapter2 != null) {
            try {
                // With no posters get(0) throws and the button keeps its layout visibility.
                if (TextUtils.isEmpty(mCardAdapter2.getmData().get(0).getPicTwo())) {
                    atyInviteRightPosterRl.setVisibility(View.INVISIBLE);
                } else {
                    atyInviteRightPosterRl.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LogUtil.d(e.toString());
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Syncs shared state with the newly selected card: setOnTransition takes that card's current
     * show value, so a card flipped earlier keeps its image choice, the toggle button follows
     * whether the card has a second image, and currentSelPic moves to i.
     */
    @Override
    public void onPageSelected(int i) {
        // 选中
        if (mCardAdapter2.getmData() == null) {
            return;
        }
        if (mCardAdapter2 != null) {
            setOnTransition = mCardAdapter2.getmData().get(i).getShow();

            if (TextUtils.isEmpty(mCardAdapter2.getmData().get(i).getPicTwo())) {
                atyInviteRightPosterRl.setVisibility(View.INVISIBLE);
            } else {
                atyInviteRightPosterRl.setVisibility(View.VISIBLE);
            }
        }
        poster = posterEntities.get(i);
        currentSelPic = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Confirm action of the order dialog; it relies on orderApplyInfo stored by orderApply.
     */
    @Override
    public void OnApplyCallBack() {
        //去申请
        orderQuery();
    }

    /**
     * Lets the adapter report which image it now shows; the value is stored as given, and save and
     * share follow it.
     */
    @Override
    public void setOnTransition(int currentSelectPic) {
        setOnTransition = currentSelectPic;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Request chains composed with bindUntilEvent(ActivityEvent.DESTROY) stop once that event is
     * emitted, so no late response reaches modifData or the dialogs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Nothing extra is saved, so a recreated screen reloads from its intent and starts again at
     * page 0 with image 1.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Skips the save once the screen is finishing; mContext must be an Activity for the cast to
     * succeed.
     */
    public void onSavePicDialog(final String picUrl) {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        requestPermission(picUrl, mContext);
    }


    //保存图片到系统相册
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (bmp == null) {
            ToastUtil.showShort(mContext, "保存出错了");
            return;
        }
        // Writes into the root of external storage under a fresh UUID followed by .jpg, so
        // repeated saves get distinct names.
        String storePath = Environment.getExternalStorageDirectory().toString();
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, trading file size for no extra loss.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // Each catch returns before the MediaStore insert, so a failed write adds no gallery
            // entry.
            ToastUtil.showShort(mContext, "文件未发现");
            e.printStackTrace();
            return;
        } catch (IOException e) {
            ToastUtil.showShort(mContext, "保存出错了");
            e.printStackTrace();
            return;
        } catch (Exception e) {
            ToastUtil.showShort(mContext, "保存出错了");
            e.printStackTrace();
            return;
        }
        // 把文件插入到系统图库
        ContentValues values = new ContentValues();
        // Registers the written file by its path and JPEG type in the external images table, then
        // broadcasts a scan request for the returned uri before reporting success.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtil.showShort(mContext, "保存成功");
    }

    /**
     * Asks for storage write access, then loads the URL as a bitmap and saves it. Nothing is
     * loaded when the request is denied.
     */
    private void requestPermission(final String picUrl, final Context mContext) {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            return;
                        }
                        // Glide delivers the bitmap on the main thread, so the file write and
                        // gallery insert in saveImageToGallery run there; a failed load saves
                        // nothing and shows no message.
                        Glide.with(mContext).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                saveImageToGallery(mContext, resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                        });
                    }
                });
    }

}
