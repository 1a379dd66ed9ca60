/*
 * Shows one onboarding page: an image, a heading and a description whose resource ids arrive
 * through the fragment arguments. newInstance stores the ids in a Bundle, onCreate reads them back
 * into fields, and onCreateView inflates the layout and binds the ids to its views.
 */
package com.ralnoza.mea.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.ralnoza.mea.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SliderFragment : Fragment() {

    companion object {
        private const val ARG_IMG_RES = "image_resource"
        private const val ARG_HEADING = "heading"
        private const val ARG_DESCRIPTION = "description"

        /**
         * Passing the ids as arguments rather than constructor parameters lets the framework
         * recreate the fragment with the same page content.
         */
        fun newInstance(imageResource: Int, heading: Int, description: Int): SliderFragment {
            val fragment = SliderFragment()
            val args = Bundle()
            args.putInt(ARG_IMG_RES, imageResource)
            args.putInt(ARG_HEADING, heading)
            args.putInt(ARG_DESCRIPTION, description)
            fragment.arguments = args
            return fragment
        }
    }

    private var resId:Int = 0

    private var titleId:Int = 0

    private var descriptionId:Int = 0

    private var sliderImage: ImageView? = null

    private var heading: TextView? = null

    private var description: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the three ids keep their default of 0.
        arguments?.let {
            resId = it.getInt(ARG_IMG_RES)
            titleId = it.getInt(ARG_HEADING)
            descriptionId = it.getInt(ARG_DESCRIPTION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_onboarding, container, false)
        sliderImage = root.findViewById(R.id.slider_image) as ImageView?
        heading = root.findViewById(R.id.heading) as TextView?
        description = root.findViewById(R.id.description) as TextView?

        try {
            sliderImage?.setImageResource(resId)
        } catch (ex: Exception) {
            // If the image resource cannot be set, the error is printed and recorded with
            // Crashlytics. A click is then simulated on a view with id skip, if the inflated
            // layout contains one.
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            root.findViewById<ImageView>(R.id.skip)?.performClick()
        }

        heading?.setText(titleId)
        description?.setText(descriptionId)

        return root
    }
}
