// Stand-in for the QQ SDK (no QQ client here): login and share end at once in the listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        // onError runs before login returns; with the QQ SDK the listener runs later.
        listener.onError(new UiError("QQ is not available"));
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError("QQ is not available"));
    }

    /** No QQ request is ever pending, so no result is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
