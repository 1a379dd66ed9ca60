/*
 * Shows one VIP chat message. newInstance stores the item as a Parcelable in the fragment
 * arguments, and onActivityCreated reads it back and fills the name, text, avatar and sticker
 * views. The binding step looks views up in the layout that onCreateView inflated, so it relies on
 * that layout already existing.
 */
package com.ralnoza.mea.chatview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.chat.VIPMessageItem
import com.ralnoza.mea.widget.GlideApp
import de.hdodenhof.circleimageview.CircleImageView

class VIPMessageItemFragment : Fragment() {

    /**
     * newInstance and onActivityCreated both read this instance property, so the key used to write
     * the item matches the key used to read it.
     */
    private var MESSAGE_ITEM_KEY = "messageItem"
    private var vipMessageItem: VIPMessageItem?=null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_v_i_p_message_item, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.apply {
            // Stays null when the arguments hold no item under the key, and in that case no view
            // is filled.
            vipMessageItem = arguments?.getParcelable(MESSAGE_ITEM_KEY)
        }
        arguments?.apply {
            vipMessageItem?.let { item->
                view!!.findViewById<TextView>(R.id.user_name).text = item.name
                view!!.findViewById<TextView>(R.id.message).text = item.message
                // Glide loads both images asynchronously from their URLs, and optionalCenterCrop
                // crops each one to fit its target view.
                GlideApp.with(activity!!).load(item.userImageURL).optionalCenterCrop().into(view?.findViewById<CircleImageView>(R.id.user_image)!!)
                GlideApp.with(activity!!).load(item.stickerImageURL).optionalCenterCrop().into(view?.findViewById<ImageView>(R.id.message_sticker)!!)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(msgItem:VIPMessageItem) =
            VIPMessageItemFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MESSAGE_ITEM_KEY,msgItem)
                }
            }
    }
}
