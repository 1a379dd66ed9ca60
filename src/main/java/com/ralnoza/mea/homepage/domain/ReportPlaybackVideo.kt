/*
 * Reports a video's cumulative playing time and playhead position through the repository, only
 * logging the outcome; no ResponseValue is ever delivered.
 */
package com.ralnoza.mea.homepage.domain

import android.util.Log
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import javax.inject.Inject

class ReportPlaybackVideo @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<ReportPlaybackVideo.RequestValues, ReportPlaybackVideo.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null requestValues throws NullPointerException at the !! before the repository is
        // called; the arguments go in id, cumulative time, playhead order.
        mRepository.reportPlayback(
            requestValues?.videoId!!,
            requestValues.cummulativePlayingTime,
            requestValues.playheadPosition
        ).subscribe(
            {
                // A null status is logged as an empty string.
                Log.d("ReportPlayback",it.status ?:"")
            },
            {
                it.printStackTrace()
            },
            {
                Log.d("ReportPlayback", "Logged")
            })
    }

    class RequestValues(
        val videoId: Int,
        val cummulativePlayingTime: Int,
        val playheadPosition: Int
    ) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue
}
