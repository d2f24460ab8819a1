/*
 * Gson model for an address list response: BaseModel carries a list of DataBean. Each DataBean is
 * one address with contact details, region names and ids, and a default flag. Gson fills the
 * private fields, and they are exposed only through getters.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressModel extends BaseModel<List<AddressModel.DataBean>> {

    /**
     * Serializable, so a whole address can be written with Java serialization.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String contactName;
        private String contactPhone;
        private String province;
        private String city;
        private String district;
        private String town;
        private String address;
        /**
         * The JSON key is default, a Java keyword, so the field is named defaultX and mapped by
         * annotation.
         */
        @SerializedName("default")
        private int defaultX;
        private String provinceId;
        private String cityId;
        private String districtId;
        private String townId;
        public int getId() { return id; }
        public String getContactName() { return contactName; }
        public String getContactPhone() { return contactPhone; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getDistrict() { return district; }
        public String getTown() { return town; }
        public String getAddress() { return address; }
        public int getDefaultX() { return defaultX; }
        public String getProvinceId() { return provinceId; }
        public String getCityId() { return cityId; }
        public String getDistrictId() { return districtId; }
        public String getTownId() { return townId; }
    }
}
