// Stand-in for the Umeng Huawei push channel (no vendor push here): register does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
