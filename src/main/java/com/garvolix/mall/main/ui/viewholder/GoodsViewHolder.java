/*
 * Binds a product card from home menu data: a picture with a placeholder, a two-size price, a
 * struck-through original price, an optional tag chip and a corner action button. Type 1 products
 * get a favorite toggle and a booking count. Other products get discount chips and an add button
 * that loads SKU info and opens ChooseGoodsDialog. Views come from BaseViewHolder.getView. The
 * value set through setCValue is handed to that dialog as its promotion id when the SKU response
 * arrives.
 */
package com.garvolix.mall.main.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.goods.ui.dialog.ChooseGoodsDialog;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.presenter.CollectPresenter;
import com.garvolix.mall.main.utils.GlideCornerTransform;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsViewHolder extends BaseViewHolder {
    public LinearLayout mLayout;
    public ImageView mIvGoods;
    public ImageView mIvPlhGoods;
    public RelativeLayout mLayoutBottom;
    public TextView mTvDraw;
    public TextView mTvTitle;
    public LinearLayout mLayoutDiscount;
    public TextView mTvPrice;
    public TextView mTvOriginal;
    public ImageView mBtnAdd;
    /**
     * Read inside the SKU response callback and passed as the dialog's promotion id. It stays 0
     * unless setCValue is called.
     */
    int mCValue;

    public GoodsViewHolder(View itemView) {
        super(itemView);
        // Static colors and backgrounds are applied once here. bindData re-applies the tag styling
        // because it changes with the tag type.
        mLayout = getView(R.id.item_goods_layout);
        mIvGoods = getView(R.id.item_goods_iv_goods);
        mIvPlhGoods = getView(R.id.item_goods_iv_plh);
        mIvPlhGoods.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.plh_product_2));
        mLayoutBottom = getView(R.id.item_goods_bottom_layout);
        mLayoutBottom.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_item_bottom_bg));
        mTvDraw = getView(R.id.item_goods_tv_draw);
        mTvDraw.setTextColor(ResourceUtils.hcColor(R.color.goods_draw_tv));
        mTvDraw.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_goods_draw_tips_bg));
        mTvTitle = getView(R.id.item_goods_tv_title);
        mTvTitle.setTextColor(ResourceUtils.hcColor(R.color.goods_title_tv));
        mLayoutDiscount = getView(R.id.item_goods_layout_discount);
        mTvPrice = getView(R.id.item_goods_tv_price);
        mTvPrice.setTextColor(ResourceUtils.hcColor(R.color.goods_item_price));
        mTvOriginal = getView(R.id.item_goods_tv_original);
        mTvOriginal.setTextColor(ResourceUtils.hcColor(R.color.goods_item_price_original));
        mBtnAdd = getView(R.id.item_goods_btn_add);
    }


    public void bindData(HomeModel.DataBean.MenuBean.ListBean itemData) {
        Context context = itemView.getContext();
        initPic(context, itemData.getPic());
        initPrice(context, itemData.getPrice());
        mTvTitle.setText(itemData.getName());
        // setFlags replaces the paint's whole flag set with strike-through only, rather than
        // adding to the existing flags.
        mTvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvOriginal.setText(String.format("¥%s", StringUtils.formatNumPresent(itemData.getOriginalPrice())));
        // The tag is hidden in audit mode or when it is empty, and shown with its text otherwise.
        if (VersionCheckModel.isAudit() || StringUtils.isEmpty(itemData.getTag())) {
            mTvDraw.setVisibility(View.GONE);
        } else {
            mTvDraw.setText(itemData.getTag());
            mTvDraw.setVisibility(View.VISIBLE);
        }
        // Installs a fresh click listener for this item, since recycled holders would otherwise
        // act on the previous item.
        clickAdd(context, itemData);
        // Tag type 2 gets a filled chip with white text. Every other type restores the default
        // colors so a recycled holder does not keep that style.
        if (itemData.getTagType() == 2) {
            mTvDraw.setBackgroundResource(R.drawable.shape_ea685a_radius_y24);
            mTvDraw.setTextColor(Color.WHITE);
        } else {
            mTvDraw.setTextColor(ResourceUtils.hcColor(R.color.goods_draw_tv));
            mTvDraw.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_goods_draw_tips_bg));
        }
        if (itemData.getType() == 1) {
            //预售商品
            mBtnAdd.setPadding(AutoSizeUtils.dp2px(context, 5), AutoSizeUtils.dp2px(context, 5),
                    AutoSizeUtils.dp2px(context, 5), AutoSizeUtils.dp2px(context, 15));
            if (itemData.getIsFavorite() == 1) {
                mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pre_sale_fav_sel));
            } else {
                mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pre_sale_fav_nor));
            }
            ((RelativeLayout.LayoutParams) mLayoutDiscount.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Clears chips or text left over from an earlier bind before adding the booking count.
            mLayoutDiscount.removeAllViews();
            TextView tv = new TextView(context);
            tv.setTextColor(ResourceUtils.hcColor(R.color.goods_discount_tv));
            tv.setTextSize(15);
            tv.setText(String.format(ResourceUtils.hcString(R.string.pre_sale_reservation_num), itemData.getBookingCount()));
            mLayoutDiscount.addView(tv);
        } else {
            mBtnAdd.setPadding(AutoSizeUtils.dp2px(context, 10), AutoSizeUtils.dp2px(context, 5),
                    AutoSizeUtils.dp2px(context, 10), AutoSizeUtils.dp2px(context, 18));
            ((RelativeLayout.LayoutParams) mLayoutDiscount.getLayoutParams()).height = AutoSizeUtils.dp2px(context, 30);
            //其他商品
            initDiscount(context, itemData.getDiscountStr());
            mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.blue_add_icon));
        }
    }

    /**
     * Logged-out clicks do nothing. For pre-sale items the favorite flag is read at click time, so
     * repeated clicks alternate between removing and adding. Each success callback updates the
     * bean and the icon directly, without an adapter refresh.
     */
    private void clickAdd(Context pContext, HomeModel.DataBean.MenuBean.ListBean bean) {
        mBtnAdd.setOnClickListener(v -> {
            if (UserInfoModel.isLogined(pContext)) {
                if (bean.getType() == 1) {
                    //预售商品
                    if (bean.getIsFavorite() == 1) {
                        //取消收藏
                        CollectPresenter.deleteGoodsCollect(pContext, bean.getId(), null, model -> {
                            ToastUtil.showToastByIOS(pContext, ResourceUtils.hcString(R.string.cancel_collect_success));
                            bean.setIsFavorite(0);
                            mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pre_sale_fav_nor));
                        });
                    } else {
                        //收藏
                        CollectPresenter.addCollect(pContext, bean.getId(), bean.getSkuId(), null, model -> {
                            ToastUtil.showToastByIOS(pContext, ResourceUtils.hcString(R.string.collect_success));
                            bean.setIsFavorite(1);
                            mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pre_sale_fav_sel));
                        });
                    }
                } else {
                    //其他商品
                    BaseRetrofit.getApiService()
                            .getSkuInfo(bean.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber(model -> {
                                GoodsInfoModel goodsInfoModel = (GoodsInfoModel) model;
                                // When the SKU list is non-empty, the first SKU's id replaces the
                                // data id; an empty list keeps the id as returned. productId is
                                // then always set to the card's product id.
                                if (!goodsInfoModel.getData().getSku().isEmpty()) {
                                    goodsInfoModel.getData().setId(goodsInfoModel.getData().getSku().get(0).getId());
                                }
                                goodsInfoModel.getData().setProductId(bean.getId());
                                ChooseGoodsDialog dialog = new ChooseGoodsDialog(pContext, goodsInfoModel.getData(), 2, bean.getSkuId());
                                dialog.setPromotionId(mCValue);
                                dialog.show();
                            }));
                }
            }
        });
    }

    /**
     * Uses the same layout as the coupon amount: the sign at 18dp and the rest at 24dp, with the
     * sign always at index 0.
     */
    private void initPrice(Context context, double price) {
        String pricetxt = String.format("¥%s", StringUtils.formatNumPresent(price));
        SpannableString spannableString = new SpannableString(pricetxt);
        spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(context, 18)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(context, 24)), 1, pricetxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(spannableString);
    }

    private void initPic(Context context, String picUrl) {
        // The corner radius is 30dp converted to pixels, and setExceptCorner limits which corners
        // the transform rounds.
        GlideCornerTransform glideCornerTransform = new GlideCornerTransform(context, AutoSizeUtils.dp2px(context, 30));
        glideCornerTransform.setExceptCorner(false, false, true, true);
        // The placeholder is shown before each load so that a recycled card never shows the
        // previous image while loading.
        mIvPlhGoods.setVisibility(View.VISIBLE);
        //加载失败时显示占位图，成功后隐藏占位图
        Glide.with(context)
                .load(picUrl)
                .skipMemoryCache(true)
                .transform(glideCornerTransform)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mIvPlhGoods.setVisibility(View.VISIBLE);
                        mIvGoods.setVisibility(View.GONE);
                        // Returning false in both callbacks lets Glide go on with its normal
                        // handling of the target; the callbacks only swap visibility between the
                        // picture and the placeholder.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mIvPlhGoods.setVisibility(View.GONE);
                        mIvGoods.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(mIvGoods);
    }

    /**
     * Rebuilds the discount chips and adds only those that fit the 233dp row. A null list leaves
     * the row empty, and empty strings are skipped.
     */
    private void initDiscount(Context context, List<String> discountStr) {
        mLayoutDiscount.removeAllViews();
        if (discountStr != null) {
            for (int i = 0; i < discountStr.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = AutoSizeUtils.dp2px(context, 10);
                TextView tv = new TextView(context);
                tv.setTextColor(ResourceUtils.hcColor(R.color.goods_discount_tv));
                tv.setTextSize(14);
                int distance = AutoSizeUtils.dp2px(context, 10);
                int vDistance = AutoSizeUtils.dp2px(context, 5);
                tv.setPadding(distance, vDistance, distance, vDistance);
                tv.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_goods_discount_bg));
                if (!StringUtils.isEmpty(discountStr.get(i))) {
                    tv.setText(discountStr.get(i));
                    //只添加在剩余宽度内放得下的标签
                    float w = tv.getPaint().measureText(discountStr.get(i)) + distance * 3;
                    int containerW = AutoSizeUtils.dp2px(context, 233);
                    int addedW = 0;
                    for (int item = 0; item < mLayoutDiscount.getChildCount(); item++) {
                        TextView view = (TextView) mLayoutDiscount.getChildAt(item);
                        // The compound int assignment truncates each float width as it is added.
                        addedW += view.getPaint().measureText(view.getText().toString()) + distance * 4;
                    }
                    if (w < containerW && w < (containerW - addedW)) {
                        mLayoutDiscount.addView(tv, params);
                    }
                }
            }
        }
    }

    /**
     * Must be set before the user taps add, because the value is read only when the SKU response
     * arrives.
     */
    public void setCValue(int CValue) {
        mCValue = CValue;
    }
}
