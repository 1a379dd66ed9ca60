/*
 * Shows the list of camera angles passed in by newInstance, marks the current angle and scrolls to
 * it, and reports choices to the hosting activity through Communicator. Choosing a different angle
 * asks the host to switch the player. Choosing the current angle, or pressing back, resumes the
 * current video and goes back. The presenter is injected and subscribed in onCreateView and
 * unsubscribed in onDestroyView.
 */
package com.ralnoza.mea.player.multi_camera_angles

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.multi_camera.SingleCameraAngle
import com.ralnoza.mea.widget.MultiCameraAdapter

import kotlinx.android.synthetic.main.fragment_multi_camera_angles.view.*

import javax.inject.Inject

class MultiCameraAnglesFragment : Fragment(), MultiCameraAnglesContract.View {

    @Inject
    lateinit var presenter: MultiCameraAnglesPresenter

    private var multiCamera = arrayListOf<SingleCameraAngle>()
    private var currentCameraId: Int = 0
    private var communicator: Communicator? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // If the host does not implement Communicator this stays null, and every call through it
        // does nothing.
        communicator = activity as? Communicator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentCameraId = it.getInt(ARG_CAMERA_ID)
            multiCamera = it.getParcelableArrayList(ARG_CAMERAS_ANGLES)!!
            // An id of 0 means no angle was given, so the first angle is used instead; with an
            // empty list, first() throws.
            if (currentCameraId == 0) currentCameraId = multiCamera.first().id!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication).appComponent.inject(this)
        // Injection must run just before this, because reading the lateinit presenter before it is
        // set throws.
        presenter.subscribe(this)

        return inflater.inflate(R.layout.fragment_multi_camera_angles, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().multi_camera_recycler_view.layoutManager = LinearLayoutManager(activity)
        requireView().multi_camera_recycler_view.adapter =
            MultiCameraAdapter(activity!!, currentCameraId, multiCamera, ::cameraAngelSelected)

        // Each index whose id matches the current one gets a smooth scroll, posted 400 ms after
        // the view is created.
        for (i in 0 until multiCamera.size)
            multiCamera[i].id?.let {
                if (it == currentCameraId)
                    requireView().multi_camera_recycler_view.postDelayed({
                        view?.multi_camera_recycler_view?.smoothScrollToPosition(i)
                    }, 400)
            }

        // Resumes the current video before going back, the same as choosing the current angle
        // again.
        requireView().back_btn.setOnClickListener {
            communicator?.resumeCurrentVideo()
            activity?.onBackPressed()
        }
    }

    private fun cameraAngelSelected(selectedCameraAngle: SingleCameraAngle) {
        // The !! throws if the chosen angle has no id; choosing a different angle leaves this
        // fragment open, and closing it is up to the host.
        if (currentCameraId != selectedCameraAngle.id!!) {
            communicator?.changePlayerViewWithSelectedCameraAngle(selectedCameraAngle)
        } else {
            communicator?.resumeCurrentVideo()
            activity?.onBackPressed()
        }
    }

    companion object {
        private val ARG_CAMERA_ID = "camera_id"
        private val ARG_CAMERAS_ANGLES = "cameras"

        /**
         * Both values go into arguments, which onCreate reads back; passing 0 as the id selects
         * the first camera in the list.
         */
        @JvmStatic
        fun newInstance(currentCameraId: Int, cameras: ArrayList<SingleCameraAngle>) =
            MultiCameraAnglesFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CAMERA_ID, currentCameraId)
                    putParcelableArrayList(ARG_CAMERAS_ANGLES, cameras)
                }
            }
    }

    /**
     * Must be implemented by the hosting activity, which switches the player to the chosen angle
     * or resumes the video already playing.
     */
    interface Communicator {
        fun changePlayerViewWithSelectedCameraAngle(singleCameraAngle: SingleCameraAngle)
        fun resumeCurrentVideo()
    }
}
