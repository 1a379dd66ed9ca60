package com.ralnoza.mea.moreoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ralnoza.mea.R
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack

class MoreOptionsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Insertion order fixes the positions 0, 1 and 2 that the action sheet passes back with
        // the chosen label.
        val data : MutableList<String> = mutableListOf()
        data.add(0, context!!.getString(R.string.lbl_report_spam))
        data.add(1, context!!.getString(R.string.lbl_report_inappropriate))
        data.add(2, context!!.getString(R.string.lbl_report_copyright))

        DialogUtils.showActionSheet(context!!, context!!.getString(R.string.lbl_report), "", "",
            data, object : ActionSheetCallBack {
                override fun data(data: String, position: Int) {

                }
            })

        // Returning null leaves the fragment without a view of its own; the action sheet is a
        // separate dialog.
        return null

    }
    companion object {

        private val KEY_CONTENT_ID = "key-content-id"
        private val KEY_CONTENT_TITLE = "key-content-title"

        /**
         * Held in the companion, so one value is shared by all instances; reading it before
         * anything assigns it throws.
         */
        lateinit var contentId: String
        fun getKEY_CONTENT_ID(): String {
            return KEY_CONTENT_ID
        }

        fun getKEY_CONTENT_TITLE(): String {
            return KEY_CONTENT_TITLE
        }

        fun newInstance(contentId : String , contentTitle : String): MoreOptionsFragment {
            val fragment = MoreOptionsFragment()
            // The fresh Bundle is assigned before it is read back, so args is never null at the
            // following puts.
            fragment.arguments = Bundle()
            val args = fragment.arguments
            args?.putString(KEY_CONTENT_ID, contentId)
            args?.putString(KEY_CONTENT_TITLE , contentTitle)
            return fragment
        }
    }
}
