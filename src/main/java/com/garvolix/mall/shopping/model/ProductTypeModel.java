/*
 * Describes product type data nested inside DataBean: a tip text and a list of type name and id
 * pairs. No request method is defined here, and every field has only a getter.
 */
package com.garvolix.mall.shopping.model;

import com.garvolix.mall.main.model.BaseModel;

import java.util.List;

public class ProductTypeModel extends BaseModel<ProductTypeModel.DataBean> {

    public static class DataBean {

        public static class ProductType {
            private String typeNameTip;
            private List<TypeBaseListBean> typeBaseList;
            public String getTypeNameTip() { return typeNameTip; }
            public List<TypeBaseListBean> getTypeBaseList() { return typeBaseList; }

            /**
             * One selectable type: typeId is the int key and typeName the label.
             */
            public static class TypeBaseListBean {
                private String typeName;
                private int typeId;
                public String getTypeName() { return typeName; }
                public int getTypeId() { return typeId; }
            }
        }
    }
}
