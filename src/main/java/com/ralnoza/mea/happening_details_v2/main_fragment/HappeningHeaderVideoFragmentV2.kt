/*
 * Shows a happening video's cover image and reports taps as a stream of video id strings. Create
 * it with newInstance, because onViewCreated reads the video only from the "happening_video"
 * argument set there. The host then subscribes to clickEvent. Taps are wired only when the video
 * has a status other than Locked.
 */
package com.ralnoza.mea.happening_details_v2.main_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.happening_details_v2.HappeningV2Video
import com.ralnoza.mea.enums.VideoStatusEnum
import com.ralnoza.mea.widget.GlideApp

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class HappeningHeaderVideoFragmentV2 : Fragment(), View.OnClickListener {

    /**
     * PublishSubject delivers only to current subscribers, so taps made before the host subscribes
     * to clickEvent are lost.
     */
    private val clickSubject: PublishSubject<String> = PublishSubject.create()

    private var happeningVideo: HappeningV2Video? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_happening_header_video_fragment_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        arguments?.let {
            happeningVideo = it.getParcelable("happening_video")
            GlideApp.with(requireActivity())
                .load(happeningVideo?.coverImageURL)
                .optionalCenterCrop()
                .into(requireView().findViewById<ImageView>(R.id.video_image))

            // A Locked video hides the play icon and gets no click listeners. With a null status
            // neither branch runs, so the image shows but taps do nothing.
            happeningVideo?.status?.let { status ->
                if (status == VideoStatusEnum.Locked.status) {
                    requireView().findViewById<ImageView>(R.id.play_image).visibility = View.GONE
                } else {
                    view.findViewById<ImageView>(R.id.video_image).setOnClickListener(this)
                    view.findViewById<ImageView>(R.id.play_image).setOnClickListener(this)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Templating a null id yields the text "null", which is still emitted.
        val videoId = "${happeningVideo?.id}"
        clickSubject.onNext(videoId)
    }

    /**
     * Typed as Observable, so callers see only the subscribing side of the subject.
     */
    val clickEvent: Observable<String>
        get() {
            return clickSubject
        }

    companion object {
        fun newInstance(happeningVideo: HappeningV2Video): HappeningHeaderVideoFragmentV2 {

            val fragment = HappeningHeaderVideoFragmentV2()
            val bundle = Bundle()
            bundle.putParcelable("happening_video", happeningVideo)
            fragment.arguments = bundle
            return fragment

        }
    }


}
