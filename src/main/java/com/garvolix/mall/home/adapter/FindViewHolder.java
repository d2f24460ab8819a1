/*
 * Binds one goods card: an image with rounded corners, a name, a price whose currency sign is
 * drawn smaller than the digits, and a corner button. For entries of type 1 the button toggles a
 * favourite through CollectPresenter; for other entries it fetches the SKU details and opens
 * ChooseGoodsDialog. The card type given at construction enlarges the image for the recommend
 * list. The list type passed to bindData widens the first card's leading margin on the home row.
 */
package com.garvolix.mall.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.goods.ui.dialog.ChooseGoodsDialog;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.presenter.CollectPresenter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FindViewHolder extends BaseViewHolder {
    ImageView mIvGoods;
    TextView mTvName;
    TextView mTvPrice;
    ImageView mBtnAdd;
    LinearLayout mLayout;
    RelativeLayout mLayoutGoods;

    /**
     * Fixed at construction and compared with FindGoodsRvAdapter.TYPE_RECOMMEND on every bind.
     */
    int mType;

    public void bindData(HomeModel.DataBean.MenuBean.ListBean item, int position, int rvType) {
        // Recommend cards get a 157 dp square goods area and 7 dp side and 20 dp bottom margins;
        // the 7 dp left margin is then overwritten further down.
        if (mType == FindGoodsRvAdapter.TYPE_RECOMMEND) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutGoods.getLayoutParams();
            layoutParams.height = AutoSizeUtils.dp2px(itemView.getContext(), 157f);
            layoutParams.width = AutoSizeUtils.dp2px(itemView.getContext(), 157f);
            mLayoutGoods.requestLayout();

            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
            linearLayoutParams.leftMargin = AutoSizeUtils.dp2px(itemView.getContext(), 7f);
            linearLayoutParams.rightMargin = AutoSizeUtils.dp2px(itemView.getContext(), 7f);
            linearLayoutParams.bottomMargin = AutoSizeUtils.dp2px(itemView.getContext(), 20f);
        }

        Context context = itemView.getContext();
        int radius = AutoSizeUtils.dp2px(context, 35f);
        GlideUtil.setImageWithCenterCropCorners(context, mIvGoods, item.getPic(), radius, R.mipmap.plh_main_find);

        mTvName.setText(item.getName());

        // The first character, the currency sign, is drawn at 18 dp and the rest at 24 dp. For a
        // formatted price of 59.9 the text is ¥59.9: the sign spans 0 to 1 and the digits span 1
        // to 5.
        SpannableString priceString = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(item.getPrice())));
        priceString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(context, 18f)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(context, 24f)), 1, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(priceString);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
        // rvType 1 is TYPE_HOME, so only the first card of the home row gets a 30 dp leading
        // margin. Every other card, recommend ones included, gets 12 dp.
        if (position == 0 && rvType == 1) {
            layoutParams.leftMargin = (AutoSizeUtils.dp2px(context, 30f));
        } else {
            layoutParams.leftMargin = (AutoSizeUtils.dp2px(context, 12f));
        }


        // Entries of type 1 show a filled or an empty favourite icon, according to getIsFavorite;
        // all others show the add icon.
        if (item.getType() == 1) {
            if (item.getIsFavorite() == 1) {
                mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pre_sale_fav_sel));
            } else {
                mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pre_sale_fav_nor));
            }
        } else {
            mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.blue_add_icon));
        }
        // The click listener is set again on every bind so that it acts on the entry now shown.
        clickAdd(context, item);
    }

    private void clickAdd(Context context, HomeModel.DataBean.MenuBean.ListBean item) {
        mBtnAdd.setOnClickListener(v -> {
            // When the user is not logged in, a tap does nothing.
            if (UserInfoModel.isLogined(context)) {
                if (item.getType() == 1) {
                    // Each success callback flips the entry's favourite flag and the icon, so the
                    // next tap takes the other branch and a rebind shows the new state.
                    if(item.getIsFavorite()==1){
                        //取消收藏
                        CollectPresenter.deleteGoodsCollect(context,item.getId(),null,model -> {
                            ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.cancel_collect_success));
                            item.setIsFavorite(0);
                            mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pre_sale_fav_nor));
                        });
                    }else {
                        //添加收藏
                        CollectPresenter.addCollect(context,item.getId(),item.getSkuId(),null,model -> {
                            ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.collect_success));
                            item.setIsFavorite(1);
                            mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.pre_sale_fav_sel));
                        });
                    }
                } else {
                    // Entries of other types fetch the SKU info on an IO thread and build the
                    // dialog on the main thread.
                    BaseRetrofit.getApiService().getSkuInfo(item.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber(model -> {
                                GoodsInfoModel model1 = (GoodsInfoModel) model;
                                // With at least one SKU, the data id is set to the first SKU's id;
                                // the product id is always set to the entry's id before the dialog
                                // opens.
                                if (!model1.getData().getSku().isEmpty()) {
                                    model1.getData().setId(model1.getData().getSku().get(0).getId());
                                }
                                model1.getData().setProductId(item.getId());

                                ChooseGoodsDialog chooseGoodsDialog = new ChooseGoodsDialog(
                                        context, model1.getData(), 2, item.getSkuId());
                                chooseGoodsDialog.show();
                            }));
                }
            }
        });
    }


    /**
     * Looks the views up once and applies the name background, the price colour and the default
     * add icon, which bindData may later replace.
     */
    public FindViewHolder(View itemView, int type) {
        super(itemView);
        this.mType = type;
        mIvGoods = getView(R.id.item_find_goods_iv);
        mTvName = getView(R.id.item_find_goods_tv_name);
        mTvName.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_item_find_goods_name_bg));
        mTvPrice = getView(R.id.item_find_goods_tv_price);
        mTvPrice.setTextColor(ResourceUtils.hcColor(R.color.home_find_item_price));
        mBtnAdd = getView(R.id.item_find_goods_iv_add);
        mBtnAdd.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.blue_add_icon));

        mLayout = getView(R.id.item_find_layout);
        mLayoutGoods = getView(R.id.item_find_layout_goods);
    }
}
