/*
 * Fetches one page of the user's lottery records and describes the shape of the response.
 * getlottRecord always asks for 20 rows. It runs the request on the RxJava IO scheduler and
 * delivers the result on the Android main thread through a BaseSubscriber that wraps the caller's
 * callback. The parsed data is a DataBean: a list of ListBean records plus one ResCountBean
 * counter, and each record nests a shipping address and a prize.
 */
package com.garvolix.mall.lottery.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import java.io.Serializable;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 抽奖记录
 */
public class LottRecordModel extends BaseModel<LottRecordModel.DataBean> {

    /**
     * 一页 20 条
     *
     * @param status 0 进行中 1 已结束 2 已中奖
     */
    public static void getlottRecord(int page, int status, BaseHttpCallBack callBack) {
        // The second argument is the page size. Callers choose only page and status, so changing
        // the size means editing this call.
        BaseRetrofit.getApiService().getlottRecord(page, 20, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * This counter sits beside the list rather than inside each record, so one response
         * carries a single progressingNum for the whole result.
         */
        private ResCountBean resCount;

        public List<ListBean> getList() { return list; }
        public ResCountBean getResCount() { return resCount; }

        public static class ResCountBean {
            private int progressingNum;

            public int getProgressingNum() { return progressingNum; }
        }

        /**
         * ListBean, AddressBean and PrizeBean all implement Serializable because Java
         * serialization needs every non-transient field to be serializable too. A record can then
         * go into an Intent or Bundle as one object, together with its address and prize.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String created_at;
            private int clickType;
            private String clickValue;
            private String shipText;
            private int shipStatus;         //1 未发货
            private String winText;
            private int isWin;
            private String curl;
            private AddressBean address;
            private PrizeBean prize;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getCreated_at() { return created_at; }
            public int getClickType() { return clickType; }
            public String getClickValue() { return clickValue; }
            public String getShipText() { return shipText; }
            public int getShipStatus() { return shipStatus; }
            public String getWinText() { return winText; }
            public int getIsWin() { return isWin; }
            public String getCurl() { return curl; }
            public AddressBean getAddress() { return address; }
            public PrizeBean getPrize() { return prize; }

            public static class AddressBean implements Serializable {
                private String contactName;
                private String contactPhone;
                private String province;
                private String city;
                private String district;
                private String town;
                private String address;

                public String getContactName() { return contactName; }
                public String getContactPhone() { return contactPhone; }
                public String getProvince() { return province; }
                public String getCity() { return city; }
                public String getDistrict() { return district; }
                public String getTown() { return town; }
                public String getAddress() { return address; }
            }

            public static class PrizeBean implements Serializable {
                private String pic;
                private String title;

                public String getPic() { return pic; }
                public String getTitle() { return title; }
            }
        }
    }
}
