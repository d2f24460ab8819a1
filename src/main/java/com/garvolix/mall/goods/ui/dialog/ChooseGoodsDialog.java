/*
 * Lets the user pick one SKU of a product by choosing one value in each attribute group, set a
 * quantity, and then either buy now, add to the shopping cart, or change the SKU of a cart entry,
 * depending on the type passed in. The constructor stamps each attribute value with its group id
 * and picks an in-stock default SKU. onCreate builds a title and a single-select LabelsView for
 * each group, and every selection change recomputes which labels stay selectable, resolves
 * mSelectorSkuModel and refreshes the tips, price, picture and quantity. initEditNum is where the
 * quantity gets clamped, and it runs after typing, button taps and SKU changes. The confirm button
 * branches on mType into a cart-modify request, an order-confirm step or a cart-add request, and
 * dismiss reports the resolved SKU to the listener.
 */
package com.garvolix.mall.goods.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.order.model.OrderConfirmModel;
import com.garvolix.mall.order.ui.activity.OrderConfirmActivity;
import com.garvolix.mall.shopping.model.ShopCartAddModel;
import com.garvolix.mall.shopping.model.ShopCartModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品选择对话框
 */
public class ChooseGoodsDialog extends BaseDialog {

    /**
     * Modes passed as the type argument: onCreate uses them to pick the confirm button text, and
     * onViewClicked uses them to pick what the confirm button sends.
     */
    public static final int TYPE_BUY = 1;           //立即购买
    public static final int TYPE_ADD_SHOP_CART = 2; //加入购物车
    public static final int TYPE_MODIFY_SKU = 3;    //修改购物车规格型号

    @BindView(R.id.layout_root)
    RelativeLayout mLayoutMain;
    /* sku选择相关 */
    @BindView(R.id.choose_goods_sku_layout)
    LinearLayout mSkuLayout;
    @BindView(R.id.choose_goods_iv_pic)
    ImageView mIvPic;
    @BindView(R.id.choose_goods_tv_price)
    TextView mTvPrice;
    @BindView(R.id.choose_goods_tv_tips)
    TextView mTvTips;
    @BindView(R.id.choose_goods_h_num)
    TextView mHNum;
    @BindView(R.id.choose_goods_edt_num)
    EditText mEdtNum;
    @BindView(R.id.choose_goods_btn_del)
    ImageView mBtnDel;
    @BindView(R.id.choose_goods_btn_add)
    ImageView mBtnAdd;
    @BindView(R.id.choose_goods_num_layout)
    RelativeLayout mNumLayout;
    @BindView(R.id.choose_goods_btn_buy)
    TextView mBtnBuy;
    @BindView(R.id.include_progress_loading)
    RelativeLayout mLoading;

    /**
     * One LabelsView per attribute group, keyed by the group id. Loops over it use keyAt, so they
     * visit groups in ascending key order rather than display order.
     */
    private SparseArray<LabelsView> mLabelsList = new SparseArray<>();

    private final GoodsInfoModel.DataBean mDataModel;
    private final List<GoodsInfoModel.DataBean.SkuBean> mSkuDataList;
    private final List<GoodsInfoModel.DataBean.SkuSummaryBean> mSkuSummaryList;
    /* 默认选中值 */
    private GoodsInfoModel.DataBean.SkuBean mDefaultSelectorSkuModel;
    /**
     * The SKU whose attributes match the full current selection, or null while the selection is
     * incomplete. The confirm button refuses to go on while it is null.
     */
    private GoodsInfoModel.DataBean.SkuBean mSelectorSkuModel;
    private OnChooseGoodsListener onChooseGoodsListener;
    /**
     * Set while the visible frame is shorter than the screen, so the typed quantity is clamped
     * once when the keyboard closes again.
     */
    private boolean mIsShowKeyBoy;
    private int mCurrentNum = 1;//当前选中数量
    private int mType = TYPE_BUY;
    /**
     * Cart entry id sent by the modify request; it stays 0 when the four-argument constructor is
     * used.
     */
    private int mShopCartId = 0;
    /**
     * Sent only with the add-to-cart request; it stays 0 unless setPromotionId is called first.
     */
    private int promotionId;

    /**
     * Expects dataModel and its sku and skuSummary lists to be non-null, since all three are
     * walked here without checks.
     */
    public ChooseGoodsDialog(Context context, GoodsInfoModel.DataBean dataModel, int type, int defaultSkuId) {
        super(context);
        mType = type;
        mDataModel = dataModel;
        mSkuDataList = mDataModel.getSku();
        mSkuSummaryList = mDataModel.getSkuSummary();
        // Copies each group id onto its values, so a value can later be matched against a SKU
        // attribute by the pair keyId and valId.
        for (GoodsInfoModel.DataBean.SkuSummaryBean summaryBean : mSkuSummaryList) {
            for (GoodsInfoModel.DataBean.SkuSummaryBean.ListBean listBean : summaryBean.getList()) {
                listBean.setKeyId(summaryBean.getId());
            }
        }
        // The default is kept only if that SKU has stock, so an out-of-stock or unknown id leaves
        // nothing preselected. If several SKUs share the id, the last in-stock one wins.
        for (GoodsInfoModel.DataBean.SkuBean sku : mSkuDataList) {
            if (sku.getId() == defaultSkuId) {
                if (sku.getStock() > 0) mDefaultSelectorSkuModel = sku;
            }
        }
    }


    /**
     * Adds the cart entry id that the modify request needs.
     */
    public ChooseGoodsDialog(Context context, GoodsInfoModel.DataBean dataModel, int type, int shopCartId, int defaultSkuId) {
        this(context, dataModel, type, defaultSkuId);
        mShopCartId = shopCartId;

    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * 修改数量处理
     */
    private void initEditNum() {
        // Empty or non-numeric text falls back to 1. The clamps then run in order: at least 1, at
        // most the limit, at least the SKU minimum, at most the stock. Stock has the last word, so
        // with text 12, limit 10, minimum 2 and stock 5 the value becomes 10, stays 10, then ends
        // at 5; with stock 0 it ends at 0.
        int num;
        try {
            num = Integer.parseInt(mEdtNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            num = 1;
        }
        // Both buttons start out active (selected) and are switched off below when the quantity
        // sits at a bound.
        mBtnDel.setSelected(true);
        mBtnAdd.setSelected(true);
        //判断最小值
        if (num < 1) num = 1;
        //判断最多购买
        if (mSelectorSkuModel != null && mSelectorSkuModel.getLimitNum() > 0) {
            if (num > mSelectorSkuModel.getLimitNum()) {
                num = mSelectorSkuModel.getLimitNum();
            }
        }
        //判断最小购买
        if (mSelectorSkuModel != null && num < mSelectorSkuModel.getMinNum()) {
            num = mSelectorSkuModel.getMinNum();
        }
        //判断库存
        if (mSelectorSkuModel != null && num > mSelectorSkuModel.getStock()) {
            num = mSelectorSkuModel.getStock();
        }
        // Minus turns inactive at 1, or at or below the SKU minimum.
        if (num == 1) {
            mBtnDel.setSelected(false);
        } else if (mSelectorSkuModel != null && num <= mSelectorSkuModel.getMinNum()) {
            mBtnDel.setSelected(false);
        }

        // Plus turns inactive at the limit, when there is one, or at the stock. With no SKU chosen
        // only the check for 1 applies, so plus stays active.
        if (mSelectorSkuModel != null && ((mSelectorSkuModel.getLimitNum() > 0 && num >= mSelectorSkuModel.getLimitNum()) || num >= mSelectorSkuModel.getStock())) {
            mBtnAdd.setSelected(false);
        }
        // Writes the clamped value back and moves the caret to the end of the text.
        mCurrentNum = num;
        mEdtNum.setText(String.format("%s", num));
        mEdtNum.setSelection(mEdtNum.getText().length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_goods);
        ButterKnife.bind(this);

        mHNum.setText(ResourceUtils.hcString(R.string.number));
        if (mType == TYPE_MODIFY_SKU) mBtnBuy.setText(ResourceUtils.hcString(R.string.confirm));
        else if (mType == TYPE_BUY) mBtnBuy.setText(ResourceUtils.hcString(R.string.goods_buy));
        else
            mBtnBuy.setText(ResourceUtils.hcString(R.string.goods_add_shopping));
        mTvTips.setText(ResourceUtils.hcString(R.string.choose_goods_tips));
        // A stored number of 0 or less is shown as 0, and the initEditNum call at the end of
        // onCreate raises it to 1.
        if (mDataModel.getNumber() > 0) {
            mEdtNum.setText(String.format("%s", mDataModel.getNumber()));
        } else {
            mEdtNum.setText(String.format("%s", 0));
        }
        mEdtNum.setSelection(mEdtNum.getText().length());
        // A positive gap between the screen height and the bottom of the visible frame is taken to
        // mean the keyboard is up. The first layout pass after the gap closes clamps whatever
        // quantity was typed.
        mLayoutMain.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //判断窗口可见区域大小
            Rect r = new Rect();
            mLayoutMain.getWindowVisibleDisplayFrame(r);
            //如果屏幕高度和Window可见区域高度相差不值，则说明软键盘显示了出来。
            int heightDiff = ScreenUtils.getScreenSize(mContext)[1] - r.bottom;
            if (heightDiff > 0) mIsShowKeyBoy = true;
            else {
                if (mIsShowKeyBoy) {
                    initEditNum();
                    mIsShowKeyBoy = false;
                }
            }
        });
        // Done hides the keyboard and clamps the quantity. Returning true consumes every editor
        // action, not only Done.
        mEdtNum.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdtNum.getWindowToken(), 0);
                initEditNum();
            }

            return true;
        });

        // For each group, a bold title is added, then a single-select label row, registered under
        // the group id so later loops can find it.
        for (int i = 0; i < mSkuSummaryList.size(); i++) {
            final GoodsInfoModel.DataBean.SkuSummaryBean skuModel = mSkuSummaryList.get(i);
            /* 标题 */
            TextView mTvTitle = new TextView(mContext);
            mTvTitle.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
            mTvTitle.setTextSize(24f);
            mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            mTvTitle.setText(skuModel.getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 30);
            mSkuLayout.addView(mTvTitle, layoutParams);
            /* 表格 */
            LabelsView mLabelsView = new LabelsView(mContext);
            mLabelsList.put(skuModel.getId(), mLabelsView);
            mLabelsView.setSelectType(LabelsView.SelectType.SINGLE);
            mLabelsView.setLabelTextColor(mContext.getResources().getColorStateList(R.drawable.label_choose_ggods_tag_text_color));
            mLabelsView.setLabelBackgroundDrawable(ResourceUtils.hcDrawable(R.drawable.label_choose_goods_tag));
            mLabelsView.setLabelTextPadding(AutoSizeUtils.dp2px(mContext, 25), AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 25), AutoSizeUtils.dp2px(mContext, 10));
            mLabelsView.setLabelTextSize(AutoSizeUtils.dp2px(mContext, 18));
            mLabelsView.setLineMargin(AutoSizeUtils.dp2px(mContext, 15));
            mLabelsView.setWordMargin(AutoSizeUtils.dp2px(mContext, 15));
            LinearLayout.LayoutParams labelsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            labelsParams.topMargin = AutoSizeUtils.dp2px(mContext, 30);
            mSkuLayout.addView(mLabelsView, labelsParams);

            // A value starts out selectable if any SKU with stock carries it. The flag is stored
            // in the tag that the intercept reads, and the value name becomes the label text.
            mLabelsView.setLabels(skuModel.getList(), (labels, position, data) -> {
                boolean isOptional = false;
                for (GoodsInfoModel.DataBean.SkuBean sku : mSkuDataList) {
                    List<GoodsInfoModel.DataBean.SkuBean.AttrBean> attr = sku.getAttr();
                    for (GoodsInfoModel.DataBean.SkuBean.AttrBean attrBean : attr) {
                        if (data.getKeyId() == attrBean.getKeyId() && data.getId() == attrBean.getValId()) {
                            //根据条件判断是否已选中，如果当此条件没有库存，则不可选,设定beisellect
                            if (sku.getStock() > 0) {
                                isOptional = true;
                                break;
                            }
                        }
                    }
                    if (isOptional) break;
                }
                initTableStyle(isOptional, labels);
                labels.setTag(R.id.tag_key_optional, isOptional);
                return data.getName();
            });
            // Returning true blocks the change, so taps on labels tagged as not selectable are
            // ignored.
            mLabelsView.setOnSelectChangeIntercept((labels, data, selected, selectedNum, position) -> {
                boolean selectChange = labels != null && !(boolean) labels.getTag(R.id.tag_key_optional);//不可选的标签拦截选择改变
                return selectChange;
            });
            // First gathers the selected values of all groups; they are used further down to
            // resolve the SKU.
            mLabelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                //获取全部选择了数据
                List<GoodsInfoModel.DataBean.SkuSummaryBean.ListBean> datas = new ArrayList<>();
                for (int j = 0; j < mLabelsList.size(); j++) {
                    int key = mLabelsList.keyAt(j);
                    LabelsView labels = mLabelsList.get(key);
                    datas.addAll(labels.getSelectLabelDatas());
                }
                //循环更新可选值
                for (int j = 0; j < mLabelsList.size(); j++) {
                    int key = mLabelsList.keyAt(j);
                    LabelsView labels = mLabelsList.get(key);
                    if (labels == null) continue;
                    for (int l = 0; l < labels.getChildCount(); l++) {
                        TextView textView = (TextView) labels.getChildAt(l);
                        GoodsInfoModel.DataBean.SkuSummaryBean.ListBean child = (GoodsInfoModel.DataBean.SkuSummaryBean.ListBean) textView.getTag(R.id.tag_key_data);
                        boolean isOptional = false;
                        if (!isSelect) {
                            isOptional = true;
                        } else {
                            for (GoodsInfoModel.DataBean.SkuBean sku : mSkuDataList) {
                                List<GoodsInfoModel.DataBean.SkuBean.AttrBean> attr = sku.getAttr();
                                for (GoodsInfoModel.DataBean.SkuBean.AttrBean attrBean : attr) {
                                    if (child.getKeyId() == attrBean.getKeyId() && child.getId() == attrBean.getValId()) {
                                        //根据条件判断是否已选中，如果当此条件没有库存，则不可选,设定beisellect
                                        if (sku.getStock() > 0) {
                                            isOptional = true;
                                            break;
                                        }
                                    }
                                }
                                if (isOptional) break;
                            }
                        }
                        //如果是可选状态，则继续往下判断
                        if (isOptional) {
                            int selectCnt = 1;//默认有独立选中选项个数
                            List<GoodsInfoModel.DataBean.SkuSummaryBean.ListBean> datas2 = new ArrayList<>();
                            for (int k = 0; k < mLabelsList.size(); k++) {
                                int key2 = mLabelsList.keyAt(k);
                                if (key == key2) {
                                    //独立选项不能增加
                                    datas2.add(child);
                                } else {
                                    //当前选项增加选中选项
                                    LabelsView labels2 = mLabelsList.get(key2);
                                    datas2.addAll(labels2.getSelectLabelDatas());
                                }
                            }
                            // selectCnt is reset to the list size for each SKU and drops once for
                            // each matching attribute on a SKU with stock. Reaching 0 or less
                            // marks the label selectable and stops the search.
                            for (GoodsInfoModel.DataBean.SkuBean sku : mSkuDataList) {
                                selectCnt = datas2.size();
                                List<GoodsInfoModel.DataBean.SkuBean.AttrBean> attr = sku.getAttr();
                                for (GoodsInfoModel.DataBean.SkuBean.AttrBean attrBean : attr) {
                                    for (GoodsInfoModel.DataBean.SkuSummaryBean.ListBean datum : datas2) {
                                        if (datum.getKeyId() == attrBean.getKeyId() && datum.getId() == attrBean.getValId()) {
                                            //根据条件判断是否已选中，如果当此条件没有库存，则不可选,设定beisellect
                                            if (sku.getStock() > 0) {
                                                selectCnt--;
                                            }
                                        }
                                    }
                                }
                                if (selectCnt <= 0) break;
                            }
                            isOptional = selectCnt <= 0;
                        }
                        initTableStyle(isOptional, textView);
                    }
                }
                //更新当前选中值
                mSelectorSkuModel = null;
                mTvTips.setText(ResourceUtils.hcString(R.string.choose_goods_tips));
                for (GoodsInfoModel.DataBean.SkuBean sku : mSkuDataList) {
                    int selectCnt = mSkuSummaryList.size();
                    List<GoodsInfoModel.DataBean.SkuBean.AttrBean> attr = sku.getAttr();
                    for (GoodsInfoModel.DataBean.SkuBean.AttrBean attrBean : attr) {
                        for (GoodsInfoModel.DataBean.SkuSummaryBean.ListBean datum : datas) {
                            if (datum.getKeyId() == attrBean.getKeyId() && datum.getId() == attrBean.getValId()) {
                                selectCnt--;
                                if (selectCnt == 0) break;
                            }
                        }
                        if (selectCnt == 0) {
                            break;
                        }
                    }
                    if (selectCnt == 0) {
                        mSelectorSkuModel = sku;
                        break;
                    }
                }
                // Tips show the SKU's value names joined with '>', for example Red>M.
                if (mSelectorSkuModel != null) {
                    String sel = "";
                    for (GoodsInfoModel.DataBean.SkuBean.AttrBean attrBean : mSelectorSkuModel.getAttr()) {
                        if (StringUtils.isEmpty(sel))
                            sel = attrBean.getValName();
                        else sel = String.format("%s>%s", sel, attrBean.getValName());
                    }
                    mTvTips.setText(sel);
                    // The price text is '¥' followed by the formatted price. The first character
                    // is drawn at 24dp and the rest at 35dp.
                    SpannableString spanString = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(mSelectorSkuModel.getPrice())));
                    AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 24));
                    spanString.setSpan(span1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 35));
                    spanString.setSpan(span2, 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvPrice.setText(spanString);
                    GlideUtil.setImageWithCenterCropCorners(mContext, mIvPic, mSelectorSkuModel.getPic(), AutoSizeUtils.dp2px(mContext, 30), R.mipmap.plh_product_img);
                    initEditNum();//更新数量
                }
            });
            // Preselects the label in this group whose value id matches the default SKU's
            // attribute for this group.
            if (mDefaultSelectorSkuModel != null) {
                for (GoodsInfoModel.DataBean.SkuBean.AttrBean attrBean : mDefaultSelectorSkuModel.getAttr()) {
                    if (attrBean.getKeyId() == skuModel.getId()) {
                        for (int j = 0; j < skuModel.getList().size(); j++) {
                            if (skuModel.getList().get(j).getId() == attrBean.getValId()) {
                                mLabelsView.setSelects(j);
                                break;
                            }
                        }
                    }
                }
            }

        }
        // Clamps the starting quantity once all groups have been built.
        initEditNum();
    }

    /**
     * Besides the colors and background, this writes the tag the intercept checks, so the look and
     * the selectability of a label always change together.
     */
    private void initTableStyle(boolean isOptional, TextView label) {
        //可选与不可选两种样式
        if (isOptional) {
            label.setTextColor(mContext.getResources().getColorStateList(R.drawable.label_choose_ggods_tag_text_color));
            label.setBackground(ResourceUtils.hcDrawable(R.drawable.label_choose_goods_tag));
            label.setTag(R.id.tag_key_optional, true);
        } else {
            label.setTextColor(Color.parseColor("#cccccc"));
            label.setBackgroundResource(R.drawable.shape_choose_goods_tag_no_sel);
            label.setTag(R.id.tag_key_optional, false);
        }
    }

    @OnClick({2131231026, 2131230866, 2131230864, 2131230865, 2131231483, 2131231482})
    public void onViewClicked(View view) {
        // Tapping the root layout or the close icon dismisses the dialog.
        switch (view.getId()) {
            case R.id.dialog_iv_close:
            case R.id.layout_root:
                dismiss();
                break;
            // Quantity steps require login; the raw change of one is then clamped by initEditNum.
            case R.id.choose_goods_btn_del:
                if (UserInfoModel.isLogined(mContext)) {
                    mCurrentNum--;
                    mEdtNum.setText(String.format("%s", mCurrentNum));
                    initEditNum();
                }
                break;
            case R.id.choose_goods_btn_add:
                if (UserInfoModel.isLogined(mContext)) {
                    mCurrentNum++;
                    mEdtNum.setText(String.format("%s", mCurrentNum));
                    initEditNum();
                }
                break;
            case R.id.choose_goods_btn_buy:
                if (UserInfoModel.isLogined(mContext)) {
                    // Without a fully resolved SKU, the prompt is shown and nothing is sent.
                    if (mSelectorSkuModel == null) {
                        ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.choose_goods_tips));
                        return;
                    }
                    if (mType == TYPE_MODIFY_SKU) {
                        //修改购物车
                        if (mLoading.getVisibility() == View.VISIBLE) return;
                        mLoading.setVisibility(View.VISIBLE);
                        BaseRetrofit.getApiService()
                                .modifySku(mShopCartId, mSelectorSkuModel.getId(), mCurrentNum)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                                    @Override
                                    public void onGetDataSucceed(BaseModel data) {
                                        if (onChooseGoodsListener != null) {
                                            onChooseGoodsListener.onModifySkuSuccess((ShopCartModel) data);
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onHttpException(int code, String msg) {
                                        mLoading.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onGetDataFailure(String code) {
                                        mLoading.setVisibility(View.GONE);
                                    }
                                }));
                    } else {
                        // Buy now sends a single item with skuId and amount to the order confirm
                        // step. On success it opens the confirm screen with the returned data and
                        // the same item as JSON.
                        if (mType == TYPE_BUY) {
                            JSONObject jsonObj = new JSONObject();
                            try {
                                jsonObj.put("skuId", mSelectorSkuModel.getId());
                                jsonObj.put("amount", mCurrentNum);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JSONArray jsonArray1 = new JSONArray();
                            jsonArray1.put(jsonObj);
                            OrderConfirmModel.confirmOrder(mContext, 0, jsonArray1, mLoading, null, model -> {
                                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                                intent.putExtra("ACTION_DATA", ((OrderConfirmModel) model).getData());
                                intent.putExtra("ACTION_ITEMS", jsonObj.toString());
                                mContext.startActivity(intent);
                            });
                        } else {
                            // 加入购物车
                            ShopCartAddModel.addShopCart(mLoading, mDataModel.getProductId(), mSelectorSkuModel.getId(), mCurrentNum,promotionId, new BaseHttpCallBack() {
                                @Override
                                public void onGetDataSucceed(BaseModel data) {
                                    if (onChooseGoodsListener != null)
                                        onChooseGoodsListener.onAddShopCartSuccess((ShopCartAddModel) data);
                                    dismiss();
                                    LiveEventBus.get("SHOP_CART_CHANGE").post(-1);
                                }


                                @Override
                                public void onHttpException(int code, String msg) {
                                    ToastUtil.showToastByIOS(mContext, msg);
                                }

                                @Override
                                public void onGetDataFailure(String code) {
                                    ToastUtil.showToastByIOS(mContext, code);
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Every way of closing, including after a successful request, reports the last resolved SKU so
     * the caller can show it; nothing is reported while no SKU is resolved.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onChooseGoodsListener != null && mSelectorSkuModel != null)
            onChooseGoodsListener.onGoodsChange(mSelectorSkuModel);

    }

    /**
     * Must be set before confirm or dismiss for the results to reach the caller; a null listener
     * is simply skipped.
     */
    public void setOnChooseGoodsListener(OnChooseGoodsListener onChooseGoodsListener) {
        this.onChooseGoodsListener = onChooseGoodsListener;
    }

    /**
     * Every callback has an empty default, so a caller overrides only the ones it needs.
     */
    public interface OnChooseGoodsListener {
        default void onGoodsChange(GoodsInfoModel.DataBean.SkuBean mSelectorSkuModel) {
        }

        default void onAddShopCartSuccess(ShopCartAddModel data) {
        }

        default void onModifySkuSuccess(ShopCartModel data) {
        }
    }
}
