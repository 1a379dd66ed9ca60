/*
 * Static entry points that return the app's typed request managers: each overload passes its
 * argument to Glide.with, whose type decides which lifecycle the loads follow, and casts the
 * result to GlideRequests.
 */
package com.ralnoza.mea.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * The entry point Glide's annotation processor generates for AppGlideModule: each with() returns
 * the app's GlideRequests, which GeneratedAppGlideModuleImpl makes Glide build.
 */
public final class GlideApp {
  /**
   * Only static methods, so this class is never instantiated.
   */
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // This cast throws ClassCastException if Glide returns a plain RequestManager instead of
    // GlideRequests.
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    // With a fragment, loads are paused and cleared with that fragment's lifecycle rather than its
    // activity's.
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Glide looks up the view's host fragment or activity and scopes the loads to it.
    return (GlideRequests) Glide.with(view);
  }
}
