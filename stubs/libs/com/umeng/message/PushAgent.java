// Stand-in for the Umeng push agent (no push service here): registering fails, so no device token and no notifications.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent();
        return sInstance;
    }

    public void onAppStart() {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    /** Kept for the caller; no notification ever arrives. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
