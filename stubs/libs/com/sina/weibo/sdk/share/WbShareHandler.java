// Stand-in for the Weibo SDK (no Weibo client here): a share sends nothing; the next result intent reports it failed.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private boolean mSharePending;

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        mSharePending = true;
    }

    /**
     * Fails the pending share once and ignores the intent, from which the Weibo SDK reads the
     * result.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (mSharePending) {
            mSharePending = false;
            callback.onWbShareFail();
        }
    }
}
