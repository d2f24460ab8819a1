/*
 * Opens when a Umeng push notification is clicked: onMessage parses the intent's body extra as
 * JSON, reads the nested custom JSON string, and passes its clickType and clickValue to
 * ActivityJumpUtils before closing. If any of that JSON is missing or malformed it starts
 * StartActivity in a new task instead and closes.
 */
package com.garvolix.mall.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengPushActivity extends UmengNotifyClickActivity {
    private static String TAG = UmengNotifyClickActivity.class.getName();

    private TextView mipushTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        mipushTextView = findViewById(R.id.mipushTextView);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The extra holds JSON whose body object has a field, custom, that is itself a JSON
        // string.
        String body = intent.getStringExtra("body");

        try {
            JSONObject obj = new JSONObject(body);
            Log.i(TAG, "body 1  = " + obj);
            JSONObject jsonObject = obj.getJSONObject("body");
            Log.i(TAG, "body 2  = " + jsonObject);

            // Parsed a second time because custom arrives as a string, not an object.
            JSONObject data = new JSONObject(jsonObject.getString("custom"));
            Log.i(TAG, "body 3  = " + data);

            ActivityJumpUtils.jump(this, data.getInt("clickType"), data.getString("clickValue"), true);
            finish();
        } catch (JSONException ex) {
            Log.i(TAG, "e = " + ex.getLocalizedMessage());
            ex.printStackTrace();

            // A new task is needed because this screen may be the only activity running.
            Intent mainIntent = new Intent(UmengPushActivity.this, StartActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            finish();
        }
        Log.i(TAG, body);
    }
}
