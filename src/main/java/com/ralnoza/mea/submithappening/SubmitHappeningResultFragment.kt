/*
 * Shows the outcome screen of a submission and closes the whole host activity when its finish
 * button is tapped.
 */
package com.ralnoza.mea.submithappening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R

class SubmitHappeningResultFragment : Fragment(), View.OnClickListener {

    var finish_btn: Button? = null

    companion object {
        fun newInstance() = SubmitHappeningResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_submit_happening_result, container, false)
        finish_btn = view.findViewById(R.id.finish_btn)
        finish_btn?.setOnClickListener(this)
        return view
    }

    /**
     * Only the finish button is registered with this listener; a null view or any other id does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.finish_btn) {
            activity?.finish()
        }
    }
}
