/*
 * Fragment of the happening form that keeps its category field, cover field, public switch and
 * submit button in nullable fields, filled in onCreateView. A click on submit reads them and
 * passes them to the hosting activity's requestSubmitHappening.
 */
package com.ralnoza.mea.submithappening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R

/**
 * Second step of submitting a happening: category, cover image and visibility, handed to the
 * activity together with the details of the first step.
 */
class SubmitHappeningTypeFragment : Fragment(), View.OnClickListener {

    var etCategory: EditText? = null
    var etCoverImage: EditText? = null
    var switchPublic: Switch? = null
    var btnSubmit: Button? = null

    companion object {
        fun newInstance() = SubmitHappeningTypeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_submit_happening_type, container, false)
        etCategory = view.findViewById(R.id.category_etxt)
        etCoverImage = view.findViewById(R.id.cover_etxt)
        switchPublic = view.findViewById(R.id.public_switch)
        btnSubmit = view.findViewById(R.id.submit_btn)
        btnSubmit?.setOnClickListener(this)
        return view
    }

    override fun onClick(v: View) {
        // The hosting activity must be a SubmitHappeningActivity, or the cast below throws
        // ClassCastException.
        if (v.id == R.id.submit_btn) {
            // A blank cover text is sent as null. The category is sent as it is, even when empty,
            // and the switch counts as off if it is missing.
            val coverImage = "${etCoverImage?.text}"
            (activity as SubmitHappeningActivity).requestSubmitHappening(
                switchPublic?.isChecked ?: false, "${etCategory?.text}",
                if (coverImage.isBlank()) null else coverImage
            )
        }
    }
}
