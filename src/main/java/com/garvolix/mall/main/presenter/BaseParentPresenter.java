/*
 * Drives a screen's loading, error, empty and success views, plus the paging and pull-to-refresh
 * bookkeeping behind them. The constructor finds the three status children inside stateLayout, and
 * updateState(int) makes only the view matching the new state visible. Subclasses start requests
 * through anewLoad and call showLoading first, so mIsRefresh and mPage describe the request in
 * flight. When the result arrives, the updateState overloads and the error handlers read those
 * same fields to choose one outcome. They change the whole-screen state for a first, non-refresh
 * page, notify mView for a refresh, or call loadMoreFailure/onNoLoadMore for later pages.
 */
package com.garvolix.mall.main.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 状态管理及上拉加载下拉刷新
 */
public abstract class BaseParentPresenter implements BaseHttpCallBack {

    /**
     * Values held in mCurrState. updateState(int) shows succeedView, loadingView, errorView or
     * emptyView for these four, and any other value hides every one of them.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_EMPTY = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCEED = 2;

    /**
     * Pages at or below this count as the first page throughout. Only they change the whole-screen
     * state; higher pages report through the load-more hooks instead.
     */
    public static final int FIRST_PAGE = 0;/*第一页*/

    /**
     * Set when succeedView is a SmartRefreshLayout or when setSmartRefreshLayout is called. Each
     * state update and each error callback finishes its refresh animation.
     */
    protected SmartRefreshLayout mSmartRefreshLayout;/*可刷新*/

    protected BaseView mView;/*界面*/
    protected View stateLayout;/*包含Loading、Error、Success的上级布局*/
    protected View succeedView;/*成功的View*/

    /**
     * Package-private and looked up by id inside stateLayout. Any of them may be null when
     * stateLayout is null or lacks that child, and each use is null-checked.
     */
    View errorView;/*错误View*/
    View emptyView;/*空界面View*/
    View loadingView;/*加载View*/

    /**
     * Set by showLoading or setIsRefresh before a request. The result handlers use it to decide
     * whether a failure only hides the loading view and goes to mView (refresh), or switches the
     * screen to the error state.
     */
    protected boolean mIsRefresh = false;/*是否是刷新*/
    protected int mCurrState = STATE_LOADING;/*当前的状态*/
    protected int mPage = FIRST_PAGE;/*页码page*/

    /**
     * The refresh listener is registered before the null check, so a SmartRefreshLayout is wired
     * even when stateLayout is null. With both views null the constructor returns before
     * updateState. mCurrState then keeps its initial STATE_LOADING, and isLoading() reports true
     * until a later state change.
     */
    protected BaseParentPresenter(View stateLayout, View succeedView) {
        if (succeedView instanceof SmartRefreshLayout) {
            setSmartRefreshLayout((SmartRefreshLayout) succeedView);
        }
        if (stateLayout == null && succeedView == null) {
            return;
        }
        this.succeedView = succeedView;
        this.stateLayout = stateLayout;
        if (stateLayout != null) {
            loadingView = stateLayout.findViewById(R.id.include_progress_loading);
            errorView = stateLayout.findViewById(R.id.include_error_layout);
            emptyView = stateLayout.findViewById(R.id.include_empty_layout);
        }
        // Starts on the success view, with loading, error and empty hidden until a subclass calls
        // showLoading.
        updateState(STATE_SUCCEED);
        if (errorView != null) {
            // anewLoad runs before updateState(STATE_LOADING) because subclasses such as
            // CustomerOrderPresenter skip the request while isLoading() is true. In the other
            // order the retry request would be dropped.
            errorView.setOnClickListener(v -> {
                anewLoad(false);/*重新加载数据*/
                updateState(STATE_LOADING);
            });
        }
    }

    /**
     * mView is assigned only after the delegated constructor has finished, so nothing in that
     * constructor can reach the view callbacks.
     */
    protected BaseParentPresenter(BaseView mView, View stateLayout, View succeedView) {
        this(stateLayout, succeedView);
        this.mView = mView;
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        mSmartRefreshLayout = smartRefreshLayout;
        // Pulling to refresh while a load is in progress only closes the refresh header, so no
        // second request starts. Otherwise the subclass reloads with isRefresh true.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isLoading()) {
                    refreshLayout.finishRefresh();/*刷新完成*/
                } else {
                    anewLoad(true);
                }
            }
        });
    }

    public boolean isLoading(){
        return mCurrState==STATE_LOADING;
    }

    /****************************Error和Empty状态View构造**********************************/

    /**
     * 设置空界面标题
     *
     * @param resId 标题文字
     */
    public void setEmptyTitle(String resId) {
        // Each setEmpty* method does nothing when the empty view or its child is missing. It makes
        // the child visible once filled, so unused parts of the empty layout keep the visibility
        // set in the layout.
        if (emptyView != null) {
            TextView textView = emptyView.findViewById(R.id.include_empty_tv_title);
            if (textView != null) {
                textView.setText(resId);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置空界面图标
     *
     * @param resid 图标资源
     */
    public void setEmptyIcon(int resid) {
        if (emptyView != null) {
            ImageView imgeView = emptyView.findViewById(R.id.include_empty_iv_icon);
            if (imgeView != null) {
                // resid is resolved through ResourceUtils.hcMipmap before being set as the
                // drawable.
                imgeView.setImageDrawable(ResourceUtils.hcMipmap(resid));
                imgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置空界面提示
     *
     * @param resId 提示文字
     */
    public void setEmptyTips(String resId) {
        if (emptyView != null) {
            TextView textView = emptyView.findViewById(R.id.include_empty_tv_hint);
            if (textView != null) {
                textView.setText(resId);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置空界面按钮
     *
     * @param msg             按钮文字
     * @param onClickListener 按钮事件
     */
    public void setEmptyBtn(String msg, View.OnClickListener onClickListener) {
        if (emptyView != null) {
            TextView textView = emptyView.findViewById(R.id.include_empty_btn_retry);
            if (textView != null) {
                textView.setText(msg);
                textView.setVisibility(View.VISIBLE);
                // A null listener leaves any click listener already on the button in place.
                if (onClickListener != null) {
                    textView.setOnClickListener(onClickListener);
                }
            }
        }
    }

    /****************************根据类型更新状态**********************************/

    /**
     * 更新状态，展示对应的界面
     *
     * @param Status 状态
     */
    public void updateState(int Status) {
        // Finishing the refresh here means any state change, including those made by the result
        // handlers below, closes the pull-to-refresh header.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        this.mCurrState = Status;
        // Every non-null view is set each time, so for a known state only one is visible. For
        // example, STATE_EMPTY leaves only emptyView showing.
        if (succeedView != null) {
            succeedView.setVisibility(Status == STATE_SUCCEED ? View.VISIBLE : View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(Status == STATE_LOADING ? View.VISIBLE : View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(Status == STATE_ERROR ? View.VISIBLE : View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(Status == STATE_EMPTY ? View.VISIBLE : View.GONE);
        }
    }


    /******************************BaseHttpCallBack 实现*********************************/

    /**
     * 网络请求异常
     */
    @Override
    public void onHttpException(int code, String message) {
        // The error view is chosen before the refresh header is closed, and updateState inside
        // showHttpError may already have closed it.
        showHttpError(code, message);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();/*刷新完成*/
        }
    }

    /**
     * get数据失败
     */
    @Override
    public void onGetDataFailure(String message) {
        // Same order as onHttpException, but the message goes to showRefreshError, which does not
        // choose between the network and general error children.
        showRefreshError(message);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();/*刷新完成*/
        }
    }

    /**********************************Start 辅助处理 ***************************************/


    /**
     * 需要实现的 加载更多失败
     */
    public abstract void loadMoreFailure(int page);

    /**
     * 需要实现的 没有更多可加载
     */
    public abstract void onNoLoadMore(int page);

    /**
     * 需要实现的 刷新加载数据
     */
    protected abstract void anewLoad(boolean isRefresh);


    /**
     * Returns true only when the full error state was shown. During a pull-to-refresh the current
     * content stays, and only the loading view is hidden, which also sets mCurrState to
     * STATE_SUCCEED.
     */
    protected boolean showError() {/*显示错误状态*/
        if (!mIsRefresh) {/*不是下拉刷新时，显示错误状态*/
            updateState(STATE_ERROR);
        } else {/*下拉刷新时，只隐藏加载状态*/
            hideLoading();/*隐藏加载状态动画*/
        }
        return !mIsRefresh;/*不是刷新时返回true*/
    }

    /**
     * Three outcomes: a refresh failure goes to mView.onRefreshFailure, a first-page load shows
     * the error state, and a later page calls loadMoreFailure. That last call is made only when
     * mView is set.
     */
    protected void showRefreshError(String o) {
        if (mIsRefresh) {/*在刷新的情况下*/
            hideLoading();/*隐藏加载状态动画*/
            if (mView != null) {
                mView.onRefreshFailure(o);/*刷新失败*/
            }
        } else {
            if (mPage <= FIRST_PAGE) {
                updateState(STATE_ERROR);
            } else { // 更多更新失败
                if (mView != null) {
                    loadMoreFailure(mPage);/*加载更多失败*/
                }
            }
        }
    }

    /**
     * Same three-way split as showRefreshError, but a first-page failure also chooses which child
     * of errorView to show based on the code.
     */
    protected void showHttpError(int code, String msg) {
        if (mIsRefresh) {/*在刷新的情况下*/
            hideLoading();/*隐藏加载状态动画*/
            if (mView != null) {
                mView.onHttpException(code,msg);/*刷新失败*/
            }
        } else {
            if (mPage <= FIRST_PAGE) {
                updateState(STATE_ERROR);
                if(errorView!=null){
                    // Code 999999 shows the include_error_layout_no_network child and hides
                    // include_error_layout_error. Every other code does the reverse, so the two
                    // are never visible together.
                    if(code==999999){
                        errorView.findViewById(R.id.include_error_layout_no_network).setVisibility(View.VISIBLE);
                        errorView.findViewById(R.id.include_error_layout_error).setVisibility(View.GONE);
                    }else{
                        errorView.findViewById(R.id.include_error_layout_no_network).setVisibility(View.GONE);
                        errorView.findViewById(R.id.include_error_layout_error).setVisibility(View.VISIBLE);
                    }
                }
            } else { // 更多更新失败
                if (mView != null) {
                    loadMoreFailure(mPage);/*加载更多失败*/
                }
            }
        }
    }

    /**
     * 显示加载状态
     */
    protected void showLoading(boolean isRefresh) {
        // For a later page this keeps mPage and defers to the two-argument form. On the first page
        // only a non-refresh load switches to STATE_LOADING; a refresh leaves the current content
        // visible.
        if (mPage > FIRST_PAGE) {
            showLoading(isRefresh, mPage);
        } else {
            mIsRefresh = isRefresh;
            if (!mIsRefresh) {
                updateState(STATE_LOADING);
            }
        }
    }

    /**
     * 显示加载状态
     */
    protected void showLoading(boolean isRefresh, int page) {
        // Example: (false, 3) stores page 3 and changes no view, so a load-more request keeps the
        // list on screen. Only (false, 0 or less) shows the loading view.
        mIsRefresh = isRefresh;
        mPage = page;
        if (!mIsRefresh && mPage <= FIRST_PAGE) {
            updateState(STATE_LOADING);
        }
    }

    /**
     * For later pages only STATE_ERROR has an effect, and it becomes loadMoreFailure when mView is
     * set. Other statuses are dropped so the list stays visible.
     */
    protected void updateState(int status, int page) {
        mPage = page;
        if (mPage <= FIRST_PAGE) {
            updateState(status);
        } else if (status == STATE_ERROR && mView != null) {
            loadMoreFailure(mPage);/*加载更多失败*/
        }
    }

    /**
     * Returns whether the list brought items, and treats a code other than 200 as no data.
     * Example: code 200 with an empty list on page 2 changes nothing on screen, calls
     * onNoLoadMore(2) and returns false. The same input on page 0 shows STATE_EMPTY instead and
     * skips onNoLoadMore.
     */
    protected boolean updateState(int code, int page, List list) {
        mPage = page;
        boolean hasData;
        if (code == 200) {
            if (list == null || list.size() < 1) {
                if (mPage <= FIRST_PAGE) {
                    updateState(STATE_EMPTY);
                }
                hasData = false;
            } else {
                hasData = true;
                if (mPage <= FIRST_PAGE) {
                    updateState(STATE_SUCCEED);
                }
            }
        } else {
            hasData = false;
            if (mPage <= FIRST_PAGE) {
                updateState(STATE_ERROR);
            }
        }
        if (mPage > FIRST_PAGE && !hasData) {// 已加载完
            onNoLoadMore(mPage);
        }
        return hasData;
    }

    /**
     * Reads the current mPage rather than a parameter, so it must follow showLoading or setPage. A
     * non-empty list switches to STATE_SUCCEED on any page; an empty one changes the screen only
     * on the first page.
     */
    protected boolean updateState(List list) {
        boolean hasData;
        if (list == null || list.isEmpty()) {
            hasData = false;
            if (mPage <= FIRST_PAGE) {
                updateState(STATE_EMPTY);
            }
        } else {
            hasData = true;
            updateState(STATE_SUCCEED);
        }
        if (mPage > FIRST_PAGE && !hasData) {// 已加载完
            onNoLoadMore(mPage);
        }
        return hasData;
    }

    /**
     * First-page results map as follows: a non-200 code gives error and false, null data gives
     * empty and false, an empty List gives empty but true, and anything else gives success and
     * true. Callers that forward the model when this returns true therefore still pass an empty
     * first page on.
     */
    protected boolean updateState(BaseModel base) {
        if (mPage <= FIRST_PAGE) {
            if (base.getCode() == 200) {
                if (base.getData() == null) {/*data为空*/
                    updateState(STATE_EMPTY);
                    return false;
                } else {
                    if (base.getData() != null && base.getData() instanceof List && ((List) base.getData()).isEmpty()) {
                        updateState(STATE_EMPTY);/*data是集合但为空*/
                        return true;
                    }
                    updateState(STATE_SUCCEED);/*一切正常*/
                    return true;
                }
            } else {
                updateState(STATE_ERROR);/*状态码异常，即前后端约定的非200状态码*/
                return false;
            }
        } else {
            // Later pages go to the two-argument form with the stored page.
            return updateState(base, mPage);
        }
    }

    /**
     * For page 0 or below this stores the page and hands back to updateState(base). That method's
     * first branch then applies, so the two overloads do not loop.
     */
    protected boolean updateState(BaseModel base, int page) {
        mPage = page;
        boolean hasData;
        if (mPage <= FIRST_PAGE) {
            return updateState(base);
        }else{
            // Later pages never change the screen state. Null data, an empty List or a non-200
            // code ends with onNoLoadMore and false.
            if (base.getCode() == 200) {
                if (base.getData() == null) {
                    hasData = false;
                } else {
                    if (base.getData() != null && base.getData() instanceof List && ((List) base.getData()).size() < 1) {
                        hasData = false;
                    } else {
                        hasData = true;
                    }
                }
            } else {
                hasData = false;
            }
        }
        if (mPage > FIRST_PAGE && !hasData) {// 已加载完
            onNoLoadMore(mPage);
        }
        return hasData;
    }


    public void setIsRefresh(boolean isRefresh) {
        this.mIsRefresh = isRefresh;
    }

    public boolean getIsRefresh() {
        return mIsRefresh;
    }

    /**
     * Unlike updateState(STATE_LOADING), these two only toggle loadingView and mCurrState, leaving
     * the success, error and empty views as they are. They serve as the busy flag for the static
     * actions in CollectPresenter.
     */
    public void showLoading() {
        mCurrState = STATE_LOADING;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mCurrState becomes STATE_SUCCEED whatever it was before, so isLoading() turns false even
     * while the empty or error view is still on screen.
     */
    public void hideLoading() {
        mCurrState = STATE_SUCCEED;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
