/*
 * Contract for turning a Context and a resource id into a Bitmap.
 */
package com.ralnoza.mea.scrollingview;

import android.content.Context;
import android.graphics.Bitmap;

public interface ScrollingImageViewBitmapLoader {
    public Bitmap loadBitmap(Context c, int resId);
}
