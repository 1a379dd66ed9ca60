/*
 * Builds and shows the app's modal dialogs and action sheets for an Activity or Fragment host.
 * Each helper inflates a layout, fills its views from the arguments, wires button listeners and
 * then shows the window. Most helpers create an AppCompat AlertDialog in a full-screen no-title
 * theme and resize its window, either centred at wrap-content or at match-parent. Many call show()
 * only when the host lifecycle is at least STARTED, so a call from a stopped screen leaves the
 * dialog unshown. Results go back to callers as returned AlertDialog handles, lambdas, or RxJava
 * BehaviorSubjects that get onNext on a positive action and onComplete on dismissal. Several
 * dismiss listeners also act on the host by setting its result, finishing it or closing another
 * dialog.
 */
package com.ralnoza.mea.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager

import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.data.model.ScreenInfoRespData
import com.ralnoza.mea.data.model.getprofile.gamification.UserPointsInfo
import com.ralnoza.mea.data.model.happening_details_v2.ReferralPopupInfo
import com.ralnoza.mea.data.model.share_v2.ShareV2Information
import com.ralnoza.mea.data.model.shop.Data
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.player.PlayerFragment
import com.ralnoza.mea.settings.profile.widget.PointsInfoAdapter
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.subscription.SubscriptionDialog
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.ralnoza.mea.web_Shop.WebShopFragment
import com.ralnoza.mea.widget.RippleBackground
import com.ralnoza.mea.widget.actionsheet.ActionSheet
import com.ralnoza.mea.widget.actionsheet.ActionSheetWithIcons
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.subjects.BehaviorSubject

import org.json.JSONObject

/**
 * A singleton with no fields. Every helper builds a fresh dialog on each call and keeps no
 * reference to it, so a caller that must close or observe the dialog has to hold the returned
 * handle or subject.
 */
object DialogUtils {
    /**
     * Uses the platform android.app.AlertDialog rather than the AppCompat one used elsewhere, with
     * fixed "OK" and "Cancel" labels. Cancel has no listener, so it only dismisses. The dialog is
     * shown at once, with no lifecycle check.
     */
    fun showMessageOKCancel(context: Context, message: String, okListener: DialogInterface.OnClickListener) {
        android.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show()
    }

    /**
     * Shows a one-button status dialog and returns it even when it was not shown. activity must be
     * an AppCompatActivity, because the lifecycle cast below throws ClassCastException otherwise.
     * An empty title or message hides its TextView. icon wins over isSuccess: icon=x with
     * isSuccess=false shows x; icon=null with isSuccess=false shows the error icon; both null
     * leave the layout's default image. rippleColor is a colour resource id, resolved through
     * ContextCompat before the ripple starts.
     */
    fun appDialog(
            activity: Activity,
            title: String,
            message: String,
            isSuccess:Boolean?,
            icon: Int? = null,
            rippleColor: Int? = null,
            closeCurrentScreen: Boolean = false,
            dialog: Dialog? = null,
            closeActivity: Boolean = false): AlertDialog {
        // Built with a full-screen no-title theme. The window is then shrunk to wrap-content and
        // centred, and FLAG_DIM_BEHIND dims the host behind it.
        val builder = AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val view = LayoutInflater.from(activity).inflate(R.layout.app_dialog_layout, null)
        if (title.isEmpty()) view.findViewById<TextView>(R.id.app_dialog_title).visibility = View.GONE else view.findViewById<TextView>(R.id.app_dialog_title).text = title
        if (message.isEmpty()) view.findViewById<TextView>(R.id.app_dialog_message).visibility = View.GONE else view.findViewById<TextView>(R.id.app_dialog_message).text = message
        when {
            icon != null -> view.findViewById<ImageView>(R.id.app_dialog_image).setImageResource(icon)
            isSuccess != null -> view.findViewById<ImageView>(R.id.app_dialog_image).setImageResource(if (isSuccess) R.drawable.ic_check_icon else R.drawable.ic_error_icon)
        }
        rippleColor?.let {
            view.findViewById<RippleBackground>(R.id.app_dialog_ripple_image_container).startRippleAnimation(ContextCompat.getColor(activity, it))
        }
        builder.setView(view)
        builder.setCancelable(true)
        val dlg = builder.create()
        dlg.window?.setGravity(Gravity.CENTER)
        dlg.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs on every way the dialog closes: the button, the back key or an outside tap. With
        // closeCurrentScreen=true, the caller's dialog closes together with this one. A null
        // dialog makes the flag a no-op.
        dlg.setOnDismissListener {
            dlg.dismiss()
            if(closeCurrentScreen && dialog != null){
                dialog.dismiss()
            }
        }
        // The activity is finished only when closeActivity is true and the host is an
        // AudioRoomsActivity. Any other host ignores closeActivity here.
        view.findViewById<Button>(R.id.app_dialog_button).setOnClickListener {
            dlg.dismiss()
            if(activity is AudioRoomsActivity && closeActivity){
                activity.finish()
            }
        }
        dlg.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // show() is skipped while the host is below STARTED. The dialog is still returned, so
        // callers must not assume it is on screen.
        if ((activity as AppCompatActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dlg.show()
        }
        return dlg
    }

    /**
     * Applies the same title, message, icon and ripple rules as appDialog, but on the v2 layout,
     * with a transparent window background and outside taps disabled. isCancelable governs only
     * the back key. Any dismissal closes the supplied dialog when closeCurrentScreen is true.
     * Unlike appDialog, closeActivity finishes any host activity, not only AudioRoomsActivity. The
     * host must still be an AppCompatActivity for the lifecycle cast.
     */
    fun showDialog(
        activity: Activity,
        title: String,
        message: String,
        isSuccess:Boolean?,
        icon: Int? = null,
        rippleColor: Int? = null,
        closeCurrentScreen: Boolean = false,
        dialog: Dialog? = null,
        closeActivity: Boolean = false,
        isCancelable:Boolean = true,
        buttonClickCallback : () -> Unit): AlertDialog {
        val builder = AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val view = LayoutInflater.from(activity).inflate(R.layout.app_dialog_layout_v2, null)
        if (title.isEmpty()) view.findViewById<TextView>(R.id.app_dialog_title).visibility = View.GONE else view.findViewById<TextView>(R.id.app_dialog_title).text = title
        if (message.isEmpty()) view.findViewById<TextView>(R.id.app_dialog_message).visibility = View.GONE else view.findViewById<TextView>(R.id.app_dialog_message).text = message
        when {
            icon != null -> view.findViewById<ImageView>(R.id.app_dialog_image).setImageResource(icon)
            isSuccess != null -> view.findViewById<ImageView>(R.id.app_dialog_image).setImageResource(if (isSuccess) R.drawable.ic_check_icon else R.drawable.ic_error_icon)
        }
        rippleColor?.let {
            view.findViewById<RippleBackground>(R.id.app_dialog_ripple_image_container).startRippleAnimation(ContextCompat.getColor(activity, it))
        }
        builder.setView(view)
        builder.setCancelable(isCancelable)
        val dlg = builder.create()
        dlg.window?.setGravity(Gravity.CENTER)
        dlg.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Outside taps never close this dialog, even when isCancelable is true. Only the button,
        // and the back key when cancelable, can close it.
        dlg.setCanceledOnTouchOutside(false)
        dlg.setOnDismissListener {
            if(closeCurrentScreen && dialog != null){
                dialog.dismiss()
            }
        }
        view.findViewById<Button>(R.id.app_dialog_button).setOnClickListener {
            // The callback runs first, while the dialog is still showing. dismiss() comes next,
            // and finish() runs last when closeActivity is set.
            buttonClickCallback.invoke()
            dlg.dismiss()
            if(closeActivity){
                activity.finish()
            }
        }
        dlg.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if ((activity as AppCompatActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dlg.show()
        }
        return dlg
    }

    /**
     * Shows a full-screen two-page pager built from pointsInfo by PointsInfoAdapter, with two
     * indicator images kept in step by Listener. A null activity does nothing, not even the
     * analytics event. The dismiss listener is set on the builder, so create() copies it to the
     * dialog, and it detaches the page listener on any close.
     */
    fun showPointsInfo(context: Activity?, pointsInfo: UserPointsInfo) {
        if (context != null) {
            AnalyticsManager.getInstance().track(ScreenEvent.EVENT_POINTS_INFO_SCREEN)
            val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val inflater = context.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_points_info, null)
            val indicator1 = dialogView.findViewById(R.id.ind_one) as ImageView
            val indicator2 = dialogView.findViewById(R.id.ind_two) as ImageView
            val pager = dialogView.findViewById(R.id.pager) as ViewPager

            // The pager starts on page 0, so the first indicator is selected by hand. Listener
            // changes the indicators only on later page selections.
            indicator1.isSelected = true
            val listener = Listener(indicator1, indicator2)

            pager.adapter = PointsInfoAdapter(pointsInfo)
            pager?.adapter?.notifyDataSetChanged()

            pager.currentItem = 0
            pager.addOnPageChangeListener(listener)

            builder.setView(dialogView)
            builder.setCancelable(true)
            builder.setOnDismissListener {
                pager.removeOnPageChangeListener(listener)
            }
            val dialog = builder.create()
            // Width and height are changed through the window attributes after create() so the
            // dialog fills the screen. The calls are null-safe, so with no window these lines do
            // nothing.
            val lp = dialog.window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT

            dialog.window?.attributes = lp
            dialog.show()

            // This button only closes the dialog.
            dialogView.findViewById<Button>(R.id.invite_btn).setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Shows a full-screen share sheet with WhatsApp, Facebook and generic share icons, each
     * passing text, source and buttonLocation to ShareManager. A null fragment does nothing, and
     * an attached activity is required because of activity!!. With a null text every icon does
     * nothing on tap. Sharing does not dismiss the dialog, so it stays until the user cancels it.
     */
    fun showInviteFriends(
        source: String,
        context: Fragment?,
        text: String?,
        contentId: String?,
        contentTitle: String?,
        buttonLocation: String?
    ) {
        if (context != null) {
            AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_REFERAL,
                    AnalyticsParamUtils.genericParams(contentId,contentTitle))
            val builder = AlertDialog.Builder(context.activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val inflater = context.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_invite_friend, null)
            builder.setView(dialogView)
            builder.setCancelable(true)
            val dialog = builder.create()
            dialogView.findViewById<ImageView>(R.id.invite_whatsapp_share).setOnClickListener {
                if(text != null){
                    // A tap needs a non-null contentId because of the !! assertion, even though
                    // the parameter type allows null.
                    ShareManager.shareViaWhatsApp(source,context,text,contentId!!,buttonLocation)
                }
            }
            dialogView.findViewById<ImageView>(R.id.invite_facebook_share).setOnClickListener {
                if(text != null){
                    ShareManager.shareViaFacebook(source,context,text,contentId!!,buttonLocation)
                }
            }
            dialogView.findViewById<ImageView>(R.id.invite_other_share).setOnClickListener {
                if(text != null){
                    ShareManager.shareViaOtherMethods(source,context,text,contentId!!,buttonLocation)
                }
            }

            val lp = dialog.window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = lp
            // The analytics event above has already fired at this point. The dialog is shown only
            // while the fragment is at least STARTED.
            if ((context).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dialog.show()
            }
        }
    }

    /**
     * Shows a referral popup whose title, description and footnote are HTML from
     * referralInfo.info, with one share button and one close button. Nothing happens when the
     * fragment is null or detached. A cancel (back key or outside tap) calls returnToPlayer() on a
     * PlayerFragment host. The share and close buttons use dismiss(), which does not fire the
     * cancel listener, so they never return to the player.
     */
    fun showInviteFriendsV2(context: Fragment?,
                            referralInfo: ReferralPopupInfo,
                            contentId: String?,
                            contentTitle: String?,
                            buttonLocation: String?,
                            itemType:String) {
        context?.let {
            if (context.activity != null) {
                AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_REFERAL,
                        AnalyticsParamUtils.referralGenericParams(contentId?:"",contentTitle?:"",itemType))
                val builder = AlertDialog.Builder(context.activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                val dialogView = context.layoutInflater.inflate(R.layout.referral_dialog, null)
                // The minimum height is the full display height in pixels, so the content view
                // fills the screen even with little text.
                dialogView.minimumHeight = (context.resources.displayMetrics.heightPixels)
                // FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older devices use the
                // single-argument fromHtml, which is deprecated on newer ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    dialogView.findViewById<TextView>(R.id.referral_dialog_textview_title).
                    text = Html.fromHtml(referralInfo.info.title, Html.FROM_HTML_MODE_COMPACT)
                    dialogView.findViewById<TextView>(R.id.referral_dialog_textview_message).
                    text = Html.fromHtml(referralInfo.info.description, Html.FROM_HTML_MODE_COMPACT)
                    dialogView.findViewById<TextView>(R.id.referral_dialog_textview_footnote).
                    text = Html.fromHtml(referralInfo.info.footnote, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    dialogView.findViewById<TextView>(R.id.referral_dialog_textview_title).
                    text = Html.fromHtml(referralInfo.info.title)
                    dialogView.findViewById<TextView>(R.id.referral_dialog_textview_message).
                    text = Html.fromHtml(referralInfo.info.description)
                    dialogView.findViewById<TextView>(R.id.referral_dialog_textview_footnote).
                    text = Html.fromHtml(referralInfo.info.footnote)
                }
                builder.setView(dialogView)
                builder.setCancelable(true)
                val dialog = builder.create()
                referralInfo.shareURL
                dialogView.findViewById<CardView>(R.id.shareBtn).setOnClickListener {
                    val shareDialog = ShareDialog()
                    // These are the arguments for ShareDialog: a fixed section key "referralPopup"
                    // plus the content id and title, either of which may be null.
                    val bundle = Bundle()
                    bundle.putString("appSection", "referralPopup")
                    bundle.putString("id", contentId)
                    bundle.putString("title", contentTitle)
                    shareDialog.arguments = bundle
                    // The share sheet is shown on the host activity's fragment manager, not tied
                    // to this AlertDialog. The referral dialog is dismissed right after.
                    context?.activity?.supportFragmentManager?.let {fragmentManager ->
                        shareDialog.show(fragmentManager, shareDialog.tag)
                    }
                    dialog.dismiss()
                }
                dialogView.findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.setOnCancelListener {
                    if (context is PlayerFragment) context.returnToPlayer()
                }
                if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) dialog.show()
            }
        }
    }

    /**
     * A variant of the referral popup filled with plain text from shareInfo (no HTML parsing),
     * using the three share icons of showInviteFriends. shareInfo.url is asserted non-null while
     * the dialog is built, after the analytics event, so a null url throws before anything is
     * shown. Each icon shares that url and then dismisses. As in showInviteFriendsV2, only a
     * cancel returns a PlayerFragment host to the player.
     */
    fun showInviteFriendsV2ForSection(
        source: String,
        context: Fragment?,
        shareInfo: ShareV2Information,
        contentId: String?,
        contentTitle: String?,
        buttonLocation: String?
    ) {
        if (context != null && context.activity != null) {
            AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_REFERAL,
                    AnalyticsParamUtils.genericParams(contentId,contentTitle))
            val builder = AlertDialog.Builder(context.activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val inflater = context.layoutInflater
            val dialogView = inflater.inflate(R.layout.referral_dialog, null)

            dialogView.findViewById<TextView>(R.id.referral_dialog_textview_title).text = shareInfo.title
            dialogView.findViewById<TextView>(R.id.referral_dialog_textview_message).text = shareInfo.message
            dialogView.findViewById<TextView>(R.id.referral_dialog_textview_footnote).text = shareInfo.footnote

            builder.setView(dialogView)
            builder.setCancelable(true)
            val dialog = builder.create()


            // The url is read once here, so all three click handlers share the same text.
            val shareText = shareInfo.url!!
            dialogView.findViewById<ImageView>(R.id.invite_whatsapp_share)
                .also {
                    it.setOnClickListener {

                        ShareManager.shareViaWhatsApp(source, context, shareText, contentId!!, buttonLocation)

                        dialog.dismiss()
                    }
                }
            dialogView.findViewById<ImageView>(R.id.invite_facebook_share).setOnClickListener {

                ShareManager.shareViaFacebook(source, context, shareText, contentId!!, buttonLocation)

                dialog.dismiss()
            }
            dialogView.findViewById<ImageView>(R.id.invite_other_share).setOnClickListener {

                ShareManager.shareViaOtherMethods(source, context, shareText, contentId!!, buttonLocation)

                dialog.dismiss()
            }

            val lp = dialog.window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = lp
            dialog.setOnCancelListener {
                if (context is PlayerFragment) context.returnToPlayer()
            }
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dialog.show()
            }
        }
    }

    /**
     * Shows a full-screen success popup filled from referralInfo.successInfo. The title and
     * footnote are set as plain text and show empty when successInfo is null; the description goes
     * through Html.fromHtml. An attached activity is required because of activity!!. No buttons
     * are wired here, and the dialog is shown at once. A cancel returns a PlayerFragment host to
     * the player.
     */
    fun showInviteSuccessDialogV2(context: Fragment?,
                                  referralInfo: ReferralPopupInfo){
        if (context != null) {
            val builder = AlertDialog.Builder(context.activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val inflater = context.layoutInflater
            val dialogView = inflater.inflate(R.layout.referral_success_dialog, null)
            dialogView.findViewById<TextView>(R.id.referral_dialog_success_textview_title).text = referralInfo.successInfo?.title
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                dialogView.findViewById<TextView>(R.id.referral_dialog_success_textview_message).text = Html.fromHtml(referralInfo.successInfo?.description ,Html.FROM_HTML_MODE_COMPACT)
            }else{
                dialogView.findViewById<TextView>(R.id.referral_dialog_success_textview_message).text = Html.fromHtml(referralInfo.successInfo?.description)
            }
            dialogView.findViewById<TextView>(R.id.referral_dialog_success_textview_footnote).text = referralInfo.successInfo?.footnote
            builder.setView(dialogView)
            builder.setCancelable(true)
            val dialog = builder.create()
            referralInfo.shareURL
            dialog.setOnCancelListener {
                if (context is PlayerFragment) context.returnToPlayer()
            }
            val lp = dialog.window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = lp
            dialog.show()
        }
    }
    /**
     * Shows a blocking update prompt in the default dialog theme with a transparent window
     * background. setCancelable(false) stops the back key from closing it, so only the cancel
     * button can. The update button logs an event and opens the store through ActivityUtils, but
     * leaves the dialog open. The VERSION_BLOCKED_SCREEN event is tracked outside the null check,
     * so it fires even when context is null and nothing is shown.
     */
    fun updateDialog(context: Activity?) {
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            val inflater = context.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_app_update, null)
            builder.setView(dialogView)
            builder.setCancelable(false)
            builder.setInverseBackgroundForced(true)
            val dialog = builder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Both buttons are looked up as nullable, so a layout that lacks either id simply
            // skips that listener.
            val btCancel = dialogView?.findViewById(R.id.btnCancel) as Button?
            val btUpdate = dialogView?.findViewById(R.id.btnUpdate) as Button?
            btCancel?.setOnClickListener {
                dialog.dismiss()
            }
            btUpdate?.setOnClickListener {
                AnalyticsManager.getInstance().track(Event.EVENT_APP_UPDATE, JSONObject())
                ActivityUtils.goToPlayStore(context)
            }
            dialog.show()
        }
        AnalyticsManager.getInstance().track(ScreenEvent.VERSION_BLOCKED_SCREEN)
    }

    /**
     * Uses the activity's fragment manager but the fragment's own lifecycle for the STARTED check.
     * requireActivity() throws IllegalStateException when the fragment is not attached.
     */
    fun showSubscriptionDialog(
        context: Fragment,
        shouldShowInvite: Boolean,
        inviteText: String?,
        source: String,
        videoId: String,
        videoTitle:String?,
        message:String?,
        referralInfo: ReferralPopupInfo? = null,
        viewRefreshRequired: Boolean = false
    ): BehaviorSubject<String>{
        return showSubscriptionDialog(
            context.requireActivity().supportFragmentManager,
            context.lifecycle,
            shouldShowInvite,
            inviteText,
            source,
            videoId,
            videoTitle,
            message,
            referralInfo,
            viewRefreshRequired)
    }

    /**
     * The Activity overload always passes viewRefreshRequired=false.
     */
    fun showSubscriptionDialog(
        context: AppCompatActivity,
        shouldShowInvite: Boolean,
        inviteText: String?,
        source: String,
        videoId: String,
        videoTitle: String?,
        message:String?,
        referralInfo: ReferralPopupInfo? = null,
    ): BehaviorSubject<String>{
        return showSubscriptionDialog(
            context.supportFragmentManager,
            context.lifecycle,
            shouldShowInvite,
            inviteText,
            source,
            videoId,
            videoTitle,
            message,
            referralInfo,
            false)
    }

    /**
     * Creates the SubscriptionDialog fragment, gives it a fresh BehaviorSubject and returns that
     * subject; what is emitted on it is up to SubscriptionDialog. The analytics event fires first
     * in every case. When the lifecycle is below STARTED, the fragment is never shown and the
     * returned subject gets nothing from it. The show transaction uses the tag
     * "SubscriptionDialog".
     */
    private fun showSubscriptionDialog(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        shouldShowInvite: Boolean,
        inviteText: String?,
        source: String,
        videoId: String,
        videoTitle: String?,
        message:String?,
        referralInfo: ReferralPopupInfo? = null,
        viewRefreshRequired: Boolean = false
    ): BehaviorSubject<String>{
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_SUBSCRIPTION,
                AnalyticsParamUtils.subscriptionScreenParams(source))
        val subject: BehaviorSubject<String> = BehaviorSubject.create()
        val fragment = SubscriptionDialog.newInstance(shouldShowInvite,inviteText,source,videoId,videoTitle,message, referralInfo, viewRefreshRequired)
        (fragment as SubscriptionDialog).setSubject(subject)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            fragment.show(fragmentManager, "SubscriptionDialog")
        }
        return subject
    }

    /**
     * Page-change listener for the two-page points pager. It mirrors the selected page onto two
     * indicator images.
     */
    class Listener(
        private val indicator1: ImageView,
        private val indicator2: ImageView) : ViewPager.OnPageChangeListener {

        /**
         * Only positions 0 and 1 are handled. Any other position leaves both indicators as they
         * were; for example, selecting page 2 after page 1 keeps the second indicator selected.
         */
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    indicator1.isSelected = true
                    indicator2.isSelected = false
                }
                1 -> {
                    indicator1.isSelected = false
                    indicator2.isSelected = true
                }
            }
        }

        /**
         * Scroll progress and scroll state are ignored, so the indicators change only once a page
         * is selected.
         */
        override fun onPageScrolled(position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Tracks the report-feedback event with the content id and title, then builds an ActionSheet
     * over list. It uses a localised cancel label, fixed colours for the title, cancel and items,
     * and ends the chain with create(actionSheetCallBack). A null context does nothing, including
     * no analytics.
     */
    fun showActionSheet(
            context: Context?, title: String, contentId: String, contentTitle: String,
            list: MutableList<String>, actionSheetCallBack: ActionSheetCallBack){
        if (context != null) {
            AnalyticsManager.getInstance().track(ScreenEvent.EVENT_REPORT_FEEDBACK,
                    AnalyticsParamUtils.genericParams(contentId,contentTitle))
            ActionSheet(
                    context,list)
                    .setTitle(title).setCancelTitle(context.getString(R.string.lbl_cancel)).setColorTitleCancel(Color.parseColor("#000000"))
                    .setColorTitle(Color.parseColor("#88000000")).setColorData(Color.parseColor("#FF4081"))
                    .create(actionSheetCallBack)
        }
    }

    /**
     * Builds an action sheet with icons and an empty title, passing list and icons together to
     * ActionSheetWithIcons. The title, cancel label and items all use the same colour. No
     * analytics event is tracked, and a null context does nothing.
     */
    fun sendVoiceMessageSheet(
            context: Context?, list: MutableList<String>, icons: MutableList<Int>, actionSheetCallBack: ActionSheetCallBack){
        if (context != null) {
            ActionSheetWithIcons(
                    context, list, icons)
                    .setTitle("").setCancelTitle(context.getString(R.string.lbl_cancel)).setColorTitleCancel(Color.parseColor("#262626"))
                    .setColorTitle(Color.parseColor("#262626")).setColorData(Color.parseColor("#262626"))
                    .create(actionSheetCallBack)
        }
    }

    /**
     * Returns a BehaviorSubject that receives info.type when the user taps "Got it" or lifts a
     * finger on the web content, and completes on any dismissal. With a null context the subject
     * is returned but never emits or completes. With a null info the WebView is hidden and taps
     * produce only completion; a null type likewise emits nothing. The title and message always
     * come from string resources, not from info.
     */
    fun showNotEnoughPoints(
        context: AppCompatActivity?,
        info: ScreenInfoRespData.ScreenInfo?
    ): BehaviorSubject<Int> {
        val subject: BehaviorSubject<Int> = BehaviorSubject.create()
        if (context != null) {
            val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val view = LayoutInflater.from(context).inflate(R.layout.layout_no_points, null)
            builder.setView(view)
            // Set on the builder, so create() copies it to the dialog. Every close path (button,
            // web tap, back key, outside tap) ends in onComplete.
            builder.setOnDismissListener {
                subject.onComplete()
            }
            builder.setCancelable(true)
            if (info == null) {
                view.findViewById<WebView>(R.id.webview).visibility = View.GONE
            } else {
                view.findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
                // A null content falls back to an empty string, and no base URL is given.
                view.findViewById<WebView>(R.id.webview).loadDataWithBaseURL(
                    null, info.content ?: "", "text/html",
                    "UTF-8", null
                )
            }
            view.findViewById<TextView>(R.id.points_title).text =
                context.getString(R.string.error_redeem_points_title)
            view.findViewById<TextView>(R.id.points_message).text =
                context.getString(R.string.error_redeem_points_message)
            val dialog = builder.create()
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            view.findViewById<Button>(R.id.got_it).setOnClickListener {
                info?.type?.let { it1 -> subject.onNext(it1) }
                dialog.dismiss()
            }
            view.findViewById<WebView>(R.id.webview)?.overScrollMode = View.OVER_SCROLL_NEVER
            // A touch that ends on the WebView (ACTION_UP) acts like the "Got it" button: emit the
            // type, then dismiss. Returning false leaves every event to the WebView, so it can
            // still scroll. A drag that ends with a lift also triggers the emit.
            view.findViewById<WebView>(R.id.webview).setOnTouchListener(object :
                View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            info?.type?.let { it1 -> subject.onNext(it1) }
                            dialog.dismiss()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            return false
                        }
                    }
                    return false
                }
            })
            // If show() is skipped, the subject stays open with no events, since no dismissal can
            // happen.
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dialog.show()
            }
        }
        return subject
    }

    /**
     * Like showNotEnoughPoints, but the title and message come from data. The tap_to_win button is
     * set up only when isPlus is false. With isPlus true the button keeps its layout visibility
     * and gets no listener here, so the subject can only complete on dismissal. The button text is
     * HTML from data.buttonMessage, and the first "*" in the rendered text is shown as an inline
     * icon.
     */
    fun showNotEnoughPointsV2(
        context: AppCompatActivity?,
        data:Data,
        isPlus:Boolean,
        info: ScreenInfoRespData.ScreenInfo?
    ): BehaviorSubject<Int> {
        val subject: BehaviorSubject<Int> = BehaviorSubject.create()
        if (context != null) {
            val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val view = LayoutInflater.from(context).inflate(R.layout.layout_no_points_v2, null)
            builder.setView(view)
            builder.setOnDismissListener {
                subject.onComplete()
            }
            builder.setCancelable(true)
            view.findViewById<TextView>(R.id.points_title).text = data.title
            view.findViewById<TextView>(R.id.points_message).text = data.message
            val dialog = builder.create()
            if(!isPlus){
                view.findViewById<TextView>(R.id.tap_to_win_button).apply {
                    visibility = View.VISIBLE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(
                            data.buttonMessage,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    }else{
                        text = Html.fromHtml(
                            data.buttonMessage,
                        )
                    }
                    // The check runs on the text after HTML parsing. For example, "Tap * to join"
                    // has "*" at index 4, so the ImageSpan covers [4, 5). Only that first asterisk
                    // becomes the icon; any later asterisks stay as text.
                    if(text.contains("*")) {
                        val ssBuilder = SpannableString(
                            text
                        )

                        // The bounds are set to the drawable's intrinsic size, which gives the
                        // icon its natural size inside the ImageSpan, aligned to the text
                        // baseline.
                        val drawable = context.resources.getDrawable(R.drawable.ic_subscribe_btn)
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                        ssBuilder.setSpan(
                            imageSpan, // Span to add
                            text.indexOf("*"), // Start of the span (inclusive)
                            text.indexOf("*") + 1, // End of the span (exclusive)
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE // Extend the span to text inserted at its start
                        )
                        // The text is set as a SPANNABLE buffer so the image span stays attached
                        // to the displayed text.
                        view.findViewById<TextView>(R.id.tap_to_win_button).setText(
                            ssBuilder,
                            TextView.BufferType.SPANNABLE
                        )
                    }
                }.setOnClickListener {
                    // This listener sits on the TextView returned by apply. It emits info.type
                    // when present and then dismisses, which also completes the subject.
                    info?.type?.let { it1 -> subject.onNext(it1) }
                    dialog.dismiss()
                }
            }

            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dialog.show()
            }
        }
        return subject
    }

    /**
     * A result dialog whose Done button dismisses it and then runs onFinishListener. Every
     * dismissal, not only Done, sets the activity result: RESULT_OK on success, RESULT_CANCELED
     * otherwise, each with an empty Intent. It then finishes the activity unless the host is a
     * MyTabsActivity or a WebShopActivity. Returns null for a null context; otherwise it returns
     * the dialog even when the lifecycle check skipped show().
     */
    fun showResultDialog(context: AppCompatActivity?, isSuccess: Boolean, title: String, message: String, onFinishListener : () -> Unit): AlertDialog? {
        if(context!=null){
            val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val view = LayoutInflater.from(context).inflate(R.layout.layout_api_result,null)
            view.findViewById<TextView>(R.id.tvApiResultTitle).text = title
            view.findViewById<TextView>(R.id.tvApiResultMessage).text = message
            view.findViewById<ImageView>(R.id.ivApiResult).setImageResource(if(isSuccess) R.drawable.icons8_ok_48 else R.drawable.icons8_error_48)
            builder.setView(view)
            builder.setCancelable(true)
            val dialog = builder.create()
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.findViewById<Button>(R.id.btDone).setOnClickListener {
                dialog.dismiss()
                onFinishListener.invoke()
            }

            dialog.setOnDismissListener {
                val newIntent = Intent()
                if(isSuccess) context.setResult(Activity.RESULT_OK,newIntent)
                else context.setResult(Activity.RESULT_CANCELED, newIntent)
                if(context !is MyTabsActivity && context !is WebShopActivity){
                    context.finish()
                }
            }
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dialog.show()
            }
            return dialog
        }
        return null
    }

    /**
     * Same as the overload above, but without a callback: Done only dismisses. The dismiss
     * listener still sets the result and finishes hosts other than MyTabsActivity and
     * WebShopActivity.
     */
    fun showResultDialog(context: AppCompatActivity?, isSuccess: Boolean, title: String, message: String): AlertDialog? {
        if(context!=null){
            val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val view = LayoutInflater.from(context).inflate(R.layout.layout_api_result,null)
            view.findViewById<TextView>(R.id.tvApiResultTitle).text = title
            view.findViewById<TextView>(R.id.tvApiResultMessage).text = message
            view.findViewById<ImageView>(R.id.ivApiResult).setImageResource(if(isSuccess) R.drawable.icons8_ok_48 else R.drawable.icons8_error_48)
            builder.setView(view)
            builder.setCancelable(true)
            val dialog = builder.create()
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.findViewById<Button>(R.id.btDone).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setOnDismissListener {
                val newIntent = Intent()
                if(isSuccess) context.setResult(Activity.RESULT_OK,newIntent)
                else context.setResult(Activity.RESULT_CANCELED, newIntent)
                if(context !is MyTabsActivity && context !is WebShopActivity){
                    context.finish()
                }
            }
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dialog.show()
            }
            return dialog
        }
        return null
    }

    /**
     * Here the caller decides what happens after the result is set. closeCurrentScreen finishes
     * the activity and goBackToPreviousView calls onBackPressed, whatever the host type. If both
     * are true, finish() runs first and onBackPressed() is then called on the finishing activity.
     */
    fun showResultDialog(context: AppCompatActivity?, isSuccess: Boolean, title: String, message: String, closeCurrentScreen: Boolean, goBackToPreviousView: Boolean = false): AlertDialog? {
        if(context!=null){
            val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val view = LayoutInflater.from(context).inflate(R.layout.layout_api_result,null)
            view.findViewById<TextView>(R.id.tvApiResultTitle).text = title
            view.findViewById<TextView>(R.id.tvApiResultMessage).text = message
            view.findViewById<ImageView>(R.id.ivApiResult).setImageResource(if(isSuccess) R.drawable.icons8_ok_48 else R.drawable.icons8_error_48)
            builder.setView(view)
            builder.setCancelable(true)
            val dialog = builder.create()
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.findViewById<Button>(R.id.btDone).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setOnDismissListener {
                val newIntent = Intent()
                if(isSuccess) context.setResult(Activity.RESULT_OK,newIntent)
                else context.setResult(Activity.RESULT_CANCELED, newIntent)
                if(closeCurrentScreen){
                    context.finish()
                }
                if(goBackToPreviousView){
                    context.onBackPressed()
                }
            }
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dialog.show()
            }
            return dialog
        }
        return null
    }

    /**
     * Returns a BehaviorSubject that gets messageId once when Done is tapped, followed by
     * completion from the dismiss listener. Cancel, the back key or an outside tap only complete
     * it, so subscribers tell confirm from cancel by whether a value arrived before onComplete.
     * Cancel completes before dismissing and the dismiss listener completes again; the subject
     * ignores the second terminal event. A null resId hides the image. A null context returns a
     * subject that never emits.
     */
    fun showConfirmationDialog(context: AppCompatActivity?,title: String,message: String, messageId: String, resId:Int?) : BehaviorSubject<String>{
        val subject: BehaviorSubject<String> = BehaviorSubject.create()
        if(context!=null){
            val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val view = LayoutInflater.from(context).inflate(R.layout.layout_confirmation,null)
            view.findViewById<TextView>(R.id.tvApiResultTitle).text = title
            view.findViewById<TextView>(R.id.tvApiResultMessage).text = message
            if(resId==null){
                view.findViewById<ImageView>(R.id.ivApiResult).visibility = View.GONE
            }else{
                view.findViewById<ImageView>(R.id.ivApiResult).setImageResource(resId)
            }
            builder.setView(view)
            builder.setCancelable(true)
            val dialog = builder.create()
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.findViewById<Button>(R.id.btnDone).setOnClickListener {
                subject.onNext(messageId)
                dialog.dismiss()
            }
            view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
                subject.onComplete()
                dialog.dismiss()
            }
            dialog.setOnDismissListener {
                subject.onComplete()
            }
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dialog.show()
            }
        }
        return subject
    }

    /**
     * A redeem confirmation whose Done button reports through WebShopFragment.redeemDialogListener
     * rather than through its return value. On MyTabsActivity and WebShopActivity hosts it tracks
     * the redeem screen event and shows the email input. The input is pre-filled with email when
     * email is non-blank and does not contain the excluded domain literal. Done never dismisses:
     * after a valid submit it enters a loading state and leaves closing to whoever holds the
     * returned dialog.
     */
    fun showAnotherConfirmationDialog(context: AppCompatActivity?,title: String,message: String, messageId: String, resId:Int?, email:String): AlertDialog? {
        if(context!=null){
            val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val view = LayoutInflater.from(context).inflate(R.layout.layout_confirmation_another,null)
            val et_email = view.findViewById<EditText>(R.id.etemail)
            val til_email = view.findViewById<TextInputLayout>(R.id.tilemail)
            val pb = view.findViewById<ProgressBar>(R.id.loader)
            val btnDone = view.findViewById<Button>(R.id.btnDone)
            if(context is MyTabsActivity || context is WebShopActivity){
                AnalyticsManager.getInstance().track(ScreenEvent.REDEEM_PRODUCT_SCREEN)
                til_email?.visibility = View.VISIBLE
                if(!email.contains("@360.com") && !email.isBlank() && email.isNotEmpty()){
                    et_email?.setText(email)
                    et_email?.placeCursorToEnd(email)
                }
            }
            view.findViewById<TextView>(R.id.tvApiResultTitle).text = title
            view.findViewById<TextView>(R.id.tvApiResultMessage).text = message
            if(resId==null){
                view.findViewById<ImageView>(R.id.ivApiResult).visibility = View.GONE
            }else{
                view.findViewById<ImageView>(R.id.ivApiResult).setImageResource(resId)
            }
            builder.setView(view)
            builder.setCancelable(true)
            val dialog = builder.create()
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.findViewById<Button>(R.id.btnDone).setOnClickListener {
                // This local email shadows the parameter and holds the trimmed field text. It is
                // sent only when the field exists and is visible.
                val email = et_email?.text.toString().trim()
                var isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                if(!isValid && et_email!=null && et_email?.visibility == View.VISIBLE){
                    et_email.error = context.getString(R.string.invalid_email)
                }else{
                    if(et_email==null || et_email?.visibility != View.VISIBLE){
                        // redeemDialogListener is nullable. When it is null nothing is sent, yet
                        // the loading state below is still entered.
                        WebShopFragment.redeemDialogListener?.onNext(messageId)
                    }else{
                        WebShopFragment.redeemDialogListener?.onNext(email)
                    }
                    // Loading state: the spinner shows, Done is blanked and disabled, and Cancel
                    // is disabled, so the buttons cannot submit twice or close the dialog. The
                    // dialog stays cancelable, so the back key can still close it.
                    pb.visibility = View.VISIBLE
                    btnDone.text = ""
                    btnDone.isEnabled = false
                    view.findViewById<Button>(R.id.btnCancel).isEnabled = false
                }
            }
            view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setOnDismissListener {
            }
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dialog.show()
            }
            return dialog
        }
        return null
    }

    /**
     * A member extension declared inside the object, so it is callable only within DialogUtils or
     * with DialogUtils as a receiver. It moves the cursor to email.length, which is the end only
     * when the field holds exactly email. A length beyond the current text makes setSelection
     * throw IndexOutOfBoundsException.
     */
    fun EditText.placeCursorToEnd(email: String) {
        this.setSelection(email.length)
    }
}
