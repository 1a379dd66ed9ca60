package com.ralnoza.mea.audio_rooms

import android.Manifest
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomsAdapter
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoListener
import com.ralnoza.mea.audio_rooms.dialog.BanRemoveDialog
import com.ralnoza.mea.audio_rooms.dialog.BanUsersDialogListener
import com.ralnoza.mea.audio_rooms.dialog.BanUsersListDialog
import com.ralnoza.mea.audio_rooms.dialog.TerminateRoomListener
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomFeedActivitiesFragment
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomSpeakRequestFragment
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomLeaveListener
import com.ralnoza.mea.databinding.FragmentAudioRoomsBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.FragmentUtils
import com.ralnoza.mea.utils.IOnBackPressed
import javax.inject.Inject

class AudioRoomsFragment : Fragment(R.layout.fragment_audio_rooms), LifecycleObserver,
    AudioRoomsAdapter.OnItemClickListener,
    IOnBackPressed, BanRemoveDialog.RoomBanRemoveListener, AudioRoomLeaveListener,
    TerminateRoomListener, BanUsersDialogListener, AudioRoomUserInfoListener {
    private var bottomSheetFragment: BanUsersListDialog? = null
    private var giftsCarouselFragment: GiftsCarouselFragment? = null

    companion object {
        fun newInstance(audioRoomId: Int): AudioRoomsFragment {
            val bundle = Bundle()
            val fragment = AudioRoomsFragment()
            bundle.putInt("audio_room_id", audioRoomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var audioRoomId: Int? = null
    private var gridLayoutManager: GridLayoutManager?=null
    lateinit var binding: FragmentAudioRoomsBinding
    lateinit var viewModel: AudioRoomsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var permissionDialogVisible = false

    internal var SPAN_COUNT = 3
    internal var ITEM_SPAN_COUNT = 1
    private var recyclerviewOffset = 0

    private val MISSING_DATA_DIALOG_CALL_BACK = 15
    private val BUY_POINTS_DIALOG_CALL_BACK = 16
    private val AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO
    private var RECORD_PERMISSION_REQUEST_CODE = 7

    private val mAnimationSet: AnimatorSet = AnimatorSet()
    private lateinit var authenticationLauncher: ActivityResultLauncher<Intent>

    /**
     * registerForActivityResult must be called before the fragment is created, so registering in
     * the initializer meets that rule; the callback itself runs later, once the launcher has been
     * used.
     */
    init {
        // On a successful result the seat check runs, otherwise the host activity closes
        authenticationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.checkSeat()
                } else {
                    requireActivity().finish()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        binding = FragmentAudioRoomsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().track(ScreenEvent.AUDIO_ROOM_SCREEN, null, 15)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This listener is on the parent fragment manager. A bundle without
        // "initiateAudioRoomDialog" reads as false and is ignored, so only an explicit true closes
        // the host activity.
        setFragmentResultListener("createAudioRoom") { _, bundle ->
            if (bundle.getBoolean("initiateAudioRoomDialog")) {
                val resultIntent = Intent().apply {
                    putExtra("show_audio_room", true)
                }
                // The result is set before finish() so the caller receives RESULT_OK with
                // "show_audio_room" set.
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        }
        // Results from child fragments are delivered only while this fragment is at least STARTED;
        // one sent earlier waits until then.
        childFragmentManager.setFragmentResultListener(
            "carousel_item_clicked", this,
            FragmentResultListener { _, bundle ->
                val item = bundle.getSerializable("gift_item")
                // A missing or non-GiftsResponse item leaves this null, yet the gifts dialog still
                // opens and the event is tracked with a null gift id.
                var sharedResponse: GiftsResponse? = null
                if (item is GiftsResponse) {
                    sharedResponse = item
                }

                showGiftsDialog()
                AnalyticsManager.getInstance()
                    .track(
                        Event.EVENT_AUDIO_ROOM_GIFT_CAROUSEL_CLICKED,
                        AnalyticsParamUtils.audioRoomGiftCarouselParams(
                            viewModel.currentUser.value?.id,
                            viewModel.audioRoomDetails.value?.id, sharedResponse?.id
                        )
                    )

            }
        )

        childFragmentManager.setFragmentResultListener(
            "send_gift_info", this,
            FragmentResultListener { _, bundle ->
                val item = bundle.getSerializable("gift_info")
                // When "gift_info" is missing or of another type, null is passed on to
                // broadCastGift.
                var sharedResponse: GiftsResponse? = null
                if (item is GiftsResponse) {
                    sharedResponse = item
                }
                viewModel.broadCastGift(sharedResponse)

            }
        )

    }

    /**
     * Only tabs 0 and 1 swap content; any other position leaves the container unchanged.
     */
    private fun setCurrentTabFragment(tabPosition: Int) = when (tabPosition) {
        0 -> replaceFragment(AudioRoomFeedActivitiesFragment())
        1 -> replaceFragment(AudioRoomSpeakRequestFragment())
        else -> {
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // The activity's fragment manager is used, so feed_frame_container must exist in the
        // activity's view hierarchy. The transaction is not added to the back stack, so Back does
        // not restore the previous tab.
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.feed_frame_container, fragment)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.commit()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the seat check repeats each time
        // while permission is granted; otherwise the permission is requested again.
        if (FragmentUtils.checkPermissionByName(this, AUDIO_PERMISSION)) {
            viewModel.checkSeat()
        } else {
            FragmentUtils.requestPermissionNyName(this, AUDIO_PERMISSION, RECORD_PERMISSION_REQUEST_CODE)
        }
    }

}
