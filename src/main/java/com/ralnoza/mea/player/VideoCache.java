/*
 * Keeps one shared ExoPlayer SimpleCache for videos in a folder under the app's cache directory,
 * created lazily on the first getInstance call and capped by least-recently-used eviction.
 * deleteCache releases that instance, clears the static reference and deletes the folder, so a
 * later getInstance builds a fresh cache.
 */
package com.ralnoza.mea.player;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class VideoCache {

    private static SimpleCache sDownloadCache;
    /**
     * 200 * 1024 gives 204,800 as an int, and multiplying by 1024L gives 209,715,200 bytes as a
     * long.
     */
    private static final Long CACHE_SIZE = 200 * 1024 * 1024L;

    public static SimpleCache getInstance(Context context) {
        if (sDownloadCache == null)
            sDownloadCache = new SimpleCache(getVideoCacheFile(context),
                    new LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
                    new StandaloneDatabaseProvider(context));

        return sDownloadCache;
    }

    private static File getVideoCacheFile(Context context) {
        return new File(context.getCacheDir(), "exoCache");
    }

    public static void deleteCache(Context context) {
        if (sDownloadCache != null) {
            sDownloadCache.release();
            sDownloadCache = null;
            SimpleCache.delete(getVideoCacheFile(context), null);
        }
    }
}
