/*
 * Fetches one invoice record by id, with the request on the io scheduler and the callback run on
 * the main thread. The record holds the invoice header, number, contact email, address, phone,
 * bank and account, plus content text. It also carries two int codes, type and contentType, which
 * this code stores without interpreting.
 */
package com.garvolix.mall.order.model;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvoiceInfoModel extends BaseModel<InvoiceInfoModel.DataBean> {
    public static void getInvoiceInfo(int id, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().getInvoiceInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Unlike several other response beans in these models it does not implement Serializable, so
     * it cannot be put into an Intent or Bundle as a Serializable extra.
     */
    public static class DataBean {
        private int id;
        private String head;
        private String number;
        private String email;
        private String address;
        private String phone;
        private String bank;
        private String account;
        private String content;
        private int type;
        private int contentType;
        /**
         * Every field except id has a setter, so a caller can edit a fetched record in place while
         * its id stays as the server sent it.
         */
        public int getId() { return id; }
        public String getHead() { return head; }
        public void setHead(String head) { this.head = head; }
        public String getNumber() { return number; }
        public void setNumber(String number) { this.number = number; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getBank() { return bank; }
        public void setBank(String bank) { this.bank = bank; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getContentType() { return contentType; }
        public void setContentType(int contentType) { this.contentType = contentType; }
    }
}
