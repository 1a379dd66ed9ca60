/*
 * Shows a feed of user reactions, newest first, where each entry slides and fades in, stays
 * visible for about three seconds, then fades out and drops off the end of the list.
 * addNewReactionToTheQueue inserts at position 0 and scrolls there with the layout manager
 * captured in onAttachedToRecyclerView. bind fills a row and starts the animation only the first
 * time a given reaction object is bound, which is tracked by identity in scheduledReactions. When
 * a fade-out ends, the last entry of reactionQueue is removed from both the list and the set.
 */
package com.ralnoza.mea.audio_rooms.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.models.UserReaction
import com.ralnoza.mea.widget.GlideApp
import java.util.Collections
import java.util.IdentityHashMap

class ReactionsQueueAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until the adapter is attached to a RecyclerView; addNewReactionToTheQueue skips
     * scrolling while it is null.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private val reactionQueue: MutableList<UserReaction> = mutableListOf()
    /**
     * Keyed by object identity rather than equals, so two reactions with equal fields each get
     * their own animation; an entry leaves the set when it is removed from the queue.
     */
    private val scheduledReactions: MutableSet<UserReaction> =
        Collections.newSetFromMap(IdentityHashMap())

    fun addNewReactionToTheQueue(reaction: UserReaction) {
        // Index 0 holds the newest reaction, so the last index holds the oldest, which is the one
        // removed when a fade-out ends.
        reactionQueue.add(0, reaction)
        notifyItemInserted(0)
        if (layoutManager != null) layoutManager!!.scrollToPosition(0)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager
    }

    //<editor-fold defaultstate="collapsed" desc="ViewHolder Lifecycle !!!">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.reaction_queue_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(index = position)
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="ViewHolder Class !!!">
    override fun getItemCount() = reactionQueue.size

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout = itemView.findViewById(R.id.container)
        var userImage: ImageView = itemView.findViewById(R.id.reaction_user_image)
        var userName: TextView = itemView.findViewById(R.id.reaction_user_name)
        var reactionImage: ImageView = itemView.findViewById(R.id.reaction_image)

        fun bind(index: Int) {
            userName.text = reactionQueue[index].sender.name
            GlideApp.with(context).load(reactionQueue[index].sender.photoURL).into(userImage)
            GlideApp.with(context).load(reactionQueue[index].reaction.imageURL)
                .into(reactionImage)

            // Runs once per reaction; rebinds of rows already shown skip it.
            if (scheduledReactions.add(reactionQueue[index])) handlerAnimation()
        }

        private fun handlerAnimation() {
            val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_500)
            val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_500)
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(slideIn)
            animationSet.addAnimation(fadeIn)
            // Resets to fully visible because a recycled container may still be at alpha 0 from an
            // earlier fade-out.
            container.alpha = 1.0f
            container.startAnimation(animationSet)

            // The fade-out begins 3000 ms after start and lasts 700 ms, so the row is fully hidden
            // 3.7 s after bind.
            val animator = ObjectAnimator.ofFloat(container, "alpha", 1.0f, 0.0f)
            animator.duration = 700
            animator.startDelay = 3000
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The guard skips removal when the queue is already empty. With queue [C, B,
                    // A], this removes A at index 2 and reports removal at 2, which is the new
                    // size.
                    if (reactionQueue.isNotEmpty()) {
                        scheduledReactions.remove(reactionQueue.removeLast())
                        notifyItemRemoved(reactionQueue.size)
                    }
                }
            })
            animator.start()
        }
    }
    //</editor-fold>
}
