// Stand-in for Fetch2 (not served): how many downloads may run at once.
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(val downloadConcurrentLimit: Int) {

    class Builder(context: Context) {
        private var downloadConcurrentLimit = 1

        fun setDownloadConcurrentLimit(limit: Int) = apply { downloadConcurrentLimit = limit.coerceAtLeast(1) }

        /** Fetch's own log: this stand-in writes none. */
        fun enableLogging(enabled: Boolean) = this

        fun build() = FetchConfiguration(downloadConcurrentLimit)
    }
}
