/*
 * Reports a video's cumulative playing time and playhead position to the repository. It logs each
 * reply's status, prints errors and logs "Logged" on completion. The outcome is not passed to the
 * use case's subscriber.
 */
package com.ralnoza.mea.player.domain

import android.util.Log
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import javax.inject.Inject

class ReportPlaybackVideo @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<ReportPlaybackVideo.RequestValues, ReportPlaybackVideo.ResponseValue>() {


    override fun executeUseCase(requestValues: RequestValues?) {
        val cummlativePlayingTime = requestValues!!.cummulativePlayingTime
        val playheadPosition = requestValues.playheadPosition
        val videoId: Int = requestValues.videoId
        // All three values are Ints passed through unchanged. requestValues must be non-null, or
        // the !! above throws before this call.
        mRepository.reportPlayback(videoId, cummlativePlayingTime, playheadPosition)
            .subscribe({ t -> Log.d("ReportPlayback", t.status ?: "") },
                { e -> e.printStackTrace() },
                { Log.d("ReportPlayback", "Logged")
            })
    }

    class RequestValues (val videoId: Int, val cummulativePlayingTime: Int, val playheadPosition: Int) : UseCase.RequestValues

    class ResponseValue: UseCase.ResponseValue


}
