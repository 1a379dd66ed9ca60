/*
 * Links a share CircleMenuView to the share screen. Opening the menu hides share_img. Closing it,
 * or finishing a button animation, hides the menu layout and overlay and shows share_img again. A
 * tapped button is not handled here but forwarded as a click on one of three ImageViews, so their
 * own click handlers do the sharing.
 */
package com.ralnoza.mea.happeningdetails.listeners

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralnoza.mea.R
import com.ramotion.circlemenu.CircleMenuView

class ShareMenuListener(val mView: View?) : CircleMenuView.EventListener() {

    override fun onMenuOpenAnimationStart(view: CircleMenuView) {
        super.onMenuOpenAnimationStart(view)
        mView?.findViewById<ImageView>(R.id.share_img)?.visibility = View.INVISIBLE
    }

    override fun onMenuCloseAnimationEnd(view: CircleMenuView) {
        super.onMenuCloseAnimationEnd(view)
        mView?.findViewById<LinearLayout>(R.id.share_circle_layout)?.visibility = View.GONE
        mView?.findViewById<ImageView>(R.id.black_overlay)?.visibility = View.GONE
        mView?.findViewById<ImageView>(R.id.share_img)?.visibility = View.VISIBLE
    }

    /**
     * Restores the same views as onMenuCloseAnimationEnd, so tapping a button leaves the screen as
     * a close would.
     */
    override fun onButtonClickAnimationEnd(view: CircleMenuView, buttonIndex: Int) {
        super.onButtonClickAnimationEnd(view, buttonIndex)
        mView?.findViewById<LinearLayout>(R.id.share_circle_layout)?.visibility = View.GONE
        mView?.findViewById<ImageView>(R.id.black_overlay)?.visibility = View.GONE
        mView?.findViewById<ImageView>(R.id.share_img)?.visibility = View.VISIBLE
    }

    override fun onButtonClickAnimationStart(view: CircleMenuView, buttonIndex: Int) {
        super.onButtonClickAnimationStart(view, buttonIndex)
        // Index 0 clicks whatsapp_share, 1 clicks facebook_share and 2 clicks other_share; any
        // other index is ignored. The click fires when the button animation starts, before
        // onButtonClickAnimationEnd hides the menu.
        when (buttonIndex) {
            0 -> {
                mView?.findViewById<ImageView>(R.id.whatsapp_share)?.performClick()
            }

            1 -> {
                mView?.findViewById<ImageView>(R.id.facebook_share)?.performClick()
            }

            2 -> {
                mView?.findViewById<ImageView>(R.id.other_share)?.performClick()
            }
        }
    }
}
