/*
 * Static entry points that forward to Glide for access to the global instance, setup and teardown,
 * cache-directory lookups, and per-host request managers cast to GlideRequests. Each with overload
 * binds requests to the given Activity, Fragment, View or Context, so Glide can tie loads to that
 * host's lifecycle.
 */
package com.solronix.open.sales.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {

  /**
   * @see Glide#get(Context)
   */
  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * @see Glide#init(Glide)
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setGlide(Glide glide) {
    Glide.init(glide);
  }

  /**
   * @see Glide#with(Activity)
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    // The cast relies on Glide's request manager factory yielding GlideRequests; a plain
    // RequestManager would throw ClassCastException here.
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests withContext(@NonNull Context context) {
    // Named withContext rather than with, so callers pick the Context variant explicitly; an
    // Application context ties loads to the app's lifetime, not to a screen.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity fragmentActivity) {
    return (GlideRequests) Glide.with(fragmentActivity);
  }

  /**
   * @see Glide#with(android.app.Fragment)
   */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(android.support.v4.app.Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }

  /**
   * @see Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Replaces the global instance with one built from the given builder; marked for test use.
    Glide.init(context,  builder);
  }

  /**
   * @see Glide#tearDown()
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  @Nullable
  public static File getDiskCacheFile(@NonNull Context context, @NonNull String id) {
    // Returns the named subdirectory under Glide's cache directory, or null when that directory is
    // unavailable.
    return Glide.getPhotoCacheDir(context, id);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context)
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }
}
