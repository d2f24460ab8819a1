/*
 * Callbacks for a staged address picker: each start method takes the parent level's id to load the
 * next level, and the ensure methods return the chosen street with its names.
 */
package com.garvolix.mall.main.impl;

public interface OnAddressPickerListener {
    void onProvinceStart();

    void onCityStart(int provinceId);

    void onDistrictStart(int cityId);

    void onStreetStart(int districtId);

    void onEnsure(int streetId, String provinceText, String cityText, String districtText, String streetText);

    void onEnsureString(int streetId, String provinceText, String cityText, String districtText, String streetText);
}
