/*
 * Loads notifications page by page from AppDataSource, appending each page to
 * notificationsListInfo and publishing the list, the loading flag, the end-of-list flag and error
 * events through LiveData. Fetches run on IO under one SupervisorJob, so refreshNotifications can
 * cancel them, reset the paging and start again from page 0. A separate main-looper Runnable calls
 * a caller-supplied refresh every 60 seconds until stopTimeListener is called.
 */
package com.ralnoza.mea.notifications_center

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.notifications_center.models.NotificationsCenterResponse
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class NotificationsCenterViewModel @Inject constructor(
    val appDataSource: AppDataSource
) : ViewModel() {
    private var timeRefresher: Runnable? = null
    /**
     * A supervisor parent lets cancelChildren stop running fetches while staying active, so later
     * launches still work.
     */
    private val fetchJobs = SupervisorJob()
    internal val handler: Handler = Handler(Looper.getMainLooper())
    val isLoading = MutableLiveData(false)
    internal val count: Int = 15
    internal val adapterTimeRefreshDelay = 60000L
    private val pageNumber = MutableLiveData(0)
    val canLoadMore = MutableLiveData(true)
    val notificationsList = MutableLiveData<List<NotificationsCenterResponse>>()
    internal val notificationsListInfo =
        mutableListOf<NotificationsCenterResponse>()
    val showErrorDialog = MutableLiveData<Unit>()

    fun fetchNotifications() {
        CoroutineScope(Dispatchers.IO + fetchJobs).launch {
            try {
                val pageNum = pageNumber.value ?: 0
                val results =
                    appDataSource.fetchNotifications(
                        pageNum,
                        count
                    )
                if (results.isSuccessful && results.body() != null) {
                    // LiveData.value must be set on the main thread, which also keeps
                    // notificationsListInfo mutated from one thread.
                    launch(Dispatchers.Main) {
                        results.body()?.data?.let { notifications ->
                            if (notifications.size < count) {
                                canLoadMore.value = false
                            }
                            setLoadingState(false)
                            notificationsListInfo.addAll(notifications)
                            notificationsList.value = notificationsListInfo
                        }
                    }
                } else {
                    showErrorDialog.postValue(Unit)
                }
            } catch (e: Exception) {
                // Cancellation from refreshNotifications is expected and must not show the error
                // dialog.
                if (e !is CancellationException) showErrorDialog.postValue(Unit)
            }
        }
    }

    fun updatePageNumber() {
        // Stays null if the value is null; otherwise 2 becomes 3.
        val newPage = pageNumber.value?.plus(1)
        pageNumber.value = newPage
    }

    fun decrementPageNumber() {
        pageNumber.value?.let {
            if (it > 0) {
                pageNumber.value = it - 1
            }
        }
    }

    fun setLoadingState(state: Boolean) {
        isLoading.value = state
    }

    fun refreshNotifications() {
        // Cancel first, so a stale fetch cannot append an old page after the list is cleared.
        fetchJobs.cancelChildren()
        notificationsListInfo.clear()
        pageNumber.value = 0
        setLoadingState(false)
        canLoadMore.value = true
        fetchNotifications()
    }

    fun refreshTimeListener(refresh: () -> Unit) {
        // Returning early prevents a second self-rescheduling loop from being posted.
        if (timeRefresher != null) {
            return
        }
        // Runs now and then reschedules itself on the main handler
        timeRefresher = object : Runnable {
            override fun run() {
                try {
                    refresh()
                } finally {
                    // The finally block reschedules even when refresh throws, though the exception
                    // still propagates.
                    handler.postDelayed(this, adapterTimeRefreshDelay)
                }
            }
        }
        // The first call runs at once, then every 60000 ms.
        timeRefresher?.run()
    }


    fun stopTimeListener() {
        // Removing the pending post stops the loop, and clearing the field lets
        // refreshTimeListener start it again.
        timeRefresher?.let { handler.removeCallbacks(it) }
        timeRefresher = null
    }
}
