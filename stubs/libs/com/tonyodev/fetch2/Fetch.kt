// Stand-in for Fetch2 (not served): a download manager that fetches a URL over HTTP into a file,
// at most downloadConcurrentLimit at a time, and reports each step to the listeners.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func

interface Fetch {
    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch
    fun addListener(listener: FetchListener): Fetch
    fun removeListener(listener: FetchListener): Fetch

    companion object Impl {
        private var configuration: FetchConfiguration? = null
        private var defaultInstance: Fetch? = null

        @Synchronized
        fun setDefaultInstanceConfiguration(fetchConfiguration: FetchConfiguration) {
            configuration = fetchConfiguration
        }

        @Synchronized
        fun getDefaultInstance(): Fetch {
            val config = checkNotNull(configuration) { "Call setDefaultInstanceConfiguration first" }
            return defaultInstance ?: HttpFetch(config.downloadConcurrentLimit).also { defaultInstance = it }
        }
    }
}
