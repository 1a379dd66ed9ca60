/*
 * Presenter for the player screen that loads one video's details and a page of a video list from
 * the repository and passes them to an attached view. A view attaches through subscribe and
 * detaches through unsubscribe. Each fetch runs on the IO dispatcher, then switches to the main
 * dispatcher to update the view. There it turns off the loading indicator or shows an error when
 * the request fails.
 */
package com.ralnoza.mea.player

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails
import com.ralnoza.mea.utils.UseCaseHandler

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerMainPresenter @Inject constructor(
        private val handler: UseCaseHandler,
        private val repository: AppDataSource,
        private val videoDetails: GetHappeningDetails
) : PlayerMainContract.Presenter {

    /**
     * Every view call goes through a safe call, so results that arrive after unsubscribe are
     * dropped instead of reaching a detached view.
     */
    var mView: PlayerMainContract.View? = null

    override fun getAppState() {
    }

    override fun subscribe(view: PlayerMainContract.View) {
        this.mView = view
    }

    override fun unsubscribe() {
        this.mView = null
    }

    override fun getVideoDetailsV2(videoId: String) {
        mView?.showLoadingView(true)
        // Each call creates its own scope, which subscribe and unsubscribe do not control, so the
        // request keeps running after the view detaches.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.fetchVideoDetailsV2(videoId)
                // A failed response, or one without a body or data, shows the error.
                val videoDetailsV2 = if (response.isSuccessful) response.body()?.data else null
                if (videoDetailsV2 != null) {
                    // View methods are called from the main dispatcher in a child coroutine
                    // because the request itself runs on IO.
                    launch(Dispatchers.Main) {
                        mView?.setVideoDetailsV2(videoDetailsV2)
                        mView?.showLoadingView(false)
                    }
                } else {
                    launch(Dispatchers.Main) {
                        mView?.showLoadingView(false)
                        mView?.showError()
                    }
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    mView?.showLoadingView(false)
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike getVideoDetailsV2, this never turns the loading view on; it only turns it off once
     * list data arrives.
     */
    override fun getVideoList(videoId: Int, channelId: String, pageNo: Int, count: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.fetchVideoList(videoId, channelId, pageNo, count)
                if (response.isSuccessful && response.body() != null) {
                    response.body()?.data?.also {
                        launch(Dispatchers.Main) {
                            mView?.setVideoList(it)
                            mView?.showLoadingView(false)
                        }
                    }
                } else {
                    launch(Dispatchers.Main) { mView?.showError() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) { mView?.showError() }
            }
        }
    }
}
