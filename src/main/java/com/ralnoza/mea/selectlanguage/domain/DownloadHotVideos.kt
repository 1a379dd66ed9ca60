/*
 * Syncs a private "videos" folder with the current hot list from getWhatsHot. When the list has
 * items, it sets a default Fetch configuration with up to three concurrent downloads and queues
 * each item's image360 that is not already on disk, naming the file after the item id. It then
 * swaps the listener on the default Fetch instance for a new one that only logs. Last, it deletes
 * files that match no item id and emits ResponseValue(true). The listener reference sits in a
 * companion object, so every instance of this class shares it.
 */
package com.ralnoza.mea.selectlanguage.domain

import android.content.Context
import android.util.Log

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func

import io.reactivex.Flowable

import java.io.File

class DownloadHotVideos(
        private val mRepository: AppDataSource,
        private val context: Context
) : UseCase<DownloadHotVideos.RequestValues, DownloadHotVideos.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository.getWhatsHot().flatMap { t ->
            val fileDownloader = Fetch.getDefaultInstance()
            // A null responseData, null items or an empty list all give 0 here, so nothing is
            // queued; the cleanup below still runs.
            if ((t.responseData?.items?.size ?: 0) != 0) {
                val apiConfiguration = FetchConfiguration.Builder(context)
                        .setDownloadConcurrentLimit(3)
                        .build()
                Fetch.setDefaultInstanceConfiguration(apiConfiguration)
                //downloading images of hot videos
                val dir = context.getDir("videos", Context.MODE_PRIVATE)
                // The non-zero size check above means items is non-null here, so the !! passes.
                for (i in t.responseData?.items?.indices!!) {
                    var path = ""
                    // The extension comes from a case-sensitive substring test on the image url,
                    // with ".jpg" checked first: id "42" with ".../pic.jpeg" gives
                    // "<dir>/42.jpeg", while ".../pic.JPG" falls through to "<dir>/42.png".
                    when {
                        t.responseData?.items?.get(i)?.image360?.contains(".jpg") == true -> {
                            path = dir.absolutePath + "/" + t.responseData?.items?.get(i)?.id + ".jpg"
                        }
                        t.responseData?.items?.get(i)?.image360?.contains(".jpeg") == true -> {
                            path = dir.absolutePath + "/" + t.responseData?.items?.get(i)?.id + ".jpeg"
                        }
                        else -> {
                            path = dir.absolutePath + "/" + t.responseData?.items?.get(i)?.id + ".png"
                        }
                    }
                    // Images already saved under the same path are not fetched again on later
                    // runs.
                    if (!File(path).exists()) {
                        // A null image360 is passed to Request as an empty url.
                        fileDownloader.enqueue(Request(t.responseData?.items?.get(i)?.image360 ?: "", path),
                                Func { updatedDownload ->
                                    //Called when the request is added to the download queue.
                                    Log.d("fetch file", updatedDownload.file)
                                    Log.d("fetch url", updatedDownload.url)
                                    Log.d("fetch id", updatedDownload.id.toString())
                                },
                                Func { error ->
                                    //Called when error occurred while enqueuing the requested download.
                                    error.throwable?.printStackTrace()
                                })
                    }
                }
            }
            // Removing the listener stored by the previous run keeps repeated executions from
            // stacking listeners on the shared default instance.
            hotVideosListener?.let { fileDownloader.removeListener(it) }
            // The listener is registered whether or not anything was queued; its callbacks only
            // write to the log.
            fileDownloader.addListener(object : FetchListener {
                override fun onAdded(download: Download) {
                    Log.d("onAdded", download.url)
                }

                override fun onCancelled(download: Download) {
                    Log.d("onCancelled", download.url)
                }

                override fun onCompleted(download: Download) {
                    Log.d("onCompleted", download.url)
                    Log.d("onCompleted", download.file)
                    Log.d("onCompleted bytes", download.downloaded.toString())
                    Log.d("onCompleted size", download.total.toString())
                }

                override fun onDeleted(download: Download) {
                    Log.d("onDeleted", download.url)
                }

                override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
                    Log.d("onDownloadBlockUpdated", download.url)
                }

                override fun onError(download: Download, error: Error, throwable: Throwable?) {
                    Log.d("onError", download.url)
                }

                override fun onPaused(download: Download) {
                    Log.d("onPaused", download.url)
                }

                override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                    Log.d("onProgress", download.url)
                }

                override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                    Log.d("onQueued", download.url)
                }

                override fun onRemoved(download: Download) {
                    Log.d("onRemoved", download.url)
                }

                override fun onResumed(download: Download) {
                    Log.d("onResumed", download.url)
                }

                override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                    Log.d("onStarted", download.url)
                }

                override fun onWaitingNetwork(download: Download) {
                    Log.d("onWaitingNetwork", download.url)
                }
            }.also { hotVideosListener = it })

            // checking and removing extra videos
            val list = context.getDir("videos", Context.MODE_PRIVATE).listFiles()
            // The folder is read again after queuing, so it can include files from earlier runs.
            for (file in list) {
                Log.d("filename", file.name)
                var isFound = false
                // The id test is a substring match: an item id "4" also keeps "42.jpg". A null id
                // becomes "", which every name contains, so one such item keeps every file. An
                // empty list matches nothing, so every file is deleted.
                for (video in t.responseData?.items.orEmpty()) {
                    if (file.name.contains(video.id?: "")){
                        isFound = true
                        break
                    }
                }
                if (!isFound){
                    file.delete()
                }
            }
            // Fetch runs queued downloads asynchronously, so true is emitted without waiting for
            // them to finish or succeed.
            Flowable.just(ResponseValue(true))
        }.subscribe(mUseCaseSubscriber!!)
    }

    private companion object {
        /**
         * Held in the companion object so a later run, even from another DownloadHotVideos
         * instance, can find and remove the listener added before.
         */
        private var hotVideosListener: FetchListener? = null
    }

    class RequestValues(
            flag: Boolean
    ) : UseCase.RequestValues

    class ResponseValue(
            flag: Boolean
    ) : UseCase.ResponseValue
}
