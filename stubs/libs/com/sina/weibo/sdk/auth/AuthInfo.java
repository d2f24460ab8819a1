// Stand-in for the Weibo SDK: the app's Weibo key, redirect url and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    /**
     * Ignores every argument, which the Weibo SDK keeps for authorisation.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
