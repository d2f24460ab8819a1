/*
 * Shows the shipping status of an order or lottery item. onCreate asks LogisticsPresenter for
 * tracking data by id, and updateData fills in the company, tracking number and event list; when
 * there are several packages, it also builds one tab per package. For the package on screen,
 * initLine geocodes the recipient address and the package origin with AMap, requests a driving
 * route between them and draws it on the map. A 10-second timer repeats the whole lookup until a
 * route is drawn, and results from superseded lookups are dropped. The map view receives the
 * activity's lifecycle calls, and a clipboard listener is attached only between onResume and
 * onPause.
 */
package com.garvolix.mall.order.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.order.adapter.LogisticsAdapter;
import com.garvolix.mall.order.model.LogisticsModel;
import com.garvolix.mall.order.presenter.LogisticsPresenter;
import com.garvolix.mall.order.utils.DrivingRouteOverlay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 物流信息
 */
public class LogisticsActivity extends BaseActivity implements BaseView {
    /**
     * Intent extra keys. When the order id is nonzero it is sent to the presenter; otherwise the
     * lottery id is sent.
     */
    public static final String LOGISTICS_ORDERID = "LOGISTICS_ORDERID";
    public static final String LOGISTICS_LOTTERYID = "LOGISTICS_LOTTERYID";

    @BindView(R.id.location_map)
    MapView mMap;
    @BindView(R.id.logistics_tv_company)
    TextView mTvCompany;
    @BindView(R.id.logistics_tv_clues)
    TextView mTvClues;
    @BindView(R.id.logistics_tv_number)
    TextView mTvNumber;
    @BindView(R.id.logistics_btn_copy)
    TextView mBtnCopy;
    @BindView(R.id.logistics_rv)
    RecyclerView mRv;
    @BindView(R.id.logistics_layout_success)
    RelativeLayout mLayoutSuccess;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.logistics_tab)
    LinearLayout logisticsTab;
    @BindView(R.id.logistics_layout_bottom)
    RelativeLayout mLayoutBottom;

    /**
     * Both stay 0 when the intent lacks the extra.
     */
    private int mOrderId;
    private int mLottetyId;

    /**
     * The route most recently drawn on the map.
     */
    private DriveRouteResult mDriveRouteResult;

    ClipboardManager mClipboardManager;
    ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
    /**
     * Adapter for the package currently shown; it is replaced each time a tab is picked.
     */
    private LogisticsAdapter adapter;
    private SparseArray<LatLonPoint> latLonPointSparseArray=new SparseArray<>();
    /**
     * Tab labels and underline views, indexed the same way as dataBean; setClickTab relies on that
     * alignment.
     */
    private List<TextView> textViews=new ArrayList<>();
    private List<View> lineViews=new ArrayList<>();
    /**
     * One entry per package, each with a company, tracking number, origin, status and event list.
     */
    private List<LogisticsModel.DataBeanX.DataBean> dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);

        if (getIntent()!=null){
            mOrderId = getIntent().getIntExtra(LOGISTICS_ORDERID, 0);
            mLottetyId = getIntent().getIntExtra(LOGISTICS_LOTTERYID, 0);
        }

        // The map view must receive the activity's lifecycle calls, starting here with the saved
        // state; onResume, onPause, onDestroy and onSaveInstanceState forward the rest.
        mMap.onCreate(savedInstanceState);
        LogisticsPresenter logisticsPresenter = new LogisticsPresenter(this, includeStateLayout, mLayoutSuccess);
        // A nonzero order id takes priority; if both extras are missing, id 0 is requested.
        if (mOrderId!=0){
            logisticsPresenter.getLogisticsInfo(mOrderId);
        }else {
            logisticsPresenter.getLogisticsInfo(mLottetyId);
        }
    }

    /**
     * 数据回调
     *
     * @param baseModel
     */
    @Override
    public void updateData(BaseModel baseModel) {
        // The cast throws ClassCastException if the presenter delivers another model type.
        LogisticsModel logisticsModel = (LogisticsModel) baseModel;
        dataBean = logisticsModel.getData().getDataX();
        // With no packages, nothing is filled in or drawn.
        if (dataBean.isEmpty()){
           //数据为空
        }else {
            LogisticsModel.DataBeanX.AddressInfoBean addressInfo = logisticsModel.getData().getAddressInfo();
            // One row holding the recipient name and the phone number passed through
            // shieldPhoneNum is inserted at index 0 of each package's event list, so it is the
            // first row the adapter receives; the same instance is shared by every list.
            LogisticsModel.DataBeanX.DataBean.ItemBean itemBean = new LogisticsModel.DataBeanX.DataBean.ItemBean();
            itemBean.setContext(String.format("%s %s",addressInfo.getName(),StringUtils.shieldPhoneNum(addressInfo.getPhone())));
            for (int i = 0; i <dataBean .size() ; i++) {
                dataBean.get(i).getItem().add(0,itemBean);
            }
            mTvClues.setText(logisticsModel.getData().getClues());
            mRv.setLayoutManager(new LinearLayoutManager(mContext));
            // Several packages get a tab strip and the clues text; a single package hides both in
            // the else branch.
            if (dataBean.size()>1){
                logisticsTab.setVisibility(View.VISIBLE);
                mTvClues.setVisibility(View.VISIBLE);
                // Each label is 包裹 followed by StringUtils.numberToChinese(i+1): with three
                // packages, it is called with 1, 2 and 3.
                String[] strs = new String[dataBean.size()];
                for (int i = 0; i <dataBean .size() ; i++) {
                    strs[i]="包裹"+StringUtils.numberToChinese(i+1);
                }
                // Empties the strip before one tab per package is added.
                logisticsTab.removeAllViews();
                for (int i = 0; i <dataBean .size() ; i++) {
                    RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every tab except the last gets a 30dp gap on its right.
                    if(i!=dataBean.size()-1){
                        textLayoutParams.rightMargin= AutoSizeUtils.dp2px(mContext,30);
                    }
                    // Each tab is a vertical column with the label on top and a 3dp underline
                    // below it, inset 10dp on each side.
                    LinearLayout linearLayout=new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    logisticsTab.addView(linearLayout,textLayoutParams);
                    TextView textView=new TextView(mContext);
                    textView.setPadding(AutoSizeUtils.dp2px(mContext,10),AutoSizeUtils.dp2px(mContext,10),AutoSizeUtils.dp2px(mContext,10),AutoSizeUtils.dp2px(mContext,10));
                    textView.setTextColor(Color.parseColor("#a1a5b7"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext,18));
                    textView.setText(strs[i]);
                    // Tab 0 starts selected, with a blue label and a visible underline whose right
                    // inset is widened to 40dp; the other tabs are grey with hidden underlines.
                    if (i==0){
                        textView.setTextColor(Color.parseColor("#3960e2"));
                    }
                    linearLayout.addView(textView,textLayoutParams);
                    textViews.add(textView);
                    LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            AutoSizeUtils.dp2px(mContext,3));
                    viewLayoutParams.leftMargin=AutoSizeUtils.dp2px(mContext,10);
                    viewLayoutParams.rightMargin=AutoSizeUtils.dp2px(mContext,10);
                    View view=new View(mContext);
                    view.setBackgroundColor(Color.parseColor("#3960e2"));
                    if (i!=0){
                        view.setVisibility(View.GONE);
                    }else {
                        viewLayoutParams.rightMargin = AutoSizeUtils.dp2px(mContext, 40);
                    }
                    linearLayout.addView(view,viewLayoutParams);
                    lineViews.add(view);
                    // Copy of i, so each lambda captures a fixed index.
                    int finalI = i;
                    // Picking a tab restyles the strip, shows that package's company and number,
                    // rebinds the list to its events and restarts the route lookup from its
                    // origin.
                    textView.setOnClickListener(v -> {
                        setClickTab(finalI);
                        mTvCompany.setText(dataBean.get(finalI).getCompany());
                        mTvNumber.setText(dataBean.get(finalI).getNumber());
                        adapter = new LogisticsAdapter(mContext,dataBean.get(finalI).getItem(),addressInfo,dataBean.get(finalI).getStatus());
                        mRv.setAdapter(adapter);
                        adapter.setOnClickTelListener(LogisticsActivity.this::call);
                        initLine(addressInfo.getAddress(),dataBean.get(finalI).getOrigin());
                    });
                }
                // Package 0 is shown first.
                mTvCompany.setText(dataBean.get(0).getCompany());
                mTvNumber.setText(dataBean.get(0).getNumber());
                adapter = new LogisticsAdapter(mContext,dataBean.get(0).getItem(),addressInfo,dataBean.get(0).getStatus());
                initLine(addressInfo.getAddress(),dataBean.get(0).getOrigin());
            }else{
                logisticsTab.setVisibility(View.GONE);
                mTvClues.setVisibility(View.GONE);
                mTvCompany.setText(dataBean.get(0).getCompany());
                mTvNumber.setText(dataBean.get(0).getNumber());
                adapter = new LogisticsAdapter(mContext,dataBean.get(0).getItem(),addressInfo,dataBean.get(0).getStatus());
                initLine(addressInfo.getAddress(),dataBean.get(0).getOrigin());
            }
            // Runs after either branch and attaches the telephone callback, which forwards to
            // call, to the initial adapter.
            mRv.setAdapter(adapter);

            adapter.setOnClickTelListener(this::call);
        }
    }

    /**
     * 线路
     */
    private Disposable mLineTimeOutObservable;
    /**
     * s is the destination (the recipient address) and startAddress is the package origin, both as
     * free text. Each call cancels the previous timer, then schedules a new one that repeats this
     * call on the main thread after 10 seconds. Only a drawn route disposes that timer, so a
     * failed geocode or route search is retried every 10 seconds until it succeeds or onDestroy
     * runs.
     */
    private void initLine(String s, String startAddress) {
        if(mLineTimeOutObservable != null){
            mLineTimeOutObservable.dispose();
        }
        mLineTimeOutObservable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> initLine(s,startAddress));
        // This call's own timer; the route callback compares it with the field to detect whether a
        // newer call has replaced it.
        final Disposable lineTimer = mLineTimeOutObservable;

        RouteSearch routeSearch = new RouteSearch(LogisticsActivity.this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int rCode) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                // A result from an older or closed lookup is ignored.
                if (lineTimer != mLineTimeOutObservable || lineTimer.isDisposed()) {
                    return;
                }
                // The clear happens for any current result, including non-success codes.
                mMap.getMap().clear();// 清理地图上的所有覆盖物
                // Only rCode 1000 leads to drawing; for any other code, the pending timer stays
                // active and repeats the lookup.
                if (rCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mDriveRouteResult = result;
                            // Only the first returned path is drawn.
                            DrivePath drivePath = mDriveRouteResult.getPaths()
                                    .get(0);
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                    mContext, mMap.getMap(), drivePath,
                                    mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null);
                            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            // Fits the camera around the drawn route.
                            drivingRouteOverlay.zoomToSpan();
                            // A drawn route ends the retry loop; this also marks lineTimer
                            // disposed, so any later result from this lookup is ignored.
                            if(mLineTimeOutObservable != null){
                                mLineTimeOutObservable.dispose();
                            }
                        } else if (result != null) {
                            result.getPaths();
                        }
                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int rCode) {

            }
        });

        // Both addresses are geocoded asynchronously, and the listener below collects the two
        // replies.
        GeocodeSearch search=new GeocodeSearch(LogisticsActivity.this);
        GeocodeQuery endAddress=new GeocodeQuery(s,"");
        GeocodeQuery startingAddress=new GeocodeQuery(startAddress,"");
        search.getFromLocationNameAsyn(endAddress);
        search.getFromLocationNameAsyn(startingAddress);

        // Local to this call, so replies from separate calls never mix.
        List<GeocodeResult> latLonPointList=new ArrayList<>();
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                latLonPointList.add(geocodeResult);
                // The route is requested once both geocode replies have arrived, in whichever
                // order they came.
                if (latLonPointList.size()==2){
                    LatLonPoint endVal=null,startVal=null;
                    for (GeocodeResult geocodeResult1:latLonPointList){
                        // 地址无法解析时跳过
                        if (geocodeResult1 == null || geocodeResult1.getGeocodeAddressList() == null
                                || geocodeResult1.getGeocodeAddressList().isEmpty()) {
                            continue;
                        }
                        GeocodeQuery geocodeQuery = geocodeResult1.getGeocodeQuery();
                        // Each reply is matched to its role by comparing its query name with each
                        // address; if both addresses are the same string, a single reply fills
                        // both points.
                        if (geocodeQuery.getLocationName().equals(s)){
                            endVal =geocodeResult1.getGeocodeAddressList().get(0).getLatLonPoint();
                        }
                        if (geocodeQuery.getLocationName().equals(startAddress)){
                            startVal =geocodeResult1.getGeocodeAddressList().get(0).getLatLonPoint();
                        }
                    }
                    // If either address did not resolve, no route is requested, and the timer
                    // triggers a retry.
                    if(startVal == null || endVal == null){
                        return;
                    }
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startVal, endVal);
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                            null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                    routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
                }
            }
        });

    }

    /**
     * Creates a new listener on each call and attaches it; this runs from onResume and is paired
     * with the removal in onPause, so the toast appears only while the activity is in the
     * foreground.
     */
    private void registerClipEvents() {
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mOnPrimaryClipChangedListener = () -> {
            // Shows the toast only when the clipboard now holds a clip with at least one item.
            if (mClipboardManager.hasPrimaryClip() && (mClipboardManager.getPrimaryClip().getItemCount() > 0)) {
                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.copy_success));//复制成功
            }
        };
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    /**
     * Resets every tab to grey, regular weight and a hidden underline, then marks position as bold
     * and blue with its underline shown; position must be below dataBean.size().
     */
    private void setClickTab(int position){
        for (int i = 0; i <dataBean.size() ; i++) {
            textViews.get(i).setTypeface(Typeface.DEFAULT);
            textViews.get(i).setTextColor(Color.parseColor("#a1a5b7"));
            lineViews.get(i).setVisibility(View.GONE);
        }
        textViews.get(position).setTypeface(Typeface.DEFAULT_BOLD);
        textViews.get(position).setTextColor(Color.parseColor("#3960e2"));
        lineViews.get(position).setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_back, R.id.logistics_btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logistics_btn_copy:
                // Copies the tracking number of package 0.
                StringUtils.copyCode(mContext, dataBean.get(0).getNumber(), ResourceUtils.hcString(R.string.copy_success));//复制成功
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the timer stops any pending repeat of initLine after the activity is gone.
        if (mLineTimeOutObservable != null) {
            mLineTimeOutObservable.dispose();
        }
        mMap.onDestroy();
        // The clipboard listener is removed here as well as in onPause.
        if (mOnPrimaryClipChangedListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
        registerClipEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
        // Pairs with registerClipEvents in onResume, so listeners do not pile up across repeated
        // resumes.
        if (mOnPrimaryClipChangedListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @Nullable PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Passes the state to the map so that mMap.onCreate can restore it.
        mMap.onSaveInstanceState(outState);
    }

}
