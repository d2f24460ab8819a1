/*
 * Parses the withdraw screen data into one object. It holds the list of withdraw methods, the list
 * of selectable amounts, the cash balance as a double and the rules text.
 */
package com.garvolix.mall.my.model;

import com.garvolix.mall.main.model.BaseModel;

import java.util.List;

public class WithdrawInfoModel extends BaseModel<WithdrawInfoModel.DataBean> {

    public static class DataBean {
        private List<WithdrawTypeBean> withdrawType;
        private List<WithdrawsBean> withdraws;
        private double cashMoney;
        private String rules;
        public List<WithdrawTypeBean> getWithdrawType() { return withdrawType; }
        public List<WithdrawsBean> getWithdraws() { return withdraws; }
        public double getCashMoney() { return cashMoney; }
        public String getRules() { return rules; }

        /**
         * Each method has a display name, the bound account string and an int type that is passed
         * through unchanged.
         */
        public static class WithdrawTypeBean {
            private String name;
            private String account;
            private int type;
            public String getName() { return name; }
            public String getAccount() { return account; }
            public int getType() { return type; }
        }

        /**
         * Each amount keeps its money value and its unit as separate strings, so the screen can
         * show them as the server sends them.
         */
        public static class WithdrawsBean {
            private String money;
            private String unit;
            public String getMoney() { return money; }
            public String getUnit() { return unit; }
        }
    }
}
