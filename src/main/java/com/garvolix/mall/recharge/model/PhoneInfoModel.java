package com.garvolix.mall.recharge.model;

import com.garvolix.mall.main.model.BaseModel;

/** api/account/phoneInfo: 号码归属信息 */
public class PhoneInfoModel extends BaseModel<RechargePhoneModel.DataBean.PhoneInfoBean> {
}
