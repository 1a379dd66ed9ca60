/*
 * Shows happening details as a vertical ViewPager2 of HappeningDetailsV2MainFragment pages,
 * starting from the happening id passed in the launch intent. The fragments list is the shared
 * state: the page-change callback, openRelatedVideo and addNewHappeningFragment trim or append to
 * it and then call notifyDataSetChanged on the adapter built over it. Share, banner and ad calls
 * are forwarded to the fragment at the pager's current index. On create the presenter is injected
 * and subscribed before app state is requested, and the state returns through setAppState, which
 * logs push-notification opens. Back handling returns to MyTabsActivity when this activity is the
 * task root.
 */
package com.ralnoza.mea.happening_details_v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.model.happening_details_v2.StaticAdsV2Data
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Fragment
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.widget.HappeningsVerticalAdapter
import com.google.firebase.messaging.RemoteMessage
import com.useinsider.insider.Insider
import kotlinx.android.synthetic.main.activity_happening_details_v2.*
import javax.inject.Inject

class HappeningDetailsV2Activity : AppCompatActivity(),
    HappeningInfoTabV2Fragment.HappeningInfoTabInterface,
    HappeningInfoTabV2Fragment.Communicator,HappeningDetailsV2Contract.View{
    private var adapter: HappeningsVerticalAdapter?=null
    /**
     * Pages backing the pager in display order, so pager position i shows fragments[i]; every
     * forwarding method casts its entry to HappeningDetailsV2MainFragment.
     */
    private val fragments=ArrayList<Fragment>()
    /**
     * Position selected before the current onPageSelected call, used to detect both a page change
     * and a move back up.
     */
    var latestIndex:Int=0
    @Inject
    lateinit var presenter: HappeningDetailsV2Presenter
    /**
     * Read once in onCreate and passed into every page created later, and written back into the
     * intent on restart.
     */
    private var channelId: String = ""
    private var appState: GetAppState.ResponseValue? = null

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's view reference so a late app-state result is not delivered to
        // this destroyed activity.
        presenter.unsubscribe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_happening_details_v2)
        (application as MyApplication).appComponent.inject(this)
        presenter.subscribe(this)
        // The result comes back through setAppState via the presenter's subscriber.
        presenter.getAppState()
        // Without a happening id no pager is built; the else branch shows an error and finishes.
        if(intent.hasExtra("happening_id")){
            val source= intent.extras?.getString("source","") as String
            val sourceId= intent.extras?.getString("source_id","") as String
            val happeningId = intent.extras?.get("happening_id") as String
            channelId = intent.extras?.getString("channel_id", "")!!
            // auto_play defaults to false when absent; when present it must hold a Boolean for the
            // cast to succeed.
            val shouldPlay=if(intent.hasExtra("auto_play")){
                intent!!.extras?.get("auto_play")as Boolean
            }else{
                false
            }
            val shouldPlayHappeningFromDiscovery=if(intent.hasExtra("auto_play_from_discovery")){
                intent!!.extras?.get("auto_play_from_discovery")as Boolean
            }else{
                false
            }
            Log.w("passed hap Id : ",happeningId)
            // The launch happening is always page 0.
            fragments.add(HappeningDetailsV2MainFragment.newInstance(
                happeningId,
                shouldPlay,
                channelId,
                shouldPlayHappeningFromDiscovery,source,sourceId
            ))
            adapter= HappeningsVerticalAdapter(this, this,fragments)

            happenings_vertical_pager?.adapter= adapter
            happenings_vertical_pager?.orientation = ViewPager2.ORIENTATION_VERTICAL
            happenings_vertical_pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    enableSwipeDownToFinish(position == 0)
                    // The tracked id is the launch happening id captured from the intent, not the
                    // id of the page now shown.
                    if (latestIndex != position){
                        AnalyticsManager.getInstance()
                                .track(Event.EVENT_NEXT_HAPPENINGS, AnalyticsParamUtils.nextHappeningSwipe(happeningId, Event.EVENT_NEXT_SWIPED.type))
                    }
                    // Moving back up, e.g. from page 3 to 2: page 2's nextHappeningId is compared
                    // with page 3's happeningId, and if they differ pages 3 onward are dropped and
                    // a page for nextHappeningId is appended. position+1 always exists here
                    // because latestIndex is larger than position.
                    if(latestIndex > position){
                        val prevHappeningId=(fragments[position] as HappeningDetailsV2MainFragment).nextHappeningId
                        val nextFragment= fragments[position+1]as HappeningDetailsV2MainFragment

                        if(prevHappeningId!= nextFragment.happeningId){
                            //remove all fragment behind
                            for(i in (fragments.size-1) downTo (position+1)) {
                                // Removing from the last index downward keeps the remaining
                                // indices valid while the list shrinks.
                                fragments.removeAt(i)
                            }
                            //add next
                            if(prevHappeningId.isNotEmpty()&&prevHappeningId!="null"){
                                // No page is appended when the id is empty or the literal string
                                // null, leaving the current page last.
                                fragments.add(
                                    HappeningDetailsV2MainFragment.newInstance(
                                        prevHappeningId,
                                        false,
                                        channelId,
                                        false,source,sourceId
                                    )
                                )
                            }
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    // Updated after the comparisons above so the next callback compares against
                    // this page.
                    latestIndex = position
                }
            })
        }else{
            Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_LONG).show()
            finish()
        }
        back_image.setOnClickListener({
            // As task root it starts MyTabsActivity in a fresh cleared task so the user lands on a
            // screen; otherwise it just finishes.
            if(isTaskRoot){
                val intent = Intent(this, MyTabsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }else{
                finish()
            }
        })

    }

    /**
     * Same root check as the back image; a non-root activity falls through to default back
     * handling.
     */
    override fun onBackPressed() {
        if(isTaskRoot){
            val intent = Intent(this, MyTabsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }else{
            super.onBackPressed()
        }

    }

    fun enableSwipeDownToFinish(enable: Boolean) {
    }

    /**
     * Appends at the end without trimming, so callers wanting the page directly below the current
     * one must trim first, as openRelatedVideo does.
     */
    fun addNewHappeningFragment(happeningId: String) {
        val source= intent.extras?.getString("source","")
        val sourceId= intent.extras?.getString("source_id","")

        fragments.add(HappeningDetailsV2MainFragment.newInstance(
            happeningId,
            false,
            channelId,
            false,source!!,sourceId!!
        ))
        adapter?.notifyDataSetChanged()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

    override fun onRecommendedMediaClicked(happeningId: Int?) {

    }

    /**
     * Only blocks user swipes; changes made through currentItem, as goNext does, still move the
     * pager.
     */
    fun enableVerticalScrolling(status: Boolean) {
        happenings_vertical_pager?.isUserInputEnabled=status
    }

    override fun shareButtonsClicked(
        shareBy: String,
        buttonLocation: String
    ) {
        // Share actions go to the page currently shown, identified by the pager's current item.
        val currentFragment=fragments[happenings_vertical_pager.currentItem]as HappeningDetailsV2MainFragment
        currentFragment.shareButtonsClicked(shareBy,buttonLocation)
    }

    override fun shareBannerClicked() {
        val currentFragment=fragments[happenings_vertical_pager.currentItem]as HappeningDetailsV2MainFragment
        currentFragment.shareBannerClicked()
    }

    /**
     * Example: on page 1 of 4, the current page's tab is reset to 0, pages 3 and 2 are removed,
     * the related happening becomes page 2, and goNext selects it.
     */
    fun openRelatedVideo(happeningId: String) {

        val currentFragment=fragments[happenings_vertical_pager.currentItem]as HappeningDetailsV2MainFragment
        //change tab to default tab
        currentFragment.changeCurrentTab(0)
        //delete nexts fragment data
        //remove all fragment behind
        for(i in (fragments.size-1) downTo (happenings_vertical_pager.currentItem+1)) {
            fragments.removeAt(i)
        }
        //add new fragment
        addNewHappeningFragment(happeningId)
        adapter?.notifyDataSetChanged()
        // This selects a larger position, so onPageSelected only tracks the swipe and skips the
        // back-up trimming.
        goNext()
    }

    private fun goNext() {
        happenings_vertical_pager.currentItem += 1
    }

    fun restartActivityWithNewHappening(videoId:String,autoPlay:Boolean,parentId: String) {
        // Reuses this activity's own intent, so extras not overwritten here, such as source and
        // source_id, carry over to the new instance.
        val intent = intent
        intent.putExtra("happening_id", videoId)
        intent.putExtra("auto_play", autoPlay)
        intent.putExtra("parent_video_id", parentId)
        intent.putExtra("channel_id", channelId)
        finish()
        startActivity(intent)
    }


    /**
     * Ads are handed to the page currently shown.
     */
    override fun showStaticAds(staticImageAds: StaticAdsV2Data?) {
        val currentFragment=fragments[happenings_vertical_pager.currentItem]as HappeningDetailsV2MainFragment
        currentFragment.showStaticAds(staticImageAds)
    }

    /**
     * Stores the state, passes any Insider remote message to handleOpenLog, then tracks a
     * push-open event only when the state has a user and the intent carries
     * from_push_notification.
     */
    override fun setAppState(state: GetAppState.ResponseValue) {
        appState = state
        if (intent.hasExtra("insider_remote_message")) {
            val data = intent?.getParcelableExtra<RemoteMessage>("insider_remote_message")
            Insider.Instance.handleOpenLog(data)
        }
        appState?.let { currentState ->
            currentState.user?.let {
                if (intent.getBooleanExtra("from_push_notification", false)) {
                    val payload = if (intent.hasExtra("insider_payload")) intent.getStringExtra("insider_payload") ?: "" else ""
                    // Inside the user block the user is non-null, so loggedOut is simply the
                    // negation of isLoggedIn and isPaidUser is isPaid equal to 1.
                    val loggedOut = if (appState?.user != null) !appState!!.isLoggedIn else true
                    val isPaidUser = if (appState?.user != null) appState?.user?.isPaid!! == 1 else false
                    // An empty or missing payload means no event is tracked; backslashes are
                    // stripped before tracking.
                    if (payload.isNotEmpty()) {
                        AnalyticsManager.getInstance()
                                .track(Event.EVENT_PUSH_NOTIFICATION_OPENED, AnalyticsParamUtils.pushNotificationParams(payload.replace("\\", ""), loggedOut, isPaidUser))
                    }
                }
            }
        }
    }
}
