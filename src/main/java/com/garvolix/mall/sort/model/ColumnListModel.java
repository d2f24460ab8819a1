/*
 * Fetches the category page's whole directory in one request and maps it into a list of top-level
 * DataBean entries, not a single object. Each entry holds its adverts and its groups (SonBeanX),
 * and each group holds the grid items (SonBean). The request runs on an IO thread, and
 * BaseSubscriber returns the list on the main thread. Only isSelect can be changed afterwards.
 */
package com.garvolix.mall.sort.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 分类页目录: 一级分类(左侧) -> 二级分组(标题) -> 三级入口(格子)
 */
public class ColumnListModel extends BaseModel<List<ColumnListModel.DataBean>> {

    public static void getColumnList(BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getColumnList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * One left-column category. isSelect is the only writable field; setting 1 marks it, and
     * keeping a single selection (clearing the others) is up to the caller.
     */
    public static class DataBean {
        private String name;
        private int isSelect;               //客户端选中, 1 选中
        private List<AdvertListBean> advertList;
        private List<SonBeanX> son;

        public String getName() { return name; }
        public int getIsSelect() { return isSelect; }
        public void setIsSelect(int isSelect) { this.isSelect = isSelect; }
        public List<AdvertListBean> getAdvertList() { return advertList; }
        public List<SonBeanX> getSon() { return son; }

        /**
         * A banner. clickType and clickValue are kept as a raw pair that this class does not
         * interpret.
         */
        public static class AdvertListBean {
            private String pic;
            private int clickType;
            private String clickValue;

            public String getPic() { return pic; }
            public int getClickType() { return clickType; }
            public String getClickValue() { return clickValue; }
        }

        public static class SonBeanX {
            private String name;
            private List<SonBean> son;

            public String getName() { return name; }
            public List<SonBean> getSon() { return son; }

            /**
             * A grid entry carrying the same raw clickType and clickValue pair as AdvertListBean.
             */
            public static class SonBean {
                private String name;
                private String pic;
                private int clickType;
                private String clickValue;

                public String getName() { return name; }
                public String getPic() { return pic; }
                public int getClickType() { return clickType; }
                public String getClickValue() { return clickValue; }
            }
        }
    }
}
