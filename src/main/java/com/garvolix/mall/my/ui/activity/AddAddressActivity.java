/*
 * Lets the user create or edit an address (contact name, phone, a four-level region chosen in
 * AddressPicker, a detail line and a default flag) and posts it to the addAddress API. onCreate
 * picks the mode from the ADDRESS_DATA extra. In edit mode it fills the fields, then fetches
 * region lists into the picker and registers picker callbacks that store the chosen region ids and
 * label in fields. Clicks drive the rest. The contact icon checks permission and opens the system
 * contact picker, whose result goes through getPhoneContacts into the name and phone fields. Save
 * validates the inputs, builds a request map from the shared fields, and uses the loading overlay
 * as an in-flight flag until the response arrives.
 */
package com.garvolix.mall.my.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.impl.OnAddressPickerListener;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.AddressModel;
import com.garvolix.mall.my.model.AddressPickerModel;
import com.garvolix.mall.my.model.EditAddressModel;
import com.garvolix.mall.my.ui.dialog.AddressPicker;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AddAddressActivity extends BaseActivity implements BaseView {

    /**
     * Int extra read in onCreate; a value of 0, which is also the default when it is absent, makes
     * a new address start as the default one.
     */
    public static final String ADDRESS_NUM = "ADDRESS_NUM";
    /**
     * Serializable AddressModel.DataBean extra; when present the screen edits that record instead
     * of creating a new one.
     */
    public static final String ADDRESS_DATA = "ADDRESS_DATA";

    /**
     * Distinct request codes let onRequestPermissionsResult and onActivityResult tell the
     * contact-permission flow and the contact-pick flow apart from other results.
     */
    private static final int READ_CONTACTS_PERMISSION_REQUESTCODE = 100;
    private static final int GET_CONTACTS_REQUESTCODE = 101;

    /**
     * ButterKnife fills these views in onCreate's bind call, so none of them can be used before
     * setContentView and bind have run.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add_address_layout)
    RelativeLayout mLayoutMain;
    @BindView(R.id.add_address_iv_contact)
    ImageView addAddressIvContact;
    @BindView(R.id.add_address_et_name)
    EditText addAddressEtName;
    @BindView(R.id.add_address_tv_name)
    TextView addAddressTvName;
    @BindView(R.id.add_address_et_phone)
    EditText addAddressEtPhone;
    @BindView(R.id.add_address_tv_phone)
    TextView addAddressTvPhone;
    @BindView(R.id.add_address_tv_district)
    TextView addAddressTvDistrict;
    @BindView(R.id.add_address_district)
    TextView addAddressDistrict;
    @BindView(R.id.add_address_et_detail)
    EditText addAddressEtDetail;
    @BindView(R.id.add_address_tv_detail)
    TextView addAddressTvDetail;
    @BindView(R.id.add_address_iv_default)
    ImageView addAddressIvDefault;
    @BindView(R.id.add_address_tv_default)
    TextView addAddressTvDefault;
    @BindView(R.id.add_address_default_layout)
    LinearLayout addAddressDefaultLayout;
    @BindView(R.id.add_address_btn_save)
    TextView addAddressBtnSave;
    /**
     * Its visibility doubles as the "request in progress" flag checked by the save button.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    /**
     * 1 for default, 0 otherwise; it is sent as the "default" field and drives the check icon.
     */
    private int isDefault;
    private String mName;
    private String mPhone;
    /**
     * Created in onCreate on both paths; the click handler rebuilds it only if it is null.
     */
    AddressPicker mAddressPicker;
    private AddressModel.DataBean mDataBean;
    /**
     * Region ids sent on save; filled by the edit-details callback and replaced whenever the
     * picker confirms a new choice.
     */
    private String mProvinceId;
    private String mCityId;
    private String mDisTrictId;
    private String mTownId;
    private String mAddress;
    /**
     * Stays 0 for a new address; a positive value marks an edit and is added to the save map as
     * "id".
     */
    private int mId;
    /**
     * Single scratch buffer that every picker "start" callback clears and refills, so each level's
     * contents replace the previous level's.
     */
    private ArrayList<AddressPickerModel.DataBean> list = new ArrayList<>();
    /**
     * Region lists as fetched per level; index 0 to 3 in the picker matches mList to mList4.
     */
    private List<AddressPickerModel.DataBean> mList = new ArrayList<>();
    private List<AddressPickerModel.DataBean> mList2 = new ArrayList<>();
    private List<AddressPickerModel.DataBean> mList3 = new ArrayList<>();
    private List<AddressPickerModel.DataBean> mList4 = new ArrayList<>();

    /**
     * Wires the views, sets the default-flag state, then prepares the picker for either a new or
     * an existing address before attaching its listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);

        ScreenUtils.setStatusPadding(mLayoutMain, this);

        // Example: opened with ADDRESS_NUM 0 shows the check on and sets isDefault to 1; any other
        // count starts unchecked with 0.
        int add_num = getIntent().getIntExtra(ADDRESS_NUM, 0);
        if (add_num == 0) {
            addAddressIvDefault.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.icon_check_on));
            isDefault = 1;
        } else {
            addAddressIvDefault.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.icon_check_off));
            isDefault = 0;
        }

        // New-address mode: only the top-level list is requested with an empty id, and the deeper
        // levels are left for the picker to load.
        if (getIntent() == null || getIntent().getSerializableExtra(ADDRESS_DATA) == null) {
            mAddressPicker = new AddressPicker(mContext);
            AddressPickerModel.getAddressToName(1, "", new BaseHttpCallBack() {
                @Override
                public void onGetDataSucceed(BaseModel model) {
                    if (model != null) {
                        mList = ((AddressPickerModel) model).getData();
                        mAddressPicker.setList(0, mList);
                    }
                }
            });
        } else {
            // Edit mode: the passed bean supplies the display text, while the region ids come from
            // a separate request below.
            mDataBean = (AddressModel.DataBean) getIntent().getSerializableExtra(ADDRESS_DATA);

            mId = mDataBean.getId();
            // The ids arrive asynchronously, so they stay null until this callback runs or the
            // user confirms a region in the picker.
            if (mId > 0) {
                EditAddressModel.editAddress(mId, model -> {
                    EditAddressModel.DataBean dataBean = model.getData();
                    mProvinceId = dataBean.getProvinceId();
                    mCityId = dataBean.getCityId();
                    mDisTrictId = dataBean.getDistrictId();
                    mTownId = dataBean.getTownId();
                });
            }

            mName = mDataBean.getContactName();
            mPhone = mDataBean.getContactPhone();
            mAddress = mDataBean.getAddress();
            // Overrides the ADDRESS_NUM-based flag with the record's own default value.
            isDefault = mDataBean.getDefaultX();
            addAddressEtName.setText(mName);
            addAddressEtPhone.setText(mPhone);
            // The four region names are joined without separators to form the single district
            // label.
            addAddressDistrict.setText(mDataBean.getProvince() + mDataBean.getCity() + mDataBean.getDistrict() + mDataBean.getTown());
            addAddressDistrict.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
            addAddressEtDetail.setText(mAddress);
            addAddressIvDefault.setImageResource(isDefault == 1 ? R.mipmap.icon_check_on : R.mipmap.icon_check_off);

            mAddressPicker = new AddressPicker(mContext);
            // Gives the picker the current record so it can start from the existing selection
            // before the lists arrive.
            mAddressPicker.setAddressInfo(mDataBean);
            // Four independent requests, levels 1 to 4, each storing its result and handing it to
            // picker slot level minus one; they may finish in any order.
            AddressPickerModel.getAddressToName(1, "", model -> {
                if (model != null) {
                    mList = ((AddressPickerModel) model).getData();
                    mAddressPicker.setList(0, mList);
                }
            });
            AddressPickerModel.getAddressToName(2, mDataBean.getCityId(), model -> {
                if (model != null) {
                    mList2 = ((AddressPickerModel) model).getData();
                    mAddressPicker.setList(1, mList2);
                }
            });
            AddressPickerModel.getAddressToName(3, mDataBean.getDistrictId(), model -> {
                if (model != null) {
                    mList3 = ((AddressPickerModel) model).getData();
                    mAddressPicker.setList(2, mList3);
                }
            });
            AddressPickerModel.getAddressToName(4, mDataBean.getTownId(), model -> {
                if (model != null) {
                    mList4 = ((AddressPickerModel) model).getData();
                    mAddressPicker.setList(3, mList4);
                }
            });
        }

        // Registered for both modes; the callbacks share the list buffer and the region-id fields
        // with the save button.
        mAddressPicker.setOnAddressPickerListener(new OnAddressPickerListener() {
            @Override
            public void onProvinceStart() {
                list.clear();
                // Handler() binds to this thread's looper, so after 500 ms the copy and the
                // provinceSuccess call run on the UI thread.
                new Handler().postDelayed(() -> {
                    for (AddressPickerModel.DataBean temp : mList) {
                        list.add(temp);
                    }
                    mAddressPicker.provinceSuccess(list);
                }, 500);
            }

            @Override
            public void onCityStart(int position) {
                list.clear();
                new Handler().postDelayed(() -> {
                    // City, district and street levels read from the picker's own stored lists,
                    // not from the activity fields mList2 to mList4.
                    for (AddressPickerModel.DataBean temp : mAddressPicker.getList(1)) {
                        list.add(temp);
                    }
                    mAddressPicker.citySuccess(list);
                }, 500);
            }

            @Override
            public void onDistrictStart(int position) {
                list.clear();
                new Handler().postDelayed(() -> {
                    for (AddressPickerModel.DataBean temp : mAddressPicker.getList(2)) {
                        list.add(temp);
                    }
                    mAddressPicker.districtSuccess(list);
                }, 500);
            }

            @Override
            public void onStreetStart(int position) {
                list.clear();
                new Handler().postDelayed(() -> {
                    for (AddressPickerModel.DataBean temp : mAddressPicker.getList(3)) {
                        list.add(temp);
                    }
                    mAddressPicker.streetSuccess(list);
                }, 500);
            }

            @Override
            public void onEnsure(int level, String provinceId, String cityId, String districtId, String townId) {
                mProvinceId = provinceId;
                mCityId = cityId;
                mDisTrictId = districtId;
                mTownId = townId;
            }

            @Override
            public void onEnsureString(int level, String Province, String city, String dirstrict, String town) {
                // Same concatenation as the edit-mode prefill; the colour change marks the label
                // as filled in.
                addAddressDistrict.setText(Province + city + dirstrict + town);
                addAddressDistrict.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
            }


        });
    }


    /**
     * One handler for back, the default toggle, the region picker, save and the contact icon,
     * dispatched by view id.
     */
    @OnClick({R.id.btn_back, R.id.add_address_default_layout,
            R.id.add_address_district, R.id.add_address_btn_save,
            R.id.add_address_iv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.add_address_iv_contact:
                // 检查读取联系人的权限
                int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
                // Without permission the request goes out and the flow continues in
                // onRequestPermissionsResult; with it, the contact picker opens at once.
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限，去尝试申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_PERMISSION_REQUESTCODE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, GET_CONTACTS_REQUESTCODE);
                }
                break;
            case R.id.add_address_district:
                // Normally the picker from onCreate is reused; the branch below only runs when it
                // is null and builds one with an equivalent listener.
                if (mAddressPicker != null) {
                    mAddressPicker.show();
                } else {
                    mAddressPicker = new AddressPicker(mContext);
                    mAddressPicker.setOnAddressPickerListener(new OnAddressPickerListener() {
                        @Override
                        public void onProvinceStart() {
                            list.clear();
                            new Handler().postDelayed(() -> {
                                // Unlike onCreate's version, the province list here comes from the
                                // picker's slot 0.
                                for (AddressPickerModel.DataBean temp : mAddressPicker.getList(0)) {
                                    list.add(temp);
                                }
                                mAddressPicker.provinceSuccess(list);
                            }, 500);
                        }

                        @Override
                        public void onCityStart(int position) {
                            list.clear();
                            new Handler().postDelayed(() -> {
                                for (AddressPickerModel.DataBean temp : mAddressPicker.getList(1)) {
                                    list.add(temp);
                                }
                                mAddressPicker.citySuccess(list);
                            }, 500);
                        }

                        @Override
                        public void onDistrictStart(int position) {
                            list.clear();
                            new Handler().postDelayed(() -> {
                                for (AddressPickerModel.DataBean temp : mAddressPicker.getList(2)) {
                                    list.add(temp);
                                }
                                mAddressPicker.districtSuccess(list);
                            }, 500);
                        }

                        @Override
                        public void onStreetStart(int position) {
                            list.clear();
                            new Handler().postDelayed(() -> {
                                for (AddressPickerModel.DataBean temp : mAddressPicker.getList(3)) {
                                    list.add(temp);
                                }
                                mAddressPicker.streetSuccess(list);
                            }, 500);
                        }

                        @Override
                        public void onEnsure(int level, String provinceId, String cityId, String districtId, String townId) {
                            mProvinceId = provinceId;
                            mCityId = cityId;
                            mDisTrictId = districtId;
                            mTownId = townId;
                        }

                        @Override
                        public void onEnsureString(int level, String Province, String city, String dirstrict, String town) {
                            addAddressDistrict.setText(Province + city + dirstrict + town);
                            addAddressDistrict.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                        }
                    });
                    mAddressPicker.show();
                }
                break;
            case R.id.add_address_default_layout:
                // Toggle example: 0 becomes 1 and the icon turns on; 1 becomes 0 and it turns off.
                if (isDefault == 0) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
                addAddressIvDefault.setImageResource(isDefault == 1 ? R.mipmap.icon_check_on : R.mipmap.icon_check_off);
                break;
            case R.id.add_address_btn_save:
                // Checks run in order (name empty, phone empty, phone format, district empty,
                // detail empty) and the first failure shows its message and stops the save.
                if (StringUtils.isEmpty(addAddressEtName.getText().toString().trim())) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.address_lack_parameter_1));
                    return;
                }
                if (StringUtils.isEmpty(addAddressEtPhone.getText().toString().trim())) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.address_lack_parameter_2));
                    return;
                }
                if (!StringUtils.isMoblie(addAddressEtPhone.getText().toString().trim())) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.address_lack_parameter_3));
                    return;
                }
                // The district check reads the label text, not the region-id fields.
                if (StringUtils.isEmpty(addAddressDistrict.getText().toString().trim())) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.address_lack_parameter_4));
                    return;
                }
                if (StringUtils.isEmpty(addAddressEtDetail.getText().toString().trim())) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.address_lack_parameter_5));
                    return;
                }
                mName = addAddressEtName.getText().toString().trim();
                mPhone = addAddressEtPhone.getText().toString().trim();
                mAddress = addAddressEtDetail.getText().toString().trim();
                // Region values are the stored ids, which may still be null if nothing filled
                // them; isDefault goes in as an Integer.
                Map<String, Object> map = new HashMap<>();
                map.put("name", mName);
                map.put("phone", mPhone);
                map.put("province", mProvinceId);
                map.put("city", mCityId);
                map.put("district", mDisTrictId);
                map.put("town", mTownId);
                map.put("address", mAddress);
                map.put("default", isDefault);
                // Adding "id" only for a positive mId is what turns this request into an update of
                // that record.
                if (mId > 0)
                    map.put("id", mId);
                // Placed after validation so a second tap while a request is pending returns here
                // and sends nothing.
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                // The network call runs on the io scheduler and the callbacks on the main thread,
                // so they can touch the views directly.
                BaseRetrofit.getApiService()
                        .addAddress(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel model) {
                                // The toast, finish and event post happen before the overlay is
                                // hidden; observers of "ADDRESS_EDIT" are told that the list
                                // changed.
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.save_success));
                                finish();
                                LiveEventBus.get("ADDRESS_EDIT").post("");
                                includeProgressLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onHttpException(int httpResult, String msg) {
                                // On either failure the screen stays open and hiding the overlay
                                // re-enables saving.
                                ToastUtil.showToastByIOS(mContext, msg);
                                includeProgressLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onGetDataFailure(String msg) {
                                ToastUtil.showToastByIOS(mContext, msg);
                                includeProgressLoading.setVisibility(View.GONE);
                            }
                        }));
                break;
        }
    }

    /**
     * Checks the permission state again instead of reading grantResults; if it is still denied, it
     * offers a dialog that leads to the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_CONTACTS_PERMISSION_REQUESTCODE) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                ConfirmDialog dialog = new ConfirmDialog(
                        mContext, ResourceUtils.hcString(R.string.address_dialog_contact_title),
                        ResourceUtils.hcString(R.string.address_dialog_contact_content),
                        ResourceUtils.hcString(R.string.cancel),
                        ResourceUtils.hcString(R.string.address_dialog_goto_set));
                dialog.setListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickRight() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI with this app's package name opens its own
                        // application-details screen.
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }

                    // Cancel only closes the dialog; nothing else happens.
                    @Override
                    public void onClickLeft() {

                    }
                });
                dialog.show();
                // The title and content views are restyled after show(): sizes of 24 dp and 17 dp
                // are converted to pixels, with top margins of 100 dp and 25 dp.
                dialog.getDialogTvTitle().setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                dialog.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog.getDialogTvTitle().getLayoutParams();
                layoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 100);
                dialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 17));
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) dialog.getDialogTvContent().getLayoutParams();
                layoutParams1.topMargin = AutoSizeUtils.dp2px(mContext, 25);
            } else {
                // Permission granted: the contact picker opens, just as it does from the click
                // handler.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, GET_CONTACTS_REQUESTCODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a null Intent stops the fill; the result code is not checked before reading the
        // contact.
        if (requestCode == GET_CONTACTS_REQUESTCODE) {
            if (data == null) {
                return;
            }
            String[] contact = getPhoneContacts(data.getData());
            // Index 0 is the display name and index 1 the phone number from getPhoneContacts.
            addAddressEtName.setText(contact[0]);
            addAddressEtPhone.setText(contact[1]);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private String[] getPhoneContacts(Uri uri) {
        // Returns {name, number} for the contact at uri, or null when the first query gives no
        // cursor.
        String[] contact = new String[2];
        ContentResolver resolver = getContentResolver();
        // 获得ContentResolver
        // 取得电话本中开始一项的光标
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // Reads only the first row of the picked contact's cursor.
            cursor.moveToFirst();
            // 取得联系人姓名
            // 取得电话号码(可能存在多个号码)
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            // Second query: phone rows whose CONTACT_ID equals the picked contact's _ID, built
            // into the selection string.
            Cursor phone = resolver.query(CommonDataKinds.Phone.CONTENT_URI, null, CommonDataKinds.Phone.CONTACT_ID
                    + "=" + ContactId, null, null);
            if (phone != null)
                try {
                    phone.moveToFirst();
                    // "data1" is the column ContactsContract uses for the phone number; for a
                    // contact with several numbers only the first row's number is used.
                    contact[1] = phone.getString(phone.getColumnIndex("data1"));
                } catch (Exception e) {
                    e.printStackTrace();
                    contact[1] = "";
                }

            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


    /**
     * Required by BaseView; this screen takes no action on the model.
     */
    @Override
    public void updateData(BaseModel model) {

    }
}
