/*
 * Receives the results WeChat returns after a login, payment or share request, republishes them on
 * LiveEventBus channels and then closes itself. onCreate builds an SDK handle, registers the app
 * id from resources and passes the launching intent to handleIntent, which calls back onReq or
 * onResp on this activity. onResp branches on the response type, posts it to the matching channel,
 * logs a label for the error code and then finishes.
 */
package com.garvolix.mall.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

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

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(getResources().getString(R.string.wechat_appid));
        // handleIntent parses the intent WeChat started this activity with and dispatches it to
        // onReq or onResp below.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp base) {
        Log.i("mytest", "微信回调，base = " + base.toString());
        // Payment responses are posted on WX_PAY_SUCCESS whatever their errCode, so subscribers
        // must read errCode themselves; here errCode 0 (ERR_OK) is toasted as success and any
        // other value as failure.
        if (base.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LiveEventBus
                    .get("WX_PAY_SUCCESS").post(base);
            if (base.errCode ==0){
                Toast.makeText(this,"支付成功",Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(this,"支付失败",Toast.LENGTH_LONG).show();
            }
        } else if (base.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Log.i("mytest", "登录 errcode = " + base.errCode + " , ");
            // The type check above means the response is a SendAuth.Resp, which WX_LOGIN_CALLBACK
            // subscribers receive with its authorization result.
            SendAuth.Resp response = (SendAuth.Resp) base;
            LiveEventBus
                    .get("WX_LOGIN_CALLBACK")
                    .post(response);
            int errCode = base.errCode;
        } else if (base.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            int errCode = base.errCode;
        }
        // Runs for every response type after the branch above and only logs; codes not listed fall
        // to the default label.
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
        // Finishing removes this pass-through activity from the back stack once the result has
        // been posted.
        finish();
    }

}
