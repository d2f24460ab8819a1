/*
 * Retrofit request interface for the shop's backend, with one method per endpoint, grouped by
 * feature under the banner comments. Calling a method makes no request; it returns an RxJava
 * Observable, and the request runs when that Observable is subscribed to. The response body is
 * then parsed into the named model class, and all of these extend BaseModel. Relative paths are
 * resolved against the base URL that the Retrofit instance was built with. The path
 * "/api/oauth/logout" starts with a slash, so it resolves against the host root instead of the
 * base path. dynamicRequest and downloadFile take a full URL that replaces the base.
 */
package com.garvolix.mall.main.impl;

import com.garvolix.mall.coupons.model.CouponsCenterChildModel;
import com.garvolix.mall.coupons.model.CouponsCenterModel;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.goods.model.CouponReceiveSuccessModel;
import com.garvolix.mall.goods.model.CouponSearchInfoModel;
import com.garvolix.mall.goods.model.GoodEvalutionModel;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.model.HomeGoodsRecommendModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.home.model.NoticeModel;
import com.garvolix.mall.lottery.model.LottRecordModel;
import com.garvolix.mall.lottery.model.LotteryModel;
import com.garvolix.mall.lottery.model.LotteryRunModel;
import com.garvolix.mall.main.model.AdAlertViewModel;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.CustomerMsgNumModel;
import com.garvolix.mall.main.model.CustomerServiceListModel;
import com.garvolix.mall.main.model.HostConfigModel;
import com.garvolix.mall.main.model.MsgListModel;
import com.garvolix.mall.main.model.MsgTypeListModel;
import com.garvolix.mall.main.model.NoticeWinningModel;
import com.garvolix.mall.main.model.PaymentListModel;
import com.garvolix.mall.main.model.RechargeCallbackModel;
import com.garvolix.mall.main.model.RechargeGoModel;
import com.garvolix.mall.main.model.RecommendGoodsModel;
import com.garvolix.mall.main.model.SearchBannerModel;
import com.garvolix.mall.main.model.SearchModel;
import com.garvolix.mall.main.model.ServiceTimeModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.my.model.AccountInfoModel;
import com.garvolix.mall.my.model.AddressModel;
import com.garvolix.mall.my.model.AddressPickerModel;
import com.garvolix.mall.my.model.ApplyWithdrawModel;
import com.garvolix.mall.my.model.CaptchaModel;
import com.garvolix.mall.my.model.CollectModel;
import com.garvolix.mall.my.model.CustomerOrderModel;
import com.garvolix.mall.my.model.EditAddressModel;
import com.garvolix.mall.my.model.FeedBackHistoryModel;
import com.garvolix.mall.my.model.ImageCaptchaModel;
import com.garvolix.mall.my.model.InviteFriendModel;
import com.garvolix.mall.my.model.InviteInfoModel;
import com.garvolix.mall.my.model.MyInviteInfoModel;
import com.garvolix.mall.my.model.RecommendedModel;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.model.WithdrawInfoModel;
import com.garvolix.mall.order.model.ChooseCouponModel;
import com.garvolix.mall.order.model.CommentSuccessModel;
import com.garvolix.mall.order.model.EvaluationInfoModel;
import com.garvolix.mall.order.model.FillInvoiceModel;
import com.garvolix.mall.order.model.GoodsRecommendModel;
import com.garvolix.mall.order.model.InvoiceInfoModel;
import com.garvolix.mall.order.model.LogisticsModel;
import com.garvolix.mall.order.model.OrderBtnModel;
import com.garvolix.mall.order.model.OrderConfirmModel;
import com.garvolix.mall.order.model.OrderDetailModel;
import com.garvolix.mall.order.model.OrderEvaluationModel;
import com.garvolix.mall.order.model.OrderListModel;
import com.garvolix.mall.preSale.model.PreSaleChildModel;
import com.garvolix.mall.preSale.model.PreSaleModel;
import com.garvolix.mall.recharge.model.PhoneInfoModel;
import com.garvolix.mall.recharge.model.RechargePhoneModel;
import com.garvolix.mall.recharge.model.RechargePromotionModel;
import com.garvolix.mall.recharge.model.RechargeVipInfoModel;
import com.garvolix.mall.shopping.model.ShopCartAddModel;
import com.garvolix.mall.shopping.model.ShopCartCountModel;
import com.garvolix.mall.shopping.model.ShopCartModel;
import com.garvolix.mall.sort.model.ColumnListModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Some method names are overloaded and share one endpoint, which changes the parameters sent.
 * getBanner(location) leaves out columnId and productId. getLogistics(orderId) sends orderId
 * instead of type and id. getOrderCoupon() posts with no form body. orderPay is overloaded across
 * two endpoints: with id and payType it posts to api/order/repay. With addressId and items, or
 * with payChannel and recharge data, it posts to api/order/pay. Primitive int, long and double
 * parameters are always sent, so a zero is a real value. A null String query or field is left out
 * of the request. A JSONArray field travels as a single form value.
 */
public interface ApiService {
    //////////////////////////////// 设备 ////////////////////////////////
    // 设备标识上报
    @POST("api/common/vivo/TokenTrack")
    @FormUrlEncoded
    Observable<BaseModel> accessDeviceInfo(@Field("oaid") String oaid
            , @Field("vaid") String vaid
            , @Field("aaid") String aaid
            , @Field("imei") String imei);


    //////////////////////////////// 登录相关 ////////////////////////////////
    // 登录
    @POST("api/oauth")
    @FormUrlEncoded
    Observable<UserInfoModel> login(@Field("userType") int userType
            , @Field("token") String openId
            , @Field("account") String account
            , @Field("accessKey") String accessKey
            , @Field("oaid") String oaId
            , @Field("vaid") String vaId
            , @Field("aaid") String aaId);

    // 验证码发送
    @GET("api/account/loginSend")
    Observable<CaptchaModel> getCaptcha(@Query("mobile") String account
            , @Query("imageCode") String code
            , @Query("captchaToken") String token);

    // 退出登录
    @GET("/api/oauth/logout")
    Observable<BaseModel> logout(@Query("token") String token);

    // 获取图形验证码
    @GET("api/account/getImageCode")
    Observable<ImageCaptchaModel> getImageCaptcha(@Query("width") int width
            , @Query("height") int height);

    // 提交意见反馈
    @FormUrlEncoded
    @POST("api/account/putFeedBack")
    Observable<BaseModel> putFeedBack(@Field("content")String content, @Field("phone")String phone);


    //////////////////////////////// 首页 ////////////////////////////////
    // 首页
    @GET("api/common/index")
    Observable<HomeModel> getIndex();

    // 搜索栏推荐
    @GET("api/common/searchBanner")
    Observable<SearchBannerModel> searchBanner();

    // 首页通告栏
    @GET("api/common/index/notice")
    Observable<NoticeModel> getMsgNum();

    // 首页请求广告
    @GET("api/common/advert")
    Observable<AdAlertViewModel> getBanner(@Query("location") int location
            , @Query("columnId") int columnId
            , @Query("productId") int productId);

    // 按位置请求广告
    @GET("api/common/advert")
    Observable<AdAlertViewModel> getBanner(@Query("location") int location);

    // 活动首页开奖推送
    @GET("api/act/lottTvShow")
    Observable<NoticeWinningModel> getNoticeWinning(@Query("time") long freshTime);

    // 首页商品推荐无限上滑
    @GET("api/common/recommend")
    Observable<HomeGoodsRecommendModel> getHomeGoodsMoreRecommend(@Query("offset") int offset
            , @Query("limit") int limit
            , @Query("identify") String identify);


    //////////////////////////////// 商品 ////////////////////////////////
    // 商品详情
    @GET("api/product/productDetail")
    Observable<GoodsInfoModel> getGoodsInfo(@Query("id") int id
            , @Query("skuId") int skuId);

    // 商品 sku 信息
    @GET("api/product/getSkuInfo")
    Observable<GoodsInfoModel> getSkuInfo(@Query("productId") int productId);

    // 获取商品评论相关信息
    @GET("api/product/getEvaluationInfo")
    Observable<EvaluationInfoModel> getEvaluationInfo(@Query("itemId") int itemId
            , @Query("productId") int productId
            , @Query("productSkuId") int productSkuId);

    // 获取商品评论列表
    @GET("api/product/getEvaluationList")
    Observable<GoodEvalutionModel> getEvaluationList(@Query("productId") int productId
            , @Query("type") int type
            , @Query("id") int id
            , @Query("limit") int limit);

    // 商品到货通知
    @POST("api/product/notify")
    @FormUrlEncoded
    Observable<BaseModel> inStockNotify(@Field("productId") int productId
            , @Field("skuId")int skuId);


    //////////////////////////////// 通用 ////////////////////////////////
    // APP 升级
    @GET("api/common/versionCheck")
    Observable<VersionCheckModel> versionCheck(@Query("packetVersion") String packetVersion,
                                               @Query("packetMd5") String packetMd5,
                                               @Query("oaid") String oAid,
                                               @Query("vaid") String vAid,
                                               @Query("aaid") String aAid);

    // 获取时间
    @GET("common/time")
    Observable<ServiceTimeModel> getServiceTime();


    //////////////////////////////// 排序 ////////////////////////////////
    // 排序-请求目录栏
    @GET("api/product/getColumnList")
    Observable<ColumnListModel> getColumnList();

    // 排序-请求推荐
    @GET("api/product/recommend")
    Observable<RecommendGoodsModel> getRecommendList(@Query("page") int page
            , @Query("limit") int limit
            , @Query("type") int type
            , @Query("value") int value
            , @Query("identify") String identify );

    // 商品推荐
    @GET("api/product/recommend")
    Observable<GoodsRecommendModel> getRecommend(@Query("page") int page
            , @Query("limit") int limit
            , @Query("type") int type);


    //////////////////////////////// 搜索 ////////////////////////////////
    // 商品搜索
    @GET("api/products/search")
    Observable<SearchModel> getSearchInfo(@Query("page") int page
            , @Query("limit") int limit
            , @Query("category") String category
            , @Query("keywords") String keywords
            , @Query("cType") int cType
            , @Query("cValue") int cValue
            , @Query("lType") int lType
            , @Query("lValue") int lValue
            , @Query("sType") int sType
            , @Query("sValue") int sValue);


    //////////////////////////////// 我的 ////////////////////////////////
    // 获取账户信息
    @GET("api/account/info")
    Observable<AccountInfoModel> getAccountInfo();

    // 获取用户信息
    @GET("api/account/userInfo")
    Observable<UserInfoModel> getUserInfo();

    // 绑定账户
    @POST("api/account/bindAccount")
    @FormUrlEncoded
    Observable<BaseModel> bindAccount(@Field("account") String account
            , @Field("realName") String realName);

    // 编辑昵称
    @POST("api/account/editName")
    @FormUrlEncoded
    Observable<BaseModel> editName(@Field("name") String name);

    // 提现信息
    @GET("api/account/withdrawInfo")
    Observable<WithdrawInfoModel> getWithdrawInfo();

    // 个人中心上传头像
    @Multipart
    @POST("api/account/uploadAvatar")
    Observable<BaseModel> uploadAvatar(@Part MultipartBody.Part fileParts);

    // 申请提现
    @POST("api/account/applyWithdraw")
    @FormUrlEncoded
    Observable<ApplyWithdrawModel> applyWithdraw(@Field("money")double money);

    // 地址列表
    @GET("api/account/getAddress")
    Observable<AddressModel> getAddress();

    // 设置默认地址
    @POST("api/account/setAddressDefault")
    @FormUrlEncoded
    Observable<BaseModel> setAddressDefault(@Field("id") int id);

    // 修改某地址--准备
    @GET("api/account/editAddress")
    Observable<EditAddressModel> editAddress(@Query("id") int id);

    // 关联地址
    @POST("api/account/contactAddress")
    @FormUrlEncoded
    Observable<BaseModel> contactAddress(@Field("addressId") int addressId,@Field("id") int id);

    // 地址选择器数据
    @GET("api/account/getSpecificAddress")
    Observable<AddressPickerModel> getSpecificAddress(@Query("type") int t
            , @Query("id") String addressId);


    // 删除地址
    @POST("api/account/delAddress")
    @FormUrlEncoded
    Observable<BaseModel> delAddress(@Field("id") int id);

    // 新增地址
	@POST("api/account/addAddress")
	@FormUrlEncoded
	Observable<BaseModel> addAddress(@FieldMap Map<String, Object> addAddressMap);
    // 获取具体地址
    @GET("api/account/getAddressToName")
    Observable<AddressPickerModel> getAddressToName(@Query("type") int t
            , @Query("id") String addressId);

    // 个人中心获取邀请统计
    @GET("api/account/withdrawList")
    Observable<InviteInfoModel> getInviteInfo();

    // 个人邀请信息
    @GET("api/account/inviteInfo")
    Observable<MyInviteInfoModel> getMyInviteInfo(@Query("type") int t);

    // 推荐应用列表
    @GET("api/common/appadList")
    Observable<RecommendedModel> appadList();

    // 添加邀请人
    @POST("api/account/inviteFriend")
    @FormUrlEncoded
    Observable<InviteFriendModel> inviteFriend(@Field("inviteNumber")String inviteNumber);

    // 个人中心商品收藏
    @POST("api/account/addCollect")
    @FormUrlEncoded
    Observable<BaseModel> addCollect(@Field("productId") int productId
            , @Field("skuId") int skuId);

    // 个人中心获取用户收藏列表
    @GET("api/account/getCollectList")
    Observable<CollectModel> getCollectList(@Query("limit") int limit
            , @Query("id") int id);

    // 个人中心获取用户足迹列表
    @GET("api/account/getFootList")
    Observable<CollectModel> getFootList(@Query("limit") int limit
            , @Query("offset") int offset);

    // 个人中心添加用户足迹
    @POST("api/account/addFoot")
    @FormUrlEncoded
    Observable<BaseModel> addFoot(@Field("productId") int productId);

    // 个人中心删除用户足迹
    @POST("api/account/delFoot")
    @FormUrlEncoded
    Observable<BaseModel> delFoot(@Field("productId") int productId);

    // 个人中心删除收藏
    @POST("api/account/delCollect")
    @FormUrlEncoded
    Observable<BaseModel> deleteCollect(@Field("productId") int productId);

    // 个人中心获取意见反馈列表
    @GET("api/account/getFeedBack")
    Observable<FeedBackHistoryModel> getFeedBack(@Query("uuid") String uuid);

    // 个人中心获取抽奖记录
    @GET("api/account/lottRecord")
    Observable<LottRecordModel> getlottRecord(@Query("page") int page
            , @Query("limit") int limit
            , @Query("status") int status);

    // 个人中心获取物流信息
    @GET("api/account/getLogistics")
    Observable<LogisticsModel> getLogistics(@Query("type") int cType
            , @Query("id") int id);

    // 个人中心获取物流信息
    @GET("api/account/getLogistics")
    Observable<LogisticsModel> getLogistics(@Query("orderId") int id);

    // 消息盒子（总消息列表）
    @GET("api/account/getMessageList")
    Observable<MsgListModel> getMessageList();

    // 设置消息已读
    @POST("api/account/setRead")
    @FormUrlEncoded
    Observable<BaseModel> setRead(@Field("type")int type);

    // 获取各类型消息列表
    @GET("api/account/getMesTypeList")
    Observable<MsgTypeListModel> getMesTypeList(@Query("type")int type
            , @Query("id") int id
            , @Query("limit")int limit);

    //////////////////////////////// 购物车 ////////////////////////////////
    //  购物车列表
    @GET("api/cart")
    Observable<ShopCartModel> getShopCarInfo(@Query("offset") int offset
            , @Query("limit") int limit);

    // 修改 sku
    @POST("api/cart/sku")
    @FormUrlEncoded
    Observable<ShopCartModel> modifySku(@Field("id") int id
            , @Field("skuId") int skuId
            , @Field("number") int number);

    // 添加购物车
    @POST("api/cart/add")
    @FormUrlEncoded
    Observable<ShopCartAddModel> addShopCar(@Field("productId") int productId
            , @Field("skuId") int skuId
            , @Field("number") int number
            , @Field("promotionId") int promotionId);

    // 删除购物车内商品
    @POST("api/cart/del")
    @FormUrlEncoded
    Observable<ShopCartModel> deleteShopCar(@Field("id") int id);

    // 删除已卖完商品
    @POST("api/cart/delBySku")
    @FormUrlEncoded
    Observable<BaseModel> deleteSoldOutSku(@Field("skuIds") String skuIds);

    // 修改商品数量
    @POST("api/cart/number")
    @FormUrlEncoded
    Observable<ShopCartModel> setShopCarGoodsNumber(@Field("id") int id
            , @Field("number") int number);

    // 改变优惠活动
    @POST("api/cart/changePromotion")
    @FormUrlEncoded
    Observable<ShopCartModel> changerPromotion(@Field("id") int id
            , @Field("promotionId") int promotionId);

    // 商品选中
    @POST("api/cart/select")
    @FormUrlEncoded
    Observable<ShopCartModel> setShopCarGoodsSelect(@Field("id") int id
            , @Field("isSelect") int isSelect);

    // 全选
    @POST("api/cart/allSelect")
    @FormUrlEncoded
    Observable<ShopCartModel> allSelectShopCar(@Field("isSelect") int isSelect);

    // 全部删除
    @POST("api/cart/allDel")
    Observable<ShopCartModel> allDeleteShopCar();

    // 全部移入收藏
    @POST("api/cart/allMove")
    Observable<ShopCartModel> allCollectShopCar();

    // 商品移入收藏
    @POST("api/cart/moveFavorite")
    @FormUrlEncoded
    Observable<ShopCartModel> setGoodsFavorite(@Field("id") int id);

    // 购物车 - 优惠活动搜索信息
    @GET("api/cart/search")
    Observable<CouponSearchInfoModel> getCouponSearchInfo(@Query("promotionId") int promotionId);

    // 购物车数量
    @GET("api/cart/count")
    Observable<ShopCartCountModel> getCartCount();


    //////////////////////////////// 订单 ////////////////////////////////
    // 全部订单
    @GET("api/orders")
    Observable<OrderListModel> getOrderList(@Query("offset") int offset
            , @Query("limit") int limit
            , @Query("status") int status);

    // 订单详情
    @GET("api/order/detail")
    Observable<OrderDetailModel> getOrderDetail(@Query("id") int id);

    // 确认收货
    @POST("api/order/confirmReceive")
    @FormUrlEncoded
    Observable<OrderBtnModel> confirmReceive(@Field("id") int id);

    // 删除订单
    @POST("api/order/delOrder")
    @FormUrlEncoded
    Observable<BaseModel> delOrder(@Field("id") int id);

    // 订单再次购买
    @POST("api/order/buyAgain")
    @FormUrlEncoded
    Observable<OrderBtnModel> buyAgain(@Field("id") int id);

    // 取消订单
    @POST("api/order/cancelOrder")
    @FormUrlEncoded
    Observable<OrderBtnModel> cancelOrder(@Field("id") int id);

    // 订单行取消申请撤销
    @POST("api/order/revokeCancelApply")
    @FormUrlEncoded
    Observable<OrderBtnModel> revokeCancelApply(@Field("id") int id);

    // 订单行未支付重新支付
    @POST("api/order/repay")
    @FormUrlEncoded
    Observable<RechargeGoModel> orderPay(@Field("id") int id
            , @Field("payType") int payType);


    // 确认订单信息
    @POST("api/order/confirm")
    @FormUrlEncoded
    Observable<OrderConfirmModel> confirmOrder(@Field("items") JSONArray items
            , @Field("addressId") int addressId);

    // 订单选择优惠券
    @POST("api/order/chooseCoupon")
    Observable<ChooseCouponModel> getOrderCoupon();

    // 订单选择优惠券
    @POST("api/order/chooseCoupon")
    @FormUrlEncoded
    Observable<ChooseCouponModel> getOrderCoupon(@Field("items") JSONArray items
            , @Field("ptype") int pType);

    // 订单获取发票信息
    @GET("api/order/getInvoiceInfo")
    Observable<InvoiceInfoModel> getInvoiceInfo(@Query("id") int id);

    // 订单选择支付方式
    @GET("api/order/paymentList")
    Observable<PaymentListModel> getPaymentList();

    // 地址更换接口
    @POST("api/order/changeAddress")
    @FormUrlEncoded
    Observable<BaseModel> changeAddress(@Field("id")int id, @Field("addressId")int addressId);


    //////////////////////////////// 订单支付 ////////////////////////////////
    // 订单支付
    @POST("api/order/pay")
    @FormUrlEncoded
    Observable<RechargeGoModel> orderPay(@Field("addressId") int addressId
            , @Field("items") JSONArray items
            , @Field("payType") int payType
            , @Field("invoiceId") int invoiceId
            , @Field("couponId") int couponId
            , @Field("money") double money);

    // 查询支付结果
    @GET("api/order/checkPay")
    Observable<RechargeCallbackModel> checkPay(@Query("id") int id
            , @Query("payment") long payment
            , @Query("payType") long payType);

    // 订单支付 充值
    @POST("api/order/pay")
    @FormUrlEncoded
    Observable<RechargeGoModel> orderPay(@Field("payChannel") String payChannel
            , @Field("money") double money
            , @Field("rechargeConfigId") int rechargeConfigId
            , @Field("phone") String phone
            , @Field("vipAccount") String vipAccount
            , @Field("isCard") int isCard
            , @Field("payType") int payType
            , @Field("couponId") int couponId
            , @Field("promotionId") int promotionId);

    //////////////////////////////// 订单+ ////////////////////////////////
    // 发送商品评价
    @POST("api/product/sendEvaluation")
    @Multipart
    Observable<CommentSuccessModel> sendEvaluation(@Part MultipartBody.Part evaluationStatusParts
            , @Part MultipartBody.Part proStatusParts
            , @Part MultipartBody.Part logisticsStatusParts
            , @Part MultipartBody.Part proWordParts
            , @Part MultipartBody.Part productSkuIdParts
            , @Part MultipartBody.Part orderIdParts
            , @Part List<MultipartBody.Part> imagePart);

    // 我的优惠券列表
    @GET("api/coupon/my")
    Observable<CouponListModel> getMyCouponList(@Query("page") int page
            , @Query("enable") int enable
            , @Query("limit") int limit);

    // 领券（发放）
    @POST("api/coupon/get")
    @FormUrlEncoded
    Observable<CouponReceiveSuccessModel> receiveCoupon(@Field("id") int id);

    // 优惠券预约（订阅，取消订阅）
    @POST("api/coupon/subscribe")
    @FormUrlEncoded
    Observable<BaseModel> subscribeCoupon(@Field("id") int id
            , @Field("token") String token
            , @Field("opt") int opt);

    // 领券中心信息
    @POST("api/coupon/center")
    @FormUrlEncoded
    Observable<CouponsCenterModel> getCouponsCenterInfo(@Field("token") String token);

    // 领券中心分类优惠券列表
    @GET("api/coupon/searchByClass")
    Observable<CouponsCenterChildModel> getCouponsCenterChildList(@Query("cartId") int cartId
            , @Query("offset") int offset
            , @Query("limit") int limit);

    // 获取订单评价
    @GET("api/product/getOrderEvaluation")
    Observable<OrderEvaluationModel> getOrderEvaluation(@Query("orderId") String orderId);

    // 获取优惠券列表
    @GET("api/products/couponlist")
    Observable<CouponListModel> getProductsCouponList(@Query("id") int orderId);

    // 客服订单列表
    @GET("api/kefu/getOrderList")
    Observable<CustomerOrderModel> getCustomerOrderList(@Query("page") int page
            , @Query("limit") int pageSize);

    // 客服聊天记录列表
    @GET("api/kefu/historyMessageList")
    Observable<CustomerServiceListModel> getCustomerServiceMessageList(@Query("id") int id
            , @Query("limit") int limit);

    // 请求新消息数
    @GET("api/kefu/newMessageCount")
    Observable<CustomerMsgNumModel> getNewMessageCount(@Query("id") int lastId);

    // 获取最新聊天记录
    @GET("api/kefu/newMessageList")
    Observable<CustomerServiceListModel> getNewMessageList(@Query("id") int id);

    // 发送客服消息
    @FormUrlEncoded
    @POST("api/kefu/postMessage")
    Observable<CustomerServiceListModel> sendMessage(@Field("type") int type
            , @Field("content") String content);

    // 按完整地址发起 GET 请求
    @GET
    Observable<BaseModel> dynamicRequest(@Url String url);

    // 上传图片
    @Multipart
    @POST("api/kefu/postImages")
    Observable<CustomerServiceListModel> postImages(@Part MultipartBody.Part part);

    //////////////////////////////// 充值 ////////////////////////////////
    // 获取充值商品的优惠活动
    @GET("api/recharge/promotionByProductId")
    Observable<RechargePromotionModel> getRechargePromotion(@Query("id") int id
            , @Query("sp")int sp);

    // 通用充值查询运营商信息
    @GET("api/order/phoneRechargeInfo")
    Observable<RechargePhoneModel> getPhoneRechargeInfo(@Query("phone") String phone);

    // vip号码充值支持信息
    @GET("api/recharge/vipRechargeInfo")
    Observable<RechargeVipInfoModel> getVipRechargeInfo(@Query("platform") int platform);

    // vip号码检测是否可充值
    @GET("api/account/phoneInfo")
    Observable<PhoneInfoModel> getPhoneInfo(@Query("phone") String phone);


    //////////////////////////////// 预售 ////////////////////////////////
    // 获取预售列表
    @GET("api/product/preSale")
    Observable<PreSaleModel> getPreSaleInfo(@Query("limit") int limit);

    // 预售分类商品列表
    @GET("api/product/preSaleSearch")
    Observable<PreSaleChildModel> getPreSaleChildList(@Query("cartId") int cartId
            , @Query("offset") int offset
            , @Query("limit") int limit);

    // 预售商品订阅
    @POST("api/product/subscribe")
    @FormUrlEncoded
    Observable<BaseModel> subscribe(@Field("id") int id
            , @Field("token") String token
            , @Field("opt")int opt
            , @Field("pType")int pType
            , @Field("startTime") long startTime);

    // 预约上架（订阅，取消订阅）
    @POST("api/product/subscribe")
    @FormUrlEncoded
    Observable<BaseModel> subscribePreSale(@Field("productId") int productId
            , @Field("token") String token
            , @Field("opt") int opt);


    //////////////////////////////// 抽奖 ////////////////////////////////
    // 获取抽奖配置
    @GET("api/act/prizeWheel")
    Observable<LotteryModel> getLotteryConfig();

    // 摇奖
    @POST("api/act/runWheel")
    Observable<LotteryRunModel> lotteryRun();


    //////////////////////////////// 服务配置 ////////////////////////////////
    // 服务器配置
    @GET("api/common/serverConfig")
    Observable<HostConfigModel> getConfig();

    // 申请开票
    @POST("api/account/myInvoice")
    @FormUrlEncoded
    Observable<FillInvoiceModel> sendInvoice(@Field("orderId") int orderId
            , @Field("type") int type
            , @Field("contentType") int contentType
            , @Field("head") String head
            , @Field("number") String number
            , @Field("email") String email
            , @Field("address") String address
            , @Field("phone") String phone
            , @Field("bank") String bank
            , @Field("account") String account);

    // 发送发票邮件
    @POST("api/order/invoice/sendEmail")
    @FormUrlEncoded
    Observable<BaseModel> sendEmail(@Field("id") int orderId
            , @Field("email") String email);


    //////////////////////////////// 其他 ////////////////////////////////
    // 上报会话密钥
    @GET("api/common/reporttoken")
    Observable<BaseModel> reportToken(@Query("token") String token);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);
}
