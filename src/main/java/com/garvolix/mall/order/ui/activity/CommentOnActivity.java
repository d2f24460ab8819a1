/*
 * Shows one ordered product's review form, filled from an EvaluationInfoModel.DataBean passed in
 * the intent together with order, item, product and SKU ids. When the bean marks the item as
 * already evaluated, the saved review is shown read-only. Otherwise the user can rate, write up to
 * 150 characters, pick pictures and toggle anonymity. Picked images arrive in onActivityResult,
 * are turned into a file path by getFilePath, compressed, and appended both to mList (display
 * strings) and to mUploadList (multipart parts); the grid adapter holds both lists. Submitting
 * turns the fields into form parts and hands them to CommentOnPresenter, and on success it posts
 * an order-change event, opens CommentSuccessActivity with the response data and finishes.
 */
package com.garvolix.mall.order.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.BitmapUtil;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.order.adapter.CommentUploadAdapter;
import com.garvolix.mall.order.model.CommentSuccessModel;
import com.garvolix.mall.order.model.EvaluationInfoModel;
import com.garvolix.mall.order.model.OrderChangeModel;
import com.garvolix.mall.order.presenter.CommentOnPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import per.wsj.library.AndRatingBar;

/**
 * @des 评价页面
 */
public class CommentOnActivity extends BaseActivity implements BaseView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_order_iv_product)
    ImageView itemOrderIvProduct;
    @BindView(R.id.item_order_tv_title)
    TextView itemOrderTvTitle;
    @BindView(R.id.item_order_tv_sku)
    TextView itemOrderTvSku;
    @BindView(R.id.item_order_tv_price)
    TextView itemOrderTvPrice;
    @BindView(R.id.item_order_tv_amount)
    TextView itemOrderTvAmount;
    @BindView(R.id.comment_tv_star_tip)
    TextView commentTvStarTip;
    @BindView(R.id.comment_rating_bar)
    AndRatingBar mRatingBar;
    @BindView(R.id.comment_tv_comment_tip)
    TextView commentTvCommentTip;
    @BindView(R.id.comment_et_content)
    EditText commentEtContent;
    @BindView(R.id.comment_tv_content_limit)
    TextView commentTvContentLimit;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.comment_iv_anonymous)
    ImageView commentIvAnonymous;
    @BindView(R.id.comment_tv_anonymous)
    TextView commentTvAnonymous;
    @BindView(R.id.comment_layout_anonymous)
    LinearLayout commentLayoutAnonymous;
    @BindView(R.id.comment_on_btn)
    TextView commentOnBtn;
    @BindView(R.id.comment_on_main)
    RelativeLayout mLayoutMain;
    @BindView(R.id.comment_on_refresh)
    SmartRefreshLayout commentOnRefresh;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    /**
     * Flipped by the anonymity row in onViewClicked and sent as the isHidden form field.
     */
    private int isHidden = 0;//是否匿名，1是，0否
    /**
     * Whole-star part of the rating bar's value, kept current by the bar's change listener: 3.5
     * stars gives 3. It is what gets sent as rating.
     */
    private int mPoint = 0;//评分
    /**
     * Character cap enforced by an InputFilter on the text box and shown in the counter as
     * "n/150".
     */
    private final int CONTENT_LIMIT = 150;

    private int mItemId;//订单详情id
    private int mOrderId;//订单id
    private int productId; //商品id
    private int productSkuId;//商品skuID

    /**
     * Image entries the grid displays, passed to the adapter by reference: non-empty saved image
     * strings in read-only mode, or uri strings of newly picked pictures otherwise.
     */
    List mList = new ArrayList();
    /**
     * Read from the bean in onCreate; the value 1 turns on the read-only branch and is also passed
     * to the adapter.
     */
    private int isEvaluation = 0;//是否可以评论，0可以评论，1不能评论

    CommentOnPresenter mPresenter;
    EvaluationInfoModel.DataBean mDataBean;
    CommentUploadAdapter adapter;
    /**
     * Parts for picked pictures, shared with the adapter; submit sends null instead when this is
     * empty.
     */
    private List<MultipartBody.Part> mUploadList = new ArrayList<>();//上传文件集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_comment_on);
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        // The presenter receives this view along with the state and refresh layouts it works with.
        mPresenter = new CommentOnPresenter(this, includeStateLayout, commentOnRefresh);
        mPresenter.setSmartRefreshLayout(commentOnRefresh);

        // The evaluation bean is serialized under "evaluationInfo"; each id falls back to 0 when
        // its extra is missing.
        if (getIntent().getSerializableExtra("evaluationInfo") != null) {
            mDataBean = (EvaluationInfoModel.DataBean) getIntent().getSerializableExtra("evaluationInfo");
        }
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mItemId = getIntent().getIntExtra("itemId", 0);
        productId = getIntent().getIntExtra("productId", 0);
        productSkuId = getIntent().getIntExtra("productSkuId", 0);

        Log.e("mytest", "onCreate: "+mItemId+" "+mOrderId+" "+productId+" "+productSkuId );

        // Read-only mode: the bar becomes an indicator, the anonymity row and counter are hidden,
        // the submit button is made unclickable and greyed, and the text box loses focusability.
        isEvaluation = mDataBean.getIsEvaluation();
        if(isEvaluation==1){
            mRatingBar.setIsIndicator(true);
            commentLayoutAnonymous.setVisibility(View.GONE);
            commentOnBtn.setClickable(false);
            commentOnBtn.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
            commentTvContentLimit.setVisibility(View.GONE);

            // Only non-empty saved image strings are copied into mList; with no images at all the
            // grid is hidden.
            if(mDataBean.getImage()!= null && mDataBean.getImage().size()!=0){
                commentRv.setVisibility(View.VISIBLE);
                for(int i=0;i<mDataBean.getImage().size();i++){
                    if(!StringUtils.isEmpty(mDataBean.getImage().get(i))){
                        mList.add(mDataBean.getImage().get(i));
                    }
                }

            }else{
                commentRv.setVisibility(View.GONE);
            }


            commentEtContent.setFocusable(false);

        }
        // Sets the static texts after the mode switch; the product picture is loaded with 12dp
        // rounded corners and a placeholder.
        initView();


        GlideUtil.setImageWithCenterCropCorners(mContext, itemOrderIvProduct, mDataBean.getPic(), AutoSizeUtils.dp2px(mContext, 12), R.mipmap.plh_product_img);
        itemOrderTvTitle.setText(mDataBean.getTitle());
        itemOrderTvSku.setText(mDataBean.getSkuName());

        // Truncates the float rating into mPoint, so 4.5 stars is submitted as 4.
        mRatingBar.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating) {
                mPoint = (int) rating;
            }
        });
        mRatingBar.setRating(mDataBean.getRating());

        // The counter starts at "0/150"; afterTextChanged rewrites it from the current length, so
        // 42 characters shows "42/150".
        commentEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_LIMIT)}); //最大输入长度
        commentTvContentLimit.setText(String.format("%s/%s", 0, CONTENT_LIMIT));
        commentEtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commentTvContentLimit.setText(String.format("%s/%s", s.length(), CONTENT_LIMIT));
            }
        });
        // The watcher is already attached, so prefilling saved content also updates the counter;
        // any saved content also hides the anonymity row.
        if(!StringUtils.isEmpty(mDataBean.getContent())){
            commentEtContent.setText(mDataBean.getContent());
            commentLayoutAnonymous.setVisibility(View.GONE);
        }
        // Three-column grid; the adapter gets the same mList and mUploadList that onActivityResult
        // appends to, plus the mode flag.
        commentRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        adapter = new CommentUploadAdapter(mContext, this, mList, mUploadList,isEvaluation);
        commentRv.setAdapter(adapter);

    }

    /**
     * Sets the title, both tips, the anonymity label and the button text, pairing view ids with
     * string ids by position.
     */
    private void initView() {
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.comment_tv_star_tip,
                        R.id.comment_tv_comment_tip, R.id.comment_tv_anonymous,
                        R.id.comment_on_btn},
                new int[]{R.string.comment_on_title, R.string.comment_star_tip,
                        R.string.comment_content_tip, R.string.comment_anonymous,
                        R.string.comment_on_btn});

    }

    /**
     * Required by BaseView but empty; submission results come back through the callback given to
     * sendEvaluation instead.
     */
    @Override
    public void updateData(BaseModel baseModel) {


    }


    @OnClick({R.id.btn_back, R.id.comment_layout_anonymous, R.id.comment_on_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Toggles between 0 and 1 and swaps the check icon to match.
            case R.id.comment_layout_anonymous:
                //是否匿名
                if (isHidden == 0) {
                    isHidden = 1;
                } else {
                    isHidden = 0;
                }
                commentIvAnonymous.setImageResource(isHidden == 1 ? R.mipmap.icon_check_on : R.mipmap.icon_check_off);
                break;
            case R.id.comment_on_btn:
                //评分
                if (mRatingBar.getRating() == 0) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.comment_on_error_tip));
                    return;
                }

                // Every field is sent as a text form part; the ids come from the intent and
                // content is the box's raw text.
                MultipartBody.Part itemId = MultipartBody.Part.createFormData("itemId", String.valueOf(mItemId));
                MultipartBody.Part productIds = MultipartBody.Part.createFormData("productId", String.valueOf(productId));
                MultipartBody.Part productSkuIds = MultipartBody.Part.createFormData("productSkuId", String.valueOf(productSkuId));
                MultipartBody.Part rating = MultipartBody.Part.createFormData("rating", String.valueOf(mPoint));
                MultipartBody.Part content = MultipartBody.Part.createFormData("content", commentEtContent.getText().toString());
                MultipartBody.Part isHiddenModel = MultipartBody.Part.createFormData("isHidden", String.valueOf(isHidden));

                // The image list is sent as null when nothing was picked, rather than as an empty
                // list.
                mPresenter.sendEvaluation(itemId, productIds, productSkuIds,
                        rating, content, isHiddenModel,
                        mUploadList.size()==0?null:mUploadList,
                        new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel baseModel) {
                                // After hiding the loading state, posts ORDER_LIST_CHANGE carrying
                                // the order id and TYPE_COMMENTED so observers of that key learn
                                // the order was reviewed, then passes the response data to the
                                // success screen and closes this one.
                                mPresenter.hideLoading();
                                OrderChangeModel changeModel = new OrderChangeModel();
                                changeModel.orderId = mOrderId;
                                changeModel.type = OrderChangeModel.TYPE_COMMENTED;
                                LiveEventBus.get("ORDER_LIST_CHANGE").post(changeModel);

                                Intent intent = new Intent(mContext, CommentSuccessActivity.class);
                                intent.putExtra(CommentSuccessActivity.ACTION_DATA, (CommentSuccessModel.DataBean) baseModel.getData());
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onHttpException(int code, String msg) {
                                // Both failure paths show a toast and hide the loading state,
                                // leaving the form as it was for another attempt.
                                ToastUtil.showLoadFailure(mContext, msg);
                                mPresenter.hideLoading();
                            }

                            @Override
                            public void onGetDataFailure(String error) {
                                ToastUtil.showLoadFailure(mContext);
                                mPresenter.hideLoading();
                            }
                        });

                break;
        }
    }


    /**
     * 选择相册返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results for request code 11.
        if (resultCode == RESULT_OK && requestCode == 11) {
            Uri uri = null;
            try {
                if (data != null) {
                    uri = data.getData();
                }
                String realPath = getFilePath(mContext, uri);
                String newPath = BitmapUtil.compressImageUpload(realPath);

                File file = new File(newPath);

                //上传任务 封装图片Part
                MultipartBody.Part part = MultipartBody.Part.createFormData("files[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

                // Kept as text, as the posted pictures' URLs: the viewer takes a list of strings.
                mList.add(uri.toString());
                // Appended right after mList, so in edit mode, where mList starts empty, the two
                // lists grow together.
                mUploadList.add(part);

                // The adapter gets the list again and redraws the whole grid.
                adapter.setList(mList);
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析Uri->path
     */
    public String getFilePath(Context context, Uri uri) {
        // Returns null for a null uri. A missing scheme or the file scheme yields the uri's path.
        // The content scheme yields the DATA column of the query's first row. Any other scheme, an
        // empty result or a missing column yields null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;

    }

}
