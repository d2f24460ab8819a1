/*
 * Relays WeChat callbacks in the same way as WXEntryActivity, without the toasts and the log of
 * the raw response. onCreate registers the app id and hands the launching intent to the SDK, which
 * calls onResp. Pay responses go to WX_PAY_SUCCESS and auth responses to WX_LOGIN_CALLBACK, the
 * error code is logged and the activity finishes.
 */
package com.garvolix.mall.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(getResources().getString(R.string.wechat_appid));
        // handleIntent parses the intent WeChat started this activity with and calls back onReq or
        // onResp on this object.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp base) {
        if (base.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted for success, failure and cancel alike; listeners tell them apart by errCode,
            // where 0 means ERR_OK.
            LiveEventBus
                    .get("WX_PAY_SUCCESS").post(base);
        } else if (base.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The type check above guarantees the response is a SendAuth.Resp before the cast.
            SendAuth.Resp response = (SendAuth.Resp) base;
            LiveEventBus
                    .get("WX_LOGIN_CALLBACK")
                    .post(response);
            int errCode = base.errCode;
        } else if (base.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            int errCode = base.errCode;
        }
        switch (base.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("mytest", "认证被否决");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                Log.i("mytest", "一般错误");
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.i("mytest", "正确返回");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                Log.i("mytest", "发送失败");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Log.i("mytest", "不支持错误");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("mytest", "用户取消");
                break;
            default:
                Log.i("mytest", "一些不知道什么鬼");
        }
        // The activity only relays the result, so it closes as soon as the response has been
        // handled.
        finish();
    }

}
