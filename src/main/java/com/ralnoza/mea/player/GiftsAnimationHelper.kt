/*
 * Holds the gift queue as LiveData and a flag for whether an animation is running; the queue's
 * first entry is the gift to animate. Gifts are added by posting a copied list, and the head is
 * read directly. Once a gift finishes, it is removed and the new head is checked for a playable
 * animation.
 */
package com.ralnoza.mea.player

import android.annotation.SuppressLint

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.AspectRatioPresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FixedSizePresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FullScreenPresentationInfo

class GiftsAnimationHelper : DefaultLifecycleObserver {
    var giftsQueue =
        MutableLiveData<MutableList<GiftsResponse>>(mutableListOf())

    var isGiftAnimationPlaying = false

    fun removeGiftFromQueueAndCheckNextAnimation(giftsResponse: GiftsResponse): Boolean {
        // Removes the first entry equal to the given gift; an empty or null queue is skipped.
        if (!giftsQueue.value.isNullOrEmpty()) giftsQueue.value?.remove(giftsResponse)
        return if (!giftsQueue.value.isNullOrEmpty()) {
            // Example: removing a from [a, b] leaves b as head, and the result is true only when b
            // has one of the three listed presentation types with a non-empty animationURL.
            when (val presentationInfo =
                giftsQueue.value?.get(0)?.gift?.presentationInfo) {
                is FullScreenPresentationInfo ->
                    presentationInfo.animationURL.isNotEmpty()
                is AspectRatioPresentationInfo ->
                    presentationInfo.animationURL.isNotEmpty()
                is FixedSizePresentationInfo ->
                    presentationInfo.animationURL.isNotEmpty()
                else -> false
            }
        } else {
            false
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun addGiftToQueue(gift: GiftsResponse) {
        val list = mutableListOf<GiftsResponse>()
        list.addAll(giftsQueue.value.orEmpty())
        list.add(gift)
        // postValue delivers on the main thread later, so reading value right after this call may
        // not yet show the new gift.
        giftsQueue.postValue(list)
    }

    fun getCurrentAnimation(): GiftsResponse? {
        return if (!giftsQueue.value.isNullOrEmpty()) {
            giftsQueue.value?.get(0)
        } else {
            null
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Observers of the replaced LiveData get no further updates.
        giftsQueue = MutableLiveData<MutableList<GiftsResponse>>(mutableListOf())
    }


}
