/*
 * Connects FillInvoiceDialog's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id under the source view and stores it in the matching dialog
 * field. For the close, open and confirm views it also sets a debouncing listener that forwards to
 * onViewClicked, and it keeps those three views in fields of its own. unbind undoes this: it drops
 * the target, nulls every bound field and removes the three listeners, and a second call throws.
 */
package com.garvolix.mall.order.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.LabelsView;

public class FillInvoiceDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private FillInvoiceDialog target;

    /**
     * The close button view, kept so that unbind can remove its click listener.
     */
    private View view2131231026;
    /**
     * The expand/collapse button view, kept so that unbind can remove its listener.
     */
    private View view2131231279;
    /**
     * The confirm button view, kept so that unbind can remove its listener.
     */
    private View view2131231278;

    public FillInvoiceDialog_ViewBinding(FillInvoiceDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content view must already
        // be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public FillInvoiceDialog_ViewBinding(final FillInvoiceDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field description if the id is not found
        // or the view has a different type.
        target.invoiceFillTitle = Utils.findRequiredViewAsType(source, R.id.invoice_fill_title, "field 'invoiceFillTitle'", TextView.class);
        target.invoiceFillTip = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tip, "field 'invoiceFillTip'", TextView.class);
        // Views with a click handler are first found as a plain View and then cast, because the
        // same reference is needed both for the field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onViewClicked'");
        target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
        view2131231026 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so
        // rapid repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners forward to the same handler, which branches on the clicked
                // view's id.
                target.onViewClicked(p0);
            }
        });
        target.invoiceLabelsType = Utils.findRequiredViewAsType(source, R.id.invoice_labels_type, "field 'invoiceLabelsType'", LabelsView.class);
        target.invoiceFillTypeTip = Utils.findRequiredViewAsType(source, R.id.invoice_fill_type_tip, "field 'invoiceFillTypeTip'", TextView.class);
        target.invoiceFillHeaderTip = Utils.findRequiredViewAsType(source, R.id.invoice_fill_header_tip, "field 'invoiceFillHeaderTip'", TextView.class);
        target.invoiceLabelsHeader = Utils.findRequiredViewAsType(source, R.id.invoice_labels_header, "field 'invoiceLabelsHeader'", LabelsView.class);
        target.invoiceFillTvHander = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tv_hander, "field 'invoiceFillTvHander'", TextView.class);
        target.invoiceFillEtHander = Utils.findRequiredViewAsType(source, R.id.invoice_fill_et_hander, "field 'invoiceFillEtHander'", EditText.class);
        target.invoiceFillTvEmail = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tv_email, "field 'invoiceFillTvEmail'", TextView.class);
        target.invoiceFillEtEmail = Utils.findRequiredViewAsType(source, R.id.invoice_fill_et_email, "field 'invoiceFillEtEmail'", EditText.class);
        target.invoiceFillTvTaxNum = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tv_tax_num, "field 'invoiceFillTvTaxNum'", TextView.class);
        target.invoiceFillEtTaxNum = Utils.findRequiredViewAsType(source, R.id.invoice_fill_et_tax_num, "field 'invoiceFillEtTaxNum'", EditText.class);
        target.invoiceFillTvOptional = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tv_optional, "field 'invoiceFillTvOptional'", TextView.class);
        target.invoiceFillTvOptionalContent = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tv_optional_content, "field 'invoiceFillTvOptionalContent'", TextView.class);
        // Bound the same way as the close button, because it also triggers onViewClicked.
        view = Utils.findRequiredView(source, R.id.invoice_fill_btn_open, "field 'invoiceFillBtnOpen' and method 'onViewClicked'");
        target.invoiceFillBtnOpen = Utils.castView(view, R.id.invoice_fill_btn_open, "field 'invoiceFillBtnOpen'", TextView.class);
        view2131231279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.invoiceFillTvAddress = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tv_address, "field 'invoiceFillTvAddress'", TextView.class);
        target.invoiceFillEtAddress = Utils.findRequiredViewAsType(source, R.id.invoice_fill_et_address, "field 'invoiceFillEtAddress'", EditText.class);
        target.invoiceFillTvPhone = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tv_phone, "field 'invoiceFillTvPhone'", TextView.class);
        target.invoiceFillEtPhone = Utils.findRequiredViewAsType(source, R.id.invoice_fill_et_phone, "field 'invoiceFillEtPhone'", EditText.class);
        target.invoiceFillTvBank = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tv_bank, "field 'invoiceFillTvBank'", TextView.class);
        target.invoiceFillEtBank = Utils.findRequiredViewAsType(source, R.id.invoice_fill_et_bank, "field 'invoiceFillEtBank'", EditText.class);
        target.invoiceFillTvBankAccount = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tv_bank_account, "field 'invoiceFillTvBankAccount'", TextView.class);
        target.invoiceFillEtBankAccount = Utils.findRequiredViewAsType(source, R.id.invoice_fill_et_bank_account, "field 'invoiceFillEtBankAccount'", EditText.class);
        target.invoiceFillCompanyLayout = Utils.findRequiredViewAsType(source, R.id.invoice_fill_company_layout, "field 'invoiceFillCompanyLayout'", LinearLayout.class);
        target.invoiceFillTaxLayout = Utils.findRequiredViewAsType(source, R.id.invoice_fill_tax_layout, "field 'invoiceFillTaxLayout'", RelativeLayout.class);
        target.invoiceFillContent = Utils.findRequiredViewAsType(source, R.id.invoice_fill_content, "field 'invoiceFillContent'", TextView.class);
        target.invoiceLabelsContent = Utils.findRequiredViewAsType(source, R.id.invoice_labels_content, "field 'invoiceLabelsContent'", LabelsView.class);
        target.invoiceFillContentTip = Utils.findRequiredViewAsType(source, R.id.invoice_fill_content_tip, "field 'invoiceFillContentTip'", TextView.class);
        // The confirm button is the third and last view wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.invoice_fill_btn_confirm, "field 'invoiceFillBtnConfirm' and method 'onViewClicked'");
        target.invoiceFillBtnConfirm = Utils.castView(view, R.id.invoice_fill_btn_confirm, "field 'invoiceFillBtnConfirm'", TextView.class);
        view2131231278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.invoiceFillOptionalLayout = Utils.findRequiredViewAsType(source, R.id.invoice_fill_optional_layout, "field 'invoiceFillOptionalLayout'", LinearLayout.class);
        // The loading overlay is found by the id of an included layout and must be a
        // RelativeLayout.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mLoading'", RelativeLayout.class);
        target.mInvoiceSvContent = Utils.findRequiredViewAsType(source, R.id.invoice_sv_content, "field 'mInvoiceSvContent'", ScrollView.class);
    }

    @Override
    public void unbind() {
        FillInvoiceDialog target = this.target;
        // A second unbind finds target already null and throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as released for any later unbind call.
        this.target = null;

        // Nulling every bound field removes the dialog's references to its views; using them after
        // this fails with a NullPointerException.
        target.invoiceFillTitle = null;
        target.invoiceFillTip = null;
        target.dialogIvClose = null;
        target.invoiceLabelsType = null;
        target.invoiceFillTypeTip = null;
        target.invoiceFillHeaderTip = null;
        target.invoiceLabelsHeader = null;
        target.invoiceFillTvHander = null;
        target.invoiceFillEtHander = null;
        target.invoiceFillTvEmail = null;
        target.invoiceFillEtEmail = null;
        target.invoiceFillTvTaxNum = null;
        target.invoiceFillEtTaxNum = null;
        target.invoiceFillTvOptional = null;
        target.invoiceFillTvOptionalContent = null;
        target.invoiceFillBtnOpen = null;
        target.invoiceFillTvAddress = null;
        target.invoiceFillEtAddress = null;
        target.invoiceFillTvPhone = null;
        target.invoiceFillEtPhone = null;
        target.invoiceFillTvBank = null;
        target.invoiceFillEtBank = null;
        target.invoiceFillTvBankAccount = null;
        target.invoiceFillEtBankAccount = null;
        target.invoiceFillCompanyLayout = null;
        target.invoiceFillTaxLayout = null;
        target.invoiceFillContent = null;
        target.invoiceLabelsContent = null;
        target.invoiceFillContentTip = null;
        target.invoiceFillBtnConfirm = null;
        target.invoiceFillOptionalLayout = null;
        target.mLoading = null;
        target.mInvoiceSvContent = null;

        // Each saved view has its listener removed and is then released, so its clicks no longer
        // reach the dialog.
        view2131231026.setOnClickListener(null);
        view2131231026 = null;
        view2131231279.setOnClickListener(null);
        view2131231279 = null;
        view2131231278.setOnClickListener(null);
        view2131231278 = null;
    }
}
