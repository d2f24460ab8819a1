/*
 * Drives an order's invoice flow through Robolectric. Each test logs in its own phone number,
 * builds an order through OrderUi, opens its detail with OrderDetailTest.open, then taps through
 * the dialogs and checks both the screen and what MallServer stored. The first test fills in a
 * company invoice from the detail screen. The second creates an invoice through the API, ships and
 * receives the order, then views, downloads and emails the invoice. Both tests use the static
 * invoice and type helpers; invoice reads the user's first stored invoice, so it is only called
 * once exactly one exists.
 */
package com.garvolix.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.order.dialog.EmailConfirmDialog;
import com.garvolix.mall.order.dialog.FillInvoiceDialog;
import com.garvolix.mall.order.dialog.InvoiceDialog;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mallserver.MallServer;

/** An order's invoice: filled in (FillInvoiceDialog), shown (InvoiceDialog), sent by email. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h2400dp-xhdpi")
public class InvoiceTest {
    /**
     * Reads element 0 of the user's invoices array on the server; on an empty array get(0) throws,
     * so it is only called after the invoice has been confirmed or sent.
     */
    static JsonObject invoice(String phone) {
        return MallServer.userState(phone).getAsJsonArray("invoices").get(0).getAsJsonObject();
    }

    /**
     * Sets the text of the view with this id inside dialog d; the cast throws if that view is not
     * an EditText.
     */
    static void type(android.app.Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void companyInvoiceNeedsTaxNumberThenJoinsTheOrder() throws Exception {
        // A number of its own per test keeps one user's server state out of another test's
        // assertions.
        String phone = "13800000331";
        AppRun.login(phone);
        // Status 2 in OrderUi.order means the order has been marked paid before the detail opens.
        int id = OrderUi.order(OrderUi.address("Li Lei"), 401, 2);
        OrderDetailActivity d = OrderDetailTest.open(id);
        // While the order has no invoice, the detail's invoice row shows this text, and tapping it
        // opens FillInvoiceDialog.
        AppRun.tap(d, "No invoice >");
        FillInvoiceDialog f = AppRun.dialog(FillInvoiceDialog.class);
        AppRun.tap(f.getWindow().getDecorView(), "Company");
        // Choosing Company must reveal the tax-number layout before the title is typed.
        assertEquals(View.VISIBLE, f.findViewById(R.id.invoice_fill_tax_layout).getVisibility());
        type(f, R.id.invoice_fill_et_hander, "Garvo Trading");
        // Confirming with a title but no tax number is refused by a toast, and the malformed
        // number after it is refused too.
        AppRun.tap(f.getWindow().getDecorView(), "Confirm");
        AppRun.toast("Please enter the tax number");
        type(f, R.id.invoice_fill_et_tax_num, "91-44");
        AppRun.tap(f.getWindow().getDecorView(), "Confirm");
        AppRun.toast("Invalid tax number");
        // The empty invoices array proves neither refused attempt reached the server.
        assertEquals(0, MallServer.userState(phone).getAsJsonArray("invoices").size());
        type(f, R.id.invoice_fill_et_tax_num, "91440101MA5CXY");
        type(f, R.id.invoice_fill_et_email, "li@example.com");
        AppRun.tap(f.getWindow().getDecorView(), "Confirm");
        // Waits up to 10 s for the detail's joined shown text to contain the invoice row, which
        // shows the detail reloaded after the server accepted the invoice.
        AppRun.until("invoice row", 10000, () -> AppRun.shown(d.getWindow().getDecorView()).contains("Invoice|Electronic invoice(Company-Goods details)|"));
        JsonObject inv = invoice(phone);
        assertEquals(id, inv.get("orderId").getAsInt());
        // Joins head, number, email and type into one string so a failure shows all four fields at
        // once; 2 is the type the server stored for this company invoice.
        assertEquals("Garvo Trading|91440101MA5CXY|li@example.com|2", inv.get("head").getAsString() + "|" + inv.get("number").getAsString()
                + "|" + inv.get("email").getAsString() + "|" + inv.get("type").getAsInt());
        // The order must point back at the new invoice through its invoiceId, so both sides of the
        // link are checked.
        assertEquals(inv.get("id").getAsInt(), OrderUi.order(phone, id).get("invoiceId").getAsInt());
    }

    @Test
    public void issuedInvoiceIsShownSavedAndSentByEmail() throws Exception {
        String phone = "13800000332";
        AppRun.login(phone);
        int id = OrderUi.order(OrderUi.address("Li Lei"), 401, 2);
        // Creates the invoice straight through the API, then takes the order through shipped to
        // received before the detail opens.
        BaseRetrofit.getApiService().sendInvoice(id, 1, 1, "Li Lei", "", "li@example.com", "", "", "", "").blockingFirst();
        MallServer.shipOrder(id);
        BaseRetrofit.getApiService().confirmReceive(id).blockingFirst();
        OrderDetailActivity d = OrderDetailTest.open(id);
        d.findViewById(R.id.order_detail_btn_invoice).performClick();
        InvoiceDialog summary = AppRun.dialog(InvoiceDialog.class);
        // The whole shown text of the summary dialog is compared, so any extra, missing or
        // reordered label fails the test.
        assertEquals("The invoice is being issued|Electronic invoice|Issued|Invoice title|Personal|Invoice type|Goods details|Send to email|View invoice|",
                AppRun.shown(summary.getWindow().getDecorView()));
        AppRun.tap(summary.getWindow().getDecorView(), "View invoice");
        // View invoice shows a second InvoiceDialog, and this one holds the pictures.
        InvoiceDialog pictures = AppRun.dialog(InvoiceDialog.class);
        LinearLayout msg = pictures.findViewById(R.id.dialog_invoice_msg);
        // Ready when the message layout holds exactly one row whose first child ImageView has a
        // drawable, that is, the picture has loaded.
        AppRun.until("invoice picture", 10000, () -> msg.getChildCount() == 1
                && ((ImageView) ((LinearLayout) msg.getChildAt(0)).getChildAt(0)).getDrawable() != null);
        AppRun.tap(pictures.getWindow().getDecorView(), "Download");
        AppRun.toast("Saved");
        AppRun.tap(pictures.getWindow().getDecorView(), "Send to email");
        EmailConfirmDialog mail = AppRun.dialog(EmailConfirmDialog.class);
        assertEquals("li@example.com", ((EditText) mail.findViewById(R.id.dialog_et_content)).getText().toString());
        // An address without a domain suffix is refused by a toast before the valid one is
        // accepted.
        type(mail, R.id.dialog_et_content, "accounts@garvo");
        AppRun.tap(mail.getWindow().getDecorView(), "OK");
        AppRun.toast("Please enter a valid email");
        type(mail, R.id.dialog_et_content, "accounts@garvo.com");
        AppRun.tap(mail.getWindow().getDecorView(), "OK");
        AppRun.toast("Sent to your email");
        // After sending, the server has stamped sentAt and replaced the invoice email with the
        // typed address, and the email dialog has closed.
        assertTrue(invoice(phone).has("sentAt"));
        assertEquals("accounts@garvo.com", invoice(phone).get("email").getAsString());
        assertTrue(!mail.isShowing());
    }
}
