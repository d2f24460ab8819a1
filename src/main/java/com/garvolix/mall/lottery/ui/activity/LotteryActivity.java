/*
 * Drives a prize-wheel screen: it loads the lottery config, spins a pointer over the wheel on each
 * draw, and shows the outcome in a result dialog, a scrolling barrage and a share panel.
 * updateData takes the config (LotteryModel) and sets the chance count, degrees per slot and prize
 * count that each spin relies on. A pointer tap requests a draw (LotteryRunModel), and its result
 * drives startRotate. The animation's end handler then refreshes the wheel art and opens the
 * dialog. A 500 ms timer blinks the wheel lights for the life of the activity.
 */
package com.garvolix.mall.lottery.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.lottery.model.LotteryModel;
import com.garvolix.mall.lottery.model.LotteryRunModel;
import com.garvolix.mall.lottery.presenter.LotteryPresenter;
import com.garvolix.mall.lottery.ui.barrage.BarrageData;
import com.garvolix.mall.lottery.ui.dialog.LotteryResultDialog;
import com.garvolix.mall.lottery.ui.dialog.LotteryShareDialog;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.ui.adapter.RecommendGoodsRvAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.dialog.RulesDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.ui.BarrageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 抽奖
 */
public class LotteryActivity extends BaseActivity implements BaseView {

    @BindView(R.id.lottery_tv_lucky_num)
    TextView mTvLuckyNum;

    @BindView(R.id.lottery_iv_turntable_prize_pic)
    ImageView mIvTurntablePrizePic;

    @BindView(R.id.lottery_iv_turntable_pointer)
    ImageView mIvTurntablePointer;

    @BindView(R.id.lottery_iv_turntable_pointer_light)
    ImageView mIvTurntablePointerLight;

    @BindView(R.id.lottery_tv_count)
    TextView mTvCount;

    @BindView(R.id.lottery_iv_turntable_light)
    ImageView mIvTurntableLight;

    @BindView(R.id.lottery_layout_barrage)
    BarrageView mLayoutBarrage;

    @BindView(R.id.lottery_btn_go_buy)
    TextView mBtnGoBuy;

    @BindView(R.id.lottery_buy_tips)
    TextView mBuyTips;

    @BindView(R.id.lottery_list_tv_title)
    TextView mListTvTitle;

    @BindView(R.id.lottery_list_rv)
    RecyclerView mListRv;

    @BindView(R.id.lottery_layout_turntable)
    RelativeLayout mLayoutTurntable;

    @BindView(R.id.lottery_iv_turntable_bg)
    ImageView mIvTurntableBg;

    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    @BindView(R.id.lottery_layout_success)
    NestedScrollView mLayoutSuccess;

    @BindView(R.id.lottery_share_layout)
    RelativeLayout mLayoutShare;

    /**
     * Rebuilt on each updateData call; it stays null until the first config arrives, so the
     * booking-count observer checks for null.
     */
    private RecommendGoodsRvAdapter mAdapter;
    /**
     * Pointer rotation the next spin starts from. It is congruent mod 360 with where the pointer
     * rests, but may be larger than 360.
     */
    private int mCurrAngle;
    /**
     * Degrees per wheel slot, computed as 360 / prize count. The default of 40 matches a nine-slot
     * wheel until a config or draw result replaces it.
     */
    private int mAngle = 40;
    /**
     * Set when a spin starts and cleared when its animation ends; a tap while it is true sends no
     * draw request.
     */
    private boolean mRotateing;
    /**
     * Index of the slot the pointer last stopped on. Slots count from 1, and slot 1 sits at
     * rotation 0.
     */
    private int mLastPosition = 1;
    private LotteryModel mLotteryModel;
    private LotteryPresenter mPresenter;
    private Disposable mTurntableLightDisposable;
    private BarrageAdapter<BarrageData> mBarrageAdapter;
    /**
     * Latest draw result. The share-panel buttons and the animation end handler read it without a
     * null check.
     */
    private LotteryRunModel mLotteryRunModel;
    /**
     * Full turns added to every spin before it settles on the target slot.
     */
    private int mMinTimes = 30;
    /**
     * Remaining draws. It is 0 until the config loads; a negative value sends a tap to login.
     */
    private int mChance;
    /**
     * Holds the prize count (getPrizeNum), not an image. startRotate reads it as the slot count of
     * the wheel the pointer is leaving.
     */
    private int mPrizePic;

    /**
     * Views are bound before initView and the presenter use them. The presenter gets the state and
     * success layouts before it fetches the config.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this,false);
        setContentView(R.layout.activity_lottery);
        ButterKnife.bind(this);

        // Recommended goods show in two columns.
        mListRv.setLayoutManager(new GridLayoutManager(mContext, 2));

        initView();
        initShareSdK();
        initBarrage();
        // The presenter is built after initBarrage, so mBarrageAdapter already exists when
        // updateData adds the config tips to it.
        mPresenter = new LotteryPresenter(this, includeStateLayout, mLayoutSuccess);
        mPresenter.getLotteryConfig();

        // Re-fetches the config after a login, so the lucky number and chance count switch from
        // their logged-out placeholders.
        LiveEventBus.get("LOGIN_SUCCESS").observe(this, s -> mPresenter.getLotteryConfig());
        //预约数变化
        LiveEventBus.get("BOOKING_COUNT_CHANGE", Object.class).observe(LotteryActivity.this, dataBean -> {
            // Only GoodsInfoModel.DataBean payloads update the list; other payloads, and events
            // before the adapter exists, are ignored.
            if (mAdapter != null && dataBean instanceof GoodsInfoModel.DataBean) {
                mAdapter.updateBookingCount((GoodsInfoModel.DataBean) dataBean);
            }
        });

        // Flips the light's selected flag every 500 ms and shows one of two frames based on it.
        // observeOn keeps the view changes on the main thread, and onDestroy disposes the timer.
        mTurntableLightDisposable = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            mIvTurntableLight.setSelected(!mIvTurntableLight.isSelected());
            if (mIvTurntableLight.isSelected()) {
                mIvTurntableLight.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.lottery_turntable_light_1));
            } else {
                mIvTurntableLight.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.lottery_turntable_light_2));
            }
        });
    }

    /**
     * The options and line count are set before the adapter is attached. Repeat is -1 and taps on
     * items are turned off.
     */
    private void initBarrage() {
        BarrageView.Options options = new BarrageView.Options()
                .setGravity(7)
                .setInterval(100)
                .setSpeed(200, 1)
                .setModel(2)
                .setRepeat(-1)
                .setClick(false);
        mLayoutBarrage.setOptions(options);
        // Starts with no data; updateData and winning spins add items later. Each item inflates
        // item_barrage and is wrapped in this package's BarrageViewHolder.
        mBarrageAdapter = new BarrageAdapter<BarrageData>(null, mContext) {

            @Override
            public int getItemLayout(BarrageData barrageData) {
                return R.layout.item_barrage;
            }

            @Override
            protected BarrageAdapter.BarrageViewHolder onCreateViewHolder(View view, int i) {
                return new com.garvolix.mall.lottery.ui.barrage.BarrageViewHolder(view);
            }
        };
        mLayoutBarrage.setAdapter(mBarrageAdapter);
        mLayoutBarrage.setBarrageLine(2);
    }

    private void initView() {
        // Each view id lines up with the string resource at the same position in the second array,
        // so an entry added to one list needs a matching entry at the same index in the other.
        ResourceUtils.batchSetString(this, new int[]{
                        R.id.lottery_h_tips
                        , R.id.lottery_btn_go_buy
                        , R.id.lottery_list_tv_title
                        , R.id.lottery_btn_check_all
                        //分享等
                        , R.id.share_goods_tv_title
                        , R.id.share_goods_h_wechat
                        , R.id.share_goods_h_wechat_friend
                        , R.id.share_goods_h_qq
                        , R.id.share_goods_h_weibo
                        , R.id.share_goods_h_more
                        , R.id.invite_btn_rules
                        , R.id.lottery_btn_record
                }, new int[]{
                        R.string.lottery_tips
                        , R.string.lottery_buy_title
                        , R.string.lottery_list_title
                        , R.string.lottery_check_all
                        //分享等
                        , R.string.share_title
                        , R.string.share_wechat
                        , R.string.share_wechat_friends
                        , R.string.share_qq
                        , R.string.share_weibo
                        , R.string.share_more
                        , R.string.lottery_rule
                        , R.string.lottery_record
                }

        );
        // Same parallel-array layout: each view gets the background at its matching index.
        ResourceUtils.batchSetBackground(this, new int[]{
                        R.id.lottery_i_bg
                        , R.id.lottery_tv_lucky_num
                        , R.id.lottery_buy_tips
                        , R.id.lottery_btn_check_all
                }, new int[]{
                        R.mipmap.lottery_bg
                        , R.mipmap.lottery_luckey_bg
                        , R.mipmap.lottery_buy_tips_btn
                        , R.mipmap.lottery_btn_check_all
                }
        );

        // The light starts on frame 1, the same frame the blink timer shows when the view is
        // selected.
        ResourceUtils.batchSetImage(this, new int[]{
                        R.id.lottery_i_title
                        , R.id.lottery_iv_turntable_light
                        , R.id.lottery_iv_turntable_pointer
                        , R.id.lottery_iv_turntable_pointer_light
                        //分享等
                        , R.id.share_goods_i_wechat
                        , R.id.share_goods_i_wechat_friend
                        , R.id.share_goods_i_qq
                        , R.id.share_goods_i_weibo
                        , R.id.share_goods_i_more
                        , R.id.share_iv_invite
                }, new int[]{
                        R.mipmap.lottery_title_text
                        , R.mipmap.lottery_turntable_light_1
                        , R.mipmap.lottery_turntable_pointer
                        , R.mipmap.lottery_turntable_pointer_light
                        //分享等
                        , R.mipmap.share_wechar
                        , R.mipmap.share_wechar_friend
                        , R.mipmap.share_qq
                        , R.mipmap.share_weibo
                        , R.mipmap.share_more
                        , R.mipmap.invite_share_top_bg
                }

        );
    }

    /**
     * One handler for the toolbar, wheel, buy, rules, record and share-panel buttons.
     */
    @OnClick({R.id.btn_back, R.id.btn_share, R.id.lottery_btn_go_buy, R.id.dialog_iv_close, R.id.lottery_btn_check_all, R.id.lottery_btn_rule, R.id.lottery_iv_turntable_pointer, R.id.share_goods_layout_wechat, R.id.share_goods_layout_wechat_friend, R.id.share_goods_layout_qq, R.id.share_goods_layout_weibo, R.id.share_goods_layout_more,R.id.lottery_btn_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // Opens the share screen as an activity; the QR-code extra is only added once the
                // config has loaded.
                Intent intent = new Intent(mContext, LotteryShareDialog.class);
                if (mLotteryModel != null) {
                    intent.putExtra("ACTION_SHARE_URL", mLotteryModel.getData().getShareQRCode());
                }
                startActivity(intent);
                break;
            case R.id.lottery_iv_turntable_pointer://抽奖
                // Login is checked first. A logged-out user, or one whose config reported a
                // negative chance count, never reaches the draw request.
                if (mChance < 0 || !UserInfoModel.isLogined()) {
                   ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_LOGIN);
                } else {
                    // With 0 chances no request is sent and the dialog opens with code 1.
                    if (mChance == 0) {//次数为0 直接弹窗
                        showResultDialog(1, "", "");
                    } else {
                        // mRotateing only becomes true once startRotate runs in the success
                        // callback, not when the request is sent.
                        if (!mRotateing) {//未在转动时才抽奖
                            LotteryRunModel.lotteryRun(mContext, new BaseHttpCallBack() {
                                @Override
                                public void onGetDataSucceed(BaseModel baseModel) {
                                    // The reply can arrive after the activity is destroyed; the
                                    // views are not touched then.
                                    if (isDestroyed()) return;
                                    mLotteryRunModel = (LotteryRunModel) baseModel;
                                    // startRotate runs before mPrizePic is overwritten below. The
                                    // spin therefore measures the way back to slot 1 using the
                                    // previous wheel's prize count.
                                    startRotate(mLotteryRunModel.getData().getWinItemIndex());
                                    mChance = mLotteryRunModel.getData().getLeftChance();
                                    mTvLuckyNum.setText(String.format(ResourceUtils.hcString(R.string.lottery_lucky), mLotteryRunModel.getData().getLucky()));
                                    mTvCount.setText(String.format(ResourceUtils.hcString(R.string.lottery_count_tips), mLotteryRunModel.getData().getLeftChance()));
                                    // Stored for the next spin. This draw's prize count is applied
                                    // to mAngle and the wheel art only in the animation end
                                    // handler.
                                    mPrizePic = mLotteryRunModel.getData().getPrizeNum();
                                }

                                @Override
                                public void onHttpException(int i, String s) {
                                    // On a failed draw the config is reloaded, which resets
                                    // mChance and the labels from the server.
                                    mPresenter.getLotteryConfig();
                                }
                            }, mPresenter);
                        }
                    }
                }
                break;
            case R.id.lottery_btn_go_buy://前往购买
            case R.id.lottery_btn_check_all://查看全部
                // Needs the config to be loaded; does nothing before that.
                if (mLotteryModel != null) {
                    ActivityJumpUtils.jumpSearchCoupon(mContext, mLotteryModel.getData().getPromotionType(), mLotteryModel.getData().getPromotionId()
                            , SearchActivity.STATE_LOTTERY, true);
                }
                break;
            case R.id.lottery_btn_rule://活动规则
                new RulesDialog(mContext, ResourceUtils.hcString(R.string.lottery_rule_content)).show();
                break;
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.dialog_iv_close://关闭分享
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_wechat://微信
                // Each share button reads link, title and content from the last draw result. The
                // only code here that makes mLayoutShare visible does so when that result exists
                // and has a share link.
                shareWechat(mContext, mLotteryRunModel.getData().getShareLink(), mLotteryRunModel.getData().getShareTitle(), mLotteryRunModel.getData().getShareContent());
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_wechat_friend://朋友圈
                shareWechatTimeLine(mContext, mLotteryRunModel.getData().getShareLink(), mLotteryRunModel.getData().getShareTitle(), mLotteryRunModel.getData().getShareContent());
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_qq://QQ
                shareQQRouse(mLotteryRunModel.getData().getShareContent(), mLotteryRunModel.getData().getShareTitle(), mLotteryRunModel.getData().getShareLink());
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_weibo://微博
                // Weibo and the generic share get the title and content joined by one space as
                // their text.
                weiBoShare(String.format("%s %s", mLotteryRunModel.getData().getShareTitle(), mLotteryRunModel.getData().getShareContent()),
                        mLotteryRunModel.getData().getShareTitle());
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.share_goods_layout_more://更多分享
                shareMore(String.format("%s %s", mLotteryRunModel.getData().getShareTitle(), mLotteryRunModel.getData().getShareContent()), mLotteryRunModel.getData().getShareLink());
                mLayoutShare.setVisibility(View.GONE);
                break;
            case R.id.lottery_btn_record://中奖记录
                ActivityJumpUtils.jump(mContext,ActivityJumpUtils.JUMP_TYPE_ACTIVITY_RECORD);
                break;
            default:
                break;
        }
    }

    // code: 1 无抽奖次数, 2 未中奖, 3 中奖
    private void showResultDialog(int code, String tipsContent, String tips) {
        // Code 1 has no chances left, code 2 is a miss and code 3 is a win. Only a win passes the
        // draw message and tips.
        new LotteryResultDialog(mContext, code, tipsContent, tips
        ) {
            @Override
            protected void onClickShare() {//分享
                dismiss();
                // With no draw result or no share link, it falls back to the separate share
                // screen; otherwise it opens the in-page panel whose buttons use the draw result.
                if (mLotteryRunModel == null || StringUtils.isEmpty(mLotteryRunModel.getData().getShareLink())) {
                    Intent intent = new Intent(mContext, LotteryShareDialog.class);
                    if (mLotteryModel != null) {
                        intent.putExtra("ACTION_SHARE_URL", mLotteryModel.getData().getShareQRCode());
                    }
                    startActivity(intent);
                } else {
                    mLayoutShare.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClickBuy() {
                // Same coupon search as the go-buy button; does nothing before the config loads.
                if (mLotteryModel != null) {
                    ActivityJumpUtils.jumpSearchCoupon(mContext, mLotteryModel.getData().getPromotionType(), mLotteryModel.getData().getPromotionId()
                            , SearchActivity.STATE_LOTTERY, true);
                }
            }
        }.show();
    }

    /**
     * Rotates the pointer so it comes to rest on the 1-based slot position after mMinTimes full
     * turns. Its duration grows with the number of slots passed.
     */
    public void startRotate(int position) {
        int add = 0;
        // If the pointer rests beyond slot 1, add covers the slots left until it is back at slot
        // 1. For 9 slots of 40° stopped at slot 4, add is (9-4+1)*40 = 240.
        if (mLastPosition > 1) {
            add = (mPrizePic - mLastPosition + 1) * mAngle;
        }

        mRotateing = true;

        // First spin to slot 4 on a 9-slot wheel: 30*360 + 3*40 + 0 + 0 = 10920, which is 120 mod
        // 360. Next spin to slot 2: 10800 + 40 + 240 + 120 = 11200, which is 40 mod 360, slot 2.
        int targetAngle = mMinTimes * 360 + (position - 1) * mAngle + add + mCurrAngle;
        // Slots passed. For the first example, (10920 - 0) / 40 = 273.
        int times = (targetAngle - mCurrAngle) / mAngle;
        // Starts from mCurrAngle, not from the view's current rotation of e.g. 10920. The two
        // differ by whole turns, so the pointer does not visibly jump.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvTurntablePointer, "rotation", mCurrAngle, targetAngle);

        // Drops only the mMinTimes turns. In the second example this leaves 400, which is still
        // congruent with slot 2's 40°.
        mCurrAngle = targetAngle - mMinTimes * 360;
        // Slot 1 sits at 0°, so the accumulated angle can be reset there.
        if (position == 1) mCurrAngle = 0;
        mLastPosition = position;

        // 50 ms per slot passed, e.g. 273 slots give 13650 ms.
        animator.setDuration(times * 50);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The animation can end after the activity is destroyed; nothing runs then.
                if (isDestroyed()) return;

                mRotateing = false;

                // Integer division: 8, 9 and 10 prizes give 45, 40 and 36 degrees per slot.
                mAngle = 360 / mLotteryRunModel.getData().getPrizeNum();
                GlideUtil.setImage(mContext, mIvTurntablePrizePic, mLotteryRunModel.getData().getPrizePic());

                // Only 8, 9 and 10 slots have matching wheel art; any other count keeps the
                // current background.
                if (mLotteryRunModel.getData().getPrizeNum() == 8) {
                    mIvTurntableBg.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.lottery_turntable_bg_8));
                } else if (mLotteryRunModel.getData().getPrizeNum() == 9) {
                    mIvTurntableBg.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.lottery_turntable_bg_9));
                } else if (mLotteryRunModel.getData().getPrizeNum() == 10) {
                    mIvTurntableBg.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.lottery_turntable_bg_10));
                }

                // A win also adds the server's screen comment to the barrage; a miss only shows
                // the code 2 dialog.
                if (mLotteryRunModel.getData().getWin() == 1) {
                    showResultDialog(3, mLotteryRunModel.getData().getDrawMessage(), mLotteryRunModel.getData().getTips());

                    BarrageData barrageData = new BarrageData();
                    barrageData.setText(mLotteryRunModel.getData().getScreenComment());
                    mBarrageAdapter.add(barrageData);
                } else {
                    showResultDialog(2, "", "");
                }

            }
        });
        animator.start();
    }

    /**
     * Takes the config model. It resets the labels, wheel art, barrage, the slot geometry used by
     * startRotate, the chance count and the goods list.
     */
    @Override
    public void updateData(BaseModel baseModel) {
        mLotteryModel = (LotteryModel) baseModel;

        // A negative lucky value or a logged-out user shows the no-login text instead of a number.
        if (mLotteryModel.getData().getLucky() >= 0 && UserInfoModel.isLogined()) {
            mTvLuckyNum.setText(String.format(ResourceUtils.hcString(R.string.lottery_lucky), mLotteryModel.getData().getLucky()));
        } else {
            mTvLuckyNum.setText(ResourceUtils.hcString(R.string.invite_code_no_login));
        }

        // The same rule applies to the count label, which shows "--" in place of the number.
        if (mLotteryModel.getData().getChance() >= 0 && UserInfoModel.isLogined()) {
            mTvCount.setText(String.format(ResourceUtils.hcString(R.string.lottery_count_tips), mLotteryModel.getData().getChance()));
        } else {
            mTvCount.setText(String.format(ResourceUtils.hcString(R.string.lottery_count_tips), "--"));
        }

        GlideUtil.setImage(mContext, mIvTurntablePrizePic, mLotteryModel.getData().getPrizePic());

        if (mLotteryModel.getData().getPrizeNum() == 8) {
            mIvTurntableBg.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.lottery_turntable_bg_8));
        } else if (mLotteryModel.getData().getPrizeNum() == 9) {
            mIvTurntableBg.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.lottery_turntable_bg_9));
        } else if (mLotteryModel.getData().getPrizeNum() == 10) {
            mIvTurntableBg.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.lottery_turntable_bg_10));
        }


        List<BarrageData> barrageDataList = new ArrayList<>();
        // Each config tip becomes a barrage item; they are added to the items already there, not
        // swapped in.
        for (String str : mLotteryModel.getData().getTips()) {
            BarrageData barrageData = new BarrageData();
            barrageData.setText(str);
            barrageDataList.add(barrageData);
        }
        mBarrageAdapter.addList(barrageDataList);

        // Sets degrees per slot and the prize count together, so the next spin's geometry matches
        // this wheel.
        mAngle = 360 / mLotteryModel.getData().getPrizeNum();
        mChance = mLotteryModel.getData().getChance();
        mPrizePic = mLotteryModel.getData().getPrizeNum();

        // A new adapter on each reload drops the old list and its booking-count updates.
        mAdapter = new RecommendGoodsRvAdapter(mContext, mLotteryModel.getData().getGoods());
        mListRv.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the light timer, which would otherwise keep posting to views of a finished
        // activity.
        if (mTurntableLightDisposable != null) mTurntableLightDisposable.dispose();
    }
}
