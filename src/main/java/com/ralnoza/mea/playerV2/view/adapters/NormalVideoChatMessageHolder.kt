/*
 * Binds one live chat message into a list row. Data binding fills the row first, then the sender's
 * role and verified flag pick the name color and whether a creator badge drawable sits beside the
 * name. Tapping the row hands the message to a callback, except when the sender's role is me.
 * Inside bind, executePendingBindings must run before the badge code, so that the space the badge
 * code adds follows name text that is already bound.
 */
package com.ralnoza.mea.playerV2.view.adapters

import android.content.Context
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage
import com.ralnoza.mea.databinding.ListItemNormalVideoChatMessageBinding
import com.ralnoza.mea.enums.UserRole
import java.util.Locale

/**
 * Holds one chat row and reaches every view through the generated binding.
 */
class NormalVideoChatMessageHolder(private val binding: ListItemNormalVideoChatMessageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Called for each item shown in this row; userItemSelected receives the message when the row
     * is tapped.
     */
    fun bind(
        item: LiveChatIncomingMessage,
        userItemSelected: (item: LiveChatIncomingMessage) -> Unit
    ) {
        binding.chatMessage = item
        // Applies the binding now rather than on the next frame, so the name text is already set
        // when showCreatorBadge reads and extends it.
        binding.executePendingBindings()

        val role = item.user.role

        // Owners and verified users get a yellow name and the badge; everyone else gets gray and
        // no badge. The else branch clears both, because a reused holder would otherwise keep the
        // previous item's badge.
        if (role == UserRole.owner || item.user.isVerified) {
            setNameColor(R.color.buy_points_shop_yellow)
            showCreatorBadge()

        } else {
            setNameColor(R.color.gray_text_color)
            showCreatorBadge(show = false)
        }

        binding.root.setOnClickListener {
            // Taps on the user's own messages do nothing.
            if (role != UserRole.me) {
                userItemSelected(item)
            }
        }
    }

    private fun showCreatorBadge(show: Boolean = true) {
        if (show) {
            // The trailing space keeps the badge from touching the last letter of the name.
            binding.name.text = "${binding.name.text} "
            val context = binding.name.context
            // Right-to-left layouts get the badge on the start side
            if (getCurrentLocale(context).language.equals(
                    other = "ar",
                    ignoreCase = true
                )
            ) binding.name.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_creator_badge,
                0,
                0,
                0
            )
            else binding.name.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_creator_badge,
                0
            )
        } else {
            // Passing zero on every side removes all compound drawables.
            binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * On API 24 (N) and later this reads the first entry of the locale list, and on older versions
     * the single configuration locale.
     */
    private fun getCurrentLocale(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0] else context.resources.configuration.locale
    }

    /**
     * Applies one color resource to the name, message and date together.
     */
    private fun setAllTextColor(@ColorRes colorId: Int)
    {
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
