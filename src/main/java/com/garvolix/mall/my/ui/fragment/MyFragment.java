/*
 * Builds the personal-center screen: for a signed-in user it shows the avatar, name, counters and
 * pending-order badges, and otherwise a login panel that marks the last login method used. It also
 * builds a menu grid from server data and handles WeChat/QQ login and avatar upload.
 * UserInfoPresenter is handed this fragment as its BaseView, and updateData and onHttpException
 * are the callbacks that render a result. updateData stamps mLastRefreshTime, and onResume and
 * onHiddenChanged read that stamp to refetch after more than a minute, or at once when an
 * order-change event sets it to -1. LiveEventBus events tie the screen to the rest of the app, and
 * initView must run initLogin before a QQ tap can use mTencent.
 */
package com.garvolix.mall.my.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.banner.BannerUtils;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.LoginActivity;
import com.garvolix.mall.main.ui.activity.MainActivity;
import com.garvolix.mall.main.ui.dialog.DialogSelectorPics;
import com.garvolix.mall.main.ui.fragment.BaseFragment;
import com.garvolix.mall.main.ui.view.BadgeView;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.FileUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.presenter.UserInfoPresenter;
import com.garvolix.mall.order.model.OrderChangeModel;
import com.garvolix.mall.order.ui.activity.MyOrderActivtiy;
import com.garvolix.mall.wxapi.WeChatSDKUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//个人中心
public class MyFragment extends BaseFragment implements BaseView {
    @BindView(R.id.my_layout)
    LinearLayout mLayout;//最外层布局
    @BindView(R.id.my_refresh_layout)
    SmartRefreshLayout mRefreshLayout; //下拉刷新
    @BindView(R.id.my_scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.my_layout_banner)
    LinearLayout mLayoutBanner;//广告banner
    @BindView(R.id.my_layout_menu)
    LinearLayout mLayoutMenu;//个人中心菜单
    @BindView(R.id.my_avatar_layout)
    LinearLayout mAvatarLayout; //头像
    @BindView(R.id.my_avatar_iv)
    ImageView mAvatarIv; //头像
    @BindView(R.id.my_tv_name)
    TextView mTvName; //昵称

    @BindView(R.id.my_login_layout)
    LinearLayout mLoginLayout; //未登录用户：最近登录的方式标签;
    @BindView(R.id.my_tv_last_login_wechat)
    TextView mTvLastLoginWechat;
    @BindView(R.id.my_tv_last_login_qq)
    TextView mTvLastLoginQQ;
    @BindView(R.id.my_tv_last_login_phone)
    TextView mTvLastLoginPhone;

    @BindView(R.id.my_tv_collect)
    TextView mTvCollect;//获取收藏数量
    @BindView(R.id.my_tv_footprint)
    TextView mTvFootprint; //浏览历史记录
    @BindView(R.id.my_tv_integral)
    TextView mTvIntegral; //我的积分
    @BindView(R.id.my_tv_coupon)
    TextView mTvCoupon; //获取可用优惠券数量

    @BindView(R.id.include_state_layout)
    RelativeLayout mStateLayout;//状态布局
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    @BindView(R.id.my_tv_pending_payment_num)
    TextView mTvPendingPaymentNum; //获取待支付数量
    @BindView(R.id.my_tv_pending_ship_num)
    TextView mTvPendingShipNum; //待发货数量
    @BindView(R.id.my_tv_pending_receipt_num)
    TextView mTvPendingReceiptNum; //待收货数量

    /**
     * Created lazily in initMenu the first time a type-20 item has unread feedback, and bound to
     * that item's label; it stays null until then, so every use checks for null first.
     */
    private BadgeView mBvFeedback; //意见反馈
    /**
     * Set in initMenu to the item whose click type is 18; the FILL_INVITE_SUCCESS observer hides
     * it.
     */
    private RelativeLayout mFillInviteCodeLayout; //填写邀请人红点、隐藏的标识
    private UserInfoPresenter mPresenter;
    private boolean mPause;
    /**
     * Starts at 0, so now minus this value is the whole clock value and the one-minute check
     * passes until updateData stores a real time; -1 is a marker that forces the next refetch.
     */
    private long mLastRefreshTime; //最近一次刷新时间

    /**
     * Both are created in initLogin; the listener receives the QQ login result, which
     * onActivityResult passes to it.
     */
    private Tencent mTencent;//QQ
    private IUiListener mQQShareUiListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusPadding(mLayout, getActivity());
        // The presenter gets the state and refresh layouts along with this view, so it can drive
        // the loading, empty and pull-to-refresh UI itself.
        mPresenter = new UserInfoPresenter(this, mStateLayout, mRefreshLayout);
        mPresenter.getUserInfo(false);

        //登陆成功后刷新个人中心信息
        LiveEventBus.get("LOGIN_SUCCESS", String.class).observe(this, s -> mPresenter.getUserInfo(false));

        LiveEventBus.get("FILL_INVITE_SUCCESS", String.class).observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (mFillInviteCodeLayout != null) {
                    mFillInviteCodeLayout.setVisibility(View.GONE);
                }
            }
        });

        // The logged-out view is shown right away rather than waiting for the refetch, so stale
        // user data never stays on screen.
        LiveEventBus.get("LOGIN_STATE_INVALID", String.class).observe(this, s -> {
            mPresenter.getUserInfo(true);
            initNoLoginView();
        });
        //清除意见反馈回复红点
        LiveEventBus.get("CLEAR_FEEDBACK_RED_HOT", String.class).observe(this, s -> {
            // Each of the three null checks guards the case where no user info is cached yet; the
            // badge then keeps its old value.
            if (mBvFeedback != null && UserInfoModel.getUserInfo() != null && UserInfoModel.getUserInfo().getData() != null) {
                mBvFeedback.setBadgeNumber(UserInfoModel.getUserInfo().getData().getFeedBackRead());
            }
        });


        // Must run before any login tap, because it creates mTencent and mQQShareUiListener and
        // registers the WeChat callback observer.
        initLogin();
        //初始化轮播广告
        BannerUtils.initBannerView(mContext, 6, mLayoutBanner);
        //订单列表变化，标识数据改变
        LiveEventBus.get("ORDER_LIST_CHANGE", OrderChangeModel.class).observe(this, (OrderChangeModel orderChangeModel) -> {
            // -1 makes the next onResume or unhide refetch even if the last refresh was less than
            // a minute ago.
            mLastRefreshTime = -1;
        });
        //修改头像
        LiveEventBus.get("CHANGE_AVATAR", String.class).observe(this, url -> {
            // The avatar is swapped straight from the event URL with no profile refetch.
            GlideUtil.setCircleImage(mContext, mAvatarIv, url, R.mipmap.plh_avatar_default);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        //距上次刷新超过1分钟重新请求数据
        if (mLastRefreshTime == -1 || System.currentTimeMillis() - mLastRefreshTime > 60 * 1000) {
            if (mPresenter != null) {
                mPresenter.getUserInfo(true);
            }
        }

        mPause = false;
        //重置下意见反馈
        if (mBvFeedback != null && UserInfoModel.getUserInfo() != null && UserInfoModel.getUserInfo().getData() != null) {
            mBvFeedback.setBadgeNumber(UserInfoModel.getUserInfo().getData().getFeedBackRead());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mPause = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When fragments are switched with show/hide, this method is called instead of
        // onPause/onResume, so it repeats the pause flag and the refresh logic below.
        mPause = hidden;

        if (!hidden) {
            //距上次刷新超过1分钟重新请求数据
            if (mLastRefreshTime == -1 || System.currentTimeMillis() - mLastRefreshTime > 60 * 1000) {
                if (mPresenter != null) {
                    mPresenter.getUserInfo(true);
                }
            }

            if (mBvFeedback != null && UserInfoModel.getUserInfo() != null && UserInfoModel.getUserInfo().getData() != null) {
                mBvFeedback.setBadgeNumber(UserInfoModel.getUserInfo().getData().getFeedBackRead());
            }
        }
    }

    @Override
    public void onRefreshFailure(String msg) {

    }

    @OnClick({R.id.my_layout_orders, R.id.my_layout_pending_payment, R.id.my_layout_pending_ship,
            R.id.my_layout_pending_receipt, R.id.my_layout_collect, R.id.my_layout_footprint,
            R.id.my_layout_integral, R.id.my_layout_coupon, R.id.my_avatar_iv_edit, R.id.my_avatar_iv_bg, R.id.my_tv_name,
            R.id.my_login_wechat_layout, R.id.my_login_qq_layout, R.id.my_login_phone_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_layout_orders://全部订单
                ActivityJumpUtils.jumpOrderList(mContext, MyOrderActivtiy.FRAGMENT_TAB_ALL);
                break;
            case R.id.my_layout_pending_payment://待支付
                ActivityJumpUtils.jumpOrderList(mContext, MyOrderActivtiy.FRAGMENT_TAB_NOT_PAY);
                break;
            case R.id.my_layout_pending_ship://待发货
                ActivityJumpUtils.jumpOrderList(mContext, MyOrderActivtiy.FRAGMENT_TAB_NOT_SEND);
                break;
            case R.id.my_layout_pending_receipt://待收货
                ActivityJumpUtils.jumpOrderList(mContext, MyOrderActivtiy.FRAGMENT_TAB_NOT_RECEIVE);
                break;
            case R.id.my_layout_collect://收藏
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_COLLECT);
                break;
            case R.id.my_layout_footprint: //足迹
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_TRACK);
                break;
            case R.id.my_layout_integral://积分
                // The points entry only shows a tip toast, and only outside audit mode; in audit
                // mode a tap does nothing.
                if (!VersionCheckModel.isAudit()) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.my_integral_tip));
                }
                break;
            case R.id.my_layout_coupon://优惠券
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_MY_COUPON_AVAILABLE);
                break;
            case R.id.my_avatar_iv_edit://编辑头像
                // Both choices cast the host to MainActivity, so the fragment must live in
                // MainActivity or the cast throws ClassCastException; the results come back
                // through onActivityResult below.
                new DialogSelectorPics(mContext) {
                    @Override
                    public void onClickAlbum() {
                        ((MainActivity) getActivity()).openAlbum();
                    }

                    @Override
                    public void onClickShoot() {
                        ((MainActivity) getActivity()).openShoot();
                    }
                }.show();
                break;
            case R.id.my_tv_name:
            case R.id.my_avatar_iv_bg://我的资料
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_USER_INFO);
                break;
            case R.id.my_login_wechat_layout:
                // The isLoading guard stops repeated taps from starting a second login; the
                // loading state is cleared by the WX_LOGIN_CALLBACK observer or by the login()
                // callbacks.
                if (!mPresenter.isLoading()) {
                    mPresenter.showLoading();
                    WeChatSDKUtils sdkUtils = WeChatSDKUtils.getWeChatSdkInstance(mContext);
                    sdkUtils.login();
                }
                break;
            case R.id.my_login_qq_layout:
                if (!mPresenter.isLoading()) {
                    mPresenter.showLoading();
                    // The QQ login screen opens only when no session is valid; with a null
                    // mTencent or a session already valid, the loading state is simply removed
                    // again.
                    if (mTencent != null && !mTencent.isSessionValid()) {
                        mTencent.login(getActivity(), "qq_mall", mQQShareUiListener);
                    } else {
                        mPresenter.hideLoading();
                    }
                }
                break;
            case R.id.my_login_phone_layout:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_LOGIN);
                break;
        }
    }

    @Override
    public void updateData(BaseModel model) {
        //记录最近刷新时间
        mLastRefreshTime = System.currentTimeMillis();

        // The model's data must be a UserInfoModel.DataBean, otherwise the cast throws
        // ClassCastException.
        final UserInfoModel.DataBean data = (UserInfoModel.DataBean) model.getData();
        // A non-200 code, missing data or a null user name all count as logged out.
        if (model.getCode() != 200 || data == null || data.getUserInfo() == null || data.getUserInfo().getName() == null) {
            initNoLoginView();
        } else {
            mLoginLayout.setVisibility(View.GONE);
            mAvatarLayout.setVisibility(View.VISIBLE);

            // Formatting with %s turns each numeric counter into text, because setText with an int
            // would be read as a resource id.
            mTvCollect.setText(String.format("%s", data.getUserInfo().getCollect()));
            mTvFootprint.setText(String.format("%s", data.getUserInfo().getFootprint()));
            mTvIntegral.setText(String.format("%s", data.getUserInfo().getPoint()));
            mTvCoupon.setText(String.format("%s", data.getUserInfo().getCoupon()));

            mTvName.setText(data.getUserInfo().getName());
            // Later nickname edits from other screens update the label without a refetch.
            LiveEventBus.get("CHANGE_NICKNAME", String.class).observe(this, s -> mTvName.setText(s));
            GlideUtil.setCircleImage(mContext, mAvatarIv, data.getUserInfo().getAvatar(), R.mipmap.plh_avatar_default);

            //初始化待支付数量
            initNum(data.getUserInfo().getNoPay(), mTvPendingPaymentNum);
            initNum(data.getUserInfo().getSendGoods(), mTvPendingShipNum);
            initNum(data.getUserInfo().getTakeGoods(), mTvPendingReceiptNum);


        }

        //个人中心菜单
        //首先清空之前的菜单
        mLayoutMenu.removeAllViews();
        // The menu is rebuilt whether or not the user is logged in, as long as data is present;
        // each getFootList entry becomes one row, and the list must not be null.
        for (int i = 0; data != null && i < data.getFootList().size(); i++) {
            initMenu(data, i, data.getFootList().get(i));
        }

    }

    /**
     * @param index 行
     * @param list  每行数据
     */
    private void initMenu(UserInfoModel.DataBean dataBean, int index, List<UserInfoModel.DataBean.FootListBean> list) {
        LinearLayout layoutChild = new LinearLayout(mContext);
        layoutChild.setOrientation(LinearLayout.HORIZONTAL);
        // Each row is 90dp high; initMenu raises it to 105dp when any item in the row has a tag.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 90));
        mLayoutMenu.addView(layoutChild, layoutParams);
        layoutChild.setPadding(AutoSizeUtils.dp2px(mContext, 30), AutoSizeUtils.dp2px(mContext, 15), AutoSizeUtils.dp2px(mContext, 30), 0);

        for (int j = 0; j < list.size(); j++) {
            final UserInfoModel.DataBean.FootListBean bean = list.get(j);
            RelativeLayout layoutItem = new RelativeLayout(mContext);
            // Zero width with weight 1 gives each added item an equal share of the row; every item
            // except the last in the list gets a 15dp gap on its right.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if (j != list.size() - 1) {
                itemParams.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
            }
            //类型19、18、17、4在审核模式下隐藏，类型17始终隐藏
            if ((bean.getClickType() != 19 && bean.getClickType() != 18
                    && bean.getClickType() != 17 && bean.getClickType() != 4)
                    || (!VersionCheckModel.isAudit() && bean.getClickType() != 17)) {
                layoutChild.addView(layoutItem, itemParams);


                //第二层
                RelativeLayout relativeLayout = new RelativeLayout(mContext);
                // The row has 15dp top padding, so 90dp leaves exactly 75dp for this box; it is
                // bottom-aligned, so any extra height from a taller row stays above it.
                RelativeLayout.LayoutParams layoutParamsRl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 75));
                layoutParamsRl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutItem.addView(relativeLayout, layoutParamsRl);
                relativeLayout.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_f3f3f9_radius_y30));
                // The item's click type and value go unchanged to ActivityJumpUtils.jump, which
                // picks the destination.
                relativeLayout.setOnClickListener(view -> ActivityJumpUtils.jump(mContext, bean.getClickType(), bean.getClickValue(), false));

                ImageView iv = new ImageView(mContext);
                RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(AutoSizeUtils.dp2px(mContext, 26), AutoSizeUtils.dp2px(mContext, 26));
                ivParams.leftMargin = AutoSizeUtils.dp2px(mContext, 30);
                ivParams.addRule(RelativeLayout.CENTER_VERTICAL);
                GlideUtil.setImage(mContext, iv, bean.getPic());
                relativeLayout.addView(iv, ivParams);


                TextView textView = new TextView(mContext);
                RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 70dp clears the icon: 30dp left margin plus 26dp width is 56dp, leaving a 14dp
                // gap before the text.
                tvParams.leftMargin = AutoSizeUtils.dp2px(mContext, 70);
                tvParams.addRule(RelativeLayout.CENTER_VERTICAL);
                textView.setTextSize(21);
                textView.setTextColor(getResources().getColor(R.color.tv_2d3165));
                textView.setText(bean.getName());
                relativeLayout.addView(textView, tvParams);

                //第三层
                if (!StringUtils.isEmpty(bean.getTag())) {
                    // layoutParams was already passed to addView; changing the same object and
                    // calling requestLayout applies the 105dp height. With 15dp padding that gives
                    // 90dp of content, so the 30dp tag at the top overlaps the 75dp box by 15dp.
                    layoutParams.height = AutoSizeUtils.dp2px(mContext, 105);
                    layoutChild.requestLayout();
                    //1、修改父类linearLayout  子类layoutItem设置边距
                    itemParams.rightMargin = 0;
                    layoutParamsRl.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
                    TextView tvTag = new TextView(mContext);
                    RelativeLayout.LayoutParams tvTagParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AutoSizeUtils.dp2px(mContext, 30));
                    tvTagParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    tvTag.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_ea685a_radius_y18));
                    tvTag.setPadding(AutoSizeUtils.dp2px(mContext, 10), 0, AutoSizeUtils.dp2px(mContext, 10), 0);
                    tvTag.setGravity(Gravity.CENTER);
                    tvTag.setTextSize(16);
                    tvTag.setTextColor(Color.WHITE);
                    tvTag.setText(bean.getTag());
                    layoutItem.addView(tvTag, tvTagParams);
                }

                if (bean.getClickType() == 18) {
                    mFillInviteCodeLayout = layoutItem;
                }

                //意见反馈提示给用户反馈红点状态
                if (bean.getClickType() == 20) {

                    // Any unread feedback sets the badge to a fixed 10, while onResume and the
                    // CLEAR_FEEDBACK_RED_HOT observer set it to the actual getFeedBackRead value.
                    if (dataBean.getFeedBackRead() > 0) {
                        if (mBvFeedback == null) {
                            mBvFeedback = new BadgeView(mContext).setBadgeType
                                    (0).setBadgeOverlap(false).setBadgeMargins(AutoSizeUtils.dp2px(mContext, 5),
                                    AutoSizeUtils.dp2px(mContext, 5), AutoSizeUtils.dp2px(mContext, 15), 0);
                            mBvFeedback.bindToTargetView(textView);
                        }
                        mBvFeedback.setBadgeNumber(10);
                    } else {
                        if (mBvFeedback != null) {
                            mBvFeedback.setBadgeNumber(0);
                        }
                    }
                }
            }
        }

        // A row whose items were all filtered out is removed, so it leaves no empty 90dp gap.
        if (layoutChild.getChildCount() < 1) {
            mLayoutMenu.removeView(layoutChild);
        }
    }

    private void initNum(int num, TextView textView) {
        if (num > 0) {
            textView.setText(String.format("%s", num));
            textView.setVisibility(View.VISIBLE);
            // Example: 5 gets 10dp side padding and 12 gets 6dp, which keeps one- and two-digit
            // badges about the same width; zero or negative counts hide the badge.
            int padding = AutoSizeUtils.dp2px(mContext, num > 9 ? 6 : 10);
            textView.setPadding(padding, AutoSizeUtils.dp2px(mContext, 4), padding, AutoSizeUtils.dp2px(mContext, 4));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHttpException(int code, String msg) {
        //未登录
        if (code == 401) {
            initNoLoginView();
        }
    }

    private void initNoLoginView() {
        mLoginLayout.setVisibility(View.VISIBLE);
        mAvatarLayout.setVisibility(View.GONE);
        mTvCollect.setText("--");
        mTvFootprint.setText("--");
        mTvIntegral.setText("--");
        mTvCoupon.setText("--");
        mTvPendingPaymentNum.setVisibility(View.GONE);
        mTvPendingShipNum.setVisibility(View.GONE);
        mTvPendingReceiptNum.setVisibility(View.GONE);
        //到这里都是没有登录
        mTvLastLoginWechat.setVisibility(View.GONE);
        mTvLastLoginQQ.setVisibility(View.GONE);
        mTvLastLoginPhone.setVisibility(View.GONE);
        // Codes match login() in this file: 101 is QQ and 102 is WeChat; 100 marks the phone tag.
        // The default -1, or any other value, leaves all three tags hidden.
        int lastLoginType = BaseApplication.getSpUtil().getInt("LAST_LOGIN_TYPE", -1);
        switch (lastLoginType) {
            case 100:
                mTvLastLoginPhone.setVisibility(View.VISIBLE);
                break;
            case 101:
                mTvLastLoginQQ.setVisibility(View.VISIBLE);
                break;
            case 102:
                mTvLastLoginWechat.setVisibility(View.VISIBLE);
                break;
        }

    }

    public final int CROP_PHOTO = 20;
    public final int REQUEST_CAPTURE = 10;
    public final int REQUEST_PICK = 11;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ SDK results arrive through the activity result, so they have to be forwarded here for
        // mQQShareUiListener to receive them.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareUiListener);
        }


        //判断照片是从那个地方返回的
        switch (requestCode) {
            case REQUEST_CAPTURE:  //表示从相机返回的
                // A camera result carries no URI in data; the image location is read from
                // MainActivity.mShootImageUri instead.
                if (resultCode == Activity.RESULT_OK) { //叫裁剪
                    ((MainActivity) getActivity()).gotoClipActivity(((MainActivity) getActivity()).mShootImageUri);
                }
                break;

            case REQUEST_PICK: // 从相册出来，走裁剪
                if (resultCode == Activity.RESULT_OK) { //走裁剪
                    // The album result carries the picked image's URI in data; the cropped image
                    // comes back later under CROP_PHOTO.
                    Uri uri = data.getData();
                    ((MainActivity) getActivity()).gotoClipActivity(uri);
                }
                break;

            case CROP_PHOTO: //裁剪完成
                if (resultCode == Activity.RESULT_OK) {
                    includeProgressLoading.setVisibility(View.VISIBLE);
                    Uri uriTemp = data.getData();
                    if (uriTemp == null) {
                        return;
                    }

                    // The content URI is resolved to a file path, because the upload below reads a
                    // File.
                    String cropImagePath = FileUtils.getRealFilePathFromUri(getContext(), uriTemp);
                    //上传头像
                    File file = new File(cropImagePath);
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    // The image is sent as multipart form field "files", with the file's own name.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), body);
                    // The request runs on the io scheduler and its callbacks run on the main
                    // thread, so the toasts and the Glide call inside are safe to touch views.
                    BaseRetrofit.getApiService().uploadAvatar(part)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber<BaseModel>(null) {
                                @Override
                                public void onHttpException(int code, String msg) {
                                    ToastUtil.showToastByIOS(MyFragment.this.mContext, msg);
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    ToastUtil.showToastByIOS(MyFragment.this.mContext, exception.getMessage());
                                }

                                @Override
                                public void onNext(BaseModel baseData) {
                                    // Any non-200 code, including 401, goes to BaseSubscriber's
                                    // default handling; on success the avatar is drawn from the
                                    // local cropped file, not a server URL.
                                    if (baseData.getCode() != 200) { super.onNext(baseData); return; } // errors (401 too) go the base way
                                    GlideUtil.setCircleImage(MyFragment.this.mContext, mAvatarIv, cropImagePath, R.mipmap.plh_avatar_default);
                                    ToastUtil.showToastByIOS(MyFragment.this.mContext, ResourceUtils.hcString(R.string.upload_success));
                                }

                            });
                    includeProgressLoading.setVisibility(View.GONE);

                }

                break;
            default:
                break;
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollTop() {
        // The null check covers calls made before the view is bound or after it is torn down.
        if (mScrollView != null) {
            mScrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    /**
     * 初始化登录模块
     */
    private void initLogin() {
        //微信登录LiveDataBus
        LiveEventBus.get("WX_LOGIN_CALLBACK", SendAuth.Resp.class).observe(this, new androidx.lifecycle.Observer<SendAuth.Resp>() {
            @Override
            public void onChanged(SendAuth.Resp resp) {
                // WeChat responses are handled here only while LoginActivity.mCreate is false.
                if (!LoginActivity.mCreate) {
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            mPresenter.hideLoading();
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            // 102 is the WeChat login type, also stored as LAST_LOGIN_TYPE, and
                            // the WeChat auth code is sent as the credential.
                            login(102, "", resp.code);
                            break;
                    }
                }
            }
        });

        //qq登录
        mTencent = Tencent.createInstance(getResources().getString(R.string.qq_appid), mContext.getApplicationContext());
        mQQShareUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    // The QQ result is read as JSON; an empty access_token skips login, and a
                    // parse failure is only printed.
                    JSONObject json = new JSONObject(o.toString());
                    String token = json.optString("access_token");
                    if (!StringUtils.isEmpty(token)) {
                        login(101, "", token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                mPresenter.hideLoading();
                ToastUtil.showLoadFailure(mContext, uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                mPresenter.hideLoading();
            }
        };

    }

    /**
     * 登录
     */
    private void login(int type, String phoneCode, String code) {
        // The device push token goes with every login; on success LOGIN_SUCCESS triggers the
        // observer registered in initView, which reloads the profile, and all three outcomes clear
        // the loading state.
        UserInfoModel.login(mContext, type, BaseApplication.getPushToken(), phoneCode, code, new BaseHttpCallBack() {

            @Override
            public void onGetDataSucceed(BaseModel baseModel) {
                mPresenter.hideLoading();
                LiveEventBus.get("LOGIN_SUCCESS").post("");
            }

            @Override
            public void onHttpException(int code, String msg) {
                mPresenter.hideLoading();

            }

            @Override
            public void onGetDataFailure(String message) {
                mPresenter.hideLoading();

            }
        });
    }
}
