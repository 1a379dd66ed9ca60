package com.ralnoza.mea.widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type Glide's annotation processor generates for AppGlideModule; GlideRequests
 * keeps its options in this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @NonNull
  public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) new GlideOptions().transform(transformation);
  }
}
