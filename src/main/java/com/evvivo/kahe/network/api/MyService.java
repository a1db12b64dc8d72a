/*
 * Declares the client's HTTP endpoints as a Retrofit interface, and Retrofit builds the
 * implementation at runtime. Almost every method is a form-encoded POST to one fixed relative
 * path, with fields from a caller-built string map. Each method returns an RxJava Observable that
 * emits the parsed reply, either as HttpResult with a typed payload or as a bare BaseInfo. The
 * four GET methods at the end take a complete URL at call time, so they can reach hosts other than
 * the base one. The interface holds no state, and each call is independent of the others.
 */
package com.evvivo.kahe.network.api;

import com.evvivo.kahe.entity.AllBankInfo;
import com.evvivo.kahe.entity.ApplyCardInitInfo;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.CardArticleListInfo;
import com.evvivo.kahe.entity.CardKingInfo;
import com.evvivo.kahe.entity.CardOrderInfo;
import com.evvivo.kahe.entity.CardVideoInfo;
import com.evvivo.kahe.entity.CardVideoTagInfo;
import com.evvivo.kahe.entity.CashAboutInfo;
import com.evvivo.kahe.entity.CashIndexInfo;
import com.evvivo.kahe.entity.CashRecordListInfo;
import com.evvivo.kahe.entity.GetInviteCodeInfo;
import com.evvivo.kahe.entity.HtmlUrlBean;
import com.evvivo.kahe.entity.HttpResult;
import com.evvivo.kahe.entity.IncomeRecordListInfo;
import com.evvivo.kahe.entity.Index;
import com.evvivo.kahe.entity.IndexMenuInfo;
import com.evvivo.kahe.entity.InvitationInfo;
import com.evvivo.kahe.entity.JiFenOrderInfo;
import com.evvivo.kahe.entity.KeFuInfo;
import com.evvivo.kahe.entity.LoansDetailsInfo;
import com.evvivo.kahe.entity.LoansIndexInfo;
import com.evvivo.kahe.entity.LocationEntity;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.MaterialListInfo;
import com.evvivo.kahe.entity.MessageListInfo;
import com.evvivo.kahe.entity.MsgBean;
import com.evvivo.kahe.entity.MyInfo;
import com.evvivo.kahe.entity.NewIndexEntity;
import com.evvivo.kahe.entity.NewIndexRecommendEntity;
import com.evvivo.kahe.entity.OrderApplyInfo;
import com.evvivo.kahe.entity.OrderQueryInfo;
import com.evvivo.kahe.entity.Performancenfo;
import com.evvivo.kahe.entity.PosterInfo;
import com.evvivo.kahe.entity.SetUserInfo;
import com.evvivo.kahe.entity.SettingUserInfo;
import com.evvivo.kahe.entity.TeamLevelInfo;
import com.evvivo.kahe.entity.TeamLogInfo;
import com.evvivo.kahe.entity.UpdadaEntity;
import com.evvivo.kahe.entity.WXAccessTokenBean;
import com.evvivo.kahe.entity.WxUserInfo;
import com.evvivo.kahe.mj.bean.MjBaseDataInfo;
import com.evvivo.kahe.mj.bean.MjItemApplyInfo;
import com.evvivo.kahe.mj.bean.MjJoinTeamInfo;
import com.evvivo.kahe.mj.bean.MjMyTeamDetailsInfo;
import com.evvivo.kahe.mj.bean.MjMyTeamInfo;
import com.evvivo.kahe.mj.bean.MjRegInfo;
import com.evvivo.kahe.mj.bean.MjTeamInfo;
import com.evvivo.kahe.mj.bean.MjUserInfo;
import com.evvivo.kahe.mj.bean.MyItemInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths without a leading slash are resolved against the base URL of the Retrofit instance that
 * creates this interface, so changing that base URL moves every relative endpoint at once.
 */
public interface MyService {

    @FormUrlEncoded
    @POST("order/list.do")
    Observable<HttpResult<CardOrderInfo>> CardOrder(@FieldMap Map<String, String> map);

    /**
     * Unlike CardOrder, the reply is parsed straight into BaseInfo without the HttpResult wrapper,
     * so the caller receives only what BaseInfo holds and no typed payload.
     */
    @FormUrlEncoded
    @POST("card_course/relay.do")
    Observable<BaseInfo> articleRelay(@FieldMap Map<String, String> map);

    //删除
    @FormUrlEncoded
    @POST("order/recycle.do")
    Observable<BaseInfo> delCardOrder(@FieldMap Map<String, String> map);

    /**
     * 积分订单
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("order/integralList.do ")
    Observable<HttpResult<JiFenOrderInfo.DataBean>> JifenOrder(@FieldMap Map<String, String> map);

    //获取可申请卡列表
    @FormUrlEncoded
    @POST("order/rule.do")
    Observable<HttpResult<ApplyCardInitInfo>> applyCardInit(@FieldMap Map<String, String> map);

    //申请卡
    @FormUrlEncoded
    @POST("order/apply.do")
    Observable<HttpResult<OrderApplyInfo>> orderApply(@FieldMap Map<String, String> map);

    //获取卡的资料完成情况
    @FormUrlEncoded
    @POST("order/query.do")
    Observable<HttpResult<OrderQueryInfo>> orderQuery(@FieldMap Map<String, String> map);

    //发送验证码
    @FormUrlEncoded
    @POST("other/getMobileCode.do")
    Observable<BaseInfo> getMobileCode(@FieldMap Map<String, String> params);

    //首页按钮
    @FormUrlEncoded
    @POST("index/button.do")
    Observable<Index> index(@FieldMap Map<String, String> params);

    //信用卡 首页海报
    @FormUrlEncoded
    @POST("poster/list.do")
    Observable<HttpResult<PosterInfo>> posterList(@FieldMap Map<String, String> params);

    //信用卡id获取素材列表
    @FormUrlEncoded
    @POST("material/list.do")
    Observable<HttpResult<MaterialListInfo>> materialList(@FieldMap Map<String, String> params);

    //我的页面个人信息
    @FormUrlEncoded
    @POST("user/getInfo.do")
    Observable<HttpResult<SettingUserInfo>> getSettingUserInfo(@FieldMap Map<String, String> params);

    //获取绩效
    @FormUrlEncoded
    @POST("member/performance.do")
    Observable<HttpResult<Performancenfo>> performanceInfo(@FieldMap Map<String, String> params);

    //获取邀请码
    @FormUrlEncoded
    @POST("user/invita_code_getInfo.do")
    Observable<HttpResult<GetInviteCodeInfo>> getInviteCode(@FieldMap Map<String, String> params);

    //我的团队等级信息
    @FormUrlEncoded
    @POST("order/teamlevel.do")
    Observable<HttpResult<TeamLevelInfo>> teamLevel(@FieldMap Map<String, String> params);

    //邀请有奖
    @FormUrlEncoded
    @POST("member/invitation.do")
    Observable<HttpResult<InvitationInfo>> getInvitation(@FieldMap Map<String, String> params);


    //获取参数
    @FormUrlEncoded
    @POST("version/getVersion.do")
    Observable<UpdadaEntity> getVersion(@FieldMap Map<String, String> params);


    //考核日志
    @FormUrlEncoded
    @POST("/order/teamlog.do")
    Observable<HttpResult<TeamLogInfo>> teamLog(@FieldMap Map<String, String> params);

    //我的页面
    @FormUrlEncoded
    @POST("member/index.do")
    Observable<HttpResult<MyInfo>> indexMy(@FieldMap Map<String, String> params);

    //客服信息
    @FormUrlEncoded
    @POST("kefu/index.do")
    Observable<HttpResult<List<KeFuInfo>>> getKeFu(@FieldMap Map<String, String> params);

    //卡王排行榜
    @FormUrlEncoded
    @POST("king/list.do")
    Observable<HttpResult<CardKingInfo>> cardKing(@FieldMap Map<String, String> params);

    //设置用户头像
    @FormUrlEncoded
    @POST("set_up/HeadPortrait.do")
    Observable<HttpResult<SetUserInfo>> setHead(@FieldMap Map<String, String> params);

    //设置用户昵称
    @FormUrlEncoded
    @POST("set_up/Nickname.do")
    Observable<HttpResult<SetUserInfo>> setNickName(@FieldMap Map<String, String> params);

    //设置用户手机号
    @FormUrlEncoded
    @POST("set_up/Phone.do")
    Observable<HttpResult<SetUserInfo>> setMobile(@FieldMap Map<String, String> params);

    //注册
    @FormUrlEncoded
    @POST("login_registration/register.do")
    Observable<HttpResult<LoginInfo>> reg(@FieldMap Map<String, String> params);

    /**
     * Logout under the login_registration prefix, the same prefix as reg, loginNew and wxloginNew.
     * The pro_login_registration paths use MjLogout instead, and swapping the two still compiles
     * but posts to the other handler.
     */
    @FormUrlEncoded
    @POST("login_registration/logout.do")
    Observable<BaseInfo> setLogOut(@FieldMap Map<String, String> params);

    //设置用户微信
    @FormUrlEncoded
    @POST("set_up/Wx.do")
    Observable<HttpResult<SetUserInfo>> setWxCode(@FieldMap Map<String, String> params);

    //上传收款码
    @FormUrlEncoded
    @POST("set_up/Wechat.do")
    Observable<BaseInfo> setWechat(@FieldMap Map<String, String> params);

    //解除绑定微信
    @FormUrlEncoded
    @POST("set_up/RelieveWechat.do")
    Observable<BaseInfo> setRelieveWechat(@FieldMap Map<String, String> params);

    //获取提现页面基础信息
    @FormUrlEncoded
    @POST("cash/index.do")
    Observable<HttpResult<CashIndexInfo>> cashIndex(@FieldMap Map<String, String> params);

    //确定花呗和零钱金额
    @FormUrlEncoded
    @POST("cash/confirm.do")
    Observable<HttpResult<CashAboutInfo>> cashAboutInfo(@FieldMap Map<String, String> params);

    //提交提现申请
    @FormUrlEncoded
    @POST("cash/apply.do")
    Observable<BaseInfo> cashApply(@FieldMap Map<String, String> params);

    //获取提现记录
    @FormUrlEncoded
    @POST("cash/list.do")
    Observable<HttpResult<CashRecordListInfo>> cashRecordList(@FieldMap Map<String, String> params);

    //信用卡订单收益列表
    @FormUrlEncoded
    @POST("order/capital.do")
    Observable<HttpResult<IncomeRecordListInfo>> incomeRecordList(@FieldMap Map<String, String> params);

    //获取视频标签
    @FormUrlEncoded
    @POST("card_course/typeList.do")
    Observable<HttpResult<CardVideoTagInfo>> cardVideoTag(@FieldMap Map<String, String> params);

    //获取视频列表
    @FormUrlEncoded
    @POST("card_course/videoList.do")
    Observable<HttpResult<CardVideoInfo>> cardVideoList(@FieldMap Map<String, String> params);

    //获取文章列表
    @FormUrlEncoded
    @POST("card_course/articleList.do")
    Observable<HttpResult<CardArticleListInfo>> cardArticleList(@FieldMap Map<String, String> params);

    //获取首页银行海报
    @FormUrlEncoded
    @POST("bank/poster.do")
    Observable<HttpResult<PosterInfo>> indexAllBankPoster(@FieldMap Map<String, String> params);

    //获取首页单个银行海报
    @FormUrlEncoded
    @POST("bank/bankPoster.do")
    Observable<HttpResult<PosterInfo>> indexSingleBankPoster(@FieldMap Map<String, String> params);

    //获取专属海报列表
    @FormUrlEncoded
    @POST("bank/integralPoster.do")
    Observable<HttpResult<PosterInfo>> integralPoster(@FieldMap Map<String, String> params);

    //获取试种单位的贷款菜单列表
    @FormUrlEncoded
    @POST("index/menu.do")
    Observable<HttpResult<IndexMenuInfo>> indexMenu(@FieldMap Map<String, String> params);

    //获取首页贷款信息列表
    @FormUrlEncoded
    @POST("loan/list.do")
    Observable<HttpResult<LoansIndexInfo>> indexLoans(@FieldMap Map<String, String> params);

    //获取贷款详情信息(包括热门银行和条件信息)
    @FormUrlEncoded
    @POST("loan/loadInfo.do")
    Observable<HttpResult<LoansDetailsInfo>> loansDetails(@FieldMap Map<String, String> params);

    //上传用户设备idfa
    @FormUrlEncoded
    @POST("version/setIdfa.do")
    Observable<HttpResult<Object>> setIdfa(@FieldMap Map<String, String> params);

    //用户登录
    @FormUrlEncoded
    @POST("login_registration/phone_login.do")
    Observable<HttpResult<LoginInfo>> loginNew(@FieldMap Map<String, String> params);

    //微信登录
    @FormUrlEncoded
    @POST("login_registration/wechat_login.do")
    Observable<HttpResult<LoginInfo>> wxloginNew(@FieldMap Map<String, String> params);

    //首页信息
    @FormUrlEncoded
    @POST("index/index.do")
    Observable<HttpResult<NewIndexEntity>> indexNew(@FieldMap Map<String, String> params);

    /**
     * Posts to integral.do but parses the payload with NewIndexEntity, the same bean as indexNew
     * and indexNewUser. Any change to that bean therefore affects how all three replies are read.
     */
    @FormUrlEncoded
    @POST("integral.do")
    Observable<HttpResult<NewIndexEntity>> integralList(@FieldMap Map<String, String> params);

    //退回丢掉订单
    @FormUrlEncoded
    @POST("order/recycle.do")
    Observable<BaseInfo> recycleCardOrder(@FieldMap Map<String, String> params);

    /**
     * Shares NewIndexEntity with indexNew and integralList, and only the path newuser/list.do
     * differs. Callers tell these lists apart solely by which method they invoke.
     */
    @FormUrlEncoded
    @POST("newuser/list.do")
    Observable<HttpResult<NewIndexEntity>> indexNewUser(@FieldMap Map<String, String> params);

    /**
     * 首页卖卡推荐 所有卡
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("bank/index.do")
    Observable<HttpResult<AllBankInfo>> indexNewAllBank(@FieldMap Map<String, String> params);

    /**
     * 贷款 首页推荐
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("recommend/index.do")
    Observable<HttpResult<ArrayList<NewIndexRecommendEntity>>> indexNewRecommend(@FieldMap Map<String, String> params);


    /**
     * Posts to material/getCount.do. MsgBean is used by no other method in this interface, so its
     * fields need to match only this reply.
     */
    @FormUrlEncoded
    @POST("material/getCount.do")
    Observable<HttpResult<MsgBean>> getMateriaMsgCount(@FieldMap Map<String, String> params);

    /**
     * 获取新闻资讯列表
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("information/list.do")
    Observable<HttpResult<MessageListInfo>> msgList(@FieldMap Map<String, String> params);

    /**
     * 一键已读
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("information/Read.do")
    Observable<BaseInfo> msgRead(@FieldMap Map<String, String> params);

    /**
     * 单个已读
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("information/OneRead.do")
    Observable<BaseInfo> msgOneRead(@FieldMap Map<String, String> params);

    /**
     * The payload is declared as a single String inside HttpResult, not as a list or bean, so the
     * reply must fit that one value to parse.
     */
    @FormUrlEncoded
    @POST("material/getImg.do")
    Observable<HttpResult<String>> materialGetImgList(@FieldMap Map<String, String> params);

    /**
     * Posts under set_up/ like setHead, setNickName, setMobile and setWxCode. Unlike those four,
     * it returns bare BaseInfo rather than HttpResult<SetUserInfo>, so no updated user data comes
     * back with it.
     */
    @FormUrlEncoded
    @POST("set_up/Alipay.do")
    Observable<BaseInfo> userSetAlipay(@FieldMap Map<String, String> params);

    /**
     * This call and the next two return MjBaseDataInfo, so one bean must cover the replies of these
     * three pro_set_up calls.
     */
    @FormUrlEncoded
    @POST("pro_set_up/position.do")
    Observable<HttpResult<MjBaseDataInfo>> MjZw(@FieldMap Map<String, String> params);

    /**
     * The path tail parallels set_up/Nickname.do, but it sits under pro_set_up and uses a
     * different result bean. Because of that, the two calls are not interchangeable.
     */
    @FormUrlEncoded
    @POST("pro_set_up/name.do")
    Observable<HttpResult<MjBaseDataInfo>> MjName(@FieldMap Map<String, String> params);

    /**
     * The path tail HeadPortrait.do is the same as setHead's, and only the prefix and the result
     * bean differ. Calling the wrong one still compiles but posts to the other prefix.
     */
    @FormUrlEncoded
    @POST("pro_set_up/HeadPortrait.do")
    Observable<HttpResult<MjBaseDataInfo>> Mjhead(@FieldMap Map<String, String> params);

    /**
     * Phone login under pro_login_registration. Its payload uses MjRegInfo, the same bean as
     * MjReg, whereas loginNew and reg both use LoginInfo.
     */
    @FormUrlEncoded
    @POST("pro_login_registration/phone_login.do")
    Observable<HttpResult<MjRegInfo>> MjLoginNew(@FieldMap Map<String, String> params);

    /**
     * The payload is a List<MjJoinTeamInfo> placed directly inside HttpResult, with no enclosing
     * bean around the list.
     */
    @FormUrlEncoded
    @POST("item/get_itemList.do")
    Observable<HttpResult<List<MjJoinTeamInfo>>> MjJoinTeam(@FieldMap Map<String, String> params);

    /**
     * Shares the item/ prefix with MjJoinTeam, but its list elements are parsed as MyItemInfo
     * rather than MjJoinTeamInfo.
     */
    @FormUrlEncoded
    @POST("item/get_UseritemList.do")
    Observable<HttpResult<List<MyItemInfo>>> MjGetTeamInfo(@FieldMap Map<String, String> params);

    /**
     * Returns one MjMyTeamDetailsInfo rather than a list. The map must carry whatever field
     * item/get_itemDetail.do uses to select the item.
     */
    @FormUrlEncoded
    @POST("item/get_itemDetail.do")
    Observable<HttpResult<MjMyTeamDetailsInfo>> MjGetItemInfo(@FieldMap Map<String, String> params);

    /**
     * The item calls from here through MjDelItem all return bare BaseInfo, so none of them carries
     * item data. Fresh item state has to be fetched again, for example with MjGetItemInfo or
     * MjGetTeamInfo.
     */
    @FormUrlEncoded
    @POST("item/creat.do")
    Observable<BaseInfo> MjCreateItem(@FieldMap Map<String, String> params);

    /**
     * Name and time are updated through separate endpoints, item_name.do here and item_time.do
     * next. Changing both therefore takes two calls, each with its own success status.
     */
    @FormUrlEncoded
    @POST("item/item_name.do")
    Observable<BaseInfo> MjUpdateItemName(@FieldMap Map<String, String> params);

    /**
     * Second of the two edit calls. Its map goes to item/item_time.do independently of
     * MjUpdateItemName, and neither call depends on the other.
     */
    @FormUrlEncoded
    @POST("item/item_time.do")
    Observable<BaseInfo> MjUpdateItemTime(@FieldMap Map<String, String> params);

    /**
     * Hang-up and cancel-hang-up are two separate endpoints rather than one toggle. The caller
     * must choose the path that matches the state it wants to reach.
     */
    @FormUrlEncoded
    @POST("item/item_hang_up.do")
    Observable<BaseInfo> MjHangUpItem(@FieldMap Map<String, String> params);

    /**
     * Counterpart of MjHangUpItem, posting to its own path item/cancel_hang_up.do.
     */
    @FormUrlEncoded
    @POST("item/cancel_hang_up.do")
    Observable<BaseInfo> MjCancelHangUpItem(@FieldMap Map<String, String> params);

    /**
     * Posts to item/item_finish.do, a different path from MjDelItem's item/item_delete.do, so
     * finishing and deleting are separate server actions.
     */
    @FormUrlEncoded
    @POST("item/item_finish.do")
    Observable<BaseInfo> MjOverItem(@FieldMap Map<String, String> params);

    /**
     * The last of the item lifecycle calls. Like the others in that group, it gives back only
     * BaseInfo.
     */
    @FormUrlEncoded
    @POST("item/item_delete.do")
    Observable<BaseInfo> MjDelItem(@FieldMap Map<String, String> params);

    /**
     * Two join-related paths exist: item/item_join.do here and item/join.do in MjApplyJoin. They
     * are different endpoints and must not be swapped.
     */
    @FormUrlEncoded
    @POST("item/item_join.do")
    Observable<BaseInfo> MjItemJoin(@FieldMap Map<String, String> params);

    /**
     * Mirrors MjItemJoin with its own path, item/item_remove.do, and the same map-in, BaseInfo-out
     * shape.
     */
    @FormUrlEncoded
    @POST("item/item_remove.do")
    Observable<BaseInfo> MjItemRemove(@FieldMap Map<String, String> params);

    /**
     * Posts to item/join.do. The other item/ request paths are item/petiton.do (read by
     * MjItemApplyInfo), item/adopt.do and item/reject.do. Every one of them returns only BaseInfo
     * except the list call.
     */
    @FormUrlEncoded
    @POST("item/join.do")
    Observable<BaseInfo> MjApplyJoin(@FieldMap Map<String, String> params);

    /**
     * MjTeamAdopt has the same shape but posts under pro_team/. Item requests and team requests
     * therefore go to separate handlers, even though both use the same map form.
     */
    @FormUrlEncoded
    @POST("item/adopt.do")
    Observable<BaseInfo> MjApplyAdopt(@FieldMap Map<String, String> params);

    /**
     * MJ的用户信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("pro_user/get_userInfo.do")
    Observable<HttpResult<MjUserInfo>> MjUserInfo(@FieldMap Map<String, String> params);

    /**
     * MJ申请记录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("item/petiton.do")
    Observable<HttpResult<List<MjItemApplyInfo>>> MjItemApplyInfo(@FieldMap Map<String, String> params);

    /**
     * Pairs with MjApplyAdopt. Both post to item/ paths with a map of the same kind, and only the
     * path tail differs.
     */
    @FormUrlEncoded
    @POST("item/reject.do")
    Observable<BaseInfo> MjApplyReject(@FieldMap Map<String, String> params);

    /**
     * Returns only BaseInfo, so the updated list of managers has to be read separately, for
     * example with MjItemManagerInfoList.
     */
    @FormUrlEncoded
    @POST("item/set_manager.do")
    Observable<BaseInfo> MjSetManager(@FieldMap Map<String, String> params);

    /**
     * MJ我是管理
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("item/manager_list.do")
    Observable<HttpResult<List<MjTeamInfo>>> MjItemManagerInfoList(@FieldMap Map<String, String> params);

    /**
     * MJ我是管理人员
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("pro_user/userInfo_list.do")
    Observable<HttpResult<List<MjTeamInfo>>> MjItemUserInfoList(@FieldMap Map<String, String> params);

    /**
     * MJ意见反馈
     */
    @FormUrlEncoded
    @POST("pro_set_up/feedback.do")
    Observable<BaseInfo> MjFeedback(@FieldMap Map<String, String> params);

    /**
     * MJ注册
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("pro_login_registration/register.do")
    Observable<HttpResult<MjRegInfo>> MjReg(@FieldMap Map<String, String> params);

    /**
     * Logout for the pro_login_registration prefix, matching MjLoginNew and MjReg. It is separate
     * from setLogOut, which posts to login_registration/logout.do.
     */
    @FormUrlEncoded
    @POST("pro_login_registration/logout.do")
    Observable<BaseInfo> MjLogout(@FieldMap Map<String, String> params);

    /**
     * Posts to pro_version/mjstatus.do and parses the reply as bare BaseInfo. Any status the
     * caller needs must come from what BaseInfo carries.
     */
    @FormUrlEncoded
    @POST("pro_version/mjstatus.do")
    Observable<BaseInfo> MjStatus(@FieldMap Map<String, String> params);

    /**
     * MJ获取团队信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("pro_team/get_teamInfo.do")
    Observable<HttpResult<List<MjMyTeamInfo>>> MjGetTaamInfoByName(@FieldMap Map<String, String> params);

    /**
     * Team-level twin of MjItemApplyInfo, with the same List<MjItemApplyInfo> payload but under
     * pro_team/. One bean parses both replies, so it must cover both shapes.
     */
    @FormUrlEncoded
    @POST("pro_team/petiton.do")
    Observable<HttpResult<List<MjItemApplyInfo>>> MjTeamApplyInfo(@FieldMap Map<String, String> params);

    /**
     * Team counterpart of MjApplyReject, posting under pro_team/ instead of item/.
     */
    @FormUrlEncoded
    @POST("pro_team/reject.do")
    Observable<BaseInfo> MjTeamReject(@FieldMap Map<String, String> params);

    /**
     * Team counterpart of MjApplyAdopt. This call and MjTeamReject act on the list returned by
     * MjTeamApplyInfo's path.
     */
    @FormUrlEncoded
    @POST("pro_team/adopt.do")
    Observable<BaseInfo> MjTeamAdopt(@FieldMap Map<String, String> params);


    @GET
    Observable<WXAccessTokenBean> getWxAccessToken(@Url String url, @QueryMap Map<String, String> map);


    /**
     * Takes only a URL and no map, so any query must already be part of the string passed in. The
     * reply is parsed straight into LocationEntity.
     */
    @GET
    Observable<LocationEntity> getLocation(@Url String url);

    @GET()
    Observable<HttpResult<HtmlUrlBean>> getHtmlUrl(@Url String url, @QueryMap Map<String, String> map);


    /**
     * Same shape as getWxAccessToken: a full URL plus query parameters, with the reply parsed
     * straight into WxUserInfo and no HttpResult wrapper.
     */
    @GET
    Observable<WxUserInfo> getWxUserInfo(@Url String url, @QueryMap Map<String, String> map);

}
