package com.garvolix.mall.home.model;

import com.garvolix.mall.main.model.BaseModel;

/**
 * 首页商品推荐（上滑加载）: list + 下一页标记 identify
 */
public class HomeGoodsRecommendModel extends BaseModel<HomeModel.DataBean.MenuBean> {
}
