/*
 * Builds one envelope page whose side depends on the direction argument. Direction 0 shows the
 * right panel with the host's next title, and direction 1 shows the left panel with its previous
 * title. newInstance stores the direction in the arguments and the host in a field. onCreateView
 * reads both back, so the titles are fetched from the listener each time the view is created.
 */
package com.ralnoza.mea.sectiondetails

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.ralnoza.mea.R

class EnvelopeFragment : Fragment() {
    var TAG = "EnvelopeFragment"
    private var mView: View? = null
    var title: String? = null
    var direction: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.frag_envelope_layout, container, false)
        // If there are no arguments, direction becomes -1 and neither panel is made visible here.
        // If the arguments exist but lack the key, getInt returns 0, so the right panel is shown.
        direction = arguments?.getInt(EXTRA_DIRECT) ?: -1
        if(direction == 0) {
            mView?.findViewById<ConstraintLayout>(R.id.r_layout)?.isVisible = true
            mView?.findViewById<TextView>(R.id.r_title_lbl)?.text =
                listener?.nextTitle

        }  else if(direction == 1) {
            mView?.findViewById<ConstraintLayout>(R.id.l_layout)?.isVisible = true
            mView?.findViewById<TextView>(R.id.l_title_lbl)?.text =
                listener?.previousTitle
        }
        // The tag is set on the right panel for every direction, so it can hold 1 or -1 as well as
        // 0.
        mView?.findViewById<ConstraintLayout>(R.id.r_layout)
            ?.setTag(R.id.item_id, direction)
        Log.d(TAG, "oncreateview")
        return mView
    }
    /**
     * The host that newInstance was given. A page that the system restored after its host was
     * made again has none, and asks the pager's host, its parent fragment.
     */
    private var listener: AnimEndLisener? = null
        get() = field ?: parentFragment as? AnimEndLisener

    companion object {
        private const val EXTRA_TITLE = "snap_url"
        const val EXTRA_DIRECT = "direct"
        fun newInstance(value: String, direction:Int, tListener: AnimEndLisener): EnvelopeFragment {
            val fragment = EnvelopeFragment()
            val args = Bundle()
            args.apply {
                putString(EXTRA_TITLE, value)
                putInt(EXTRA_DIRECT, direction)
            }
            fragment.arguments = args
            fragment.listener = tListener
            return fragment
        }

    }
}
