/*
 * A bottom-anchored, screen-sized dialog for choosing an address in four levels (province, city,
 * district, street), each with a tab text, a shared RecyclerView and an alphabetic side bar. On
 * first show, onCreate works from lists a caller preset through setList and setAddressInfo and
 * opens the deepest level that has data; with no provinces it asks the presenter for them instead,
 * and they arrive in updateData and open tab 0. Tapping a row goes to doItemClick, which stores
 * the choice and requests the next level from the presenter by the chosen id, skipping an empty
 * level and finishing when nothing is left. Finishing fills unset levels from the preset, reports
 * ids and names through the OnAddressPickerListener and hides the dialog. The loading view's
 * visibility guards against starting a request while another is pending, and the *Success methods
 * let outside code replace a level's rows.
 */
package com.garvolix.mall.my.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.impl.OnAddressPickerListener;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.SortBean;
import com.garvolix.mall.main.ui.adapter.AddressPickerRecyclerAdapter;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.ui.view.SideBar;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.SortUtil;
import com.garvolix.mall.my.model.AddressModel;
import com.garvolix.mall.my.model.AddressPickerModel;
import com.garvolix.mall.my.presenter.AddressPickerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener for the close button and the four tab texts, and BaseView so the
 * presenter can hand back the top-level list through updateData.
 */
public class AddressPicker extends BaseDialog implements View.OnClickListener, BaseView {

    /**
     * Used for the display metrics when sizing the window and for building the
     * LinearLayoutManager; both happen in initViews during construction.
     */
    private Context context;

    private ImageView mAddressCloseImage;
    private TextView mAddressProvinceText;
    private TextView mAddressCityText;
    private TextView mAddressDistrictText;
    private TextView mAddressStreetText;
    private RecyclerView mAddressRecycler;
    private RelativeLayout mAddressLayout;
    private AddressPickerPresenter mPresenter;

    private RelativeLayout includeProgressLoading;
    private RelativeLayout mLayoutError;

    /**
     * Tab indexes double as level depth: the number passed to the presenter for a level is its tab
     * index plus one, so province is requested as 1, city as 2, district as 3 and street as 4.
     */
    private static final int TAB_INDEX_PROVINCE = 0;
    private static final int TAB_INDEX_CITY = 1;
    private static final int TAB_INDEX_DISTRICT = 2;
    private static final int TAB_INDEX_STREET = 3;

    //当前所在的tab级别，-1表示尚未显示任何级别
    private int tabIndex = -1;

    /**
     * Chosen names and ids for each level. They stay null until picked or filled by
     * setAddressTextDefault; a skipped level gets "" as name and "0" as id, which
     * setAddressTextDefault then leaves alone because it only fills nulls.
     */
    private String province, city, district, street;
    private String provinceId, cityId, districtId, streetId;

    /**
     * Backing lists for the four adapters. updateIndicator copies mList..mList4 into them once,
     * when each adapter is first built, and the *Success methods refill them, so later changes to
     * mList..mList4 do not reach an adapter that already exists.
     */
    private ArrayList<AddressPickerModel.DataBean> provinceList = new ArrayList<>();
    private ArrayList<AddressPickerModel.DataBean> cityList = new ArrayList<>();
    private ArrayList<AddressPickerModel.DataBean> districtList = new ArrayList<>();
    private ArrayList<AddressPickerModel.DataBean> streetList = new ArrayList<>();
    /**
     * Holds only the city, district and street texts, in that order, so get(i) yields the tab one
     * level below level i; doItemClick relies on this to highlight the next tab.
     */
    private ArrayList<TextView> textViewArrayList = new ArrayList<>();

    private AddressPickerRecyclerAdapter provinceAdapter;
    private AddressPickerRecyclerAdapter cityAdapter;
    private AddressPickerRecyclerAdapter districtAdapter;
    private AddressPickerRecyclerAdapter streetAdapter;

    private LinearLayoutManager layoutManager;

    private OnAddressPickerListener listener;

    /**
     * Parsed once here; the tab colors give the tabs their look in onCreate and provinceSuccess,
     * and the item colors are handed to adapters built by the *Success methods.
     */
    private int tabSelectedColor = Color.parseColor("#3960e2");
    private int tabUnselectedColor = Color.parseColor("#a1a5b7");
    private int itemTextSelectedColor = Color.parseColor("#3960e2");
    private int itemTextUnselectedColor = Color.parseColor("#2d3165");

    /**
     * Optional preset address from setAddressInfo; onCreate matches its ids to list positions, and
     * setAddressTextDefault uses it for any level the user did not pick.
     */
    private AddressModel.DataBean mAddressModel;

    /**
     * Index of the selected item in each level's list, -1 for none. updateIndicator pushes a
     * non-negative value into the adapter, and doItemClick compares a new tap with the stored
     * value to decide whether lower levels must be cleared.
     */
    private int provincePos = -1, cityPos = -1, districtPos = -1, streetPos = -1;

    /**
     * Level data as received or as set through setList, in tab order: province, city, district,
     * street. Network results replace these references rather than copying into them.
     */
    private List<AddressPickerModel.DataBean> mList = new ArrayList<>();
    private List<AddressPickerModel.DataBean> mList2 = new ArrayList<>();
    private List<AddressPickerModel.DataBean> mList3 = new ArrayList<>();
    private List<AddressPickerModel.DataBean> mList4 = new ArrayList<>();

    /**
     * The side bar shows the index letters that getSortData produces for the visible level, and
     * letter changes go to sortUtil together with the recycler.
     */
    private SideBar sbSidebar;
    private SortUtil sortUtil;

    /**
     * Views are inflated and wired here, before the dialog is shown, so setList and setAddressInfo
     * can be called between construction and show and still be seen by onCreate.
     */
    public AddressPicker(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Runs when the dialog is first created on show; the close button only hides the dialog, so
     * later shows keep the same lists and positions and do not run this again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no preset provinces, asks for the top level; the answer comes back through
        // updateData, which opens tab 0, so none of the tab checks below match in this case.
        if (mList == null || mList.size() == 0) {
            mPresenter.getAddressToName(1, "");
        }

        mAddressProvinceText.setTextColor(tabUnselectedColor);
        mAddressCityText.setTextColor(tabUnselectedColor);
        mAddressDistrictText.setTextColor(tabUnselectedColor);
        mAddressStreetText.setTextColor(tabUnselectedColor);

        // Finds the position of each preset id in its level list. The loops do not stop at a
        // match, so with repeated ids the last index wins; for example, if entries 3 and 7 of
        // mList both carry the preset province id, provincePos ends as 7.
        if (mAddressModel != null) {
            if (mList != null && !mList.isEmpty()) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId().equals(mAddressModel.getProvinceId())) {
                        provincePos = i;
                    }
                }
            }

            if (mList2 != null && !mList2.isEmpty()) {
                for (int i = 0; i < mList2.size(); i++) {
                    if (mList2.get(i).getId().equals(mAddressModel.getCityId())) {
                        cityPos = i;
                    }
                }
            }

            if (mList3 != null && !mList3.isEmpty()) {
                for (int i = 0; i < mList3.size(); i++) {
                    if (mList3.get(i).getId().equals(mAddressModel.getDistrictId())) {
                        districtPos = i;
                    }
                }
            }

            if (mList4 != null && !mList4.isEmpty()) {
                for (int i = 0; i < mList4.size(); i++) {
                    if (mList4.get(i).getId().equals(mAddressModel.getTownId())) {
                        streetPos = i;
                    }
                }
            }
        }

        // Opens the deepest level that has data, checked from most to least complete. The second
        // check lets a preset with provinces and streets but no cities or districts still open the
        // street tab: mList of 34 items, mList2 and mList3 empty and mList4 of 12 items gives tab
        // 3.
        if (mList != null && !mList.isEmpty() && mList2 != null && !mList2.isEmpty() && mList3 != null && !mList3.isEmpty() && mList4 != null && !mList4.isEmpty()) {
            updateIndicator(3);
            return;
        }

        if (mList != null && !mList.isEmpty() && mList4 != null && !mList4.isEmpty()){
            updateIndicator(3);
            return;
        }

        if (mList != null && !mList.isEmpty() && mList2 != null && !mList2.isEmpty() && mList3 != null && !mList3.isEmpty()){
            updateIndicator(2);
            return;
        }

        if (mList != null && !mList.isEmpty() && mList2 != null && !mList2.isEmpty()) {

            updateIndicator(1);
            return;
        }

        if (mList != null && !mList.isEmpty()) {

            updateIndicator(0);
            return;
        }
    }

    /**
     * Inflates the layout, looks up the views, builds the presenter with this dialog as its view,
     * and sizes the window to the full display width and height, anchored at the bottom with a
     * slide animation style.
     */
    private void initViews() {
        // 这里设置view
        setContentView(R.layout.dialog_choose_address);
        mAddressCloseImage = findViewById(R.id.dialog_iv_close);
        mAddressProvinceText = findViewById(R.id.dialog_choose_province);
        mAddressCityText = findViewById(R.id.dialog_choose_city);
        mAddressDistrictText = findViewById(R.id.dialog_choose_district);
        mAddressStreetText = findViewById(R.id.dialog_choose_street);
        mAddressRecycler = findViewById(R.id.address_recycler);
        mAddressLayout = findViewById(R.id.dialog_address_picker_layout);
        includeProgressLoading = findViewById(R.id.include_progress_loading);
        mLayoutError = findViewById(R.id.include_progress_loading);
        mPresenter = new AddressPickerPresenter(this, mLayoutError, mAddressRecycler);

        mAddressProvinceText.setText(ResourceUtils.hcString(R.string.address_dialog_choose_province));
        mAddressCityText.setText(ResourceUtils.hcString(R.string.address_dialog_choose_city));
        mAddressDistrictText.setText(ResourceUtils.hcString(R.string.address_dialog_choose_district));
        mAddressStreetText.setText(ResourceUtils.hcString(R.string.address_dialog_choose_street));

        Window window = this.getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);  //添加动画
        p.width = dm.widthPixels;//宽度充满全屏
        p.height = dm.heightPixels; //高度充满全屏
        window.setAttributes(p);

        mAddressCloseImage.setOnClickListener(this);
        mAddressProvinceText.setOnClickListener(this);
        mAddressCityText.setOnClickListener(this);
        mAddressDistrictText.setOnClickListener(this);
        mAddressStreetText.setOnClickListener(this);

        // One LinearLayoutManager serves the recycler and is passed to every adapter the dialog
        // builds.
        layoutManager = new LinearLayoutManager(context);
        mAddressRecycler.setLayoutManager(layoutManager);

        textViewArrayList.add(mAddressCityText);
        textViewArrayList.add(mAddressDistrictText);
        textViewArrayList.add(mAddressStreetText);
        sortUtil = new SortUtil();
        sbSidebar = findViewById(R.id.sb_sidebar);
        sbSidebar.setType(1);
        mAddressRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Letter changes go to sortUtil.onChange together with the shared recycler, which holds
        // whichever level is currently showing.
        sbSidebar.setOnLetterChangedListener((view, s) -> sortUtil.onChange(view, s, mAddressRecycler));
    }

    /**
     * The close button hides the dialog and re-enables the district and street tabs so a later
     * show allows free navigation; each tab text jumps straight to its level through
     * updateIndicator, even when that level's list is empty.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_iv_close) {
            hide();
            mAddressDistrictText.setEnabled(true);
            mAddressStreetText.setEnabled(true);
        } else if (id == R.id.dialog_choose_province) {
            updateIndicator(0);
        } else if (id == R.id.dialog_choose_city) {
            updateIndicator(1);
        } else if (id == R.id.dialog_choose_district) {
            updateIndicator(2);
        } else if (id == R.id.dialog_choose_street) {
            updateIndicator(3);
        }
    }

    //根据选中的tab切换适配器，刷新tab和recyclerView的内容
    private void updateIndicator(int index) {
        setTabTextSelectColor(index);
        if (provinceAdapter == null) {
            provinceList.clear();
            provinceList.addAll(mList);
            provinceAdapter = new AddressPickerRecyclerAdapter(provinceList, layoutManager);
        }
        if (cityAdapter == null) {
            cityList.clear();
            cityList.addAll(mList2);
            cityAdapter = new AddressPickerRecyclerAdapter(cityList, layoutManager);
        }
        if (districtAdapter == null) {
            districtList.clear();
            districtList.addAll(mList3);
            districtAdapter = new AddressPickerRecyclerAdapter(districtList, layoutManager);
        }
        if (streetAdapter == null) {
            streetList.clear();
            streetList.addAll(mList4);
            streetAdapter = new AddressPickerRecyclerAdapter(streetList, layoutManager);
        }

        switch (index) {
            case TAB_INDEX_PROVINCE://省级设置
                // A negative position means nothing is chosen at this level, so the adapter keeps
                // whatever selection it already has, such as the -1 that doItemClick sets after a
                // province change.
                if (provincePos >= 0){
                    provinceAdapter.setSelectPosition(provincePos);
                }
                mAddressRecycler.setAdapter(provinceAdapter);
                provinceAdapter.scrollToSelectedPosition();
                provinceAdapter.setOnItemClickListener((position, string) -> doItemClick(0, mAddressProvinceText, position, string));
                sbSidebar.reset(getSortData(mList));
                break;
            case TAB_INDEX_CITY://市级设置
                if (cityPos >= 0){
                    cityAdapter.setSelectPosition(cityPos);
                }
                mAddressRecycler.setAdapter(cityAdapter);
                cityAdapter.scrollToSelectedPosition();
                cityAdapter.setOnItemClickListener((position, string) -> doItemClick(1, mAddressCityText, position, string));
                sbSidebar.reset(getSortData(mList2));
                break;
            case TAB_INDEX_DISTRICT://区级设置
                if (districtPos >= 0){
                    districtAdapter.setSelectPosition(districtPos);
                }
                mAddressRecycler.setAdapter(districtAdapter);
                districtAdapter.scrollToSelectedPosition();
                districtAdapter.setOnItemClickListener((position, string) -> doItemClick(2, mAddressDistrictText, position, string));
                sbSidebar.reset(getSortData(mList3));
                break;
            case TAB_INDEX_STREET://街道设置
                if (streetPos >= 0) {
                    streetAdapter.setSelectPosition(streetPos);
                }
                mAddressRecycler.setAdapter(streetAdapter);
                streetAdapter.scrollToSelectedPosition();
                streetAdapter.setOnItemClickListener((position, string) -> doItemClick(3, mAddressStreetText, position, string));
                sbSidebar.reset(getSortData(mList4));
                break;
            default:
                break;
        }

        tabIndex = index;
    }

    //当某个条目被点击
    private void doItemClick(int index, TextView textView, int position, String string) {
        tabIndex = index + 1;//进入下一级tab

        switch (index) {
            case TAB_INDEX_PROVINCE://省级

                provinceId = mList.get(position).getId();

                // Picking a different province invalidates everything below it: the district and
                // street tabs are disabled, so they ignore taps until a later pick or close
                // re-enables them, and the lower adapters lose their selection. Picking the same
                // province again keeps them.
                if (provincePos != position){
                    mAddressDistrictText.setEnabled(false);
                    mAddressStreetText.setEnabled(false);
                    cityAdapter.setSelectPosition(-1);
                    districtAdapter.setSelectPosition(-1);
                    streetAdapter.setSelectPosition(-1);
                    cityAdapter.notifyDataSetChanged();
                }

                provincePos = position;
                province = string;

                // The loading view acts as a busy flag: while a request is pending, further taps
                // only update the stored selection above and send nothing.
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }

                includeProgressLoading.setVisibility(View.VISIBLE);
                mPresenter.getSpecificAddress(2, mList.get(position).getId(),new BaseHttpCallBack() {

                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {

                        mPresenter.hideLoading();

                        includeProgressLoading.setVisibility(View.GONE);

                        mList2 = ((AddressPickerModel) baseModel).getData();
                        sbSidebar.reset(getSortData(mList2));
                        // No cities under this province, so districts (level 3) are requested with
                        // the province id directly, skipping the city level.
                        if (mList2.size() == 0) {
                            if (includeProgressLoading.getVisibility() == View.VISIBLE) return;
                            includeProgressLoading.setVisibility(View.VISIBLE);
                            mPresenter.getSpecificAddress(3, mList.get(position).getId(), new BaseHttpCallBack() {

                                @Override
                                public void onGetDataSucceed(BaseModel baseModel) {
                                    includeProgressLoading.setVisibility(View.GONE);
                                    mList3 = ((AddressPickerModel) baseModel).getData();
                                    sbSidebar.reset(getSortData(mList3));
                                    // Neither cities nor districts: the pick ends at the province,
                                    // reported with position -1 and empty strings for the rest,
                                    // after setAddressTextDefault fills null names from the
                                    // preset.
                                    if (mList3.size() == 0) {
                                        setAddressTextDefault();
                                        listener.onEnsure(-1, provinceId, "", "", "");
                                        listener.onEnsureString(-1, province, "", "", "");
                                        hide();
                                    } else {

                                        // The city level is skipped, so it gets an empty name and
                                        // id "0"; being non-null, these are not replaced by
                                        // setAddressTextDefault.
                                        city = "";
                                        cityId = "0";

                                        listener.onDistrictStart(position);
                                        // index + 2 is 2, the district tab, and
                                        // textViewArrayList.get(1) is that same district text, so
                                        // the district tab ends highlighted.
                                        setTabTextSelectColor(index + 2);
                                        textViewArrayList.get(index + 1).setTextColor(tabSelectedColor);
                                    }
                                }
                            });
                        } else {
                            // Cities exist: the listener gets the province position and the city
                            // tab (index + 1 = 1, and textViewArrayList.get(0)) is highlighted. In
                            // this class only citySuccess replaces the rows of an existing city
                            // adapter.
                            listener.onCityStart(position);
                            setTabTextSelectColor(index + 1);
                            textViewArrayList.get(index).setTextColor(tabSelectedColor);
                        }
                    }
                });
                break;
            case TAB_INDEX_CITY://市级

                cityId = mList2.get(position).getId();

                // A different city clears the district and street selections and disables the
                // street tab, while the district tab is enabled again after a province change
                // disabled it.
                if (cityPos != position){
                    mAddressStreetText.setEnabled(false);
                    mAddressDistrictText.setEnabled(true);
                    districtAdapter.setSelectPosition(-1);
                    streetAdapter.setSelectPosition(-1);
                }

                cityPos = position;
                city = string;

                if (includeProgressLoading.getVisibility() == View.VISIBLE) return;
                includeProgressLoading.setVisibility(View.VISIBLE);

                mPresenter.getSpecificAddress(3, mList2.get(position).getId(), new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        includeProgressLoading.setVisibility(View.GONE);
                        mList3 = ((AddressPickerModel) baseModel).getData();
                        sbSidebar.reset(getSortData(mList3));
                        // No districts under this city, so streets (level 4) are requested with
                        // the city id; if none come back either, the pick ends at the city.
                        if (mList3.size() == 0) {
                            if (includeProgressLoading.getVisibility() == View.VISIBLE) return;
                            includeProgressLoading.setVisibility(View.VISIBLE);
                            mPresenter.getSpecificAddress(4, mList2.get(position).getId(), new BaseHttpCallBack() {
                                @Override
                                public void onGetDataSucceed(BaseModel baseModel) {
                                    includeProgressLoading.setVisibility(View.GONE);
                                    mList4 = ((AddressPickerModel) baseModel).getData();
                                    sbSidebar.reset(getSortData(mList4));
                                    if (mList4.size() == 0) {
                                        setAddressTextDefault();
                                        listener.onEnsure(-1, provinceId, cityId, "", "");
                                        listener.onEnsureString(-1, province, city, "", "");
                                        hide();
                                    } else {
                                        // The district level is skipped, so it gets an empty name
                                        // and id "0", which setAddressTextDefault keeps because
                                        // they are not null.
                                        district = "";
                                        districtId = "0";
                                        listener.onStreetStart(position);
                                        setTabTextSelectColor(index + 2);
                                        textViewArrayList.get(index + 1).setTextColor(tabSelectedColor);

                                    }
                                }
                            });
                        } else {
                            listener.onDistrictStart(position);
                            setTabTextSelectColor(index + 1);
                            textViewArrayList.get(index).setTextColor(tabSelectedColor);
                        }
                    }
                });
                break;
            case TAB_INDEX_DISTRICT://区级

                districtId = mList3.get(position).getId();

                if (districtPos != position){
                    streetAdapter.setSelectPosition(-1);
                }

                // Any district pick re-enables the street tab, undoing the disable from an earlier
                // province or city change.
                mAddressStreetText.setEnabled(true);

                districtPos = position;
                district = string;

                if (includeProgressLoading.getVisibility() == View.VISIBLE) return;

                includeProgressLoading.setVisibility(View.VISIBLE);
                // The answer only matters when it is empty: then the pick ends at the district,
                // the dialog hides and both lower tabs are enabled again.
                mPresenter.getSpecificAddress(4, mList3.get(position).getId(),new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        includeProgressLoading.setVisibility(View.GONE);
                        mList4 = ((AddressPickerModel) baseModel).getData();
                        sbSidebar.reset(getSortData(mList4));
                        if (mList4.size() == 0) {
                            setAddressTextDefault();
                            listener.onEnsure(-1, provinceId, cityId, districtId, "");
                            listener.onEnsureString(-1, province, city, district, "");
                            hide();
                            mAddressDistrictText.setEnabled(true);
                            mAddressStreetText.setEnabled(true);
                        }
                    }
                });
                // Unlike the other levels, the listener call and the switch to the street tab
                // happen right after the request is sent, without waiting for its answer.
                listener.onStreetStart(position);
                setTabTextSelectColor(index + 1);
                textViewArrayList.get(index).setTextColor(tabSelectedColor);
                break;
            case TAB_INDEX_STREET://街道项

                // The street is the last level: its position is stored and shown as selected, and
                // the full result is reported with the street's own position instead of -1.
                streetId = mList4.get(position).getId();

                streetPos = position;

                streetAdapter.setSelectPosition(position);
                streetAdapter.notifyDataSetChanged();
                street = string;
                setAddressTextDefault();
                listener.onEnsure(position, provinceId, cityId, districtId, streetId);
                listener.onEnsureString(position, province, city, district, street);

                hide();
                mAddressDistrictText.setEnabled(true);
                mAddressStreetText.setEnabled(true);
                break;
            default:
                break;
        }

    }

    /**
     * Fills each name and id pair that is still null from the preset address, so a level the user
     * never picked reports the preset value; for example, with a preset province P and no province
     * tap, province and provinceId take P's values. Without a preset nothing changes.
     */
    private void setAddressTextDefault() {

        if (mAddressModel != null) {

            if (province == null){
                province = mAddressModel.getProvince();
                provinceId = mAddressModel.getProvinceId();
            }

            if (city == null){
                city = mAddressModel.getCity();
                cityId = mAddressModel.getCityId();
            }

            if (district == null){
                district = mAddressModel.getDistrict();
                districtId = mAddressModel.getDistrictId();
            }

            if (street == null){
                street = mAddressModel.getTown();
                streetId = mAddressModel.getTownId();
            }

        }
    }

    /**
     * Sets all four tab texts to the unselected color resource, then colors only the tab at index;
     * an index outside 0..3 leaves all four unselected.
     */
    public void setTabTextSelectColor(int index) {
        mAddressProvinceText.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
        mAddressCityText.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
        mAddressDistrictText.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
        mAddressStreetText.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));

        switch (index) {
            case TAB_INDEX_PROVINCE:
                mAddressProvinceText.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
                break;
            case TAB_INDEX_CITY:
                mAddressCityText.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
                break;
            case TAB_INDEX_DISTRICT:
                mAddressDistrictText.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
                break;
            case TAB_INDEX_STREET:
                mAddressStreetText.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
                break;
            default:
                break;
        }
    }

    //设置监听
    public void setOnAddressPickerListener(OnAddressPickerListener onAddressPickerListener) {
        listener = onAddressPickerListener;
    }

    /**
     * Appends to provinceList without clearing it, so each call adds its items to those already
     * there, then attaches a new province adapter with the item colors and the level-0 tap
     * handler.
     */
    public void provinceSuccess(ArrayList<AddressPickerModel.DataBean> dataBeans) {

        provinceList.addAll(dataBeans);

        mAddressProvinceText.setTextColor(tabSelectedColor);

        if (dataBeans != null) {
            provinceAdapter = new AddressPickerRecyclerAdapter(provinceList, layoutManager);
            mAddressRecycler.setAdapter(provinceAdapter);
            provinceAdapter.setTextColor(itemTextSelectedColor, itemTextUnselectedColor);
            provinceAdapter.setOnItemClickListener((position, string) -> doItemClick(0, mAddressProvinceText, position, string));
        }
    }

    /**
     * Replaces the city rows, shows the city tab if it was gone and attaches a fresh adapter on
     * cityList, so the earlier adapter and its selected row are dropped.
     */
    public void citySuccess(ArrayList<AddressPickerModel.DataBean> dataBeans) {
        cityList.clear();
        cityList.addAll(dataBeans);

        if (mAddressCityText.getVisibility() == View.GONE) {
            mAddressCityText.setVisibility(View.VISIBLE);
        }

        if (dataBeans != null) {
            cityAdapter = new AddressPickerRecyclerAdapter(cityList, layoutManager);
            mAddressRecycler.setAdapter(cityAdapter);
            cityAdapter.setTextColor(itemTextSelectedColor, itemTextUnselectedColor);
            cityAdapter.setOnItemClickListener((position, string) -> doItemClick(1, mAddressCityText, position, string));
        }
    }


    /**
     * Does for the district level what citySuccess does for cities, including the fresh adapter
     * and its level-2 tap handler.
     */
    public void districtSuccess(ArrayList<AddressPickerModel.DataBean> dataBeans) {
        districtList.clear();
        districtList.addAll(dataBeans);
        if (mAddressDistrictText.getVisibility() == View.GONE) {
            mAddressDistrictText.setVisibility(View.VISIBLE);
        }

        if (dataBeans != null) {
            districtAdapter = new AddressPickerRecyclerAdapter(districtList, layoutManager);
            mAddressRecycler.setAdapter(districtAdapter);
            districtAdapter.setTextColor(itemTextSelectedColor, itemTextUnselectedColor);
            districtAdapter.setOnItemClickListener((position, string) -> doItemClick(2, mAddressDistrictText, position, string));
        }
    }

    /**
     * With rows, rebuilds and shows the street adapter as the other levels do; with an empty list
     * it stays on the district tab through updateIndicator(2) and leaves streetList as it was.
     */
    public void streetSuccess(ArrayList<AddressPickerModel.DataBean> dataBeans) {

        if (dataBeans.size() != 0) {
            streetList.clear();
            streetList.addAll(dataBeans);
            if (mAddressStreetText.getVisibility() == View.GONE) {
                mAddressStreetText.setVisibility(View.VISIBLE);
            }

            if (dataBeans != null) {
                streetAdapter = new AddressPickerRecyclerAdapter(streetList, layoutManager);
                mAddressRecycler.setAdapter(streetAdapter);
                streetAdapter.setTextColor(itemTextSelectedColor, itemTextUnselectedColor);
                streetAdapter.setOnItemClickListener((position, string) -> doItemClick(3, mAddressStreetText, position, string));
            }
        } else {
            updateIndicator(2);
        }

    }

    /**
     * Presenter callback for the top-level request made in onCreate: stores the provinces in
     * mList, refreshes the side bar and opens tab 0. A null model changes nothing.
     */
    @Override
    public void updateData(BaseModel baseModel) {
        if (null != baseModel) {
            mList = ((AddressPickerModel) baseModel).getData();
            sbSidebar.reset(getSortData(mList));
            updateIndicator(0); // the province list asked for on the first show
        }
    }

    /**
     * Turns each item into a SortBean of its name and letter, keeping list order, and returns what
     * sortUtil.sortDatas makes of them; the result feeds sbSidebar.reset. An empty list gives
     * sortDatas an empty input.
     */
    public List<String> getSortData(List<AddressPickerModel.DataBean> listSortBean) {
        List<SortBean> listSideBean = new ArrayList<>();
        for (int i = 0; i < listSortBean.size(); i++) {
            listSideBean.add(new SortBean(listSortBean.get(i).getName(),
                    listSortBean.get(i).getLetter()));
        }
        return sortUtil.sortDatas(listSideBean);
    }

    /**
     * Returns the live level list for tabIndex, not a copy, so changes to it alter the dialog's
     * data; any other index returns a new empty list.
     */
    public List<AddressPickerModel.DataBean> getList(int tabIndex) {
        List<AddressPickerModel.DataBean> list = new ArrayList<>();
        switch (tabIndex) {
            case TAB_INDEX_PROVINCE:
                list = mList;
                break;
            case TAB_INDEX_CITY:
                list = mList2;
                break;
            case TAB_INDEX_DISTRICT:
                list = mList3;
                break;
            case TAB_INDEX_STREET:
                list = mList4;
                break;
            default:
                break;
        }

        return list;
    }

    /**
     * Replaces the level list reference for tabIndex and ignores other indexes. It has to run
     * before that level's adapter is first built in updateIndicator to change what is shown, and
     * before the first show for onCreate to pick the starting tab from it.
     */
    public void setList(int tabIndex, List<AddressPickerModel.DataBean> list) {
        switch (tabIndex) {
            case TAB_INDEX_PROVINCE:
                mList = list;
                break;
            case TAB_INDEX_CITY:
                mList2 = list;
                break;
            case TAB_INDEX_DISTRICT:
                mList3 = list;
                break;
            case TAB_INDEX_STREET:
                mList4 = list;
                break;
            default:
                break;
        }

    }

    /**
     * Read by onCreate to preselect rows, so it must be set before the first show to affect
     * positions; setAddressTextDefault reads it whenever a pick finishes.
     */
    public void setAddressInfo(AddressModel.DataBean addressInfo){
        mAddressModel = addressInfo;
    }
}
