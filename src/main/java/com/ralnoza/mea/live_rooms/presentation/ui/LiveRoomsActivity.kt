/*
 * Hosts the live room screens in one fragment container and switches between them. On first
 * creation it picks the create-room join screen or a specific room from the launch intent.
 * Afterwards, fragments ask for navigation by posting a result under KEY_LIVE_ROOM_NAVIGATION to
 * the activity's fragment manager. The listener reads the LiveRoomNavigation value, builds the
 * target fragment from plain Bundle keys, and adds or replaces it with a back stack entry.
 */
package com.ralnoza.mea.live_rooms.presentation.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomJoinStatus
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomNavigation
import com.ralnoza.mea.live_rooms.presentation.EXTRA_LIVE_ROOM_ID
import com.ralnoza.mea.live_rooms.presentation.EXTRA_LIVE_ROOM_IMAGE_URL
import com.ralnoza.mea.live_rooms.presentation.EXTRA_LIVE_ROOM_NAVIGATION
import com.ralnoza.mea.live_rooms.presentation.KEY_LIVE_ROOM_NAVIGATION
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.JoinLiveRoomFragment
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.LocaleUtils

class LiveRoomsActivity : AppCompatActivity() {
    /**
     * Public flag that the shown code only ever sets to true, once in each handled navigation
     * branch.
     */
    var resumeLocalCamera = true

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before super is called, so every resource this activity
        // loads uses the locale LocaleUtils applies.
        val context: Context = LocaleUtils.setLocale(newBase)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_rooms)
        // Only on a fresh start; after recreation the FragmentManager restores its fragments, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val roomID: Int =
                if (intent.hasExtra("product_id")) {
                    val productId = intent.getStringExtra("product_id")
                    productId?.toInt() ?: -1
                } else {
                    intent.getIntExtra(EXTRA_LIVE_ROOM_ID, -1)
                }
            val roomImageUrl = intent.getStringExtra(EXTRA_LIVE_ROOM_IMAGE_URL)

            // -1 means neither extra gave a room, so the create-room join screen is shown;
            // commitNow runs the transaction at once instead of posting it.
            if (roomID == -1) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container_view,
                        JoinLiveRoomFragment.newInstance(LiveRoomJoinStatus.CREATE_NEW_ROOM),
                        "JoinLiveRoomFragment"
                    ).commitNow()
            } else {
                // A known room id opens that room; roomImageUrl may be null when the extra is
                // absent.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container_view,
                        LiveRoomsFragment.newInstance(roomID,roomImageUrl),
                        "LiveRoomFragment"
                    ).commitNow()
            }

        }

        // Registered on every onCreate, outside the null check, with the activity as lifecycle
        // owner, so a recreated activity keeps receiving results.
        supportFragmentManager.setFragmentResultListener(KEY_LIVE_ROOM_NAVIGATION, this) { _, bundle ->
            if(bundle.containsKey(EXTRA_LIVE_ROOM_NAVIGATION)) {

                // The safe cast gives null for a missing or foreign value, which falls into the
                // empty else branch.
                when(bundle.getSerializable(EXTRA_LIVE_ROOM_NAVIGATION) as? LiveRoomNavigation) {
                    LiveRoomNavigation.LIVE_ROOMS -> {
                        // Navigate back to LiveRoomFragment
                        resumeLocalCamera = true
                        // Missing keys fall back to Bundle defaults: false for the booleans, 0 for
                        // ROOM_ID, null for the title.
                        val liveRoomFragment = LiveRoomsFragment.newInstance(
                            bundle.getString("LIVE_ROOM_TITLE"),
                            bundle.getBoolean("IS_CAMERA_ON"),
                            bundle.getBoolean("IS_FRONT_CAM"),
                            bundle.getBoolean("IS_MIC_ON"),
                            bundle.getInt("ROOM_ID")
                        )

                        // add, not replace, leaves the current fragment in the container, and the
                        // back stack entry lets Back pop the new room screen.
                        supportFragmentManager.beginTransaction()
                            .add(
                                R.id.fragment_container_view,
                                liveRoomFragment,
                                "LiveRoomFragment"
                            )
                            .addToBackStack(null)
                            .commit()
                    }

                    LiveRoomNavigation.JOIN_AS_CO_HOST -> {
                        resumeLocalCamera = true

                        // The front-camera flag is passed only when the key exists, so the
                        // factory's own default applies otherwise.
                        val fragment = if (bundle.containsKey("IS_FRONT_CAM")) {
                            JoinLiveRoomFragment.newInstance(LiveRoomJoinStatus.JOIN_AS_CO_HOST, bundle.getBoolean("IS_FRONT_CAM"))
                        } else {
                            JoinLiveRoomFragment.newInstance(LiveRoomJoinStatus.JOIN_AS_CO_HOST)
                        }

                        // The join screen is added on top first; the room fragment is then hidden
                        // in its own commit, which keeps its state instead of destroying it.
                        supportFragmentManager.beginTransaction()
                            .add(R.id.fragment_container_view, fragment, "JoinLiveRoomFragment")
                            .addToBackStack(null)
                            .commit()

                        // Hide LiveRoomFragment
                        supportFragmentManager.findFragmentByTag("LiveRoomFragment")?.let { liveRoomFragment ->
                            supportFragmentManager.beginTransaction().hide(liveRoomFragment).commit()
                        }
                    }

                    LiveRoomNavigation.HOST_REJOIN -> {
                        resumeLocalCamera = true

                        // replace takes every fragment out of the container, but the back stack
                        // entry lets Back bring them back.
                        supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.fragment_container_view,
                                JoinLiveRoomFragment.newInstance(
                                    LiveRoomJoinStatus.HOST_RE_JOIN,
                                    bundle.getInt("ROOM_ID"),
                                    bundle.getString("LIVE_ROOM_TITLE")
                                ),
                                "JoinLiveRoomFragment"
                            )
                            .addToBackStack(null)
                            .commit()

                        // A missing title is tracked as an empty string, so the analytics call
                        // always gets a non-null name.
                        AnalyticsManager.getInstance().track(
                            Event.VIDEO_ROOM_REJOIN_BTN_CLICKED,
                            AnalyticsParamUtils.videoRoomInfoParams(
                            bundle.getInt("ROOM_ID"),
                            bundle.getString("LIVE_ROOM_TITLE")?:""
                        ))
                    }
                    else -> {}
                }
            }

        }
    }
}
