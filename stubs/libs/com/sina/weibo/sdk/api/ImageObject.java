// Stand-in for the Weibo SDK: the image part of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap mBitmap;

    public void setImageObject(Bitmap bitmap) {
        // Only keeps the bitmap; the Weibo SDK's setImageObject compresses it into the object's
        // image bytes.
        mBitmap = bitmap;
    }
}
