/*
 * Loads the favourites or footprint list into a paged view, and also offers static one-shot calls
 * that add or remove a favourite or a footprint. The type passed to the constructor picks both the
 * empty-screen text and which list anewLoad requests. Favourites are paged by a cursor: each
 * successful result stores the last item's id in mId, and the next getCollectList call sends it.
 * Three of the static actions use an optional presenter's loading state to ignore duplicate taps.
 * They report success to a BaseHttpCallBack and show an error toast when a context is given.
 */
package com.garvolix.mall.main.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseParentSubscriber;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.CollectModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏与足迹管理(获取列表，添加、删除收藏及足迹)
 */

public class CollectPresenter extends BasePresenter {
    /**
     * Values for the constructor's type. Any value other than TYPE_COLLECT is handled as the
     * footprint list.
     */
    public final static int TYPE_FOOT=1;
    public final static int TYPE_COLLECT=2;


    private int mType;
    /**
     * Cursor for favourites: the id of the last item received. It is reset to FIRST_PAGE on
     * refresh and sent with the next request.
     */
    private int mId;/*获取 mId 数据*/

    public CollectPresenter(BaseView mView, View stateLayout, View succeedView, BaseLoadMoreRecyclerAdapter adapter, int type) {
        super(mView, stateLayout, succeedView,adapter);
        mType=type;
        // Empty-screen setup runs after super, which has already found emptyView. Both buttons
        // jump to the home menu using the context of the stateLayout captured here.
        if(mType==TYPE_COLLECT){
            setEmptyIcon(R.mipmap.empty_collect_img);
            setEmptyTitle(ResourceUtils.hcString(R.string.load_empty_collect_title));
            setEmptyBtn(ResourceUtils.hcString(R.string.load_empty_collect_btn), v -> {
                ActivityJumpUtils.jump(stateLayout.getContext(),ActivityJumpUtils.JUMP_TYPE_HOME_MENU_HOME);
            });

        }else {
            setEmptyIcon(R.mipmap.empty_foot_img);
            setEmptyTitle(ResourceUtils.hcString(R.string.load_empty_footprint_title));
            setEmptyBtn(ResourceUtils.hcString(R.string.load_empty_footprint_btn), v -> {
                ActivityJumpUtils.jump(stateLayout.getContext(),ActivityJumpUtils.JUMP_TYPE_HOME_MENU_HOME);
            });
        }
    }

    /**
     * 获取收藏商品数据列表
     *
     * @param id        请求数据lastId
     * @param isRefresh 是否是刷新
     */
    public boolean getCollectList(int id, boolean isRefresh) { // 获取收藏列表
        // The guard drops the call while a load is in progress. The return value is isLoading()
        // afterwards. For example, a first-page refresh does not enter STATE_LOADING, so it
        // returns false even though a request was sent.
        if (!isLoading()) {// !mIsLoading(防止多次加载数据)
            mId=id;
            if(isRefresh){
                // A refresh ignores the passed id and restarts the cursor from the beginning.
                mId=FIRST_PAGE;
            }
            showLoading(isRefresh);
            CollectModel.getCollectList(mId,this); // update 数据显示更新
        }
        return isLoading();
    }


    /**
     * 足迹列表
     */
    public boolean getFootList(int page, boolean isRefresh) { // 获取足迹列表
        if (!isLoading()) {// !mIsLoading(防止多次加载数据)
            int index=FIRST_PAGE;
            // For a later page the request index comes from the adapter: with 21 items it sends
            // 20. The first page, or a missing adapter, sends FIRST_PAGE, and page itself is only
            // stored for the state handlers.
            if (mLoadMoreRvAdapter != null && page > FIRST_PAGE) {//加载更多
                index=mLoadMoreRvAdapter.getItemCount() - 1;
            }
            showLoading(isRefresh,page);
            CollectModel.getFootList(index, this); // update 数据显示更新
        }
        return isLoading();
    }


    /**
     * 取消收藏商品
     */
    public static void deleteGoodsCollect(Context context,int goodsId, BasePresenter mPresenter,
                                     BaseHttpCallBack callBack) { // 取消收藏商品
        // A presenter that is already loading blocks the request; without a presenter there is no
        // guard. showLoading() here only sets the busy flag and shows loadingView, and each
        // callback below calls hideLoading to clear it.
        boolean mIsLoading = mPresenter != null && mPresenter.isLoading();
        if (!mIsLoading) {// 防止重复请求
            if (mPresenter != null) {
                mPresenter.showLoading();
            }
            BaseRetrofit.getApiService()
                    .deleteCollect(goodsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseParentSubscriber<BaseModel>() {

                        @Override
                        public void onHttpException(int code, String message) {
                            if (mPresenter != null) {
                                mPresenter.hideLoading();
                            }
                            if (context != null) {
                                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.goods_collect_error));
                            }
                        }

                        @Override
                        public void onException(Throwable e) {
                            if (mPresenter != null) {
                                mPresenter.hideLoading();
                            }
                            if (context != null) {
                                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.goods_collect_error));
                            }
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            if (mPresenter != null) {
                                mPresenter.hideLoading();
                            }
                            // Only a 200 code with a callback counts as success. Any other code,
                            // or a missing callback, ends in the error toast.
                            if (callBack != null && baseModel.getCode()==200) {
                                callBack.onGetDataSucceed(baseModel);
                            }else{
                                if (context != null) {
                                    ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.goods_collect_error));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 收藏
     */
    public static void addCollect(Context context, int vid, int type,BasePresenter mPresenter,
                                           BaseHttpCallBack callBack) { // 收藏商品
        boolean mIsLoading = mPresenter != null && mPresenter.isLoading();
        if (!mIsLoading) {// 防止重复请求
            if (mPresenter != null) {
                mPresenter.showLoading();
            }
            BaseRetrofit.getApiService()
                    .addCollect(vid,type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseParentSubscriber<BaseModel>() {

                        @Override
                        public void onHttpException(int code, String message) {
                            if (mPresenter != null) {
                                mPresenter.hideLoading();
                            }
                            if (context != null) {
                                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.goods_collect_error));
                            }
                        }

                        @Override
                        public void onException(Throwable e) {
                            if (mPresenter != null) {
                                mPresenter.hideLoading();
                            }
                            if (context != null) {
                                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.goods_collect_error));
                            }
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            if (mPresenter != null) {
                                mPresenter.hideLoading();
                            }
                            if (callBack != null && baseModel.getCode() == 200) {
                                // The success toast is shown before the callback is told.
                                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.collect_success));
                                callBack.onGetDataSucceed(baseModel);
                            }else{
                                if (context != null) {
                                    ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.goods_collect_error));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 添加足迹
     */
    public static void addFoot( int mGoodsId) { // 添加足迹
        // Fire-and-forget: there is no loading guard or callback. A failure is only logged, and a
        // successful response is ignored.
        BaseRetrofit.getApiService()
                .addFoot(mGoodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseParentSubscriber<BaseModel>() {

                    @Override
                    public void onHttpException(int code, String message) {
                        Log.e("mytest", "onHttpException: "+message );
                    }

                    @Override
                    public void onException(Throwable e) {
                        Log.e("mytest", "onHttpException: "+e.getMessage() );
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {

                    }
                });
    }

    /**
     * 删除足迹
     */
    public static void delFoot(Context context,int id, BasePresenter mPresenter,
                                       BaseHttpCallBack callBack) { // 删除足迹
        // Same guard and callback flow as deleteGoodsCollect, sent to the footprint delete
        // endpoint.
        boolean mIsLoading = mPresenter != null && mPresenter.isLoading();
        if (!mIsLoading) {// 防止重复请求
            if (mPresenter != null) {
                mPresenter.showLoading();
            }
            BaseRetrofit.getApiService()
                    .delFoot(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseParentSubscriber<BaseModel>() {

                        @Override
                        public void onHttpException(int code, String message) {
                            if (mPresenter != null) {
                                mPresenter.hideLoading();
                            }
                            if (context != null) {
                                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.goods_collect_error));
                            }
                        }

                        @Override
                        public void onException(Throwable e) {
                            if (mPresenter != null) {
                                mPresenter.hideLoading();
                            }
                            if (context != null) {
                                ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.goods_collect_error));
                            }
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            if (mPresenter != null) {
                                mPresenter.hideLoading();
                            }
                            if (callBack != null && baseModel.getCode() == 200) {
                                callBack.onGetDataSucceed(baseModel);
                            }else{
                                if (context != null) {
                                    ToastUtil.showToastByIOS(context, ResourceUtils.hcString(R.string.goods_collect_error));
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        // Favourites ignore page and reuse the stored mId cursor, so a retry from the error view
        // continues from the last id received. Footprints are paged by page.
        if(mType==TYPE_COLLECT){
            getCollectList(mId,isRefresh);
        }else{
            getFootList(page,isRefresh);
        }
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {/*成功获取数据*/
        // The screen state is set from the model before mId moves and before the view gets the
        // data. The view receives the data whatever updateState returned.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();/*刷新完成*/
        }
        updateState(baseModel); // 更新页面状态
        // The cast requires both list requests to deliver a CollectModel here.
        CollectModel baseList = (CollectModel) baseModel;
        if (baseList != null && !baseList.getData().isEmpty()) {
            // Example: if the last item received has id 57, the next getCollectList(mId, false)
            // sends 57. An empty page keeps the previous cursor.
            mId = baseList.getData().get(baseList.getData().size() - 1).getId(); // 记录最后一条数据的id，用于加载更多
        }
        mView.updateData(baseModel);
    }

}
