/*
 * Shows and edits the signed-in user's profile. UserInfoPresenter loads the profile and returns it
 * through updateData, which fills the avatar, the nickname and the address entry. The nickname
 * dialog and the avatar crop-and-upload step call the API directly and post their new values on
 * LiveEventBus so that other screens can refresh. Logout clears the cached user, opens the login
 * screen, posts two state events and closes this screen. includeProgressLoading serves both as a
 * busy indicator and as the guard against repeated logout taps.
 */
package com.garvolix.mall.my.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.dialog.DialogSelectorPics;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.FileUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.presenter.UserInfoPresenter;
import com.garvolix.mall.my.ui.dialog.ChangeNameDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implementing BaseView lets the presenter push results into updateData.
 */
public class UserInfoActivity extends BaseActivity implements BaseView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.user_info_iv_avatar)
    ImageView userInfoIvAvatar;
    @BindView(R.id.user_info_tv_name)
    TextView userInfoTvName;
    @BindView(R.id.user_info_tv_address)
    TextView userInfoTvAddress;
    @BindView(R.id.user_info_btn_logout)
    TextView userInfoBtnLogout;
    @BindView(R.id.user_info_layout)
    RelativeLayout mLayoutMain;
    @BindView(R.id.layout_seccess)
    LinearLayout mLayoutSuccess;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    /**
     * 个人信息实体类
     */
    private UserInfoModel.DataBean userInfoModel;
    private UserInfoPresenter mPresenter;
    @BindView(R.id.user_info_tv_name_tip)
    TextView userInfoTvNameTip;
    @BindView(R.id.user_info_tv_address_tip)
    TextView userInfoTvAddressTip;
    @BindView(R.id.user_info_tv_avatar_tip)
    TextView userInfoTvAvatarTip;
    @BindView(R.id.user_info_iv_name_arrow)
    ImageView userInfoIvNameArrow;
    @BindView(R.id.user_info_iv_address_arrow)
    ImageView userInfoIvAddressArrow;
    @BindView(R.id.user_info_address_layout)
    RelativeLayout userInfoAddressLayout;
    @BindView(R.id.user_info_name_layout)
    RelativeLayout userInfoNameLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);

        ScreenUtils.setStatusPadding(mLayoutMain, this);

        initView();

        // Gets the state layout and the content layout; the profile it loads comes back through
        // updateData.
        mPresenter = new UserInfoPresenter(this, includeStateLayout, mLayoutSuccess);
        mPresenter.getUserInfo(false);
    }

    /**
     * batchSetString and batchSetImage pair ids with resources by index, so each pair of arrays
     * must keep the same length and order; for example, the second id, user_info_tv_avatar_tip,
     * takes the second string, user_info_avatar.
     */
    private void initView() {
        //统一多语言设置
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.user_info_tv_avatar_tip, R.id.user_info_tv_name_tip
                , R.id.user_info_tv_address_tip, R.id.user_info_btn_logout}, new int[]{R.string.user_info_title,
                R.string.user_info_avatar, R.string.user_info_name, R.string.address_title, R.string.user_info_logout});

        //统一图片设置
        ResourceUtils.batchSetImage(this, new int[]{R.id.btn_back, R.id.user_info_iv_name_arrow, R.id.user_info_iv_address_arrow}, new int[]{R.mipmap.icon_back,
                R.mipmap.arrow_right, R.mipmap.arrow_right});
    }

    @OnClick({R.id.btn_back,
            R.id.user_info_iv_avatar,
            R.id.user_info_name_layout,
            R.id.user_info_address_layout,
            R.id.user_info_btn_logout,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.user_info_address_layout:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_ADDRESS);
                break;
            case R.id.user_info_name_layout:
                // The dialog opens with the name currently on screen. It stays open when the name
                // is rejected or the request fails, and is dismissed only on success.
                ChangeNameDialog dialog = new ChangeNameDialog(mContext, userInfoTvName.getText().toString());
                dialog.show();
                dialog.setListener(() -> {
                    String newNickName = dialog.getEditName();
                    // Names that fail StringUtils.isNickName get a toast and are never sent.
                    if (!StringUtils.isNickName(newNickName)) {
                        ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.user_info_change_name_limit));
                        return;
                    }
                    // Runs the request on the io scheduler and delivers results on the main
                    // thread, so the callbacks may touch views.
                    BaseRetrofit.getApiService().editName(newNickName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber<BaseModel>(null) {
                                // Server errors show the server's message and other exceptions
                                // show the exception message; in both cases the dialog stays open.
                                @Override
                                public void onHttpException(int code, String msg) {
                                    ToastUtil.showToastByIOS(mContext, msg);
                                }

                                @Override
                                public void onException(Throwable e) {
                                    ToastUtil.showToastByIOS(mContext, e.getMessage());
                                }

                                @Override
                                public void onNext(BaseModel baseModel) {
                                    if (baseModel.getCode() != 200) { super.onNext(baseModel); return; } // errors (401 too) go the base way
                                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.user_info_change_name_success));
                                    dialog.dismiss();
                                    // The label is set from the local value rather than by
                                    // reloading the profile, and CHANGE_NICKNAME carries the same
                                    // string.
                                    userInfoTvName.setText(newNickName);

                                    //修改昵称后，将数据发送回主页面更新
                                    LiveEventBus.get("CHANGE_NICKNAME").post(newNickName);
                                }
                            });
                });
                break;
            case R.id.user_info_iv_avatar:
                // The picker only forwards its two choices, to openAlbum and openShoot.
                new DialogSelectorPics(mContext) {
                    @Override
                    public void onClickAlbum() {
                        openAlbum();
                    }

                    @Override
                    public void onClickShoot() {
                        openShoot();
                    }
                }.show();
                break;
            case R.id.user_info_btn_logout:
                //加载中时，不执行操作
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The loader is shown before the request and hidden in every callback. While it is
                // visible, further logout taps return early, and after a failure the button works
                // again.
                includeProgressLoading.setVisibility(View.VISIBLE);
                UserInfoModel.logout(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        includeProgressLoading.setVisibility(View.GONE);
                        //1.登出后清除用户信息
                        UserInfoModel.setUserInfoBean(null);

                        //2.跳转登录页面
                        ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_LOGIN);

                        //3.发送登出成功发送广播，用于刷新家各种状态变化
                        LiveEventBus.get("LOGIN_STATE_INVALID").post("");
                        // Both events are posted after the cached user has been set to null and
                        // the login screen has been requested.
                        LiveEventBus.get("LOGOUT_SUCCESS").post("");

                        //4.使当前页面退出
                        finish();
                    }

                    // Server errors show their message and other failures show a generic network
                    // toast; neither path clears the cached user.
                    @Override
                    public void onHttpException(int code, String msg) {
                        includeProgressLoading.setVisibility(View.GONE);
                        ToastUtil.showLoadFailure(mContext, msg);
                    }

                    @Override
                    public void onGetDataFailure(String result) {
                        includeProgressLoading.setVisibility(View.GONE);
                        ToastUtil.showNetworkFailure(mContext);
                    }
                });
                break;
        }
    }

    /**
     * Only a response with code 200 is applied; any other code leaves the screen as it was.
     */
    @Override
    public void updateData(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            userInfoModel = (UserInfoModel.DataBean) baseModel.getData();
            //设置个人信息
            GlideUtil.setCircleImage(mContext, userInfoIvAvatar, userInfoModel.getUserInfo().getAvatar(), R.mipmap.plh_avatar_default);
            userInfoTvName.setText(userInfoModel.getUserInfo().getName());
            // An addressCount of 0 shows the add text and any other count shows the check text;
            // for example, 3 gives R.string.check.
            userInfoTvAddress.setText(ResourceUtils.hcString(userInfoModel.getUserInfo().getAddressCount() == 0 ? R.string.add : R.string.check));
        }
    }

    /**
     * 处理拍照图片、相册图片和裁剪结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each case acts only on RESULT_OK, so a cancelled camera, album or crop screen changes
        // nothing.
        switch (requestCode) {
            case 10:
                if (resultCode == RESULT_OK) {
                    // The camera case reads mShootImageUri instead of the returned intent, so that
                    // field must already point at the shot image.
                    gotoClipActivity(mShootImageUri);
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {
                    // The album case crops the Uri carried in the returned intent.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case 20:
                if (resultCode == RESULT_OK) {
                    includeProgressLoading.setVisibility(View.VISIBLE);
                    Uri resultUri = data.getData();
                    // A missing result Uri stops here, before any file is read.
                    if (resultUri == null) {
                        return;
                    }

                    String path = FileUtils.getRealFilePathFromUri(getApplicationContext(), resultUri);
                    File file = new File(path);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("files", file.getName(), requestFile);

                    BaseRetrofit.getApiService().uploadAvatar(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber<BaseModel>(null) {
                                // Failures only show a toast; the avatar on screen keeps its old
                                // image.
                                @Override
                                public void onHttpException(int code, String msg) {
                                    ToastUtil.showToastByIOS(mContext, msg);
                                }

                                @Override
                                public void onException(Throwable e) {
                                    ToastUtil.showToastByIOS(mContext, e.getMessage());
                                }

                                @Override
                                public void onNext(BaseModel baseModel) {
                                    if (baseModel.getCode() != 200) { super.onNext(baseModel); return; } // errors (401 too) go the base way
                                    // On success the avatar is redrawn from the local path without
                                    // reloading the profile, and CHANGE_AVATAR carries that same
                                    // path.
                                    GlideUtil.setCircleImage(mContext, userInfoIvAvatar, path, R.mipmap.plh_avatar_default);
                                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.upload_success));

                                    //修改头像后，将数据发送回主页面更新
                                    LiveEventBus.get("CHANGE_AVATAR").post(path);
                                }
                            });
                    includeProgressLoading.setVisibility(View.GONE);
                }
                break;
        }
    }
}
