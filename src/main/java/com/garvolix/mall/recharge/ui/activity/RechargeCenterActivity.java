/*
 * Runs the phone-recharge screen. The user enters, picks from history or picks from contacts a
 * phone number, and it is checked once it reaches 11 characters. A valid number is looked up to
 * fill a three-column price grid, and the coupon and promotion controls then adjust the price
 * shown on the pay button. The shared state is mDataBean, mCurrentSelector, mChooseCouponModel,
 * mPromotionModel and the two use flags. Each price refresh starts again from the selected item's
 * price and subtracts whichever of these are active. The visibility of mLayoutLoading serves as a
 * busy lock for the promotion and payment requests, and a successful payment-list fetch also
 * records the number in local history.
 */
package com.garvolix.mall.recharge.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.PaymentListModel;
import com.garvolix.mall.main.model.RechargePhoneBean;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.ui.dialog.PaymentDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.order.model.ChooseCouponModel;
import com.garvolix.mall.order.ui.dialog.ChooseCouponDialog;
import com.garvolix.mall.recharge.adapter.RechargeContactAdatper;
import com.garvolix.mall.recharge.adapter.RechargeMemberAdapter;
import com.garvolix.mall.recharge.adapter.RechargePhoneBillAdapter;
import com.garvolix.mall.recharge.model.RechargePhoneModel;
import com.garvolix.mall.recharge.model.RechargePromotionModel;
import com.garvolix.mall.recharge.presenter.RechargePhonePresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BaseView through updateData, which builds the grid from a RechargePhoneModel. It also
 * handles the ButterKnife-bound clicks, the permission and contact-picker results, and touches
 * that should dismiss the keyboard.
 */
public class RechargeCenterActivity extends BaseActivity implements BaseView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recharge_rv_phone_bill)
    RecyclerView rechargeRvPhoneBill;
    @BindView(R.id.recharge_et_phone_num)
    EditText rechargeEtPhoneNum;
    @BindView(R.id.recharge_iv_clean)
    ImageView rechargeIvClean;
    @BindView(R.id.recharge_layout_contacts)
    LinearLayout rechargeLayoutContacts;
    @BindView(R.id.recharge_layout_phone_history)
    RelativeLayout rechargeLayoutPhoneHistory;
    @BindView(R.id.recharge_iv_coupons)
    ImageView rechargeIvCoupons;
    @BindView(R.id.recharge_tv_phone_tip)
    TextView rechargeTvPhoneTip;
    @BindView(R.id.recharge_tv_coupons)
    TextView rechargeTvCoupons;
    @BindView(R.id.recharge_layout_coupons)
    LinearLayout rechargeLayoutCoupons;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.recharge_rv_phone_history)
    RecyclerView rechargeRvPhoneHistory;
    @BindView(R.id.recharge_btn_recharge)
    TextView rechargeBtnRecharge;
    @BindView(R.id.recharge_layout_discount)
    RelativeLayout rechargeLayoutDiscount;
    @BindView(R.id.recharge_layout_reduce)
    LinearLayout rechargeLayoutReduce;
    @BindView(R.id.recharge_iv_reduce)
    ImageView rechargeIvReduce;
    @BindView(R.id.recharge_tv_reduce)
    TextView rechargeTvReduce;
    @BindView(R.id.recharge_layout_more)
    LinearLayout rechargeLayoutMore;
    @BindView(R.id.recharge_rv_movie_member)
    RecyclerView rechargeRvMovieMember;
    @BindView(R.id.recharge_layout_movie_member)
    LinearLayout rechargeLayoutMovieMember;
    @BindView(R.id.recharge_tv_movie_member)
    TextView rechargeTvMovieMember;
    @BindView(R.id.recharge_iv_contacts)
    ImageView rechargeIvContacts;
    @BindView(R.id.recharge_tv_contacts)
    TextView rechargeTvContacts;
    @BindView(R.id.recharge_btn_clean)
    TextView rechargeBtnClean;
    @BindView(R.id.recharge_layout_input)
    RelativeLayout rechargeLayoutInput;
    @BindView(R.id.recharge_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recharge_tv_more)
    TextView rechargeTvMore;
    @BindView(R.id.recharge_iv_more)
    ImageView rechargeIvMore;
    @BindView(R.id.include_progress_loading)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.recharge_main)
    RelativeLayout mLayoutMain;
    @BindView(R.id.recharge_v_split_line)
    View rechargeVLine;
    @BindView(R.id.recharge_iv_edit)
    ImageView rechargeIvEdit;
    /**
     * Built in onCreate with this activity, the state layout and the refresh layout. It issues the
     * initial info load, the per-number lookup and the per-item promotion request.
     */
    private RechargePhonePresenter mPresenter;
    /**
     * True while the grid shows every recharge item rather than the first six. Only the
     * recharge_layout_more click flips it.
     */
    private boolean mShowAll = false;
    /**
     * Request codes that tell apart the contact picker result in onActivityResult and the two
     * permission answers in onRequestPermissionsResult.
     */
    private static final int GET_CONTACTS_REQUESTCODE = 101;
    private static final int READ_CONTACTS_PERMISSION_REQUESTCODE = 100;
    private static final int READ_PHONE_STATE_REQUESTCODE = 102;
    /**
     * Line number read from TelephonyManager with any "+86" removed. It is filled in onCreate or
     * after READ_PHONE_STATE is granted, and updateData uses it as the second choice for
     * prefilling the input.
     */
    private String mLocalTel;
    /**
     * Display name of the last contact picked. The TextWatcher clears it whenever the input drops
     * below 11 characters, and the pay flow prefixes it to the history entry's name.
     */
    private String mTempName;
    /**
     * Created only in updateData and only when the recharge list is non-empty. Until then
     * getPhoneInfo and the coupon clicks do nothing, and setSelect skips the adapter.
     */
    private RechargePhoneBillAdapter mPhoneAdapter;
    private RechargeContactAdatper mContactAdapter;
    private RechargeMemberAdapter mMemberAdapter;
    /**
     * Three columns, so setCount(6) on the adapter shows exactly two rows when the grid is
     * collapsed.
     */
    private GridLayoutManager mPhoneLayoutManager;
    /**
     * Promotion for the current item. Its discount may be toggled only while getIsOk() is 1, and
     * getSelPosInfo replaces it on every successful item change.
     */
    RechargePromotionModel.DataBean.PromotionBean mPromotionModel;
    /**
     * Coupon picked in ChooseCouponDialog, or null. After an item change it is kept only if the
     * new item's coupon list still contains the same id.
     */
    CouponListModel.DataBean mChooseCouponModel;
    boolean mIsUseCoupon = false;
    boolean mIsUseReduce = false;
    /**
     * Replaced both by updateData and by a successful getPhoneInfo, so the grid, the coupon count
     * and the operator id always come from the latest response.
     */
    RechargePhoneModel.DataBean mDataBean;
    /**
     * Local store for recharge history. Callers re-read getPhoneHistoryList() on each use instead
     * of caching it, so every read reflects the latest insert or delete.
     */
    private DBUtils dbUtils;
    /**
     * Index into mDataBean's recharge list for the committed selection. Only a successful
     * promotion request sets it, and getPhoneInfo clamps it into range.
     */
    int mCurrentSelector = 0;
    /**
     * Last number whose lookup succeeded. It is restored from the RECHARGE_INPUT_SUCCESS_TEL
     * preference and used as the third choice for prefilling the input.
     */
    private String mTempTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(RechargeCenterActivity.this, true);
        setContentView(R.layout.activity_recharge_center);
        // Binding must follow setContentView because it resolves each @BindView id in the inflated
        // layout; ScreenUtils, initView and the presenter all use those fields.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        initView();
        // Starts with a 0.00 price, a grey button and every coupon and discount control disabled,
        // because no number has been validated yet.
        rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn,"0.00"));
        rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
        setSelect(false);
        mPresenter = new RechargePhonePresenter(this, includeStateLayout, mRefreshLayout);
        mPresenter.setSmartRefreshLayout(mRefreshLayout);
        // First load, sent with an empty phone number.
        mPresenter.getPhoneRechargeInfo("", false);
        // With the permission already held, the line number is read at once. Otherwise the
        // request's answer arrives in onRequestPermissionsResult, which repeats the same read and
        // strip.
        if (ActivityCompat.checkSelfPermission(RechargeCenterActivity.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
        //申请本机状态权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_REQUESTCODE);
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            mLocalTel = tm.getLine1Number();
            if (!StringUtils.isEmpty(mLocalTel) && mLocalTel.contains("+86")) {
                mLocalTel = mLocalTel.replace("+86", "");
            }
        }
        mTempTel = BaseApplication.getSpUtil().getString("RECHARGE_INPUT_SUCCESS_TEL", "");
        dbUtils = new DBUtils(mContext);
        //监听登录事件
        LiveEventBus.get("LOGIN_SUCCESS", String.class).observe(this, event -> {
            if (StringUtils.isMoblie(rechargeEtPhoneNum.getText().toString().trim())) {
                getPhoneInfo();
            }
        });
        //历史记录
        rechargeRvPhoneHistory.setLayoutManager(new LinearLayoutManager(mContext));
        // Tapping a history row writes its phone into the input. The TextWatcher then sees the new
        // text and starts the lookup for a valid 11-character number.
        mContactAdapter = new RechargeContactAdatper(mContext, dbUtils.getPhoneHistoryList());
        rechargeRvPhoneHistory.setAdapter(mContactAdapter);
        mContactAdapter.setOnItemClickListener(position -> {
            rechargeEtPhoneNum.setText(dbUtils.getPhoneHistoryList().get(position).phone);
            setHistory(false);
        });
        // Gaining focus switches to history mode, which shows the clear icon and hides the
        // contacts link and edit icon. With an empty history the mode still switches, but the
        // empty panel is hidden again. Losing focus restores the normal mode.
        rechargeEtPhoneNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && dbUtils.getPhoneHistoryList().size() != 0) {
                setHistory(true);
            } else if (hasFocus && dbUtils.getPhoneHistoryList().size() == 0) {
                setHistory(true);
                rechargeLayoutPhoneHistory.setVisibility(View.GONE);
            } else {
                setHistory(false);
            }
        });
        // Tapping the area around the history list closes the panel and the keyboard.
        rechargeLayoutPhoneHistory.setOnClickListener(v -> {
            setHistory(false);
            hideKeyboard();
        });
        rechargeEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input uses the normal typeface so the hint looks regular; any typed text
                // is bold.
                if (s.length() == 0) {
                    rechargeEtPhoneNum.setTypeface(Typeface.DEFAULT);
                } else {
                    rechargeEtPhoneNum.setTypeface(Typeface.DEFAULT_BOLD);
                }
                // Below 11 characters the screen resets to 0.00 with the controls disabled. At 11
                // or more characters each change is checked with isMoblie: a failure shows the
                // error tip, and a pass starts getPhoneInfo. For example, the 10th digit keeps the
                // grey button, and the 11th digit triggers the check.
                if (s.length() < 11) {
                    rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
                    rechargeTvPhoneTip.setVisibility(View.GONE);
                    mTempName = "";
                    rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn,"0.00"));
                    setSelect(false);
                } else {
                    rechargeTvPhoneTip.setVisibility(View.VISIBLE);
                    if (!StringUtils.isMoblie(rechargeEtPhoneNum.getText().toString().trim())) {
                        setHistory(false);
                        setSelect(false);
                        rechargeTvPhoneTip.setText(ResourceUtils.hcString(R.string.recharge_phone_error));
                        rechargeTvPhoneTip.setTextColor(Color.parseColor("#ea685a"));
                    } else {
                        setHistory(false);
                        getPhoneInfo();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The coupon row is shown only to logged-in users, and the check runs on every resume.
        if (UserInfoModel.isLogined()) {
            rechargeLayoutCoupons.setVisibility(View.VISIBLE);
        } else {
            rechargeLayoutCoupons.setVisibility(View.GONE);
        }
        //取消支付
        LiveEventBus.get("CANCEL_RECHARGE", String.class).observe(this, event -> {
            getSelPosInfo(mCurrentSelector);
        });
    }
//获取手机号信息
    private void getPhoneInfo() {
        // Does nothing until updateData has created the grid adapter. The lookup sends the trimmed
        // input text.
        if (mPhoneAdapter != null) {
            mPresenter.getPhoneInfo(rechargeEtPhoneNum.getText().toString().trim(), new BaseHttpCallBack() {
                @Override
                public void onGetDataSucceed(BaseModel dataModel) {
                    mDataBean = ((RechargePhoneModel) dataModel).getData();
                    // Keeps the committed index inside the new list. For example, if index 7 was
                    // selected and the new list has 4 items, the index becomes 3. An empty list
                    // leaves the index unchanged.
                    if (mDataBean.getRechargeList().size() != 0 && mDataBean.getRechargeList().size() < (mCurrentSelector + 1)) {
                        mCurrentSelector = mDataBean.getRechargeList().size() - 1;
                    }
                    rechargeTvPhoneTip.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
                    rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
                    setSelect(true);
                    rechargeTvPhoneTip.setText(mDataBean.getPhoneInfo().getProvince() + mDataBean.getPhoneInfo().getSp());
                    // Only a successful lookup updates the remembered number, so a failed lookup
                    // does not replace the number restored on the next visit.
                    mTempTel = rechargeEtPhoneNum.getText().toString().trim();
                    //缓存成功的手机号，离开页面再回来显示上次成功的手机号
                    BaseApplication.getSpUtil().putString("RECHARGE_INPUT_SUCCESS_TEL", mTempTel);
                    // Three layouts follow. An empty list hides the grid items and disables
                    // paying. Up to six items show them all with a 45dp gap above the discount
                    // row. More than six items show the first six plus the "more" row, with a 20dp
                    // gap.
                    if (mDataBean.getRechargeList().size() == 0) {
                        mPhoneAdapter.setCount(0);
                        setSelect(false);
                        rechargeLayoutMore.setVisibility(View.GONE);
                        rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
                    } else if (mDataBean.getRechargeList().size() <= 6) {
                        rechargeLayoutMore.setVisibility(View.GONE);
                        mPhoneAdapter.setCount(mDataBean.getRechargeList().size());
                        ((RelativeLayout.LayoutParams) rechargeLayoutDiscount.getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 45);
                        mPhoneAdapter.setList(mDataBean.getRechargeList());
                        mPhoneAdapter.notifyDataSetChanged();
                        // Shows the raw item price. The getSelPosInfo call below then recomputes
                        // the price with any coupon and promotion.
                        rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(mDataBean.getRechargeList().get(mCurrentSelector).getPrice())));
                    } else {
                        rechargeLayoutMore.setVisibility(View.VISIBLE);
                        mPhoneAdapter.setCount(6);
                        ((RelativeLayout.LayoutParams) rechargeLayoutDiscount.getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 20);
                        mPhoneAdapter.setList(mDataBean.getRechargeList());
                        mPhoneAdapter.notifyDataSetChanged();
                        rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(mDataBean.getRechargeList().get(mCurrentSelector).getPrice())));
                    }
                    // The adapter highlight is set first. getSelPosInfo then reloads the promotion
                    // and sets mCurrentSelector again, unless the busy lock or an empty list makes
                    // it return early.
                    mPhoneAdapter.setCurrentSelector(mCurrentSelector);
                    getSelPosInfo(mCurrentSelector);
                }

                @Override
                public void onHttpException(int code, String msg) {
                    // A transport error shows the generic unknown-number tip; a server failure
                    // (onGetDataFailure below) shows the server's own message. Both disable
                    // selection and hide the "more" row.
                    rechargeTvPhoneTip.setText(ResourceUtils.hcString(R.string.recharge_phone_unknown));
                    rechargeLayoutMore.setVisibility(View.GONE);
                    setSelect(false);
                }

                @Override
                public void onGetDataFailure(String msg) {
                    rechargeTvPhoneTip.setText(msg);
                    rechargeLayoutMore.setVisibility(View.GONE);
                    setSelect(false);
                }
            });

        }
    }

    private void initView() {
        // Ids and resources pair up by index: the first view id gets the first resource, and so
        // on.
        ResourceUtils.batchSetString(this, new int[]{
                        R.id.tv_title,
                        R.id.recharge_tv_movie_member,
                        R.id.recharge_tv_contacts,
                        R.id.recharge_btn_clean},
                new int[]{
                        R.string.recharge_center_title,
                        R.string.recharge_member_title,
                        R.string.recharge_contacts,
                        R.string.recharge_clear_history
                });
        ResourceUtils.batchSetImage(this, new int[]{
                        R.id.recharge_iv_contacts,
                        R.id.recharge_iv_clean,
                        R.id.recharge_iv_edit
                },
                new int[]{
                        R.mipmap.icon_contacts_recharge,
                        R.mipmap.icon_close_gray,
                        R.mipmap.icon_recharge_edit
                });
    }


    @OnClick({R.id.btn_back,
            R.id.recharge_layout_coupons,
            R.id.recharge_iv_coupons,
            R.id.recharge_iv_clean,
            R.id.recharge_layout_reduce,
            R.id.recharge_layout_more,
            R.id.recharge_layout_contacts,
            R.id.recharge_btn_clean,
            R.id.recharge_iv_edit,
            R.id.recharge_et_phone_num,
            R.id.recharge_btn_recharge})
    public void onViewClicked(View view) {
        // Base price of the selected item, used by the coupon and discount toggles below. It stays
        // 0 when the list is empty or mDataBean has not been loaded by updateData yet.
        double price = 0;
        // Any case that reads price sees the selected item's price before discounts; each toggle
        // below subtracts the active reductions from this base.
        if (mDataBean != null && mDataBean.getRechargeList().size() != 0) {
            price = mDataBean.getRechargeList().get(mCurrentSelector).getPrice();
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.recharge_layout_contacts:
                // With READ_CONTACTS held, the contact picker opens directly. Otherwise permission
                // is requested, and onRequestPermissionsResult opens the picker once it is
                // granted.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, GET_CONTACTS_REQUESTCODE);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_PERMISSION_REQUESTCODE);
                }
                break;
            case R.id.recharge_layout_more:
                // Expanding shows every item. Collapsing hides items from index 6 on, so if the
                // highlighted item is one of them the selection moves to 0 and its promotion is
                // reloaded. For example, with 9 items and item 7 selected, collapsing selects item
                // 0.
                if (mPhoneLayoutManager != null && mPhoneAdapter != null) {
                    if (!mShowAll) {
                        rechargeIvMore.setImageResource(R.mipmap.arrow_up);
                        rechargeTvMore.setText(ResourceUtils.hcString(R.string.comment_label_hide));
                        mPhoneAdapter.setCount(mDataBean.getRechargeList().size());
                    } else {
                        if (mPhoneAdapter.getCurrentSelector() >= 6) {
                            mPhoneAdapter.setCurrentSelector(0);
                            getSelPosInfo(0);
                        }
                        rechargeIvMore.setImageResource(R.mipmap.arrow_down);
                        rechargeTvMore.setText(ResourceUtils.hcString(R.string.recharge_price_more));
                        mPhoneAdapter.setCount(6);
                    }
                    mShowAll = !mShowAll;
                }
                break;
            case R.id.recharge_et_phone_num:
                // Rebuilds the history adapter from a fresh read each time the input is tapped, so
                // entries added since onCreate appear.
                if (dbUtils.getPhoneHistoryList().size() != 0) {
                    setHistory(true);
                    mContactAdapter = new RechargeContactAdatper(mContext, dbUtils.getPhoneHistoryList());
                    rechargeRvPhoneHistory.setAdapter(mContactAdapter);
                    mContactAdapter.setOnItemClickListener(position -> {
                        rechargeEtPhoneNum.setText(dbUtils.getPhoneHistoryList().get(position).phone);
                        setHistory(false);
                    });
                }
                break;
            case R.id.recharge_btn_clean:
                // Asks before clearing. onClickLeft deletes all history and installs a new, empty
                // adapter with the same row-click behaviour; onClickRight only dismisses.
                ConfirmDialog dialog = new ConfirmDialog(mContext,
                        ResourceUtils.hcString(R.string.recharge_clear_history_title),
                        "",
                        ResourceUtils.hcString(R.string.confirm),
                        ResourceUtils.hcString(R.string.cancel));
                dialog.show();
                dialog.setListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickRight() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickLeft() {
                        dbUtils.deleteAllRechargeHistory();
                        mContactAdapter = new RechargeContactAdatper(mContext, dbUtils.getPhoneHistoryList());
                        setHistory(false);
                        rechargeRvPhoneHistory.setAdapter(mContactAdapter);
                        mContactAdapter.setOnItemClickListener(position -> {
                            rechargeEtPhoneNum.setText(dbUtils.getPhoneHistoryList().get(position).phone);
                            setHistory(false);
                        });
                    }
                });
                break;
            case R.id.recharge_layout_reduce:
                // Works only while the promotion allows it (getIsOk() is 1). The icon is chosen
                // from the old flag before the flag flips. The price is then base minus any used
                // coupon minus the discount if now on, and the button never shows less than 0. For
                // example, a price of 50 with a coupon of 5 and a discount of 2 shows 43, or 45
                // with the discount turned off.
                if (mPromotionModel != null && mPromotionModel.getIsOk() == 1) {
                    rechargeIvReduce.setImageResource(mIsUseReduce ? R.mipmap.icon_check_off : R.mipmap.icon_check_on);
                    mIsUseReduce = !mIsUseReduce;
                    if (mIsUseCoupon) {
                        if (mChooseCouponModel != null) {
                            price -= mChooseCouponModel.getMoney();
                        }
                    }
                    if (mIsUseReduce) {
                        price -= mPromotionModel.getDiscountMoney();
                    }
                    rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(price <= 0 ? 0 : price)));
                }
                break;
            case R.id.recharge_layout_coupons:
                //使用优惠券
                if (mPhoneAdapter != null) {
                    chooseCoupon();
                }
                break;
            case R.id.recharge_iv_coupons:
                // With no coupon chosen yet, the checkbox opens the chooser. Otherwise it toggles
                // coupon use and recomputes the price the same way as the discount toggle, floored
                // at 0.
                if (mChooseCouponModel == null) {
                    if (mPhoneAdapter != null) {
                        chooseCoupon();
                    }
                } else {
                    rechargeIvCoupons.setImageResource(mIsUseCoupon ? R.mipmap.icon_check_off : R.mipmap.icon_check_on);
                    mIsUseCoupon = !mIsUseCoupon;
                    if (mIsUseCoupon) {
                        if (mChooseCouponModel != null) {
                            price -= mChooseCouponModel.getMoney();
                        }
                    }
                    if (mIsUseReduce) {
                        if (mPromotionModel != null) {
                            price -= mPromotionModel.getDiscountMoney();
                        }
                    }
                    rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(price <= 0 ? 0 : price)));
                }
                break;
            case R.id.recharge_btn_recharge:
                // The loading view acts as a lock: a tap while it is visible is ignored, so only
                // one payment-list request runs at a time.
                if (UserInfoModel.isLogined(mContext)) {
                    if (mLayoutLoading.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    mLayoutLoading.setVisibility(View.VISIBLE);
                    PaymentListModel.getPaymentList(new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel t) {
                            mLayoutLoading.setVisibility(View.GONE);
                            // Uses the adapter's current selector as the item for payment. The
                            // coupon id or promotion id is passed only when that reduction is in
                            // use; otherwise 0 is passed.
                            double mCurrentPrice = mDataBean.getRechargeList().get(mPhoneAdapter.getCurrentSelector()).getPrice();
                            if (mIsUseCoupon && mChooseCouponModel != null) {
                                mCurrentPrice -= mChooseCouponModel.getMoney();
                            }
                            if (mIsUseReduce && mPromotionModel != null) {
                                mCurrentPrice -= mPromotionModel.getDiscountMoney();
                            }
                            PaymentDialog dialog1 = new PaymentDialog(
                                    mContext,
                                    (List) t.getData(),
                                    RechargeCenterActivity.this,
                                    mDataBean.getRechargeList().get(mPhoneAdapter.getCurrentSelector()).getId(),
                                    rechargeEtPhoneNum.getText().toString(),
                                    mCurrentPrice <= 0 ? 0 : mCurrentPrice,
                                    mIsUseCoupon ? mChooseCouponModel.getId() : 0,
                                    mIsUseReduce ? mPromotionModel.getId() : 0);
                            // The dialog is shown only if the activity has not been destroyed
                            // while the request was running.
                            if (!isDestroyed()) {
                                dialog1.show();
                            }
                            // The history entry's name is the operator tip, prefixed by the picked
                            // contact name when there is one, as in "name(tip)".
                            RechargePhoneBean bead = new RechargePhoneBean();
                            if (!StringUtils.isEmpty(mTempName)) {
                                bead.name = mTempName + "(" + rechargeTvPhoneTip.getText().toString() + ")";
                            } else {
                                bead.name = rechargeTvPhoneTip.getText().toString();
                            }
                            bead.phone = rechargeEtPhoneNum.getText().toString().trim();
                            bead.addTime = System.currentTimeMillis();
                            // Removes older entries with the same phone so a number appears once.
                            // If five or more entries remain, the last entry of the returned list
                            // is dropped before inserting, which keeps a full list at five.
                            for (int i = 0; i < dbUtils.getPhoneHistoryList().size(); i++) {
                                RechargePhoneBean bean = dbUtils.getPhoneHistoryList().get(i);
                                if (bean.phone.equals(bead.phone)) {
                                    dbUtils.deleteRechargeHistoryByName(bean);
                                }
                            }
                            if (dbUtils.getPhoneHistoryList().size() >= 5) {
                                dbUtils.deleteRechargeHistoryByName(dbUtils.getPhoneHistoryList().get(dbUtils.getPhoneHistoryList().size() - 1));
                            }
                            dbUtils.insertRechargeHistory(bead.name, bead.phone, bead.addTime);
                            // Reinstalls the history adapter so the panel shows the entry just
                            // inserted.
                            mContactAdapter = new RechargeContactAdatper(mContext, dbUtils.getPhoneHistoryList());
                            rechargeRvPhoneHistory.setAdapter(mContactAdapter);
                            mContactAdapter.setOnItemClickListener(position -> {
                                rechargeEtPhoneNum.setText(dbUtils.getPhoneHistoryList().get(position).phone);
                                setHistory(false);
                            });
                        }

                        @Override
                        public void onHttpException(int code, String msg) {
                            // Both failure paths show the message and release the loading lock so
                            // the button can be tapped again.
                            ToastUtil.showToastByIOS(mContext, msg);
                            mLayoutLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onGetDataFailure(String msg) {
                            ToastUtil.showToastByIOS(mContext, msg);
                            mLayoutLoading.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case R.id.recharge_iv_clean:
                // Clearing the text fires the TextWatcher's under-11 branch, which resets the
                // price and the controls.
                rechargeEtPhoneNum.setText("");
                break;
            case R.id.recharge_iv_edit:
                // Focuses the input, moves the cursor to the end and opens the keyboard. The focus
                // change also opens history mode.
                rechargeEtPhoneNum.requestFocus();
                rechargeEtPhoneNum.setSelection(rechargeEtPhoneNum.getText().length());
                showKeyboard(rechargeEtPhoneNum);
                break;
        }
    }

    @Override
    public void updateData(BaseModel dataModel) {
        // A null model is ignored. Otherwise the coupon summary, promotion row, price grid,
        // initial number and movie-member grid are rebuilt from the new data.
        if (dataModel != null) {
            mDataBean = ((RechargePhoneModel) dataModel).getData();
            // The coupon row shows the number of available coupons and is enabled only when that
            // list is non-empty.
            if (mDataBean.getCouponList() != null && mDataBean.getCouponList().size() != 0) {
                rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_available, mDataBean.getCouponList().size()));
                rechargeLayoutCoupons.setEnabled(true);
                rechargeIvCoupons.setEnabled(true);
            } else {
                rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
                rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_unavailable));
                rechargeLayoutCoupons.setEnabled(false);
                rechargeIvCoupons.setEnabled(false);
            }
            //优惠
            if (mDataBean.getPromotion() == null || StringUtils.isEmpty(mDataBean.getPromotion().getTitle())) {
                rechargeLayoutReduce.setVisibility(View.GONE);
            } else {
                mPromotionModel = mDataBean.getPromotion();
                rechargeLayoutReduce.setVisibility(View.VISIBLE);
                rechargeTvReduce.setText(mDataBean.getPromotion().getTitle());
                if (mPromotionModel.getIsOk() == 1) {
                    mIsUseReduce = true;
                    rechargeIvReduce.setImageResource(R.mipmap.icon_check_on);
                    rechargeTvReduce.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                    if (mDataBean.getRechargeList().size() != 0) {
                        rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.
                                formatNumPresent(mDataBean.getRechargeList().get(mCurrentSelector).getPrice() - mPromotionModel.getDiscountMoney())));
                    }
                } else {
                    mIsUseReduce = false;
                    rechargeIvReduce.setImageResource(R.mipmap.icon_check_off);
                    rechargeTvReduce.setTextColor(Color.parseColor("#cccccc"));
                }
            }
            // The grid adapter is created only here, before the input text is set below. The
            // TextWatcher lookup that the text triggers therefore passes getPhoneInfo's adapter
            // check.
            if (mDataBean.getRechargeList().size() != 0) {
                mPhoneAdapter = new RechargePhoneBillAdapter(mContext, mDataBean.getRechargeList());
                mPhoneLayoutManager = new GridLayoutManager(mContext, 3);
                rechargeRvPhoneBill.setLayoutManager(mPhoneLayoutManager);
                rechargeRvPhoneBill.setAdapter(mPhoneAdapter);
                if (mDataBean.getRechargeList().size() > 6) {
                    rechargeLayoutMore.setVisibility(View.VISIBLE);
                    mPhoneAdapter.setCount(6);
                    ((RelativeLayout.LayoutParams) rechargeLayoutDiscount.getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 20);
                } else {
                    rechargeLayoutMore.setVisibility(View.GONE);
                    mPhoneAdapter.setCount(mDataBean.getRechargeList().size());
                    ((RelativeLayout.LayoutParams) rechargeLayoutDiscount.getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 45);
                }
                //手机号优先显示历史第一条，没有的话显示本机号码或上次查询成功的号码
                if (dbUtils.getPhoneHistoryList().size() != 0) {
                    setSelect(true);
                    rechargeEtPhoneNum.setText(dbUtils.getPhoneHistoryList().get(0).phone);
                    rechargeTvPhoneTip.setText(dbUtils.getPhoneHistoryList().get(0).name);
                } else if (!StringUtils.isEmpty(mLocalTel)) {
                    rechargeEtPhoneNum.setText(mLocalTel);
                } else if (!StringUtils.isEmpty(mTempTel)) {
                    rechargeEtPhoneNum.setText(mTempTel);
                } else {
                    setSelect(false);
                }
                // A tap on a different item reloads that item's promotion. mCurrentSelector
                // changes only when that request succeeds.
                mPhoneAdapter.setOnItemClickListener(position -> {
                    if (mCurrentSelector != position) {
                        getSelPosInfo(position);
                    }
                });
            }
            //电影
            if (mDataBean.getVideoVipList().size() == 0 || VersionCheckModel.isAudit()) {
                rechargeLayoutMovieMember.setVisibility(View.GONE);
            } else {
                rechargeLayoutMovieMember.setVisibility(View.VISIBLE);
                mMemberAdapter = new RechargeMemberAdapter(mContext, mDataBean.getVideoVipList());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                rechargeRvMovieMember.setLayoutManager(gridLayoutManager);
                rechargeRvMovieMember.setAdapter(mMemberAdapter);
            }
        }

    }

    private void getSelPosInfo(int position) {
        // Returns early on an empty list or while another request holds the loading lock; in both
        // cases the committed selection stays unchanged.
        if (mDataBean.getRechargeList().size() == 0) {
            return;
        }
        if (mLayoutLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        mLayoutLoading.setVisibility(View.VISIBLE);
        // The request sends the tapped item's id and the operator id from the last phone lookup.
        mPresenter.getRechargePromotion(mDataBean.getRechargeList().get(position).getId(), mDataBean.getPhoneInfo().getOperatorId(), new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel t) {
                mLayoutLoading.setVisibility(View.GONE);
                // Commits the new index only after success. The failure paths below restore the
                // adapter highlight to the old index.
                mCurrentSelector = position;
                RechargePromotionModel.DataBean mModel = ((RechargePromotionModel) t).getData();
                RechargePhoneModel.DataBean.RechargeListBean bean = mDataBean.getRechargeList().get(position);
                rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(bean.getPrice())));
                // Keeps the chosen coupon only if its id is in the new item's coupon list. If it
                // is not, the coupon is dropped and the coupon row is reset from the count in
                // mDataBean.
                if (mChooseCouponModel != null) {
                    boolean isCanUse = false;
                    for (int i = 0; i < mModel.getCouponList().size(); i++) {
                        if (mModel.getCouponList().get(i).getId() == mChooseCouponModel.getId()) {
                            isCanUse = true;
                        }
                    }
                    if (isCanUse) {
                        mIsUseCoupon = true;
                        rechargeIvCoupons.setImageResource(R.mipmap.icon_check_on);
                    } else {
                        mIsUseCoupon = false;
                        rechargeIvCoupons.setImageResource(R.mipmap.icon_check_off);
                        mChooseCouponModel = null;
                        if (bean == null || mDataBean.getCouponList().size() == 0) {
                            rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
                            rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_unavailable));
                            rechargeLayoutCoupons.setEnabled(false);
                            rechargeIvCoupons.setEnabled(false);
                        } else {
                            rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                            rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_available, mDataBean.getCouponList().size()));
                            rechargeLayoutCoupons.setEnabled(true);
                            rechargeIvCoupons.setEnabled(true);
                        }
                    }
                }

                //优惠
                mIsUseReduce = false;
                rechargeIvReduce.setImageResource(R.mipmap.icon_check_off);
                mPromotionModel = null;
                mPromotionModel = mModel.getPromotion();
                if (mPromotionModel == null || StringUtils.isEmpty(mPromotionModel.getTitle())) {
                    rechargeLayoutReduce.setVisibility(View.GONE);
                } else {
                    rechargeLayoutReduce.setVisibility(View.VISIBLE);
                    rechargeTvReduce.setText(mPromotionModel.getTitle());
                }
                // Starts from the new item's price and subtracts a retained coupon, then the
                // discount when getIsOk() is 1. For example, 30 with a 3 coupon and a 1.5 discount
                // shows 25.5.
                double price = bean.getPrice();
                if (mIsUseCoupon) {
                    price -= mChooseCouponModel.getMoney();
                }
                if (mPromotionModel != null && mPromotionModel.getIsOk() == 1) {
                    mIsUseReduce = true;
                    rechargeIvReduce.setImageResource(R.mipmap.icon_check_on);
                    rechargeTvReduce.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                    rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn,
                            StringUtils.formatNumPresent(price - mPromotionModel.getDiscountMoney())));
                } else {
                    mIsUseReduce = false;
                    rechargeIvReduce.setImageResource(R.mipmap.icon_check_off);
                    rechargeTvReduce.setTextColor(Color.parseColor("#cccccc"));
                    rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(price)));
                }
                // Availability now follows the new item's coupon list. With a coupon still chosen,
                // its styled label is left in place.
                if (mModel.getCouponList().size() == 0) {
                    rechargeLayoutCoupons.setEnabled(false);
                    rechargeIvCoupons.setEnabled(false);
                    rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
                    rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_unavailable));
                } else {
                    if (mChooseCouponModel == null) {
                        rechargeLayoutCoupons.setEnabled(true);
                        rechargeIvCoupons.setEnabled(true);
                        rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                        rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_available, mModel.getCouponList().size()));
                    }
                }
            }

            @Override
            public void onHttpException(int code, String msg) {
                ToastUtil.showToastByIOS(mContext, msg);
                mLayoutLoading.setVisibility(View.GONE);
                // Restores the adapter highlight to the committed index so it matches
                // mCurrentSelector after the failed change.
                if (mPhoneAdapter != null) {
                    mPhoneAdapter.setCurrentSelector(mCurrentSelector);
                }
            }

            @Override
            public void onGetDataFailure(String msg) {
                ToastUtil.showToastByIOS(mContext, msg);
                mLayoutLoading.setVisibility(View.GONE);
                if (mPhoneAdapter != null) {
                    mPhoneAdapter.setCurrentSelector(mCurrentSelector);
                }
            }
        });
    }

    private void chooseCoupon() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The query body names the adapter's current item, with an amount of 1.
            jsonObject.put("skuId", mDataBean.getRechargeList().get(mPhoneAdapter.getCurrentSelector()).getId());
            jsonObject.put("amount", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //查询可用的优惠券并弹出选择框
        ChooseCouponModel.chooseCoupon(jsonObject.toString(), 2, mLayoutLoading, dataModel -> {
            ChooseCouponModel mCouponModel = (ChooseCouponModel) dataModel;
            ChooseCouponDialog mChooseCoupon = new ChooseCouponDialog(mContext, mCouponModel) {

                @Override
                public void chooseCoupon(CouponListModel.DataBean model) {
                    mChooseCouponModel = model;
                    // A null pick clears coupon use, shows the available count again and shows the
                    // item's undiscounted price.
                    if (model == null) {
                        rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_available, mDataBean.getCouponList().size()));
                        mIsUseCoupon = false;
                        rechargeIvCoupons.setImageResource(R.mipmap.icon_check_off);
                        rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(mDataBean.getRechargeList().get(mCurrentSelector).getPrice())));
                    } else {

                        // The label shows the coupon amount as an int, so 5.5 shows as 5. Every
                        // character after the length of the tip prefix is coloured; for a
                        // 4-character prefix, characters 4 to the end are coloured.
                        SpannableString ss = new SpannableString(ResourceUtils.hcString(R.string.recharge_coupon_discount, (int) model.getMoney()));
                        String tip = ResourceUtils.hcString(R.string.recharge_coupon_discount_tip);
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3960e2")), tip.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        rechargeTvCoupons.setText(ss);
                        mIsUseCoupon = true;
                        // Price is the item price minus the coupon, minus the discount if it is
                        // on, floored at 0 on the button.
                        double price = mDataBean.getRechargeList().get(mCurrentSelector).getPrice() - model.getMoney();
                        if (mIsUseReduce) {
                            price -= mPromotionModel.getDiscountMoney();
                        }
                        rechargeIvCoupons.setImageResource(R.mipmap.icon_check_on);
                        rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(price <= 0 ? 0 : price)));
                    }
                }
            };
            if (!isDestroyed()) {
                mChooseCoupon.show();
            }

        });
    }

    private void setHistory(boolean isShow) {
        // Switches between two exclusive modes. History mode shows the panel and clear icon;
        // normal mode shows the contacts link, edit icon and split line.
        if (isShow) {
            rechargeLayoutPhoneHistory.setVisibility(View.VISIBLE);
            rechargeIvClean.setVisibility(View.VISIBLE);
            rechargeLayoutContacts.setVisibility(View.GONE);
            rechargeIvEdit.setVisibility(View.GONE);
            rechargeVLine.setVisibility(View.GONE);
        } else {
            rechargeLayoutPhoneHistory.setVisibility(View.GONE);
            rechargeIvClean.setVisibility(View.GONE);
            rechargeLayoutContacts.setVisibility(View.VISIBLE);
            rechargeIvEdit.setVisibility(View.VISIBLE);
            rechargeVLine.setVisibility(View.VISIBLE);
        }
    }

    private void setSelect(boolean isSel) {
        // Enabling turns on the coupon, discount and pay controls and makes the pay button blue.
        // Disabling greys them out and resets both check icons; the use flags are left untouched.
        if (isSel) {
            if (mPhoneAdapter != null) {
                mPhoneAdapter.setSelect(true);
            }
            rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
            rechargeTvReduce.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
            rechargeLayoutCoupons.setEnabled(true);
            rechargeLayoutReduce.setEnabled(true);
            rechargeIvCoupons.setEnabled(true);
            rechargeBtnRecharge.setEnabled(true);
            rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
        } else {
            if (mPhoneAdapter != null) {
                mPhoneAdapter.setSelect(false);
            }
            rechargeTvCoupons.setTextColor(Color.parseColor("#cccccc"));
            rechargeTvReduce.setTextColor(Color.parseColor("#cccccc"));
            rechargeLayoutCoupons.setEnabled(false);
            rechargeLayoutReduce.setEnabled(false);
            rechargeIvCoupons.setEnabled(false);
            rechargeBtnRecharge.setEnabled(false);
            rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
            rechargeIvCoupons.setImageResource(R.mipmap.icon_check_off);
            rechargeIvReduce.setImageResource(R.mipmap.icon_check_off);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides a keyboard the user opened implicitly; a second call leaves it
        // hidden.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // The null check guards getSystemService; flag 0 asks for the keyboard without any
            // extra show flags.
            inputManager.showSoftInput(editText, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current permission state is checked instead of reading grantResults.
        if (requestCode == READ_CONTACTS_PERMISSION_REQUESTCODE) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                // When contacts access is refused, a dialog offers the app's system settings page.
                // The title and content sizes and margins are adjusted after show().
                ConfirmDialog dialog = new ConfirmDialog(mContext,
                        ResourceUtils.hcString(R.string.address_dialog_contact_title),
                        ResourceUtils.hcString(R.string.address_dialog_contact_content),
                        ResourceUtils.hcString(R.string.cancel),
                        ResourceUtils.hcString(R.string.address_dialog_goto_set));
                dialog.setListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickRight() {
                        // Opens the system details screen for this app's own package name.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
                dialog.show();
                dialog.getDialogTvTitle().setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                dialog.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                ((RelativeLayout.LayoutParams) dialog.getDialogTvTitle().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 100);
                dialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 17));
                ((RelativeLayout.LayoutParams) dialog.getDialogTvContent().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 25);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, GET_CONTACTS_REQUESTCODE);
            }
        }
        // Same read and "+86" strip as in onCreate, done once the permission has been granted.
        if (requestCode == READ_PHONE_STATE_REQUESTCODE) {
            if (ActivityCompat.checkSelfPermission(RechargeCenterActivity.this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                mLocalTel = tm.getLine1Number();
                if (!StringUtils.isEmpty(mLocalTel) && mLocalTel.contains("+86")) {
                    mLocalTel = mLocalTel.replace("+86", "");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the contact-picker result is handled here; a null Intent means nothing was picked.
        if (requestCode == GET_CONTACTS_REQUESTCODE) {
            if (data == null) {
                return;
            }
            String[] phoneInfo = getPhoneContacts(data.getData());
            // The name is stored before setting the text. The TextWatcher keeps it for an
            // 11-or-more-character number and clears it for a shorter one.
            mTempName = phoneInfo[0];
            // Removes whitespace and then hyphens, so "123 4567-8901" becomes "12345678901", which
            // is 11 characters and starts validation.
            phoneInfo[1] = phoneInfo[1].replaceAll("\\s*", "");
            phoneInfo[1] = phoneInfo[1].replaceAll("-", "");
            rechargeEtPhoneNum.setText(phoneInfo[1]);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String[] getPhoneContacts(Uri uri) {
        // Slot 0 holds the display name and slot 1 the first phone number.
        String[] info = new String[2];
        ContentResolver resolver = getContentResolver();
        // Reads the picked contact's name and _ID. A second query finds that contact's rows in the
        // Phone table by CONTACT_ID.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            info[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
            if (phoneCursor != null) {
                // If reading the first number throws, for example because the contact has no phone
                // rows, slot 1 becomes the empty string.
                try {
                    phoneCursor.moveToFirst();
                    info[1] = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                } catch (Exception e) {
                    e.printStackTrace();
                    info[1] = "";
                }
            }
            phoneCursor.close();
            cursor.close();
        } else {
            // A null cursor from the first query makes the method return null instead of an array.
            return null;
        }
        return info;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can dismiss the keyboard. When the focused EditText is touched outside
        // its extended area, the keyboard is hidden and the input loses focus before normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    hideKeyboard();
                    if (rechargeEtPhoneNum != null) {
                        rechargeEtPhoneNum.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Events other than ACTION_DOWN go to the window first and fall back to onTouchEvent, as
        // Activity's default dispatch does.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts. The hit box is widened by the history panel's size, so
        // taps on the panel do not close it.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // For an EditText at window position (40,200) measuring 600x120, with a 600x400 panel,
            // the box spans x 40 to 1240 and y 200 to 720.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            bottom += rechargeLayoutPhoneHistory.getHeight();
            right += rechargeLayoutPhoneHistory.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // Making the view non-focusable drops its focus. setFocusableInTouchMode(true)
                // then makes it focusable again for the next tap.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }
}
