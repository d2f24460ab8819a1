/*
 * Shows a dialog where the user picks an invoice type, a header (personal or company) and a
 * content kind, then enters the header, tax number, email and optional company details before
 * submitting. onCreate sets the layout, binds the views and fills three label groups. Their
 * listeners keep mType, mHeaderType and mContentType as one-based copies of the clicked position.
 * When the passed data already has a header, initData restores the fields and selections from it.
 * The confirm click checks the company fields and sends everything through
 * FillInvoiceModel.sendInvoice; on success it copies the form into the returned data, posts it on
 * the INVOICE_SUBMIT channel and closes the dialog.
 */
package com.garvolix.mall.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.order.model.FillInvoiceModel;
import com.garvolix.mall.order.model.InvoiceInfoModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

/**
 * <p> 填写发票 </p>
 */
public class FillInvoiceDialog extends BaseDialog {

    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;
    @BindView(R.id.invoice_fill_title)
    TextView invoiceFillTitle;
    @BindView(R.id.invoice_fill_tip)
    TextView invoiceFillTip;
    @BindView(R.id.invoice_fill_type_tip)
    TextView invoiceFillTypeTip;
    @BindView(R.id.invoice_labels_type)
    LabelsView invoiceLabelsType;
    @BindView(R.id.invoice_fill_header_tip)
    TextView invoiceFillHeaderTip;
    @BindView(R.id.invoice_fill_tv_hander)
    TextView invoiceFillTvHander;
    @BindView(R.id.invoice_labels_header)
    LabelsView invoiceLabelsHeader;
    @BindView(R.id.invoice_fill_et_hander)
    EditText invoiceFillEtHander;
    @BindView(R.id.invoice_fill_tv_email)
    TextView invoiceFillTvEmail;
    @BindView(R.id.invoice_fill_et_email)
    EditText invoiceFillEtEmail;
    @BindView(R.id.invoice_fill_tv_tax_num)
    TextView invoiceFillTvTaxNum;
    @BindView(R.id.invoice_fill_et_tax_num)
    EditText invoiceFillEtTaxNum;
    @BindView(R.id.invoice_fill_tv_optional)
    TextView invoiceFillTvOptional;
    @BindView(R.id.invoice_fill_tv_optional_content)
    TextView invoiceFillTvOptionalContent;
    @BindView(R.id.invoice_fill_btn_open)
    TextView invoiceFillBtnOpen;
    @BindView(R.id.invoice_fill_tv_address)
    TextView invoiceFillTvAddress;
    @BindView(R.id.invoice_fill_et_address)
    EditText invoiceFillEtAddress;
    @BindView(R.id.invoice_fill_tv_phone)
    TextView invoiceFillTvPhone;
    @BindView(R.id.invoice_fill_et_phone)
    EditText invoiceFillEtPhone;
    @BindView(R.id.invoice_fill_tv_bank)
    TextView invoiceFillTvBank;
    @BindView(R.id.invoice_fill_et_bank)
    EditText invoiceFillEtBank;
    @BindView(R.id.invoice_fill_tv_bank_account)
    TextView invoiceFillTvBankAccount;
    @BindView(R.id.invoice_fill_et_bank_account)
    EditText invoiceFillEtBankAccount;
    @BindView(R.id.invoice_fill_company_layout)
    LinearLayout invoiceFillCompanyLayout;
    @BindView(R.id.invoice_fill_tax_layout)
    RelativeLayout invoiceFillTaxLayout;
    @BindView(R.id.invoice_fill_content)
    TextView invoiceFillContent;
    @BindView(R.id.invoice_labels_content)
    LabelsView invoiceLabelsContent;
    @BindView(R.id.invoice_fill_content_tip)
    TextView invoiceFillContentTip;
    @BindView(R.id.invoice_fill_btn_confirm)
    TextView invoiceFillBtnConfirm;
    @BindView(R.id.invoice_fill_optional_layout)
    LinearLayout invoiceFillOptionalLayout;
    /**
     * Loading overlay passed to sendInvoice along with the submit request.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout mLoading;
    @BindView(R.id.invoice_sv_content)
    ScrollView mInvoiceSvContent;

    /**
     * Whether the optional company-detail section is expanded; it starts collapsed and is flipped
     * by the open button, and once by initData when optional details were saved.
     */
    private boolean isOpen = false;
    /**
     * The codes are one-based: a label at position 0 maps to 1 and position 1 maps to 2, and these
     * codes are what sendInvoice and the summary text receive.
     */
    private int mType = 1;//默认为电子
    private int mHeaderType = 1;//默认为个人
    private int mContentType = 1;//默认为商品明细
    /**
     * Only one type label is listed, so the type listener can only set mType to 1.
     */
    List<String> typeStr = Arrays.asList(ResourceUtils.hcString(R.string.invoice_fill_type_electronic));
    /**
     * Order matters: index 0 is the personal label and index 1 the company label, matching header
     * codes 1 and 2 and the setSelects indices used in initData.
     */
    List<String> headerStr = Arrays.asList(ResourceUtils.hcString(R.string.invoice_fill_header_personal), ResourceUtils.hcString(R.string.invoice_fill_header_company));
    /**
     * Index 0 is the detail label and index 1 the category label, matching content codes 1 and 2.
     */
    List<String> contentStr = Arrays.asList(ResourceUtils.hcString(R.string.invoice_fill_content_detail), ResourceUtils.hcString(R.string.invoice_fill_content_category));
    private int mOrderId = 0;
    /**
     * Existing invoice data used to prefill the form; after a successful submit it is replaced by
     * the data the request returns.
     */
    private InvoiceInfoModel.DataBean mInvoiceData;
    /**
     * Text shown as the content tip when a content label other than the detail one is clicked.
     */
    private String mInvoiceContent;


    /**
     * @param mOrderId 订单ID
     * @param data 发票信息
     */
    public FillInvoiceDialog(Context context, int mOrderId, InvoiceInfoModel.DataBean data, String mInvoiceContent) {
        // Only stores the arguments; no view work can happen here because binding happens later in
        // onCreate.
        super(context);
        this.mInvoiceData = data;
        this.mInvoiceContent = mInvoiceContent;
        this.mOrderId = mOrderId;
    }

    /**
     * 显示编辑弹窗
     */
    public FillInvoiceDialog(Context context, InvoiceInfoModel.DataBean data) {
        // With this constructor the order ID keeps its initial 0 and the content text stays null.
        super(context);
        this.mInvoiceData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before initView
        // and the label setup touch the fields.
        setContentView(R.layout.dialog_fill_invoice);
        ButterKnife.bind(this);
        initView();
        invoiceLabelsType.setLabels(typeStr);//设置发票类型标签
        invoiceLabelsHeader.setLabels(headerStr);//设置发票抬头标签
        invoiceLabelsContent.setLabels(contentStr);//设置发票内容标签
        //选中发票类型
        invoiceLabelsType.setOnLabelClickListener((label, data, position) -> {
            // Position 0 gives type code 1.
            mType = position + 1;
        });
        //选中的发票抬头
        invoiceLabelsHeader.setOnLabelClickListener((label, data, position) -> {
            // The company panels are shown or hidden by comparing the clicked label's text with
            // the company string, not by its position.
            mHeaderType = position + 1;
            if (label.getText().toString().trim().equals(ResourceUtils.hcString(R.string.invoice_fill_header_company))) {
                invoiceFillCompanyLayout.setVisibility(View.VISIBLE);
                invoiceFillTaxLayout.setVisibility(View.VISIBLE);

            } else {
                invoiceFillCompanyLayout.setVisibility(View.GONE);
                invoiceFillTaxLayout.setVisibility(View.GONE);
            }
        });
        //选中的发票内容
        invoiceLabelsContent.setOnLabelClickListener((label, data, position) -> {
            mContentType = position + 1;
            // The detail label shows the fixed detail tip; any other label shows the
            // mInvoiceContent text passed to the constructor.
            if (label.getText().toString().trim().equals(ResourceUtils.hcString(R.string.invoice_fill_content_detail))) {
                invoiceFillContentTip.setText(ResourceUtils.hcString(R.string.invoice_fill_content_tip_detail));
            } else {
                invoiceFillContentTip.setText(mInvoiceContent);
            }
        });
        // Prefill runs after the listeners are attached and only for a non-null data object with a
        // non-empty header; otherwise the defaults stay.
        if (mInvoiceData != null && !StringUtils.isEmpty(mInvoiceData.getHead())) {//已填写过发票信息
            initData();
        }
    }

    private void initView() {
        // The two arrays are written in matching order, fourteen entries each, with every view id
        // beside its string.
        ResourceUtils.batchSetString(this, new int[]{R.id.invoice_fill_title, R.id.invoice_fill_tip, R.id.invoice_fill_type_tip, R.id.invoice_fill_header_tip, R.id.invoice_fill_tv_hander, R.id.invoice_fill_tv_email, R.id.invoice_fill_tv_tax_num, R.id.invoice_fill_tv_optional, R.id.invoice_fill_tv_address, R.id.invoice_fill_tv_phone, R.id.invoice_fill_tv_bank, R.id.invoice_fill_tv_bank_account, R.id.invoice_fill_content, R.id.invoice_fill_btn_confirm}
                , new int[]{R.string.invoice_fill_title, R.string.invoice_fill_tip, R.string.invoice_fill_type_tip, R.string.invoice_fill_header_tip, R.string.invoice_fill_header, R.string.invoice_fill_email, R.string.invoice_fill_company_tax_num, R.string.invoice_fill_optional, R.string.invoice_fill_company_address, R.string.invoice_fill_company_phone, R.string.invoice_fill_company_bank, R.string.invoice_fill_company_bank_account, R.string.invoice_fill_content, R.string.invoice_fill_btn_confirm});
        dialogIvClose.setImageResource(R.mipmap.icon_close);
    }

    /**
     * 查看/修改时，初始化信息
     */
    private void initData() {
        invoiceFillEtHander.setText(mInvoiceData.getHead());
        invoiceFillEtTaxNum.setText(mInvoiceData.getNumber());
        invoiceFillEtEmail.setText(mInvoiceData.getEmail());
        invoiceFillEtAddress.setText(mInvoiceData.getAddress());
        invoiceFillEtPhone.setText(mInvoiceData.getPhone());
        invoiceFillEtBank.setText(mInvoiceData.getBank());
        invoiceFillEtBankAccount.setText(mInvoiceData.getAccount());
        // Both codes come from the saved data: any header code other than 1 is treated as company,
        // and any content code other than 1 as category.
        mHeaderType = mInvoiceData.getType();
        mContentType = mInvoiceData.getContentType();
        if (mHeaderType == 1) {
            invoiceLabelsHeader.setSelects(new int[]{0});
            invoiceFillCompanyLayout.setVisibility(View.GONE);
            invoiceFillTaxLayout.setVisibility(View.GONE);
        } else {
            invoiceLabelsHeader.setSelects(new int[]{1});
            invoiceFillCompanyLayout.setVisibility(View.VISIBLE);
            invoiceFillTaxLayout.setVisibility(View.VISIBLE);
            // If any optional company detail was saved, the optional section is expanded: isOpen
            // goes from false to true, the button shows the close text and the layout becomes
            // visible.
            if (!StringUtils.isEmpty(mInvoiceData.getAddress()) || !StringUtils.isEmpty(mInvoiceData.getPhone()) || !StringUtils.isEmpty(mInvoiceData.getBank()) || !StringUtils.isEmpty(mInvoiceData.getAccount())) {
                isOpen = !isOpen;
                invoiceFillBtnOpen.setText(ResourceUtils.hcString(isOpen ? R.string.invoice_fill_close : R.string.invoice_fill_open));
                invoiceFillOptionalLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            }
        }
        if (mContentType == 1) {
            invoiceLabelsContent.setSelects(new int[]{0});
            invoiceFillContentTip.setText(ResourceUtils.hcString(R.string.invoice_fill_content_tip_detail));
        } else {
            invoiceLabelsContent.setSelects(new int[]{1});
            invoiceFillContentTip.setText(ResourceUtils.hcString(R.string.invoice_fill_content_tip_category));
        }
    }


    @OnClick({R.id.dialog_iv_close, R.id.invoice_fill_btn_open, R.id.invoice_fill_btn_confirm})
    public void onViewClicked(View view) {
        // Clicks arrive here through the listeners attached when the views are bound.
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.invoice_fill_btn_open://收起/展开
                // Each click flips isOpen, and the button text and section visibility follow it:
                // false becomes true and shows the close text with the section visible.
                isOpen = !isOpen;
                invoiceFillBtnOpen.setText(ResourceUtils.hcString(isOpen ? R.string.invoice_fill_close : R.string.invoice_fill_open));
                invoiceFillOptionalLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                break;
            case R.id.invoice_fill_btn_confirm://提交编辑
                // The checks run only for company headers (code 2) and stop at the first failure
                // with a toast, in this order: empty header, empty tax number, then a tax number
                // that StringUtils.isTaxNum rejects. A personal header submits without any checks.
                if (mHeaderType == 2 && StringUtils.isEmpty(invoiceFillEtHander.getText().toString().trim())) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.invoice_fill_header_hint));
                    return;
                }
                //抬头为企业，纳税人识别号不能为空
                if (mHeaderType == 2 && StringUtils.isEmpty(invoiceFillEtTaxNum.getText().toString().trim())) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.invoice_fill_company_tax_num_hint));
                    return;
                }
                //抬头为企业，校验纳税人识别号格式
                if (mHeaderType == 2 && !StringUtils.isTaxNum(invoiceFillEtTaxNum.getText().toString().trim())) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.invoice_fill_company_tax_num_error));
                    return;
                }
                // Every text field is trimmed and sent, including fields in hidden sections. The
                // callback shows the success toast and updates the data; mLoading goes along with
                // the request.
                FillInvoiceModel.sendInvoice(mOrderId, mHeaderType, mContentType, invoiceFillEtHander.getText().toString().trim(), invoiceFillEtTaxNum.getText().toString().trim(), invoiceFillEtEmail.getText().toString().trim(), invoiceFillEtAddress.getText().toString().trim(), invoiceFillEtPhone.getText().toString().trim(), invoiceFillEtBank.getText().toString().trim(), invoiceFillEtBankAccount.getText().toString().trim(), model -> {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.commit_success));
                    // The returned data replaces mInvoiceData and is then overwritten with the
                    // values from the form.
                    mInvoiceData = (FillInvoiceModel.DataBean) model.getData();
                    // The summary reads type(header-content). For example, with mType 1,
                    // mHeaderType 2 and mContentType 1 it is the electronic string followed by the
                    // company string and the detail string in parentheses, joined by a hyphen.
                    String mContent = ResourceUtils.hcString(mType == 1 ? R.string.invoice_fill_type_electronic : R.string.invoice_fill_type_tax)
                            + "(" + ResourceUtils.hcString(mHeaderType == 1 ? R.string.invoice_fill_header_personal : R.string.invoice_fill_header_company)
                            + "-" + ResourceUtils.hcString(mContentType == 1 ? R.string.invoice_fill_content_detail : R.string.invoice_fill_content_category) + ")";
                    mInvoiceData.setContent(mContent);
                    mInvoiceData.setType(mHeaderType);
                    mInvoiceData.setContentType(mContentType);
                    mInvoiceData.setHead(invoiceFillEtHander.getText().toString().trim());
                    mInvoiceData.setNumber(invoiceFillEtTaxNum.getText().toString().trim());
                    mInvoiceData.setEmail(invoiceFillEtEmail.getText().toString().trim());
                    mInvoiceData.setAddress(invoiceFillEtAddress.getText().toString().trim());
                    mInvoiceData.setPhone(invoiceFillEtPhone.getText().toString().trim());
                    mInvoiceData.setBank(invoiceFillEtBank.getText().toString().trim());
                    mInvoiceData.setAccount(invoiceFillEtBankAccount.getText().toString().trim());
                    // Subscribers to INVOICE_SUBMIT receive the updated data before dismiss closes
                    // the dialog.
                    LiveEventBus.get("INVOICE_SUBMIT").post(mInvoiceData);
                    dismiss();
                }, mLoading);


                break;
        }
    }


}
