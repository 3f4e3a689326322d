// Stand-in for Tiny's BitmapCallback (not served by any registry): receives a compression result on
// the main thread; bitmap is null when isSuccess is false.
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void callback(boolean isSuccess, Bitmap bitmap);
}
