/*
 * Supplies one VIPMessageItemFragment per page of a fragment state pager, built from a list of VIP
 * messages.
 */
package com.ralnoza.mea.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ralnoza.mea.chatview.VIPMessageItemFragment
import com.ralnoza.mea.data.model.chat.VIPMessageItem

class VIPChatMessagesAdapter(
    fragmentManager: FragmentManager,
    private val vipMessages: List<VIPMessageItem>,
    private val VIP_MAX_LENGTH: Int

):
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Position modulo list size repeats the messages, so with 3 messages page 4 shows the item at
     * index 1.
     */
    override fun getItem(position: Int): Fragment = VIPMessageItemFragment.newInstance(vipMessages[position % vipMessages.size])

    /**
     * Two or more messages report VIP_MAX_LENGTH pages, while zero or one report their own count,
     * so an empty list never reaches the modulo.
     */
    override fun getCount(): Int =
        if (vipMessages.size <= 1) vipMessages.size else VIP_MAX_LENGTH

}
