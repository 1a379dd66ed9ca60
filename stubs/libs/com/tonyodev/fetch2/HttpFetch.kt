// Stand-in for Fetch2 (not served): the download manager behind Fetch.getDefaultInstance().
// Each download runs on a worker thread: GET the URL, write it to file.part, then rename it to
// the file. Progress is reported at most every half second; listeners run on the main thread.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

internal class HttpFetch(concurrentLimit: Int) : Fetch {
    private val executor = Executors.newFixedThreadPool(concurrentLimit) { task ->
        Thread(task, "Fetch").apply { isDaemon = true }
    }
    private val mainThread = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val active = mutableSetOf<Int>()

    private class State(override val url: String, override val file: String) : Download, DownloadBlock {
        @Volatile override var downloaded = 0L
        @Volatile override var total = -1L
    }

    override fun addListener(listener: FetchListener) = apply { listeners.add(listener) }

    override fun removeListener(listener: FetchListener) = apply { listeners.remove(listener) }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        val added = synchronized(active) { active.add(request.id) }
        if (!added) {
            mainThread.post { func2?.call(Error.REQUEST_ALREADY_EXIST) }
            return this
        }
        val state = State(request.url, request.file)
        mainThread.post { func?.call(request) }
        notify { it.onAdded(state) }
        // Always false: no network check runs before the GET, where Fetch2 can hold a download
        // until a network is there.
        notify { it.onQueued(state, false) }
        executor.execute {
            try {
                download(state)
                notify { it.onCompleted(state) }
            } catch (e: Exception) {
                // A failed download's partial file is deleted, so the next enqueue starts again
                // from byte zero, where Fetch2 keeps partial data and resumes it.
                File(state.file + ".part").delete()
                val error = if (e is HttpStatusException) Error.REQUEST_NOT_SUCCESSFUL else Error.UNKNOWN_IO_ERROR
                error.throwable = e
                notify { it.onError(state, error, e) }
            } finally {
                synchronized(active) { active.remove(request.id) }
            }
        }
        return this
    }

    private class HttpStatusException(code: Int, url: String) : IOException("HTTP $code for $url")

    private fun download(state: State) {
        val connection = URL(state.url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) throw HttpStatusException(connection.responseCode, state.url)
            state.total = connection.contentLengthLong
            notify { it.onStarted(state, listOf(state), 1) }
            val target = File(state.file)
            target.parentFile?.mkdirs()
            val part = File(state.file + ".part")
            val started = SystemClock.elapsedRealtime()
            var reported = started
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        state.downloaded += read
                        val now = SystemClock.elapsedRealtime()
                        if (now - reported >= PROGRESS_INTERVAL_MS) {
                            reported = now
                            reportProgress(state, now - started)
                        }
                    }
                }
            }
            if (state.total < 0) state.total = state.downloaded
            if (!part.renameTo(target)) throw IOException("Cannot write ${state.file}")
            reportProgress(state, SystemClock.elapsedRealtime() - started)
        } finally {
            connection.disconnect()
        }
    }

    private fun reportProgress(state: State, elapsedMs: Long) {
        val bytesPerSecond = if (elapsedMs > 0) state.downloaded * 1000 / elapsedMs else state.downloaded
        val eta = if (state.total > 0 && bytesPerSecond > 0) (state.total - state.downloaded) * 1000 / bytesPerSecond else -1
        notify { it.onDownloadBlockUpdated(state, state, 1) }
        notify { it.onProgress(state, eta, bytesPerSecond) }
    }

    private fun notify(event: (FetchListener) -> Unit) {
        mainThread.post { listeners.forEach(event) }
    }

    private companion object {
        /**
         * Fixed here, where Fetch2 takes this interval from its configuration.
         */
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
