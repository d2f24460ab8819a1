/*
 * Requests lists of address entries from two server endpoints. Both take the same type and
 * parentId arguments and differ only in which endpoint is called. Each subscribes on the io
 * scheduler and observes on the Android main thread. Results, typed as a list of DataBean, go to
 * BaseSubscriber along with the caller's callback.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddressPickerModel extends BaseModel<List<AddressPickerModel.DataBean>> {

    public static class DataBean {
        private String id;                  //地址id
        private String name;                //地址名称
        private String letter;              //地址首字母
        /**
         * Unlike the other fields, this one has no key comment. It stays false after parsing
         * unless the response carries a matching key, so otherwise only setSelector changes it.
         */
        private boolean isSelector;

        public boolean isSelector() {
            return isSelector;
        }

        public void setSelector(boolean selector) {
            isSelector = selector;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }

    /**
     * No loading view or busy guard is involved, so repeated calls each issue their own request.
     */
    public static void getAddressToName(int type, String parentId, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getAddressToName(type, parentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<AddressPickerModel>(callBack));
    }

    public static void getSpecificAddress(int type, String parentId, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getSpecificAddress(type, parentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<AddressPickerModel>(callBack));
    }
}
