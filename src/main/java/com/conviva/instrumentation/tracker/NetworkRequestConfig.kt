/*
 * Holds process-wide settings that decide which network calls are reported: a URL blocklist
 * matched by case-insensitive substring, and a JSON array of attribute names used when events are
 * built. Reads and writes go through the public networkRequestLock, which the OkHttp
 * instrumentation also takes.
 */
package com.conviva.instrumentation.tracker

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray

class NetworkRequestConfig {
    companion object {
        /**
         * JVM monitors are reentrant, so a caller already holding this lock can still call the
         * synchronized methods below.
         */
        val networkRequestLock = Any()

        private val BLOCKED_LIST = listOf(
            "conviva.com",
            "remote_config.json",
            ".m3u8",
            ".mpd",
            ".ism",
            ".m4",
            ".mp4",
            ".ts",
            ".jpeg",
            ".jpg",
            ".png",
            ".bmp",
            "google-analytics.com",
            "googlesyndication.com",
            "googleapis",
            "stats.g.doubleclick",
            "chartbeat.com",
            "omtrdc.net",
            "app-measurement.com",
            "firebase",
            "newrelic",
            "bitmovin.com/impression",
            "bitmovin.com/analytics",
            "api.segment.io",
            "youbora",
            "hotjar",
            "mixpanel.com",
            "nr-data.net",
            "clevertap",
            "auryc"
        )

        /**
         * Starts with the defaults so URLs are filtered before any list is set.
         */
        private val blockedURLs: CopyOnWriteArrayList<String> = CopyOnWriteArrayList<String>().apply {
            addAll(BLOCKED_LIST)
        }

        private var collectAttr: JSONArray = JSONArray()

        @JvmStatic
        fun setBlockList(blockedURLList: List<String>) {
            synchronized(networkRequestLock) {
                // Defaults are restored first, so the given list only extends them, and an empty
                // list brings back just the defaults.
                blockedURLs.clear()
                blockedURLs.addAll(BLOCKED_LIST)
                blockedURLs.addAll(blockedURLList)
            }
        }

        fun isBlocked(url: String): Boolean {
            synchronized(networkRequestLock) {
                // "*" blocks every URL
                return blockedURLs.contains("*") || blockedURLs.any {
                    // Blank entries are skipped instead of matched, and both sides are lowercased,
                    // so a path ending in .M3U8 still matches ".m3u8".
                    it.trim().isNotEmpty() &&
                            url.lowercase(Locale.getDefault()).contains(it.lowercase(Locale.getDefault()))
                }
            }
        }

        @JvmStatic
        fun setCollectAttr(attr: JSONArray) {
            synchronized(networkRequestLock) {
                collectAttr = attr
            }
        }

        @JvmStatic
        fun getCollectAttr() = synchronized(networkRequestLock) { collectAttr }

        @JvmStatic
        fun resetBlockListCollectAttr() {
            synchronized(networkRequestLock) {
                blockedURLs.clear()
                // Blocks every URL until setBlockList is called again.
                blockedURLs.add("*")
                // Empties the array in place, so anyone holding the reference returned by
                // getCollectAttr sees it cleared.
                while (collectAttr.length() > 0) {
                    collectAttr.remove(0)
                }
            }
        }
    }
}
