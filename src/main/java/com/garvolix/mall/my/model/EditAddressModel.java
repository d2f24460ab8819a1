/*
 * Fetches the region ids saved for one address so an edit screen can preselect them in its
 * pickers. editAddress sends the request on the io scheduler and delivers the result on the
 * Android main thread. It then casts the BaseModel from BaseSubscriber back to EditAddressModel
 * before calling the listener, so the listener gets typed access to the DataBean ids.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditAddressModel extends BaseModel<EditAddressModel.DataBean> {
    public interface OnEditAddressListener {
        void onGetData(EditAddressModel model);
    }

    /** 编辑地址前取该地址的各级地区 id */
    public static void editAddress(int id, OnEditAddressListener listener) {
        BaseRetrofit.getApiService().editAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(model -> listener.onGetData((EditAddressModel) model)));
    }

    /**
     * There is one id per level, from province down to town, and all are kept as strings, the same
     * type the address picker takes for the parent id of each level.
     */
    public static class DataBean {
        private String provinceId;
        private String cityId;
        private String districtId;
        private String townId;
        public String getProvinceId() { return provinceId; }
        public String getCityId() { return cityId; }
        public String getDistrictId() { return districtId; }
        public String getTownId() { return townId; }
    }
}
