/*
 * Wires InvoiceDialog's annotated fields and click handler to the views in its window, and undoes
 * that on unbind. The constructor looks up each required id in the source view, casts it to the
 * field's type and stores it on the dialog. The four clickable views also get a debouncing
 * listener that forwards to onViewClicked, and they are kept here so unbind can detach them.
 * unbind clears every field and listener and may be called only once.
 */
package com.garvolix.mall.order.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class InvoiceDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as released.
     */
    private InvoiceDialog target;

    /**
     * Held apart from the dialog's own fields so the listeners can still be removed after unbind
     * has nulled those fields.
     */
    private View viewDialogIvClose;
    private View viewDialogInvoiceBtnSend;
    private View viewDialogInvoiceBtnCheck;
    private View viewDialogInvoiceBtnDownload;

    public InvoiceDialog_ViewBinding(InvoiceDialog target) {
        // Uses the dialog's decor view as the lookup root, so the window must exist and the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceDialog_ViewBinding(final InvoiceDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a TextView; the quoted text names the
        // field in that error.
        target.dialogInvoiceTip = Utils.findRequiredViewAsType(source, R.id.dialog_invoice_tip, "field 'dialogInvoiceTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onViewClicked'");
        target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
        viewDialogIvClose = view;
        // The debouncing listener ignores rapid repeat clicks, so a fast double tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.dialog_invoice_msg, "field 'mInvoiceLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_invoice_btn_send, "field 'dialogInvoiceBtnSend' and method 'onViewClicked'");
        target.dialogInvoiceBtnSend = Utils.castView(view, R.id.dialog_invoice_btn_send, "field 'dialogInvoiceBtnSend'", TextView.class);
        viewDialogInvoiceBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_invoice_btn_check, "field 'dialogInvoiceBtnCheck' and method 'onViewClicked'");
        target.dialogInvoiceBtnCheck = Utils.castView(view, R.id.dialog_invoice_btn_check, "field 'dialogInvoiceBtnCheck'", TextView.class);
        viewDialogInvoiceBtnCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_invoice_btn_download, "field 'dialogInvoiceBtnDownload' and method 'onViewClicked'");
        target.dialogInvoiceBtnDownload = Utils.castView(view, R.id.dialog_invoice_btn_download, "field 'dialogInvoiceBtnDownload'", TextView.class);
        viewDialogInvoiceBtnDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mLayoutLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        InvoiceDialog target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dialogInvoiceTip = null;
        target.dialogIvClose = null;
        target.mInvoiceLayout = null;
        target.dialogInvoiceBtnSend = null;
        target.dialogInvoiceBtnCheck = null;
        target.dialogInvoiceBtnDownload = null;
        target.mLayoutLoading = null;

        // Detached through the views held here, because the dialog's fields were just set to null.
        viewDialogIvClose.setOnClickListener(null);
        viewDialogIvClose = null;
        viewDialogInvoiceBtnSend.setOnClickListener(null);
        viewDialogInvoiceBtnSend = null;
        viewDialogInvoiceBtnCheck.setOnClickListener(null);
        viewDialogInvoiceBtnCheck = null;
        viewDialogInvoiceBtnDownload.setOnClickListener(null);
        viewDialogInvoiceBtnDownload = null;
    }
}
