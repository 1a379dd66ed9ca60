/*
 * Binds one live chat message into a list row. The data binding fills the row, then the sender's
 * role and verification status set the name colour and decide whether a creator badge follows the
 * name. bind also wires two click handlers: one on the whole row, and one on the message item that
 * ignores the user's own messages.
 */
package com.ralnoza.mea.chatview

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage
import com.ralnoza.mea.databinding.ListItemLiveChatMessageBinding
import com.ralnoza.mea.enums.UserRole

class LiveChatMessageHolder(private val binding: ListItemLiveChatMessageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: LiveChatIncomingMessage,
        userItemSelected: (user: LiveChatIncomingMessage) -> Unit,
        onEmptySpaceClicked: () -> Unit
    ) {

        binding.chatMessage = item
        // Applies the new item's bindings right away, so the view shows this item before the
        // colour and badge changes below are made on it.
        binding.executePendingBindings()

        val role = item.user.role

        // Owner takes priority over verified. An owner gets a yellow name with the badge, a
        // verified non-owner gets a white name with the badge, and everyone else gets a white name
        // with no badge.
        when {
            (role == UserRole.owner) -> {
                setNameColor(R.color.buy_points_shop_yellow)
                showCreatorBadge()
            }
            (item.user.isVerified) -> {
                setNameColor(R.color.white)
                showCreatorBadge()
            }
            else -> {
                setNameColor(R.color.white)
                showCreatorBadge(false)
            }
        }

        binding.parentLayout.setOnClickListener {
            onEmptySpaceClicked()
        }

        // Tapping the user's own message (role me) does nothing, so only other users can be
        // selected.
        binding.itemLayout.setOnClickListener { _ ->
            if (role != UserRole.me) {
                userItemSelected.invoke(item)
            }
        }
    }

    private fun showCreatorBadge(show: Boolean = true) {
        if (show) {
            // Appends a space so the badge, drawn at the end of the name view, does not touch the
            // name text.
            binding.name.text = "${binding.name.text} "
            binding.name.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_creator_badge,
                0
            )
        } else {
            // Clears every compound drawable so that a recycled row does not keep the previous
            // item's badge.
            binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }


    private fun setAllTextColor(@ColorRes colorId: Int) {
        setNameColor(colorId)
        setMessageColor(colorId)
        setDateColor(colorId)
    }

    private fun setNameColor(@ColorRes colorId: Int) {
        binding.name.setTextColor(ContextCompat.getColor(binding.name.context, colorId))
    }

    private fun setMessageColor(@ColorRes colorId: Int) {
        binding.message.setTextColor(ContextCompat.getColor(binding.name.context, colorId))
    }

    private fun setDateColor(@ColorRes colorId: Int) {
        binding.date.setTextColor(ContextCompat.getColor(binding.name.context, colorId))
    }

    private fun setLayoutBgColor(@DrawableRes bgId: Int) {
        binding.parentLayout.background =
            ContextCompat.getDrawable(binding.parentLayout.context, bgId)
    }

}
