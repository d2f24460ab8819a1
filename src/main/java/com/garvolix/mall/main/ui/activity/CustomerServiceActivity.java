/*
 * Runs a customer-service chat screen: it loads message history into a RecyclerView, lets the user
 * send text, order and image messages, and polls the server for new messages. The presenter is
 * given this activity as its BaseView, and updateData builds the adapter on the first page and
 * appends older pages after that. Each send first adds a local bubble, then calls the API. The
 * server copy replaces that bubble on success, and the bubble gets status 3 on failure. A Handler
 * loop keeps mIdSend as the newest known id and prepends newer batches. A layout listener pads the
 * bottom so the input bar stays above the soft keyboard.
 */
package com.garvolix.mall.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.CustomerMsgNumModel;
import com.garvolix.mall.main.model.CustomerServiceListModel;
import com.garvolix.mall.main.presenter.CustomerServicePresenter;
import com.garvolix.mall.main.ui.adapter.CustomerServiceRvAdapter;
import com.garvolix.mall.main.ui.dialog.CustomerOrderDialog;
import com.garvolix.mall.main.utils.BitmapUtil;
import com.garvolix.mall.main.utils.FileUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.UserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Describe:客服界面
 */
public class CustomerServiceActivity extends BaseActivity implements BaseView {

    @BindView(R.id.include_state_layout)
    RelativeLayout mStateLayout;
    @BindView(R.id.customer_rv)
    RecyclerView mRv;
    @BindView(R.id.customer_edt_content)
    EditText mEdtContent;
    @BindView(R.id.customer_layout_input)
    RelativeLayout mLayoutInput;
    @BindView(R.id.customer_layout_success)
    LinearLayout mLayoutSuccess;
    @BindView(R.id.customer_layout)
    RelativeLayout mLayout;
    @BindView(R.id.customer_btn_more)
    ImageView mIvBtnMore;
    @BindView(R.id.customer_layout_below_rv)
    RelativeLayout mLayoutBelowRv;
    @BindView(R.id.customer_layout_more)
    LinearLayout mLayoutMore;
    @BindView(R.id.v_foot)
    View vFoot;
    /**
     * Built with reverseLayout set to true, so adapter position 0 is drawn at the bottom of the
     * list. That is why the newest messages are kept at index 0 and scrolling to 0 shows the
     * latest message.
     */
    LinearLayoutManager linearLayoutManager;

    private CustomerServiceRvAdapter mAdapter;
    private CustomerServicePresenter mPresenter;
    private int mIdSend; // 记录最新的一条消息id
    /**
     * Baseline id from before the last poll; the poller compares it with the new top id to size
     * the head trim.
     */
    private int mIdOld;
    /**
     * Reset to zero by each poll batch and raised by each successful resend.
     */
    private int mFailNum;
    /**
     * Created on the main thread, so the polling Runnable and its UI updates run there; onDestroy
     * clears it to stop the loop.
     */
    private Handler mHander = new Handler();
    /**
     * True while the more button sits at 45 degrees with the extra panel open; the collapse paths
     * use it to avoid rotating back twice.
     */
    private boolean mIsRotate = false;
    /**
     * Created lazily on the first order tap and reused afterwards; sendMessage dismisses it after
     * an order message succeeds.
     */
    private CustomerOrderDialog mCustomerOrderDialog;
    private MultipartBody.Part upFilePart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);

        fullScreen(this, true);
        ScreenUtils.setStatusPadding(mLayout, this);

        // The third argument reverses the layout so the list grows upward from the input bar, as
        // in a chat.
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true);
        linearLayoutManager.setStackFromEnd(false);
        mRv.setLayoutManager(linearLayoutManager);

        initView();

        // The state and content layouts are handed to the presenter, which drives them from the
        // record request.
        mPresenter = new CustomerServicePresenter(this, mStateLayout, mLayoutSuccess);
        mPresenter.getMessageRecord(0);
        // Zero means "no baseline yet"; updateData only takes the first page's top id as the
        // baseline while this is zero.
        mIdSend = 0;

        // 软键盘弹出时用底部占位视图把输入栏顶到键盘上方
        addLayoutListener(mLayoutSuccess, mLayoutInput, vFoot);

        mRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Returning false lets the RecyclerView still handle the touch, so scrolling works while
        // the keyboard and panel are dismissed.
        mRv.setOnTouchListener((v, event) -> {
            hideSoftKeyboard(this);
            if (mLayoutMore.isShown()) {
                mLayoutMore.setVisibility(View.GONE);
                showAnimation(mIvBtnMore, 45, 0);
                mIsRotate = false;
            }
            mEdtContent.clearFocus();
            return false;
        });
        // Repeats the dismiss steps of the touch listener for taps in the empty area below the
        // list.
        mLayoutBelowRv.setOnClickListener(view -> {
            hideSoftKeyboard(this);
            if (mLayoutMore.isShown()) {
                mLayoutMore.setVisibility(View.GONE);
                showAnimation(mIvBtnMore, 45, 0);
                mIsRotate = false;
            }
            mEdtContent.clearFocus();
        });
        // 添加软虚拟键切换监听事件
        mRv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // 虚拟键盘打开
                if (bottom < oldBottom) {
                    // Posted so the scroll runs after the shrinking layout pass completes.
                    // Position 0 is the newest message because the layout is reversed.
                    mRv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                mRv.smoothScrollToPosition(0);
                            }
                        }
                    });
                }
            }
        });

        // Caps the visible height at four lines and wraps text; longer input scrolls inside the
        // field through the movement method below.
        mEdtContent.setMaxLines(4);
        mEdtContent.setHorizontallyScrolling(false);
        mEdtContent.setOnEditorActionListener((textView, i, keyEvent) -> {
            // IME actions pass a null KeyEvent, so the key code is only read when an event exists.
            // Either the send action or Enter triggers a send.
            if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                sendMessage();
                return true;
            }
            return false;
        });
        mEdtContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        handerStart();
    }

    /**
     * Starts the polling loop: the first check runs after 1 s and each run reschedules itself 20 s
     * later. Clearing pending callbacks first keeps repeated calls from running two loops at once.
     */
    private void handerStart() {
        mHander.removeCallbacksAndMessages(null);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Asks only for the count of messages newer than mIdSend. The full list is fetched
                // only when that count is positive.
                CustomerMsgNumModel.getNewMessageCount(mIdSend, (model) -> {
                    if (((CustomerMsgNumModel) model).getData().getCount() > 0) {
                        BaseRetrofit.getApiService().getNewMessageList(mIdSend)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber<>(model1 -> {
                                    CustomerServiceListModel newData = (CustomerServiceListModel) model1;
                                    if (newData.getData().size() > 0) {
                                        // Before the first history page arrives there is no
                                        // adapter, and a batch that comes in then is dropped.
                                        if (mAdapter != null) {
                                            mIdOld = mIdSend;
                                            // The first element of the batch is taken as the
                                            // newest, matching the newest-at-index-0 order of the
                                            // local list.
                                            mIdSend = newData.getData().get(0).getId();
                                            int inReplyNum = 0;
                                            List<CustomerServiceListModel.DataBean> list = newData.getData();
                                            for (int i = 0; i < list.size(); i++) {
                                                if (list.get(i).getReply() == 1) {
                                                    inReplyNum += 1;
                                                }
                                            }
                                            // Removes the oldest local head entries before
                                            // prepending the server batch. The count is the id gap
                                            // minus the replies in the batch: baseline 100, new
                                            // top id 105 and 2 replies give 5 - 2 = 3 removals,
                                            // never more than the list holds.
                                            int removeCount = Math.min(mIdSend - mIdOld - inReplyNum, mAdapter.getDataBean().size());
                                            for (int i = 0; i < removeCount; i++) {
                                                mAdapter.getDataBean().remove(0);
                                            }
                                            mFailNum = 0;
                                            // Prepending at index 0 puts the batch at the bottom
                                            // of the reversed list, where the newest messages are
                                            // shown.
                                            mAdapter.getDataBean().addAll(0, newData.getData());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }));
                    }
                });
                // Rescheduled inside run whether or not the requests succeed, so polling continues
                // every 20 s until onDestroy clears the handler.
                mHander.postDelayed(this, 20 * 1000);
            }
        };
        mHander.postDelayed(r, 1000);
    }

    private void initView() {
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.customer_btn_send, R.id.customer_h_pic, R.id.customer_h_order}, new int[]{R.string.customer_service_title, R.string.customer_service_send, R.string.customer_service_pic, R.string.customer_service_order});
        ResourceUtils.batchSetImage(this, new int[]{R.id.customer_btn_more, R.id.customer_i_pic, R.id.customer_i_order}, new int[]{R.mipmap.customer_service_icon_more, R.mipmap.customer_service_icon_pic, R.mipmap.customer_service_icon_order});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHander.removeCallbacksAndMessages(null);
    }

    /**
     * Single click dispatcher for the header, the input bar and the extra panel; the views are
     * matched by id.
     */
    @OnClick({R.id.btn_back, R.id.customer_btn_more, R.id.customer_edt_content, R.id.customer_layout_order, R.id.customer_btn_send, R.id.customer_layout_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.customer_btn_more:
                // Opening the panel hides the keyboard so the panel and keyboard are not shown
                // together; closing reverses the 45-degree rotation.
                if (mLayoutMore.getVisibility() == View.GONE) {
                    mLayoutMore.setVisibility(View.VISIBLE);
                    showAnimation(mIvBtnMore, 0, 45);
                    hideSoftKeyboard(this);
                    mIsRotate = true;
                } else {
                    mLayoutMore.setVisibility(View.GONE);
                    showAnimation(mIvBtnMore, 45, 0);
                    mIsRotate = false;
                }
                break;
            case R.id.customer_btn_send:
                sendMessage();
                break;
            // Focusing the input collapses the panel. The icon is only rotated back if it was at
            // 45, which mIsRotate tracks.
            case R.id.customer_edt_content:
                mLayoutMore.setVisibility(View.GONE);
                if (mIsRotate) {
                    showAnimation(mIvBtnMore, 45, 0);
                    mIsRotate = false;
                }
                break;
            case R.id.customer_layout_pic:
                openAlbum();
                break;
            case R.id.customer_layout_order:
                // The listener is set again on every tap; the chosen order id is sent as a type 3
                // message.
                if (mCustomerOrderDialog == null) {
                    mCustomerOrderDialog = new CustomerOrderDialog(mContext, this);
                }
                if (!mCustomerOrderDialog.isShowing()) {
                    mCustomerOrderDialog.show();
                }
                mCustomerOrderDialog.setListener(new CustomerOrderDialog.OnClickListener() {
                    @Override
                    public void onClick(int id) {
                        sendMessage(3, String.valueOf(id));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 开始旋转动画
     *
     * @param startValue 开始角度
     * @param endValue   结束角度
     */
    public void showAnimation(View v, int startValue, int endValue) {
        // The pivot is the view's centre in pixels: a 48-px-wide icon rotates about x = 24. With
        // fill-after the icon keeps its end angle, so it stays at 45 degrees while the panel is
        // open.
        float cX = v.getWidth() / 2.0f;
        float cY = v.getHeight() / 2.0f;
        RotateAnimation animation = new RotateAnimation(startValue, endValue, cX, cY);
        animation.setDuration(500);
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    /**
     * 发送信息
     */
    private void sendMessage() {
        // Trimmed so that whitespace-only input sends nothing. The field is cleared only when a
        // message is actually sent.
        String s = mEdtContent.getText().toString().trim();
        if (!StringUtils.isEmpty(s)) {
            mEdtContent.setText("");
            sendMessage(1, s);
        }
    }

    /**
     * Resends a failed bubble from the adapter's retry callback. Status 2 is written and redrawn
     * before the request starts. Type 2 bubbles are uploaded again from the local path kept in
     * img, and other types resend type and content.
     */
    private void againSend(int position, CustomerServiceListModel.DataBean bean) {
        bean.setStatus(2);
        mAdapter.notifyItemChanged(position);
        if (bean.getType() != 2) {
            BaseRetrofit.getApiService().sendMessage(bean.getType(), bean.getContent())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<>(new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel model) {
                            CustomerServiceListModel listModel = (CustomerServiceListModel) model;
                            // The list may have changed since the tap: the bubble is found again.
                            int position = mAdapter.getDataBean().indexOf(bean);
                            if (position < 0) return;
                            mAdapter.getDataBean().remove(position);
                            mAdapter.getDataBean().add(0, listModel.getData().get(0));
                            mAdapter.notifyItemMoved(position, 0);
                            mAdapter.notifyItemChanged(0);
                            mFailNum++;

                        }

                        @Override
                        public void onHttpException(int httpCode, String msg) {
                            // Both failure callbacks write status 3 back onto the bubble so it can
                            // be retried again.
                            int position = mAdapter.getDataBean().indexOf(bean);
                            if (position < 0) return;
                            mAdapter.getItem(position).setStatus(3);
                            mAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onGetDataFailure(String jsonData) {
                            int position = mAdapter.getDataBean().indexOf(bean);
                            if (position < 0) return;
                            mAdapter.getItem(position).setStatus(3);
                            mAdapter.notifyItemChanged(position);
                        }
                    }));
        } else { // 如果是图片类型
            // img holds the local file path that postImage stored, so the same file is uploaded
            // again.
            File file = new File(bean.getImg());
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            BaseRetrofit.getApiService().postImages(part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<>(new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel model) {
                            CustomerServiceListModel listModel = (CustomerServiceListModel) model;
                            int position = mAdapter.getDataBean().indexOf(bean);
                            if (position < 0) return;
                            mAdapter.getDataBean().remove(position);
                            mAdapter.getDataBean().add(0, listModel.getData().get(0));
                            mAdapter.notifyItemMoved(position, 0);
                            mAdapter.notifyItemChanged(0);
                            mFailNum++;
                        }

                        @Override
                        public void onHttpException(int httpCode, String msg) {
                            int position = mAdapter.getDataBean().indexOf(bean);
                            if (position < 0) return;
                            mAdapter.getItem(position).setStatus(3);
                            mAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onGetDataFailure(String jsonData) {
                            int position = mAdapter.getDataBean().indexOf(bean);
                            if (position < 0) return;
                            mAdapter.getItem(position).setStatus(3);
                            mAdapter.notifyItemChanged(position);
                        }
                    }));
        }

    }


    /**
     * 发送消息到服务器
     *
     * @param type    消息类型(1=文本 2=图片 3=订单)
     * @param content 消息内容：文本是发送的内容；
     *                图片是图片地址；
     *                订单消息是订单id(与message_type 是3时,是必传参数)
     */
    private void sendMessage(int type, String content) {
        // With no adapter yet, meaning no history page has loaded, the message is dropped without
        // a request.
        if (mAdapter == null) return;
        CustomerServiceListModel.DataBean dataBean = new CustomerServiceListModel.DataBean();
        dataBean.setType(type);
        dataBean.setContent(content);
        // The bubble gets the current user's avatar so it can be drawn before the server replies.
        dataBean.setAvatar(UserInfoModel.getUserInfo().getData().getAvatar());
        mAdapter.addSendModel(dataBean);

        // Scrolls to the newest position so the new bubble is visible.
        mRv.smoothScrollToPosition(0);
        BaseRetrofit.getApiService().sendMessage(type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        CustomerServiceListModel listModel = (CustomerServiceListModel) baseModel;
                        // The bubble's index is looked up from the bubble itself when the reply
                        // arrives, so it stays valid while newer messages are inserted at the head
                        // or older history is appended at the tail.
                        int position = mAdapter.getDataBean().indexOf(dataBean);
                        if (position >= 0) {
                            mAdapter.getDataBean().remove(position);
                            // Unlike a resend, a first send keeps the bubble's index and only
                            // swaps the object, so the list order does not change.
                            mAdapter.getDataBean().add(position, listModel.getData().get(0));
                            mAdapter.notifyItemChanged(position);
                        }
                        // Only order messages reach this branch, and only after the dialog was
                        // created in onViewClicked. The branch closes the dialog and collapses the
                        // panel.
                        if (type == 3) {
                            mCustomerOrderDialog.dismiss();
                            mLayoutMore.setVisibility(View.GONE);
                            showAnimation(mIvBtnMore, 45, 0);
                            mIsRotate = false;
                        }
                    }

                    @Override
                    public void onHttpException(int httpCode, String msg) {
                        // The same lookup is used here, so a failure marks the bubble
                        // that was actually sent.
                        int position = mAdapter.getDataBean().indexOf(dataBean);
                        if (position < 0) return;
                        mAdapter.getItem(position).setStatus(3);
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onGetDataFailure(String jsonData) {
                        int position = mAdapter.getDataBean().indexOf(dataBean);
                        if (position < 0) return;
                        mAdapter.getItem(position).setStatus(3);
                        mAdapter.notifyItemChanged(position);
                    }
                }));
    }

    /**
     * 上传图片
     *
     * @param type
     * @param content
     */
    public void postImage(int type, String content) {
        // Uploads a local image as a chat bubble. content is the file path and is stored both as
        // content and as img, so againSend can rebuild the upload. The multipart part is built
        // before the bubble is added.
        if (mAdapter == null) return;
        CustomerServiceListModel.DataBean dataBean = new CustomerServiceListModel.DataBean();
        dataBean.setType(type);
        dataBean.setContent(content.toString());
        dataBean.setAvatar(UserInfoModel.getUserInfo().getData().getAvatar());
        dataBean.setImg(content);
        File file = new File(content);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        mAdapter.addSendModel(dataBean);

        mRv.smoothScrollToPosition(0);
        BaseRetrofit.getApiService().postImages(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        CustomerServiceListModel listModel = (CustomerServiceListModel) baseModel;
                        int position = mAdapter.getDataBean().indexOf(dataBean);
                        if (position >= 0) {
                            mAdapter.getDataBean().remove(position);
                            mAdapter.getDataBean().add(position, listModel.getData().get(0));
                            mAdapter.notifyItemChanged(position);
                        }
                        // A successful upload also collapses the extra panel and rotates the icon
                        // back.
                        mLayoutMore.setVisibility(View.GONE);
                        showAnimation(mIvBtnMore, 45, 0);
                        mIsRotate = false;
                    }

                    @Override
                    public void onHttpException(int httpCode, String msg) {
                        int position = mAdapter.getDataBean().indexOf(dataBean);
                        if (position < 0) return;
                        mAdapter.getItem(position).setStatus(3);
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onGetDataFailure(String jsonData) {
                        int position = mAdapter.getDataBean().indexOf(dataBean);
                        if (position < 0) return;
                        mAdapter.getItem(position).setStatus(3);
                        mAdapter.notifyItemChanged(position);
                    }
                }));
    }


    @Override
    public void updateData(final BaseModel model) {
        // A null model is ignored. The cast assumes every model passed here is a
        // CustomerServiceListModel.
        if (model == null) return;
        CustomerServiceListModel model1 = (CustomerServiceListModel) model;
        // Only the first non-empty page sets the baseline, because later pages are older history.
        // Both ids start equal, so the first poll's gap is measured from this top id.
        if (mIdSend == 0) {
            if (model1.getData().size() != 0) {
                mIdSend = model1.getData().get(0).getId();
                mIdOld = mIdSend;
            }
        }
        if (mAdapter == null) {
            // The anonymous subclass routes the adapter's retry callback to the activity's
            // againSend. The presenter gets the adapter so it can request further pages.
            mAdapter = new CustomerServiceRvAdapter(mContext, model1.getData(), mPresenter) {
                @Override
                public void againSend(int position, CustomerServiceListModel.DataBean dataBean) {
                    CustomerServiceActivity.this.againSend(position, dataBean);
                }
            };
            mPresenter.setLoadMoreRvAdapter(mAdapter);
            mRv.setAdapter(mAdapter);
        } else {
            // Later pages are older messages and are appended through the adapter's load-more
            // path.
            mAdapter.addLoadMoreData(model1.getData());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //通过文件的绝对路径进行压缩上传
            switch (requestCode) {
                // Request code 11 is the album pick result. The chosen Uri is resolved to a file
                // path and compressed, and the compressed path is uploaded through postImage. A
                // null intent, a failed path lookup or a failed compression ends in the catch
                // block, so no bubble is added.
                case 11:
                    try {
                        Uri select_uri = null == data ? null : data.getData();
                        String selectPath = FileUtils.getRealFilePathFromUri(mContext, select_uri);
                        String newPath = BitmapUtil.compressImageUpload(selectPath);
                        File file = new File(newPath);
                        upFilePart = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                        postImage(2, newPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    //添加layout大小发生改变监听器
    private void addLayoutListener(final View main, final View input, final View foot) {
        // Runs on every global layout pass of main and compares the root height with the visible
        // frame. Example: root 2340 px, nav bar 130, visible frame 1300 gives 910 hidden pixels,
        // which is above 260, so the keyboard counts as open.
        main.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            main.getWindowVisibleDisplayFrame(rect);
            int navBarHeight = getNavigationBarHeight(this);
            int mainInvisibleHeight = main.getRootView().getHeight() - navBarHeight - (rect.bottom - rect.top);
            if (mainInvisibleHeight > 260) { // 说明键盘是弹出状态
                // The spacer is sized only while it is hidden. Once it is shown the input bar
                // moves up, and measuring again would give about zero.
                if (foot.getVisibility() == View.GONE) {
                    int[] location = new int[2];
                    input.getLocationInWindow(location);
                    // The amount the input bar's bottom lies below the visible frame. For example,
                    // an input bottom at 2210 px and rect.bottom at 1400 give an 810-px spacer.
                    int srollHeight = (location[1] + input.getHeight()) - rect.bottom;
                    ViewGroup.LayoutParams params = foot.getLayoutParams();
                    params.height = srollHeight;
                    foot.setLayoutParams(params);
                    foot.setVisibility(View.VISIBLE);
                }
            } else {
                // With the keyboard closed the spacer is hidden, and the next opening sizes it
                // again.
                foot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns 0 when no navigation bar is reported or the framework has no navigation_bar_height
     * dimen. Otherwise it returns that dimen in pixels.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //获取NavigationBar的高度
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 检查是否存在NavigationBar
     *
     * @param context
     * @return
     */
    public static boolean hasNavBar(Context context) {
        // Starts from the framework's config_showNavigationBar bool and keeps false when that
        // resource is missing.
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // 检查是否有设置NavigationBar
        boolean hasNavigationBar = false;
        if (resourceId > 0) {
            hasNavigationBar = res.getBoolean(resourceId);
        }
        // 系统属性 qemu.hw.mainkeys 可覆盖上面的配置
        try {
            // SystemProperties is read through reflection: "1" forces no bar and "0" forces one.
            // Any other value, or a failed reflective call, leaves the resource value unchanged.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

}
