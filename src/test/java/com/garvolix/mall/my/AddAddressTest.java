/*
 * Tests the add/edit address form under Robolectric: it is reached from an empty address book,
 * from a book row's edit icon, through jump 43 and from the contact picker. Small helpers type
 * into fields and drive the region picker dialog level by level. Each case then reads the saved
 * address back from the mall server's per-user state. Saving finishes the form, which the tests
 * use as the signal that the request succeeded; a refused save leaves it open with a toast.
 */
package com.garvolix.mall.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.garvolix.mall.ContactsBook;
import com.garvolix.mall.AppRun;
import com.garvolix.mall.R;
import com.garvolix.mall.TestApp;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.my.ui.activity.AddAddressActivity;
import com.garvolix.mall.my.ui.activity.AddressActivity;
import com.garvolix.mall.my.ui.dialog.AddressPicker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import mallserver.MallServer;

/** Add or edit an address (jump 43, the book's add button, a row's edit): region picker, required fields, contact import. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AddAddressTest {
    /**
     * Sets the text directly, skipping key events, which is enough for the form to read the field
     * at save time.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks regions level by level in the picker dialog. */
    static void pick(AddAddressActivity form, String... names) {
        AppRun.step(50);
        form.findViewById(R.id.add_address_district).performClick();
        AddressPicker dialog = MyUi.dialog(AddressPicker.class);
        View picker = dialog.getWindow().getDecorView();
        // When the form already holds a region, the picker opens at a deeper level; tapping
        // "Choose province" returns to the top so the names apply from the first level.
        if (AppRun.find(picker, names[0]) == null) MyUi.tap(picker, "Choose province");
        for (String n : names) MyUi.tap(picker, n);
        // The dialog closes itself after the deepest level is chosen, so the number of names
        // passed decides how many levels are walked.
        AppRun.until("picker closed", 5000, () -> !dialog.isShowing());
    }

    /**
     * The i-th saved address for that user, read from the server state, not from the screen.
     */
    static JsonObject address(String phone, int i) {
        return MallServer.userState(phone).getAsJsonArray("addresses").get(i).getAsJsonObject();
    }

    @Test
    public void addFromEmptyBookWithFourLevels() {
        String phone = "13800000421";
        AppRun.login(phone);
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // An empty book offers its add action through the empty layout's button and hides the
        // regular add button.
        View add = book.findViewById(R.id.include_empty_btn_retry);
        AppRun.until("empty book", 10000, add::isShown);
        assertEquals("Please add a delivery address", MyUi.text(book.getWindow().getDecorView(), R.id.include_empty_tv_title));
        assertEquals(View.GONE, book.findViewById(R.id.address_btn_add).getVisibility());
        add.performClick();
        AddAddressActivity form = AppRun.follow(AddAddressActivity.class, 5000);
        // The form learns how many addresses exist already; zero here.
        assertEquals(0, form.getIntent().getIntExtra("ADDRESS_NUM", -1));
        type(form, R.id.add_address_et_name, "Li Lei");
        type(form, R.id.add_address_et_phone, "13912345678");
        pick(form, "Guangdong", "Guangzhou", "Tianhe", "Shipai Street");
        // The region field concatenates the chosen names with no separator.
        assertEquals("GuangdongGuangzhouTianheShipai Street", MyUi.text(form.getWindow().getDecorView(), R.id.add_address_district));
        type(form, R.id.add_address_et_detail, "1 Tianhe Road");
        form.findViewById(R.id.add_address_btn_save).performClick();
        AppRun.until("saved", 10000, form::isFinishing);
        JsonObject a = address(phone, 0);
        assertEquals("Li Lei", a.get("contactName").getAsString());
        assertEquals("440106001", a.get("townId").getAsString());
        assertEquals("Shipai Street", a.get("town").getAsString());
        // The first address of an empty book is saved as the default.
        assertEquals(1, a.get("default").getAsInt());
        // Waits until the book below reloads and shows the new single row.
        AppRun.until("book refreshed", 10000, () -> AddressBookTest.rows(book, 1) != null);
    }

    /**
     * Assumes the book holds exactly one row, since rows waits for that count before the edit icon
     * is tapped.
     */
    static AddAddressActivity editRow(AddressActivity book) {
        AppRun.step(50);
        AddressBookTest.rows(book, 1).getChildAt(0).findViewById(R.id.order_detail_address_iv_edit).performClick();
        return AppRun.follow(AddAddressActivity.class, 5000);
    }

    /** Editing a row: a new name keeps the region (ids from editAddress); a province without cities skips that level. */
    @Test
    public void editNameThenRegionWithoutCityLevel() {
        String phone = "13800000422";
        AppRun.login(phone);
        MyUi.addAddress("Li Lei", "44", "4401", "440106", "440106001");
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        AddAddressActivity form = editRow(book);
        assertEquals("Li Lei", MyUi.text(form.getWindow().getDecorView(), R.id.add_address_et_name));
        type(form, R.id.add_address_et_name, "Li Ming");
        // Runs the UI for a second so the prefilled form has finished loading before save; the
        // unchanged region must still save with its ids.
        AppRun.step(1000);
        form.findViewById(R.id.add_address_btn_save).performClick();
        AppRun.until("saved", 10000, form::isFinishing);
        assertEquals("Li Ming", address(phone, 0).get("contactName").getAsString());
        assertEquals("440106001", address(phone, 0).get("townId").getAsString());

        AddAddressActivity again = editRow(book);
        AppRun.step(1000);
        // Beijing has no city level, so three names complete the picker and the saved city is
        // empty.
        pick(again, "Beijing", "Chaoyang", "Jianwai Street");
        again.findViewById(R.id.add_address_btn_save).performClick();
        AppRun.until("saved", 10000, again::isFinishing);
        JsonObject a = address(phone, 0);
        // Editing replaces the address in place instead of adding a second one.
        assertEquals(1, MallServer.userState(phone).getAsJsonArray("addresses").size());
        assertEquals("Beijing", a.get("province").getAsString());
        assertEquals("", a.get("city").getAsString());
        assertEquals("Jianwai Street", a.get("town").getAsString());
    }

    /** The form refuses, field by field, a missing name, phone, valid phone and region; nothing reaches the server. */
    @Test
    public void requiredFieldsAreChecked() {
        String phone = "13800000423";
        AppRun.login(phone);
        // Jump 43 needs only a plain activity to start the form.
        ActivityJumpUtils.jump(Robolectric.buildActivity(Activity.class).setup().get(), 43);
        AddAddressActivity form = AppRun.follow(AddAddressActivity.class, 5000);
        // Each row gives a name, a phone and the toast expected when save is pressed; each row
        // fixes the previous error, so the checks are met in a fixed order ending at the missing
        // region.
        String[][] steps = {{"", "", "Please enter the receiver name"}, {"Li Lei", "", "Please enter the phone number"},
                {"Li Lei", "12345", "Please enter a valid phone number"}, {"Li Lei", "13912345678", "Please choose the region"}};
        for (String[] s : steps) {
            type(form, R.id.add_address_et_name, s[0]);
            type(form, R.id.add_address_et_phone, s[1]);
            AppRun.step(50);
            form.findViewById(R.id.add_address_btn_save).performClick();
            AppRun.until(s[2], 5000, () -> s[2].equals(AppRun.toast()));
        }
        // No save got through, so the form stays open and the server list stays empty.
        assertFalse(form.isFinishing());
        assertEquals(0, MallServer.userState(phone).getAsJsonArray("addresses").size());
    }
    @Test
    public void contactFillsNameAndPhone() {
        AppRun.login("13800000424");
        // Seeds the fake contacts provider and grants the read permission so the contact icon
        // launches the picker instead of asking.
        ContactsBook.with("Wang Wu", "13712345678");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        form.findViewById(R.id.add_address_iv_contact).performClick();
        ShadowActivity shadow = shadowOf(form);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Feeds back a contact URI as the picker's result; the form then looks up that contact's
        // name and number and fills both fields.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals("Wang Wu", MyUi.text(form.getWindow().getDecorView(), R.id.add_address_et_name));
        assertEquals("13712345678", MyUi.text(form.getWindow().getDecorView(), R.id.add_address_et_phone));
        assertTrue(form.findViewById(R.id.add_address_btn_save).isShown());
    }
}
