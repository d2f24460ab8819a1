// Stand-in for the Umeng Meizu push channel (no vendor push here): register does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
