/*
 * Sends a single lottery draw request and holds its result. lotteryRun uses the presenter's
 * loading flag to refuse a second draw while one is running. It shows loading, runs the API call
 * on an IO thread and handles the result on the main thread. A wrapping callback hides loading on
 * every outcome before it passes success and HTTP errors on to the caller's callback. DataBean
 * holds the fields of the draw result.
 */
package com.garvolix.mall.lottery.model;

import android.content.Context;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LotteryRunModel extends BaseModel<LotteryRunModel.DataBean> {

    public static void lotteryRun(Context context, BaseHttpCallBack callBack, BasePresenter presenter){
        // Returns without any callback, so the caller gets no signal that this draw was skipped.
        if (presenter.isLoading()) return;
        presenter.showLoading();
        // hideLoading comes first in each branch, so the loading flag is already clear when the
        // caller reacts and perhaps starts another draw.
        BaseHttpCallBack baseHttpCallBack = new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel model) {
                presenter.hideLoading();
                callBack.onGetDataSucceed(model);
            }

            @Override
            public void onGetDataFailure(String msg) {
                presenter.hideLoading();
                ToastUtil.showNetworkFailure(context);
            }

            @Override
            public void onHttpException(int errorCode, String errMsg) {
                presenter.hideLoading();
                ToastUtil.showLoadFailure(context,errMsg);
                callBack.onHttpException(errorCode,errMsg);
            }
        };
        // Subscribing on Schedulers.io keeps the request off the main thread, and observeOn runs
        // the callbacks on the main thread, where hideLoading and the toasts touch the UI.
        BaseRetrofit.getApiService().lotteryRun().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(baseHttpCallBack));
    }

    /**
     * Result of one draw. The winning item index lives only in hitItemIndex.
     */
    public static class DataBean {
        private String tips;
        private int leftChance;
        private int hitItemIndex;
        private String prizePic;
        private int win;
        private int prizeNum;
        private int lucky;
        private String shareTitle;
        private String shareContent;
        private String shareLink;
        private String screenComment;
        private String drawMessage;

        public String getScreenComment() {
            return screenComment;
        }

        public void setScreenComment(String screenComment) {
            this.screenComment = screenComment;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public int getHitItemIndex() {
            return hitItemIndex;
        }

        public void setHitItemIndex(int hitItemIndex) {
            this.hitItemIndex = hitItemIndex;
        }

        public String getDrawMessage() {
            return drawMessage;
        }

        public void setDrawMessage(String drawMessage) {
            this.drawMessage = drawMessage;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * Alias for hitItemIndex: the win and hit accessor pairs read and write the same field, so
         * setting either one changes what both getters return.
         */
        public int getWinItemIndex() {
            return hitItemIndex;
        }

        public void setWinItemIndex(int winItemIndex) {
            this.hitItemIndex = winItemIndex;
        }

        public int getLeftChance() {
            return leftChance;
        }

        public void setLeftChance(int leftChance) {
            this.leftChance = leftChance;
        }

        public int getLucky() {
            return lucky;
        }

        public void setLucky(int lucky) {
            this.lucky = lucky;
        }

        public String getPrizePic() {
            return prizePic;
        }

        public void setPrizePic(String prizePic) {
            this.prizePic = prizePic;
        }

        public int getWin() {
            return win;
        }

        public void setWin(int win) {
            this.win = win;
        }

        public int getPrizeNum() {
            return prizeNum;
        }

        public void setPrizeNum(int prizeNum) {
            this.prizeNum = prizeNum;
        }
    }
}
