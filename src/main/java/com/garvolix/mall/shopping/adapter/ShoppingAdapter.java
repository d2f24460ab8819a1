/*
 * Shows shopping-cart items in a RecyclerView, grouped so that items sharing a group id sit
 * together and the first of each group carries a promotion header. processList orders the list,
 * and bindItemView fills each row and wires its controls: select, favorite, delete, change
 * discount, change SKU, and add, reduce or type a quantity. Those actions go to the server through
 * ShopCarPresenter or the API service; on success the returned item replaces the entry in
 * mDataBean and the row is re-notified. Typed quantities are committed by initCount when the soft
 * keyboard closes, the field loses focus or Done is pressed. The keyboard-tracking fields carry
 * that state between the layout listener and the focused row.
 */
package com.garvolix.mall.shopping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.goods.ui.dialog.ChooseGoodsDialog;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.shopping.model.ShopCartModel;
import com.garvolix.mall.shopping.presenter.ShopCarPresenter;
import com.garvolix.mall.shopping.ui.dialog.ChangeDiscountDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public class ShoppingAdapter extends BaseLoadMoreRecyclerAdapter<ShopCartModel.DataBean.ListBean, ShoppingAdapter.GoodViewHolder> {
    /**
     * Carries out the cart requests (select, favorite, delete, quantity). initCount also checks
     * its isLoading() before sending a new quantity.
     */
    private ShopCarPresenter mPresenter;

    private OnDeleteClickListener mOnDeleteClickListener;

    private OnEditClickListener mOnEditClickListener;

    /**
     * Optional outside listener. Every call site checks it for null, so leaving it unset just
     * skips the refresh callbacks.
     */
    OnResfreshListener mOnResfreshListener;

    /**
     * True while the layout listener sees the visible window bottom above the screen height, which
     * is treated as the soft keyboard being open.
     */
    private boolean mIsShowKeyBoy;

    /**
     * Holder of the quantity field that last gained focus. The layout listener uses it to commit
     * the typed number when the keyboard closes.
     */
    private GoodViewHolder mCurrentKeyBordHolder;

    private ShopCartModel.DataBean.ListBean mCurrentKeyBorModel;

    private int mCurrentKeyBorPosition;

    /**
     * mDataBean is replaced by the grouped copy straight after the super call, so the base class
     * must not depend on the list it was handed.
     */
    public ShoppingAdapter(Context context, List<ShopCartModel.DataBean.ListBean> dataBean, ShopCarPresenter presenter, RelativeLayout layoutRoot) {
        super(context, dataBean, presenter);
        mDataBean = processList(dataBean);
        mPresenter = presenter;
        setShowLoadMoreEndIndex(10);
        // Runs on every global layout pass of the root, so it sees both the keyboard opening and
        // closing.
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // 获取当前根视图在屏幕上显示的大小
            Rect r = new Rect();
            layoutRoot.getWindowVisibleDisplayFrame(r);
            // Example: screen height 2340 and visible frame bottom 1500 give a difference of 840 >
            // 0, so the keyboard counts as shown. A bottom of 2340 gives 0, so it counts as
            // hidden.
            int heightDiff = ScreenUtils.getScreenSize(mContext)[1] - r.bottom;
            if (heightDiff > 0) {
                mIsShowKeyBoy = true;
            } else {
                // Commits only on the shown-to-hidden transition, with toasts enabled, and only
                // for the row that last held focus.
                if (mIsShowKeyBoy && mCurrentKeyBordHolder != null && mCurrentKeyBorModel != null) {
                    initCount(mCurrentKeyBorModel, mCurrentKeyBordHolder, mCurrentKeyBorPosition, true);
                }
                mIsShowKeyBoy = false;
            }
        });
    }

    /**
     * Clears and refills the existing list rather than replacing it, so mDataBean keeps the same
     * object, and the new items are regrouped before display.
     */
    public void updateData(List<ShopCartModel.DataBean.ListBean> dataBean) {
        mDataBean.clear();
        mDataBean.addAll(processList(dataBean));
        notifyDataSetChanged();
    }

    /**
     * For each bean to delete, finds the first item with the same id, removes it and stops. Ids
     * with no match are ignored.
     */
    public void deleteByBean(List<ShopCartModel.DataBean.ListBean> dataBeans) {
        for (ShopCartModel.DataBean.ListBean dataBean : dataBeans) {
            for (int i = 0; i < getDataBean().size(); i++) {
                ShopCartModel.DataBean.ListBean temp = getDataBean().get(i);
                if (dataBean.getId() == temp.getId()) {
                    // When the removed item is a group's header and the next item belongs to the
                    // same promotion, that next item takes over the header so the promotion banner
                    // stays visible.
                    if (i < mDataBean.size() - 1 && temp.isFirst() && temp.getPromotion() != null) {
                        ShopCartModel.DataBean.ListBean model = mDataBean.get(i + 1);
                        if (model.getPromotion() != null && !model.isFirst() && model.getPromotion().getId() == temp.getPromotion().getId()) {
                            model.setFirst(true);
                            notifyItemChanged(i + 1);
                        }
                    }
                    mDataBean.remove(i);
                    notifyItemRemoved(i);
                    // Rebinding from i to the end refreshes the positions that the click lambdas
                    // captured at bind time. Without it, later clicks would act on shifted
                    // indexes.
                    notifyItemRangeChanged(i, mDataBean.size());
                    break;
                }
            }
        }
    }

    /**
     * Groups items by getGroupId(), keeping the order in which each group first appears and the
     * input order within each group. The first item of each group gets setFirst(true). Example:
     * [A1(g5), B1(g7), A2(g5)] becomes [A1, A2, B1], with A1 and B1 marked first.
     */
    private List<ShopCartModel.DataBean.ListBean> processList(List<ShopCartModel.DataBean.ListBean> listBeans) {
        List<ShopCartModel.DataBean.ListBean> result = new ArrayList<>();
        List<Integer> promotions = new ArrayList<>();
        SparseArray<List<ShopCartModel.DataBean.ListBean>> beans = new SparseArray<>();
        for (ShopCartModel.DataBean.ListBean model : listBeans) {
            int promotionId = model.getGroupId();
            List<ShopCartModel.DataBean.ListBean> models = beans.get(promotionId);
            if (models == null) {
                models = new ArrayList<>();
                models.add(model);
                model.setFirst(true);
                promotions.add(promotionId);
                beans.put(promotionId, models);
            } else {
                models.add(model);
            }
        }
        for (Integer integer : promotions) {
            result.addAll(beans.get(integer));
        }
        return result;
    }

    /**
     * All rows share one view type, so createItemView always inflates the same layout.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_goods, viewGroup, false);

        return new GoodViewHolder(view);
    }

    @Override
    protected void bindItemView(final GoodViewHolder holder, final int position) {
        final ShopCartModel.DataBean.ListBean model = getItem(position);
        holder.mLayoutLeft.setOnClickListener(view -> ActivityJumpUtils.jumpGoodsInfo(mContext, model.getProductId()));
        GlideUtil.setImageWithCenterCropCorners(mContext, holder.itemIvGoodPic, model.getPic(), AutoSizeUtils.dp2px(mContext, 15), R.mipmap.plh_product_img);
        holder.itemTvGoodDetail.setText(model.getTitle());
        holder.itemTvGoodType.setText(model.getSkuName());
        // The currency sign is sized at 18dp and the formatted price after it at 24dp. For
        // example, "¥12.50" has span 0–1 for the sign and span 1–6 for the digits.
        SpannableString spannableString = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(model.getPrice())));
        spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 18)),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 24)),
                1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.itemTvGoodPrize.setText(spannableString);
        // getPromotion() is dereferenced without a check, so every item is expected to carry a
        // promotion object.
        holder.mTvDiscountDetail.setText(model.getPromotion().getTitle());
        holder.mTvDiscountTips.setText(model.getPromotion().getTag());
        // The promotion header shows only on a group's first item, and only when the promotion
        // title is non-empty.
        if (!model.isFirst() || StringUtils.isEmpty(model.getPromotion().getTitle())) {
            holder.mLayoutDiscount.setVisibility(View.GONE);
        } else {
            holder.mLayoutDiscount.setVisibility(View.VISIBLE);
        }
        // The split line separates groups, so it appears on each group's first item except the
        // very first row.
        if (!model.isFirst() || position == 0) {
            holder.mShopSplitLine.setVisibility(View.GONE);
        } else {
            holder.mShopSplitLine.setVisibility(View.VISIBLE);
        }
        // An isOk of 1 picks the "met" label. Any other value picks the "make up" label.
        if (model.getPromotion().getIsOk() == 1) {
            holder.mTvDiscountBtn.setText(ResourceUtils.hcString(R.string.shopping_discount_met));
        } else {
            holder.mTvDiscountBtn.setText(ResourceUtils.hcString(R.string.shopping_discount_make_up));
        }
        // The layout params are cast to LinearLayout.LayoutParams, which requires the swipe
        // layout's parent to be a LinearLayout. Only a group's first item with an empty promotion
        // title gets the larger 30dp gap.
        if (!model.isFirst() || !StringUtils.isEmpty(model.getPromotion().getTitle())) {
            ((LinearLayout.LayoutParams) holder.mSwipeMenuLayout.getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 15);
        } else {
            ((LinearLayout.LayoutParams) holder.mSwipeMenuLayout.getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 30);
        }
        holder.mLayoutDiscount.setOnClickListener(view -> {
            ActivityJumpUtils.jumpSearchCoupon(mContext, model.getPromotion().getType(), model.getPromotion().getId(), SearchActivity.STATE_COUPON, false);
        });
        holder.itemEtGoodNum.setText(String.valueOf(model.getNumber()));
        holder.itemEtGoodNum.setSelection(holder.itemEtGoodNum.getText().length());
        holder.itemIvGoodSel.setImageResource(model.getIsSelect() == 1 ? R.mipmap.icon_check_on : R.mipmap.icon_check_off);
        holder.itemIvGoodSel.setOnClickListener(view -> {
            // Sends the flipped select state (1 becomes 0, otherwise 1). The server's item
            // replaces the row, but isFirst is copied from the old item because grouping exists
            // only on the client.
            mPresenter.setShopCarGoodsSelect(model.getId(), model.getIsSelect() == 1 ? 0 : 1, new BaseHttpCallBack() {
                @Override
                public void onGetDataSucceed(BaseModel bm) {
                    ShopCartModel result = (ShopCartModel) bm;
                    result.getData().getInfo().setFirst(model.isFirst());
                    mDataBean.set(position, result.getData().getInfo());
                    notifyItemChanged(position);
                    // Other rows of the same product may show a promotion title the selection
                    // changed, so they are updated as well.
                    notifyPromotion(result);
                    if (mOnResfreshListener != null) {
                        mOnResfreshListener.onRefreshSelector(result);
                    }
                }
            });
        });
        // The out-of-stock label appears when stock is zero or negative.
        holder.itemTvNoStock.setVisibility(model.getStock() <= 0 ? View.VISIBLE : View.GONE);
        holder.mIvCollect.setOnClickListener(v -> {
            // On success the item leaves the cart list. If it was a group header, the next item of
            // the same promotion becomes the header and takes the promotion returned by the
            // server.
            mPresenter.setShopCarGoodsFavorite(model.getId(), bm -> {
                ShopCartModel result = (ShopCartModel) bm;
                if (position < mDataBean.size() - 1 && model.isFirst() && model.getPromotion() != null) {
                    ShopCartModel.DataBean.ListBean model0 = mDataBean.get(position + 1);
                    if (model0.getPromotion() != null && !model0.isFirst() && model0.getPromotion().getId() == model.getPromotion().getId()) {
                        model0.setFirst(true);
                        model0.setPromotion(result.getData().getInfo().getPromotion());
                        notifyItemChanged(position + 1);
                    }
                }
                mDataBean.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mDataBean.size());
                if (mOnResfreshListener != null) {
                    mOnResfreshListener.onRefreshSelector(result);
                }
                // Publishes the new item count on the "SHOP_CART_CHANGE" bus key so that other
                // screens can refresh their cart totals.
                LiveEventBus.get("SHOP_CART_CHANGE").post(this.mDataBean.size());
            });
        });
        holder.mIvDelete.setOnClickListener(v -> {
            // Same removal and header handoff as the favorite action, but triggered by the delete
            // request.
            mPresenter.deleteShopCarGoods(model.getId(), bm -> {
                ShopCartModel result = (ShopCartModel) bm;
                if (position < mDataBean.size() - 1 && model.isFirst() && model.getPromotion() != null) {
                    ShopCartModel.DataBean.ListBean model0 = mDataBean.get(position + 1);
                    if (model0.getPromotion() != null && !model0.isFirst() && model0.getPromotion().getId() == model.getPromotion().getId()) {
                        model0.setFirst(true);
                        model0.setPromotion(result.getData().getInfo().getPromotion());
                        notifyItemChanged(position + 1);
                    }
                }
                mDataBean.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mDataBean.size());
                if (mOnResfreshListener != null) {
                    mOnResfreshListener.onRefreshSelector(result);
                }
                LiveEventBus.get("SHOP_CART_CHANGE").post(this.mDataBean.size());
            });
        });
        // The change-discount button appears only when the item offers at least one alternative
        // promotion.
        if (model.getAvailablePromotions().isEmpty()) {
            holder.itemTvChangeDiscount.setVisibility(View.GONE);
        } else {
            holder.itemTvChangeDiscount.setVisibility(View.VISIBLE);
        }
        holder.itemTvChangeDiscount.setOnClickListener(view -> {
            new ChangeDiscountDialog(mContext, model.getId(), model.getAvailablePromotions(), model.getPromotionId()) {
                @Override
                public void onChangeSuccess(ShopCartModel shopCartModel) {
                    // A discount change can move items between groups, so the whole list is
                    // reloaded and regrouped instead of updating one row.
                    updateData(shopCartModel.getData().getList());
                    if (mOnResfreshListener != null) {
                        mOnResfreshListener.onRefreshSelector(shopCartModel);
                    }
                }
            }.show();

        });
        // initAddIcon also writes the number back into the model and the text field, so the field
        // shows the stored quantity after every bind.
        initAddIcon(model.getNumber(), model, holder);
        holder.itemIvGoodAdd.setOnClickListener(view -> {
            // The first guard uses the stored number, and the checks below use the typed text,
            // which may differ while editing. A limit of 0 means no limit. Example: skuLimit 5,
            // stock 3, text "2": no check matches, so 3 is sent.
            if ((model.getSkuLimitNum() > 0 && model.getNumber() >= model.getSkuLimitNum()) ||
                    model.getNumber() >= model.getStock() ||
                    (model.getProductLimitNum() > 0 && model.getNumber() >= model.getProductLimitNum()))
                return;
            String goodsNumText = holder.itemEtGoodNum.getText().toString().trim();
            // An empty field falls back to the stored number, so tapping + after clearing the
            // field adds one to the saved quantity.
            int goodsNum = StringUtils.isEmpty(goodsNumText) ? model.getNumber() : Integer.parseInt(goodsNumText);
            if (model.getSkuLimitNum() > 0 && goodsNum >= model.getSkuLimitNum()) {
                ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_max_count_tips), model.getSkuLimitNum()));
            } else if (model.getProductLimitNum() > 0 && goodsNum >= model.getProductLimitNum()) {
                ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_max_count_tips), model.getProductLimitNum()));
            } else if (goodsNum >= model.getStock()) {
                ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_max_count_tips), model.getStock()));
            } else {
                updateNumber(model, holder, position, goodsNum + 1);
            }
        });
        initReduceIcon(model.getNumber(), model, holder);
        holder.itemIvGoodReduce.setOnClickListener(view -> {
            // Does nothing once the stored number is at or below a positive SKU or product
            // minimum.
            if ((model.getSkuMinNum() > 0 && model.getNumber() <= model.getSkuMinNum()) ||
                    (model.getProductMinNum() > 0 && model.getNumber() <= model.getProductMinNum())) {
                return;
            }
            String goodsNumText = holder.itemEtGoodNum.getText().toString().trim();
            int goodsNum = StringUtils.isEmpty(goodsNumText) ? model.getNumber() : Integer.parseInt(goodsNumText);
            // Never sends a quantity below 1. Example: skuMin 2 and text "3" send 2, and the next
            // tap stops at the guard.
            if (goodsNum > 1) {
                //判断是否达到SKU限制
                if (model.getSkuMinNum() > 0 && goodsNum <= model.getSkuMinNum()) {
                    ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_min_count_tips), model.getSkuMinNum()));
                } else if (model.getProductMinNum() > 0 && goodsNum <= model.getProductMinNum()) {
                    ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_min_count_tips), model.getProductMinNum()));
                } else {
                    updateNumber(model, holder, position, goodsNum - 1);
                }
            }
        });

        holder.itemEtGoodNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus while the keyboard is open commits the typed value without toasts.
                // The holder is cleared only if it is still this row, so another row that already
                // took focus keeps its claim.
                if (!b) {
                    if (mIsShowKeyBoy)
                        initCount(model, holder, position, false);
                    if (mCurrentKeyBordHolder == holder)
                        mCurrentKeyBordHolder = null;
                } else {
                    mCurrentKeyBordHolder = holder;
                    mCurrentKeyBorModel = model;
                    mCurrentKeyBorPosition = position;
                }
            }
        });
        // Done hides the keyboard and commits with toasts. Returning true consumes every editor
        // action, not only Done.
        holder.itemEtGoodNum.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.itemEtGoodNum.getWindowToken(), 0);
                initCount(model, holder, position, true);
            }
            return true;
        });
        // Items with at most one SKU show a grey, non-clickable type label. Otherwise the label is
        // blue and opens the SKU chooser.
        if (mDataBean.get(position).getSkuCount() <= 1) {
            holder.itemTvGoodType.setTextColor(Color.parseColor("#a1a5b7"));
            holder.itemIvGoodType.setVisibility(View.INVISIBLE);
            holder.itemRlGoodType.setBackground(null);
            holder.itemRlGoodType.setClickable(false);
        } else {
            holder.itemTvGoodType.setTextColor(Color.parseColor("#3960e2"));
            holder.itemIvGoodType.setVisibility(View.VISIBLE);
            holder.itemRlGoodType.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_width_1dp_radius_y15));
            holder.itemRlGoodType.setClickable(true);
            holder.itemRlGoodType.setOnClickListener(view -> {
                // Fetches the product's SKU details on the io scheduler and builds the dialog on
                // the main thread. The current cart quantity is copied into the fetched data
                // before the dialog opens.
                BaseRetrofit.getApiService()
                        .getSkuInfo(model.getProductId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(newModel -> {
                            GoodsInfoModel newGoodsInfoModel = (GoodsInfoModel) newModel;
                            newGoodsInfoModel.getData().setNumber(model.getNumber());
                            ChooseGoodsDialog chooseGoodsDialog = new ChooseGoodsDialog(mContext,
                                    newGoodsInfoModel.getData(), 3, model.getId(), model.getSkuId());
                            chooseGoodsDialog.setOnChooseGoodsListener(new ChooseGoodsDialog.OnChooseGoodsListener() {
                                @Override
                                public void onModifySkuSuccess(ShopCartModel shopCartModel) {
                                    // A null list means only this item changed, so the row is
                                    // replaced in place with its isFirst kept. A full list is
                                    // handed to onRefreshInfo instead, and this adapter does not
                                    // touch it.
                                    if (shopCartModel.getData().getList() == null) {
                                        if (mOnResfreshListener != null) {
                                            mOnResfreshListener.onRefreshSelector(shopCartModel);
                                        }
                                        shopCartModel.getData().getInfo().setFirst(model.isFirst());
                                        mDataBean.set(position, shopCartModel.getData().getInfo());
                                        notifyItemChanged(position);
                                    } else {
                                        if (mOnResfreshListener != null) {
                                            mOnResfreshListener.onRefreshInfo(shopCartModel);
                                        }
                                    }
                                }
                            });
                            chooseGoodsDialog.show();
                        }));
            });
        }
    }

    /**
     * Copies the new promotion title to every item of the same product but notifies only the first
     * matching row. Any other matching rows show the new title when they are next bound.
     */
    final void notifyPromotion(ShopCartModel shopCartModel) {
        int index = -1;
        for (int i = 0; i < mDataBean.size(); i++) {
            ShopCartModel.DataBean.ListBean model0 = mDataBean.get(i);
            if (model0.getProductId() == shopCartModel.getData().getInfo().getProductId()) {
                model0.getPromotion().setTitle(shopCartModel.getData().getInfo().getPromotion().getTitle());
                if (index == -1)
                    index = i;
            }
        }
        if (index != -1)
            notifyItemChanged(index);
    }

    /**
     * 初始化商品购买数量
     */
    private void initCount(ShopCartModel.DataBean.ListBean bean, GoodViewHolder holder, int position, boolean showMsgTips) {
        String countNum = holder.itemEtGoodNum.getText().toString();
        if (mPresenter.isLoading()) {
            int value = bean.getNumber();
            initReduceIcon(value, bean, holder);
            initAddIcon(value, bean, holder);
        } else {
            int value = 0;
            if (countNum.length() > 0) {
                value = Integer.parseInt(countNum);
                if (bean.getSkuLimitNum() > 0 && value > bean.getSkuLimitNum()) {
                    if (showMsgTips)
                        ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_max_count_tips), bean.getSkuLimitNum()));
                    // Clamps to the smaller of the limit and the stock. Example: text "9",
                    // skuLimit 5, stock 3 gives 3.
                    value = Math.min(bean.getSkuLimitNum(), bean.getStock());
                } else if (bean.getProductLimitNum() > 0 && value > bean.getProductLimitNum()) {
                    if (showMsgTips)
                        ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_max_count_tips), bean.getProductLimitNum()));
                    value = Math.min(bean.getProductLimitNum(), bean.getStock());
                } else if (value > bean.getStock()) {
                    if (showMsgTips)
                        ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_max_count_tips), bean.getStock()));
                    value = bean.getStock();
                } else if (bean.getSkuMinNum() > 0 && value < bean.getSkuMinNum()) {
                    if (showMsgTips)
                        ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_min_count_tips), bean.getSkuMinNum()));
                    value = bean.getSkuMinNum();
                } else if (bean.getProductMinNum() > 0 && value < bean.getProductMinNum()) {
                    if (showMsgTips)
                        ToastUtil.showToastByIOS(mContext, String.format(ResourceUtils.hcString(R.string.shopping_min_count_tips), bean.getProductMinNum()));
                    value = bean.getProductMinNum();
                }
            } else {
                // An empty field takes the larger of the two minimums. With both at 0 the value
                // becomes 0.
                int min = Math.max(bean.getSkuMinNum(), bean.getProductMinNum());
                value = min;
            }
            // Only a changed value goes to the server. An unchanged one just refreshes the buttons
            // and the text.
            if (value != bean.getNumber()) {
                updateNumber(bean, holder, position, value);
            } else {
                initReduceIcon(bean.getNumber(), bean, holder);
                initAddIcon(bean.getNumber(), bean, holder);
            }
        }
    }

    private void updateNumber(ShopCartModel.DataBean.ListBean model, GoodViewHolder holder, int position, int number) {
        // The model is not updated before the call, so on failure model.getNumber() still holds
        // the old quantity, and the field and buttons are put back to it.
        mPresenter.setShopCarGoodsNum(model.getId(), number, new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel bm) {
                ShopCartModel result = (ShopCartModel) bm;
                if (mOnResfreshListener != null) {
                    mOnResfreshListener.onRefreshSelector(result);
                }
                // isFirst is restored on the server's item, as in the select callback, before it
                // replaces the entry at position.
                result.getData().getInfo().setFirst(model.isFirst());
                mDataBean.set(position, result.getData().getInfo());
                notifyItemChanged(position);
                notifyPromotion(result);
            }

            @Override
            public void onHttpException(int code, String defaultDescription) {
                initReduceIcon(model.getNumber(), model, holder);
                initAddIcon(model.getNumber(), model, holder);
            }

            @Override
            public void onGetDataFailure(String errorMsg) {
                initReduceIcon(model.getNumber(), model, holder);
                initAddIcon(model.getNumber(), model, holder);
            }
        });
    }

    /**
     * 初始化商品增加按钮状态
     *
     * @param goodsNum 商品数量
     * @param model    商品信息
     *                 设置按钮是否可用状态
     */
    private void initAddIcon(int goodsNum, ShopCartModel.DataBean.ListBean model, GoodViewHolder holder) {
        // The add button is selected only when goodsNum is below every positive limit and below
        // stock. Example: stock 3, goodsNum 3 gives unselected.
        if ((model.getSkuLimitNum() > 0 && goodsNum >= model.getSkuLimitNum()) ||
                (model.getProductLimitNum() > 0 && goodsNum >= model.getProductLimitNum()) ||
                goodsNum >= model.getStock()) {
            holder.itemIvGoodAdd.setSelected(false);
        } else {
            holder.itemIvGoodAdd.setSelected(true);
        }
        // Besides setting the button state, this stores goodsNum as the model's number and shows
        // it in the field.
        model.setNumber(goodsNum);
        holder.itemEtGoodNum.setText(String.format("%s", goodsNum));
        holder.itemEtGoodNum.setSelection(holder.itemEtGoodNum.getText().length());
        holder.itemEtGoodNum.setSelection(holder.itemEtGoodNum.getText().length());
    }

    /**
     * 初始化商品减少按钮状态
     *
     * @param goodsNum 商品数量
     * @param model    商品信息
     *                 设置按钮是否可用状态
     */
    private void initReduceIcon(int goodsNum, ShopCartModel.DataBean.ListBean model, GoodViewHolder holder) {
        // The reduce button is selected only above both minimums and above 1. Example: both
        // minimums 0 and goodsNum 1 give unselected.
        if (goodsNum > model.getSkuMinNum() && goodsNum > model.getProductMinNum() && goodsNum > 1) {
            holder.itemIvGoodReduce.setSelected(true);
        } else {
            holder.itemIvGoodReduce.setSelected(false);
        }

        // Also stores goodsNum in the model and the field, like initAddIcon.
        model.setNumber(goodsNum);
        holder.itemEtGoodNum.setText(String.format("%s", goodsNum));
        holder.itemEtGoodNum.setSelection(holder.itemEtGoodNum.getText().length());
    }

    /**
     * The fields are package-private because the binding class assigns and clears them directly.
     */
    public static class GoodViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_shop_iv_collect)
        ImageView mIvCollect;
        @BindView(R.id.item_shop_iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.item_shop_swipemenu)
        SwipeMenuLayout mSwipeMenuLayout;
        @BindView(R.id.item_shop_split_line)
        RelativeLayout mShopSplitLine;
        @BindView(R.id.item_shop_layout_left)
        RelativeLayout mLayoutLeft;
        @BindView(R.id.item_iv_good_sel)
        ImageView itemIvGoodSel;
        @BindView(R.id.item_iv_good_pic)
        ImageView itemIvGoodPic;
        @BindView(R.id.item_tv_good_detail)
        TextView itemTvGoodDetail;
        @BindView(R.id.item_tv_good_type)
        TextView itemTvGoodType;
        @BindView(R.id.item_iv_good_type)
        ImageView itemIvGoodType;
        @BindView(R.id.item_rl_good_type)
        RelativeLayout itemRlGoodType;
        @BindView(R.id.item_tv_good_prize)
        TextView itemTvGoodPrize;
        @BindView(R.id.item_tv_change_discount)
        TextView itemTvChangeDiscount;
        @BindView(R.id.item_iv_good_add)
        ImageView itemIvGoodAdd;
        @BindView(R.id.item_et_good_num)
        EditText itemEtGoodNum;
        @BindView(R.id.item_iv_good_reduce)
        ImageView itemIvGoodReduce;
        @BindView(R.id.item_tv_no_stock)
        TextView itemTvNoStock;
        @BindView(R.id.shoping_rl_discount)
        RelativeLayout mLayoutDiscount;
        @BindView(R.id.shopping_tv_discount_tip)
        TextView mTvDiscountTips;
        @BindView(R.id.shopping_tv_discount_detail)
        TextView mTvDiscountDetail;
        @BindView(R.id.shopping_tv_discount_btn)
        TextView mTvDiscountBtn;

        public GoodViewHolder(View itemView) {
            super(itemView);
            // Fills every field below from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int groupPosition, int childPosition);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.mOnDeleteClickListener = onDeleteClickListener;
    }

    public interface OnEditClickListener {
        void onEditClick(ShopCartModel.DataBean.ListBean childPosition);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.mOnEditClickListener = onEditClickListener;
    }

    /**
     * 刷新商品详情回调
     */
    public void setResfreshListener(OnResfreshListener resfreshListener) {
        this.mOnResfreshListener = resfreshListener;
    }

    /**
     * onRefreshInfo is called only when a SKU change returns a full list. onRefreshSelector
     * follows select, quantity, favorite, delete, discount and single-item SKU changes.
     */
    public interface OnResfreshListener {
        void onRefreshInfo(ShopCartModel shopCartModel);

        void onRefreshSelector(ShopCartModel result);
    }
}
