/*
 * Loads the big wheel configuration in one request with no parameters. The request runs on the IO
 * scheduler and the result is delivered on the main thread through a BaseSubscriber that wraps the
 * callback. DataBean holds everything the configuration response carries: the share QR code,
 * promotion type and id, the user's luck and remaining spins, the prize image and count, the
 * bullet-comment texts, and goods that reuse the home page item bean.
 */
package com.garvolix.mall.lottery.model;

import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 大转盘配置
 */
public class LotteryModel extends BaseModel<LotteryModel.DataBean> {

    public static void getLotteryConfig(BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getLotteryConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBean {
        private String shareQRCode;
        private int promotionType;
        private int promotionId;
        private int lucky;                  //幸运值, 未登录为负
        private int chance;                 //剩余次数, 未登录为负
        private String prizePic;            //转盘奖品图
        private int prizeNum;               //奖品数 8/9/10
        private List<String> tips;          //弹幕
        /**
         * This reuses the home model's list item type, so a field change there also changes how
         * these goods are parsed.
         */
        private List<HomeModel.DataBean.MenuBean.ListBean> goods;

        public String getShareQRCode() { return shareQRCode; }
        public int getPromotionType() { return promotionType; }
        public int getPromotionId() { return promotionId; }
        public int getLucky() { return lucky; }
        public int getChance() { return chance; }
        public String getPrizePic() { return prizePic; }
        public int getPrizeNum() { return prizeNum; }
        public List<String> getTips() { return tips; }
        public List<HomeModel.DataBean.MenuBean.ListBean> getGoods() { return goods; }
    }
}
