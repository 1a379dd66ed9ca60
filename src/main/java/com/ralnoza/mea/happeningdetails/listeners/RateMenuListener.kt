/*
 * Drives a like/dislike rating control from a CircleMenuView's animation events. While the menu is
 * open, the rate_img icon is hidden. When the menu closes or a button animation ends, the icon
 * comes back and the menu's layout and overlay are hidden. A button tap reads the rating state
 * from the details view, toggles it, updates the icons and passes the new state to
 * setPresenterRateState. The details view holds the state, and this listener only reads and writes
 * it.
 */
package com.ralnoza.mea.happeningdetails.listeners

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ralnoza.mea.R
import com.ralnoza.mea.happeningdetails.HappeningDetailsContract
import com.ralnoza.mea.widget.GlideApp
import com.ramotion.circlemenu.CircleMenuView

// Rating states: 0 = not rated, 1 = liked, 2 = disliked
class RateMenuListener(
    private val mView: View?,
    private val detailView: HappeningDetailsContract.View?
) : CircleMenuView.EventListener() {

    /**
     * Hides the rate icon so it does not show under the opening menu; onMenuCloseAnimationEnd and
     * onButtonClickAnimationEnd make it visible again.
     */
    override fun onMenuOpenAnimationStart(view: CircleMenuView) {
        super.onMenuOpenAnimationStart(view)
        mView?.findViewById<ImageView>(R.id.rate_img)?.visibility = View.INVISIBLE
    }

    override fun onMenuCloseAnimationEnd(view: CircleMenuView) {
        super.onMenuCloseAnimationEnd(view)
        mView?.findViewById<ImageView>(R.id.rate_img)?.visibility = View.VISIBLE
        mView?.findViewById<LinearLayout>(R.id.rate_circle_layout)?.visibility = View.GONE
        mView?.findViewById<ImageView>(R.id.black_overlay)?.visibility = View.GONE
    }

    /**
     * Besides what a plain close hides, this also sets all three rating menus to GONE, whichever
     * one was tapped.
     */
    override fun onButtonClickAnimationEnd(view: CircleMenuView, buttonIndex: Int) {
        super.onButtonClickAnimationEnd(view, buttonIndex)
        mView?.findViewById<ImageView>(R.id.rate_img)?.visibility =
            View.VISIBLE
        mView?.findViewById<LinearLayout>(R.id.rate_circle_layout)?.visibility =
            View.GONE
        mView?.findViewById<ImageView>(R.id.black_overlay)?.visibility =
            View.GONE
        mView?.findViewById<CircleMenuView>(R.id.rate_circle_menu_normal)?.visibility =
            View.GONE
        mView?.findViewById<CircleMenuView>(R.id.rate_circle_menu_likes)?.visibility =
            View.GONE
        mView?.findViewById<CircleMenuView>(R.id.rate_circle_menu_disliked)?.visibility =
            View.GONE
    }

    override fun onButtonClickAnimationStart(view: CircleMenuView, buttonIndex: Int) {
        super.onButtonClickAnimationStart(view, buttonIndex)
        // Picks the menu that matches the state before this tap, so that menu's centre icon is the
        // one changed below. A null detailView, or any state other than 0 and 1, falls through to
        // the disliked menu.
        val circleMenuView = if (detailView?.getRatingState() == 0) {
            mView?.findViewById<CircleMenuView>(R.id.rate_circle_menu_normal)
        } else if (detailView?.getRatingState() == 1) {
            mView?.findViewById<CircleMenuView>(R.id.rate_circle_menu_likes)
        } else {
            mView?.findViewById<CircleMenuView>(R.id.rate_circle_menu_disliked)
        }
        // Button 0 toggles like and button 1 toggles dislike; any other index changes nothing.
        // Example: with state 1, tapping 0 gives state 0, the likes menu and rate_img get
        // ic_content_rate, and the presenter receives 0.
        when (buttonIndex) {
            0 -> {
                // With no parent activity nothing happens, not even the state change, because
                // Glide and the drawables need the activity.
                detailView?.getParentActivity()?.let { activity ->
                    if (detailView.getRatingState() == 1) {
                        detailView.setRatingState(0)
                        circleMenuView?.setIconMenu(R.drawable.ic_content_rate)
                        GlideApp.with(activity)
                            .load(
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.ic_content_rate
                                )
                            )
                            .into(mView?.findViewById<ImageView>(R.id.rate_img)!!)
                    } else {
                        detailView.setRatingState(1)
                        circleMenuView?.setIconMenu(R.drawable.ic_like)
                        GlideApp.with(activity)
                            .load(ContextCompat.getDrawable(activity, R.drawable.ic_like))
                            .into(mView?.findViewById<ImageView>(R.id.rate_img)!!)
                    }

                    // Reads the state back after the branch, so the presenter receives the new
                    // value.
                    detailView.setPresenterRateState(detailView.getRatingState())
                }
            }

            1 -> {
                detailView?.getParentActivity()?.let { activity ->
                    GlideApp.with(activity)
                        .load(ContextCompat.getDrawable(activity, R.drawable.ic_dislike))
                        .into(mView?.findViewById<ImageView>(R.id.rate_img)!!)
                    // Example: from state 0 or 1, tapping 1 gives state 2 with ic_dislike; from
                    // state 2 it goes back to 0 with ic_content_rate.
                    if (detailView.getRatingState() == 2) {
                        detailView.setRatingState(0)
                        circleMenuView?.setIconMenu(R.drawable.ic_content_rate)
                        GlideApp.with(activity)
                            .load(
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.ic_content_rate
                                )
                            )
                            .into(mView!!.findViewById<ImageView>(R.id.rate_img)!!)
                    } else {
                        detailView.setRatingState(2)
                        circleMenuView?.setIconMenu(R.drawable.ic_dislike)
                        GlideApp.with(activity)
                            .load(ContextCompat.getDrawable(activity, R.drawable.ic_dislike))
                            .into(mView!!.findViewById<ImageView>(R.id.rate_img)!!)
                    }

                    detailView.setPresenterRateState(detailView.getRatingState())
                }
            }
        }
    }

    /**
     * Chooses the menu the same way as onButtonClickAnimationStart, using the state current at
     * close.
     */
    override fun onMenuCloseAnimationStart(view: CircleMenuView) {
        super.onMenuCloseAnimationStart(view)
        val circleMenuView = if (detailView?.getRatingState() == 0) {
            mView?.findViewById<CircleMenuView>(R.id.rate_circle_menu_normal)
        } else if (detailView?.getRatingState() == 1) {
            mView?.findViewById<CircleMenuView>(R.id.rate_circle_menu_likes)
        } else {
            mView?.findViewById<CircleMenuView>(R.id.rate_circle_menu_disliked)
        }

        // Sets that menu's centre icon to match the state: 0 gives ic_content_rate, 1 gives
        // ic_like, and anything else (or a null detailView) gives ic_dislike.
        circleMenuView?.setIconMenu(
            if (detailView?.getRatingState() == 0) R.drawable.ic_content_rate
            else if (detailView?.getRatingState() == 1) R.drawable.ic_like
            else R.drawable.ic_dislike
        )
    }
}
