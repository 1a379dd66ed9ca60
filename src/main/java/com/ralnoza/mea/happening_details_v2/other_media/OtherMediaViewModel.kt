/*
 * Loads a happening's other media one page at a time and keeps every page loaded so far in
 * mediaItems. showLoading works as a lock: a call made while it is true, or after a short page,
 * does nothing. The network call runs on the IO dispatcher, and a successful result is applied on
 * the main thread.
 */
package com.ralnoza.mea.happening_details_v2.other_media

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.utils.coroutineExceptionUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtherMediaViewModel @Inject constructor(val appDataSource: AppDataSource) : ViewModel() {
    /**
     * This is the index of the next page to request. It starts at 0 and moves forward only after a
     * page loads.
     */
    var page = 0
    var count = 10
    var mediaItems = MutableLiveData<List<ChannelOtherMediaV2ResponseData>>()
    var showLoading = MutableLiveData<Boolean>()
    var canLoadMore = true

    /** Get list of other media associated with a specific happening */
    fun getOtherMediaForHappening(happeningId: String) {
        // It is set on the caller's thread before the coroutine starts, so a second call made
        // right away is refused.
        if (canLoadMore && showLoading.value != true){
            showLoading.value = true
            CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
                val response = try {
                    appDataSource.getOtherMediaForHappening(happeningId, page, count)
                } catch (e: Exception) {
                    // The lock is cleared so a later call can retry. The exception is then
                    // rethrown, which ends the coroutine.
                    showLoading.postValue(false)
                    throw e
                }
                if (response.isSuccessful && response.body() != null) {
                    launch(Dispatchers.Main) {
                        // Holds every page loaded so far; the fragment's observer adds the items
                        // that its adapter doesn't hold yet.
                        mediaItems.value = mediaItems.value.orEmpty() + response.body()!!.data
                        page++
                        canLoadMore = response.body()!!.data.size >= count
                        showLoading.value = false
                    }
                } else {
                    // page is not advanced, so the next call asks for the same page again.
                    showLoading.postValue(false)
                }
            }
        }
    }
}
