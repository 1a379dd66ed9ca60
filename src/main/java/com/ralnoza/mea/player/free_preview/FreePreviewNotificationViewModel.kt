package com.ralnoza.mea.player.free_preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.coroutineExceptionUtils
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FreePreviewNotificationViewModel @Inject constructor(
    val appDataSource: AppDataSource
) : ViewModel() {

    val freePreviewButtonText = MutableLiveData<String>()
    val showSubscription = MutableLiveData<Unit>()
    val closePopup = MutableLiveData<Unit>()

    fun onSubscriptionBtnClicked() {
        showSubscription.value = Unit
    }

    fun onCloseButtonClicked() {
        closePopup.value = Unit
    }

    fun fetchSubscriptionInfo() {
        // A failed response or a thrown exception waits 2000 ms and calls this method again in a
        // new coroutine of the ViewModel scope. Retries have no limit while the ViewModel is alive.
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            // On failure, wait a moment and start a fresh fetch
            try {
                appDataSource.getFreePreviewSubscriptionInlinePrompt(
                    "freePreviewSubscribePopup"
                ).also {
                    if (it.isSuccessful && it.body() != null) {
                        // LiveData value must be set on the main thread, so the result is applied
                        // from a Main child coroutine.
                        launch(Dispatchers.Main) {
                            // A non-zero errorCode or null data leaves the text unchanged and does
                            // not retry. A null button sets an empty string.
                            it.body()?.takeIf { apiResult ->
                                apiResult.errorCode == 0
                            }?.let { apiResult ->
                                apiResult.data?.let { freePreviewSubscribePopup ->
                                    freePreviewButtonText.value =
                                        freePreviewSubscribePopup.button ?: ""
                                }
                            }
                        }
                    } else {
                        delay(2000L)
                        fetchSubscriptionInfo()
                    }
                }
            } catch (ex: Exception) {
                delay(2000L)
                fetchSubscriptionInfo()
            }

        }
    }

}
