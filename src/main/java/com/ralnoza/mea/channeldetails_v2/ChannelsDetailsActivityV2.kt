/*
 * Hosts a channel details screen: it builds a ChannelDetailsFragmentV2 from intent extras, puts it
 * in the content container, and runs a circular share menu over it. The fragment calls
 * shareBannerClicked to reveal and open the menu. A press on a menu button goes through
 * shareButtonsClicked, which closes the menu and passes the chosen method back to the fragment.
 * Tapping the overlay around the menu also closes it, and each close animation hides the overlay
 * again.
 */
package com.ralnoza.mea.channeldetails_v2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelV2InfoTabFragment
import com.ralnoza.mea.enums.ShareButtonLocation
import com.ralnoza.mea.enums.ShareByEnum
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.google.firebase.messaging.RemoteMessage
import com.ramotion.circlemenu.CircleMenuView
import com.useinsider.insider.Insider

class ChannelsDetailsActivityV2 : AppCompatActivity(),
    ChannelV2InfoTabFragment.ChannelV2InfoTabFragmentInterface, View.OnClickListener {

    /**
     * Assigned only inside the extras branch of onCreate, so shareButtonsClicked needs the
     * activity to have been started with extras.
     */
    lateinit var fragment: ChannelDetailsFragmentV2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channels_details_v2)

        // Without extras no fragment is added and the content container stays empty.
        if (intent.extras != null) {
            // When a push message is attached, it goes to the Insider SDK's open-log handler
            // before the fragment is built.
            if (intent.hasExtra("insider_remote_message")){
                val remoteMessage: RemoteMessage? = intent.getParcelableExtra("insider_remote_message")
                Insider.Instance.handleOpenLog(remoteMessage)
            }
            val fromPushNotification = intent.getBooleanExtra("from_push_notification", false)
            // Both branches turn a missing channel id into an empty string and a missing source
            // into "channel". The push branch also passes true and the insider payload (empty if
            // absent), while the normal branch passes the navigation type instead.
            fragment = if (fromPushNotification){
                val insiderPayload:String? = intent.getStringExtra("insider_payload")
                val channelId:String = intent.getStringExtra("channel_id") ?: ""
                val source = intent.getStringExtra("source") ?: "channel"
                ChannelDetailsFragmentV2.newInstance(channelId, true, insiderPayload ?: "", source = source)
            }else{
                val channelId:String = intent.getStringExtra("channel_id") ?: ""
                val source = intent.getStringExtra("source") ?: "channel"
                ChannelDetailsFragmentV2.newInstance(channelId, navigationType = intent.getStringExtra("channel_navigation_type") ?: "", source = source)
            }

            // The fragment goes into the R.id.content container of the layout set at the top of
            // onCreate.
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                fragment,
                R.id.content)
        }
        // Taps on the overlay layout reach onClick, which closes the menu.
        findViewById<LinearLayout>(R.id.share_circle_layout).setOnClickListener(this)
        // Both animation-end callbacks hide the overlay, so it stops covering the screen once the
        // menu closes or a button finishes animating.
        findViewById<CircleMenuView>(R.id.share_circle_menu).eventListener = object : CircleMenuView.EventListener(){
            override fun onButtonClickAnimationEnd(view: CircleMenuView, index: Int) {
                super.onMenuCloseAnimationEnd(view)
                this@ChannelsDetailsActivityV2.findViewById<LinearLayout>(R.id.share_circle_layout).visibility = View.GONE
            }

            override fun onMenuCloseAnimationEnd(view: CircleMenuView) {
                super.onMenuCloseAnimationEnd(view)
                this@ChannelsDetailsActivityV2.findViewById<LinearLayout>(R.id.share_circle_layout).visibility = View.GONE
            }

            override fun onButtonClickAnimationStart(view: CircleMenuView, buttonIndex: Int) {
                // Button positions map to share methods: 0 is WhatsApp, 1 Facebook, 2 a direct
                // link, each tagged with the share banner location. Any other index does nothing.
                when(buttonIndex){
                    0 -> shareButtonsClicked(ShareByEnum.whatsApp.methodName, ShareButtonLocation.shareBanner.buttonType)
                    1 -> shareButtonsClicked(ShareByEnum.facebook.methodName, ShareButtonLocation.shareBanner.buttonType)
                    2 -> shareButtonsClicked(ShareByEnum.directLink.methodName, ShareButtonLocation.shareBanner.buttonType)
                }
            }
        }
    }

    override fun shareBannerClicked() {
        findViewById<LinearLayout>(R.id.share_circle_layout).visibility = View.VISIBLE
        // The overlay has just been made visible, so opening is posted to the view's queue and
        // runs after that change. performClick is issued before open(true) animates the menu.
        findViewById<CircleMenuView>(R.id.share_circle_menu)?.post {
            findViewById<CircleMenuView>(R.id.share_circle_menu)?.performClick()
            findViewById<CircleMenuView>(R.id.share_circle_menu)?.open(true)
        }
    }

    /**
     * Closing the menu first starts its close animation, which ends by hiding the overlay. The
     * share itself is delegated to the fragment, with the method and location strings passed on
     * unchanged.
     */
    override fun shareButtonsClicked(shareBy: String, buttonLocation: String) {
        findViewById<CircleMenuView>(R.id.share_circle_menu).close(true)
        fragment.shareChannelUsing(shareBy, buttonLocation)
    }

    /**
     * Only a click whose view id matches the overlay layout closes the menu; any other view passed
     * here is ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == findViewById<LinearLayout>(R.id.share_circle_layout).id){
            findViewById<CircleMenuView>(R.id.share_circle_menu).close(true)
        }
    }

    /**
     * Attaches the context returned by LocaleUtils.setLocale in place of the raw base, so resource
     * lookups in this activity go through it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }
}
