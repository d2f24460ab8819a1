// Stand-in for the Umeng push agent (no push service here): registering hands out a device token made on this device; no notification ever arrives.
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
        // Succeeds at once with a new random token on each call; the SDK gets its token from its
        // server.
        callback.onSuccess(java.util.UUID.randomUUID().toString().replace("-", ""));
    }

    /** Kept for the caller; no notification ever arrives. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
