/*
 * Shows an order's invoice in one of two modes fixed at construction: TYPE_DETAIL builds
 * label-value rows for invoice status, header kind and content kind, while TYPE_CHECK loads each
 * invoice image with Glide into its own ImageView. onCreate inflates the layout, binds views with
 * ButterKnife and labels the buttons. It then builds the rows for the chosen mode into
 * mInvoiceLayout, and last hides every action button when the order has no invoice id.
 * onViewClicked routes the clicks: send opens EmailConfirmDialog, check reopens this dialog in
 * TYPE_CHECK, and download saves mBitmap, which only a successful image load in TYPE_CHECK sets.
 */
package com.garvolix.mall.order.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ImageUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.order.model.OrderDetailModel;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class InvoiceDialog extends BaseDialog {
    /**
     * Mode values for mType; any other value builds no rows, though the invoice-id check at the
     * end of onCreate still runs.
     */
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_CHECK = 2;

    private int mType;
    /**
     * Taken from orderBean and passed to EmailConfirmDialog when the send button is clicked.
     */
    private int mOrderId;
    /**
     * Zero means no invoice has been issued: the status row shows the not-open string and every
     * action button is hidden.
     */
    private int mInvoiceId;
    /**
     * Read in onCreate for header kind, content kind or the image list, depending on mode, and for
     * the email address on send, so it must be non-null by the time the dialog is shown.
     */
    private OrderDetailModel.InvoiceInfoBean mDataBean;
    /**
     * Kept so the check button can build a second dialog from the same order.
     */
    private OrderDetailModel.DataBean mOrderBean;
    @BindView(R.id.dialog_invoice_tip)
    TextView dialogInvoiceTip;
    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;
    @BindView(R.id.dialog_invoice_msg)
    LinearLayout mInvoiceLayout;
    @BindView(R.id.dialog_invoice_btn_send)
    TextView dialogInvoiceBtnSend;
    @BindView(R.id.dialog_invoice_btn_check)
    TextView dialogInvoiceBtnCheck;
    @BindView(R.id.dialog_invoice_btn_download)
    TextView dialogInvoiceBtnDownload;
    @BindView(R.id.include_progress_loading)
    RelativeLayout mLayoutLoading;

    /**
     * Set only when a Glide load succeeds, so it stays null in TYPE_DETAIL, with an empty image
     * list, or when no load has succeeded. With several images, each finished load overwrites it,
     * so the one saved is whichever finished last.
     */
    private Bitmap mBitmap;

    /**
     * orderBean is dereferenced at once for its id and invoice id, so it must not be null;
     * dataBean is only read later.
     */
    public InvoiceDialog(Context context,int type,OrderDetailModel.InvoiceInfoBean dataBean, OrderDetailModel.DataBean orderBean) {
        super(context);
        mType = type;
        mDataBean = dataBean;
        mOrderId = orderBean.getId();
        mOrderBean = orderBean;
        mInvoiceId = orderBean.getInvoiceId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice);
        // Binding looks views up in the window's decor view, so it has to come after
        // setContentView or the required ids are missing and binding throws.
        ButterKnife.bind(this);
        // Labels all three buttons whatever the mode; their visibility is decided below.
        initView();
        // Detail mode shows the check button instead of download and adds three rows, each a
        // RelativeLayout with the label at the start and the value aligned to the end.
        if (mType == TYPE_DETAIL) {
            dialogInvoiceBtnCheck.setVisibility(View.VISIBLE);
            dialogInvoiceBtnDownload.setVisibility(View.GONE);
            dialogInvoiceTip.setText(ResourceUtils.hcString(R.string.dialog_invoice_tip));

            //电子发票
            RelativeLayout layoutInvoice = new RelativeLayout(mContext);
            // Row height is given in dp and converted to pixels with AutoSizeUtils.
            RelativeLayout.LayoutParams paramsLayoutInvoice = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    AutoSizeUtils.dp2px(mContext, 54));
            paramsLayoutInvoice.addRule(RelativeLayout.CENTER_VERTICAL);
            mInvoiceLayout.addView(layoutInvoice, paramsLayoutInvoice);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView textView1 = new TextView(mContext);
            textView1.setText(ResourceUtils.hcString(R.string.invoice_fill_type_electronic));
            // Text size is passed as raw pixels converted from dp, so it follows the dp conversion
            // and not the user's font-scale setting.
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
            textView1.setTextColor(Color.parseColor("#2d3165"));
            textView1.setTypeface(Typeface.DEFAULT_BOLD);
            layoutInvoice.addView(textView1, params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Aligns the value to the row's end edge; the label's params carry no rule, so the
            // label sits at the top-start corner.
            params2.addRule(RelativeLayout.ALIGN_PARENT_END);
            TextView textView2 = new TextView(mContext);
            // Example: an invoice id of 0 picks the not-open string and the same colour used for
            // the other value texts; any non-zero id, including a negative one, picks the open
            // string and the other colour.
            textView2.setText(ResourceUtils.hcString(mInvoiceId == 0 ? R.string.invoice_status_not_open : R.string.invoice_status_open));
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
            textView2.setTextColor(Color.parseColor(mInvoiceId == 0 ? "#a1a5b7" : "#3960e2"));
            textView2.setTypeface(Typeface.DEFAULT_BOLD);
            layoutInvoice.addView(textView2, params2);

            //抬头
            RelativeLayout layoutHead = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams paramsLayoutHead = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    AutoSizeUtils.dp2px(mContext, 51));
            paramsLayoutHead.addRule(RelativeLayout.CENTER_VERTICAL);
            mInvoiceLayout.addView(layoutHead, paramsLayoutHead);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView textView3 = new TextView(mContext);
            textView3.setText(ResourceUtils.hcString(R.string.dialog_invoice_head_tip));
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
            textView3.setTextColor(Color.parseColor("#2d3165"));
            layoutHead.addView(textView3, params3);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.ALIGN_PARENT_END);
            TextView textView4 = new TextView(mContext);
            // Header type 1 shows the personal string; every other value falls through to the
            // company string.
            textView4.setText(ResourceUtils.hcString(mDataBean.getType() == 1 ?
                    R.string.invoice_fill_header_personal : R.string.invoice_fill_header_company));
            textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
            textView4.setTextColor(Color.parseColor("#a1a5b7"));
            layoutHead.addView(textView4, params4);

            //开票内容
            RelativeLayout layoutType = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams paramsLayoutType = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    AutoSizeUtils.dp2px(mContext, 51));
            paramsLayoutType.addRule(RelativeLayout.CENTER_VERTICAL);
            mInvoiceLayout.addView(layoutType, paramsLayoutType);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView textView5 = new TextView(mContext);
            textView5.setText(ResourceUtils.hcString(R.string.dialog_invoice_type_tip));
            textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
            textView5.setTextColor(Color.parseColor("#2d3165"));
            layoutType.addView(textView5, params5);

            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params6.addRule(RelativeLayout.ALIGN_PARENT_END);
            TextView textView6 = new TextView(mContext);
            // Content type 1 shows the detail string; any other value shows the category string.
            textView6.setText(ResourceUtils.hcString(mDataBean.getContentType() == 1 ?
                    R.string.invoice_fill_content_detail : R.string.invoice_fill_content_category));
            textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
            textView6.setTextColor(Color.parseColor("#a1a5b7"));
            layoutType.addView(textView6, params6);


        } else if (mType == TYPE_CHECK) {
            dialogInvoiceBtnCheck.setVisibility(View.GONE);
            dialogInvoiceBtnDownload.setVisibility(View.VISIBLE);
            dialogInvoiceTip.setText(ResourceUtils.hcString(R.string.dialog_invoice_btn_check));

            //图片详情
            for (int i = 0; i < mDataBean.getImages().size(); i++) {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                RelativeLayout.LayoutParams paramsLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mInvoiceLayout.addView(layout, paramsLayout);

                // Final so the anonymous Glide target can reach it.
                final ImageView imageView = new ImageView(mContext);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The same drawable serves as placeholder, error and null-URL fallback.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.plh_invoice)
                        .error(R.mipmap.plh_invoice)
                        .fallback(R.mipmap.plh_invoice);
                Glide.with(mContext)
                        .load(mDataBean.getImages().get(i).getPic())
                        .apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);
                                mBitmap = ImageUtil.DrawableToBitmap(resource);
                            }
                        });
                // Attached right away with wrap-content height, so it stays empty until its load
                // succeeds.
                layout.addView(imageView, params);
            }
        }
        // Runs after either mode branch so it overrides the visibility set there: with no invoice,
        // send, check and download are all hidden and the close icon is the only action left.
        if (mInvoiceId == 0) {
            dialogInvoiceBtnSend.setVisibility(View.GONE);
            dialogInvoiceBtnCheck.setVisibility(View.GONE);
            dialogInvoiceBtnDownload.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The two arrays match by index, so each view id gets the string at the same position;
        // keep their lengths and order aligned.
        ResourceUtils.batchSetString(this, new int[]{R.id.dialog_invoice_btn_send, R.id.dialog_invoice_btn_check, R.id.dialog_invoice_btn_download},
                new int[]{R.string.dialog_invoice_btn_send, R.string.dialog_invoice_btn_check, R.string.dialog_invoice_btn_download});

    }


    /**
     * One handler for all four bound views, dispatched on view id.
     */
    @OnClick({R.id.dialog_iv_close, R.id.dialog_invoice_btn_send, R.id.dialog_invoice_btn_check, R.id.dialog_invoice_btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                this.dismiss();
                break;
            case R.id.dialog_invoice_btn_send://发送邮箱
                // The email dialog gets the invoice's stored email and the order id, and is shown
                // before this one is dismissed.
                EmailConfirmDialog dialog = new EmailConfirmDialog(mContext, mDataBean.getEmail(), mOrderId);
                dialog.show();
                this.dismiss();
                break;
            case R.id.dialog_invoice_btn_check://查看电子发票
                // This dialog closes and a new one is built in TYPE_CHECK from the same beans, so
                // the images load only when the user asks for them.
                this.dismiss();
                InvoiceDialog dialog2 = new InvoiceDialog(mContext, TYPE_CHECK, mDataBean, mOrderBean);
                dialog2.show();
                break;
            case R.id.dialog_invoice_btn_download://保存电子发票
                // mBitmap is null until a Glide load succeeds, so a tap during loading or after a
                // failed load only shows the failure toast.
                if (mBitmap != null) {
                    ImageUtil.saveImageToGallery(mContext, mBitmap);
                } else {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.fail));
                }
                break;
        }
    }
}
