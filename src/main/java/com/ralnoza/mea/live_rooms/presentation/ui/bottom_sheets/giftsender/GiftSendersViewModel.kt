/*
 * Backs a gift-senders sheet for one live room. Construction starts the gifts socket with the room
 * token, the stored access token and the media type, and passes the socket's top-gifter update
 * stream straight through. Top gifters are requested over the socket. Creator rewards are fetched
 * on an IO coroutine and fan out into the rewards, main content and help LiveData, then clear the
 * loading flag. Instances come from the assisted factory through provideFactory.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.creator_rewards.models.CreatorRewards
import com.ralnoza.mea.creator_rewards.models.Help
import com.ralnoza.mea.creator_rewards.models.MainContent
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftUser
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GiftSendersViewModel @AssistedInject constructor(
    @Assisted("roomToken") val roomToken: String,
    @Assisted("mediaType") val mediaType: String,
    val appDataSource: AppDataSource,
    private val giftsSocket: GiftsSocket
): ViewModel() {
    val onTopGiftersInfo = MutableLiveData<List<GiftUser>>()

    /**
     * Starts as true, so the UI shows loading until the first successful rewards response clears
     * it.
     */
    val isLoading = MutableLiveData<Boolean>(true)

    val mainContent = MutableLiveData<MainContent>()

    val helpContent = MutableLiveData<Help>()

    val creatorRewardsResponse = MutableLiveData<CreatorRewards>()

    val onTopGiftersInfoUpdate: MutableLiveData<List<GiftUser?>?>

    init {
        // A missing access token is sent as an empty string rather than skipping socket setup.
        giftsSocket.initSocket(
            roomToken = roomToken,
            tokenID = appDataSource.getAccessToken().orEmpty(),
            type = mediaType
        )

        // This is the socket's own LiveData object, so observers receive its posts directly.
        onTopGiftersInfoUpdate = giftsSocket.onTopGiftersInfoUpdate
    }



    fun getTopGiftersInfo(){
        giftsSocket.getTopGiftersInfo {
            // postValue can be called from any thread, so the callback's thread does not matter.
            onTopGiftersInfo.postValue(it)
        }
    }

    // Retries every two seconds until a non-empty successful response arrives
    fun fetchCreatorRewards(appSection: String){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = appDataSource.fetchCreatorsRewards(
                    appSection = appSection,
                )

                if(response.isSuccessful && response.body()?.data != null){
                    // Switches to Main because setLoadingState writes isLoading.value, which
                    // LiveData only allows on the main thread.
                    launch(Dispatchers.Main) {
                        response.body()?.data?.let { data ->
                            creatorRewardsResponse.postValue(data)
                            mainContent.postValue(data.mainContent)
                            helpContent.postValue(data.help)
                            setLoadingState(false)
                        }
                    }
                }else {
                    delay(2000)
                    // Each retry launches a new coroutine in viewModelScope, so the retry chain
                    // stops once the ViewModel is cleared.
                    fetchCreatorRewards(appSection)
                }
            }catch (e: Exception) {
                delay(2000)
                fetchCreatorRewards(appSection)
            }
        }
    }

    fun setLoadingState(loadingState: Boolean){
        isLoading.value = loadingState
    }

    override fun onCleared() {
        super.onCleared()
        println("TESTY ONCLEARED")
    }

    companion object{

        fun provideFactory(
            assistedFactory: Factory,
            roomToken: String,
            mediaType: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked because create returns GiftSendersViewModel whatever
                // modelClass asks for.
                return assistedFactory.create(roomToken, mediaType) as T
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("roomToken") roomToken: String,
            @Assisted("mediaType") mediaType: String
        ): GiftSendersViewModel
    }
}
