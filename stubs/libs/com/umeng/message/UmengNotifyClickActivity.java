// Stand-in for the Umeng push SDK: the activity that vendor push messages open; no message is delivered here.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

public class UmengNotifyClickActivity extends Activity {
    public void onMessage(Intent intent) {
    }
}
