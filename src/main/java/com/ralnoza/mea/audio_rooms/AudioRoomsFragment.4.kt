package com.ralnoza.mea.audio_rooms

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomsAdapter
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoDialog
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoListener
import com.ralnoza.mea.audio_rooms.dialog.BanRemoveDialog
import com.ralnoza.mea.audio_rooms.dialog.BanUsersDialogListener
import com.ralnoza.mea.audio_rooms.dialog.TerminateRoomListener
import com.ralnoza.mea.audio_rooms.enums.AudioRoomParticipantSectionEnum
import com.ralnoza.mea.audio_rooms.enums.ChangeRoleMethod
import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomLeaveListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomParticipantSection
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.databinding.FragmentAudioRoomsBinding
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.utils.FragmentUtils
import com.ralnoza.mea.utils.IOnBackPressed

/**
 * Room screen that shows speakers and listeners in one sectioned list. It turns dialog callbacks
 * for banning, kicking, role changes, leaving and ending the room into view model calls.
 */
class AudioRoomsFragment : Fragment(), LifecycleObserver,
    AudioRoomsAdapter.OnItemClickListener,
    IOnBackPressed, BanRemoveDialog.RoomBanRemoveListener,
    AudioRoomLeaveListener, TerminateRoomListener, BanUsersDialogListener,
    AudioRoomUserInfoListener {

    private var audioRoomId: Int? = null
    lateinit var binding: FragmentAudioRoomsBinding
    private var permissionDialogVisible: Boolean = false
    /**
     * Request codes that onActivityResult matches for the missing-data and buy-points dialogs.
     */
    private val MISSING_DATA_DIALOG_CALL_BACK = 100
    private val BUY_POINTS_DIALOG_CALL_BACK = 2022
    private val AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO
    /**
     * Request code passed along when the audio permission is requested again.
     */
    private var RECORD_PERMISSION_REQUEST_CODE = 9023

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK -> {
                when (requestCode) {
                    // Both the missing-data and the buy-points dialogs lead back to the same seat
                    // check once they return OK.
                    MISSING_DATA_DIALOG_CALL_BACK, BUY_POINTS_DIALOG_CALL_BACK -> {
                        viewModel.checkSeat()
                    }
                }
            }
            // Any cancelled result, whatever its request code, finishes the host activity; only a
            // RESULT_OK from the two dialog request codes goes on to a seat check.
            resultCode == Activity.RESULT_CANCELED -> requireActivity().finish()
            requestCode == BUY_POINTS_DIALOG_CALL_BACK && resultCode == Activity.RESULT_CANCELED -> {
                viewModel.leaveRoomButtonClicked()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment watches its own lifecycle; the matching removal is in onDetach.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }

    override fun onBanUser(userDetails: AudioRoomUserDetails) {
        // Open the reason select dialog
        BanRemoveDialog.newInstance(MessageType.userBanned, userDetails, this).apply {
            show(requireActivity().supportFragmentManager, this.tag)
        }
    }

    override fun onRemoveUser(userDetails: AudioRoomUserDetails) {
        // Open the reason select dialog
        BanRemoveDialog.newInstance(MessageType.userKicked, userDetails, this).apply {
            show(requireActivity().supportFragmentManager, this.tag)
        }
    }

    override fun onMoveToSpeaker(userDetails: AudioRoomUserDetails) {
        // The previous role is read before the copy is changed, so the view model gets both the
        // old and the new role.
        val prevRole = userDetails.role
        viewModel.updateUserRole(
            userDetails = userDetails.copy().apply {
                role = Role.SPEAKER
            },
            prevRole = prevRole, changeRoleMethod = ChangeRoleMethod.direct
        )
        binding.audioRoomActionOverlay.visibility = View.VISIBLE
    }

    override fun onMoveToListener(userDetails: AudioRoomUserDetails) {
        val prevRole = userDetails.role
        viewModel.updateUserRole(
            userDetails = userDetails.copy().apply {
                role = Role.LISTENER
            },
            prevRole = prevRole, changeRoleMethod = ChangeRoleMethod.direct
        )
        binding.audioRoomActionOverlay.visibility = View.GONE
    }

    override fun onMoveToModerator(userDetails: AudioRoomUserDetails) {
        val prevRole = userDetails.role
        viewModel.updateUserRole(
            userDetails = userDetails.copy().apply {
                role = Role.MODERATOR
            },
            prevRole = prevRole, changeRoleMethod = ChangeRoleMethod.direct
        )
        binding.audioRoomActionOverlay.visibility = View.GONE
    }

    override fun muteOtherUser(userDetails: AudioRoomUserDetails) {
        viewModel.muteOtherUser(userDetails)
    }

    override fun onParticipantItemClicked(userDetails: AudioRoomUserDetails) {
        // The dialog goes on the child fragment manager under a fixed tag, and this fragment
        // receives its callbacks.
        AudioRoomUserInfoDialog.newInstance(
            audioRoomUserInfoListener = this,
            mAudioRoomUserDetails = userDetails
        ).show(
            childFragmentManager,
            AUDIO_ROOM_USER_INFO_DIALOG
        )
    }

    private fun setUpSearchView(searchView: SearchView) {
        val typeface = ResourcesCompat.getFont(
            requireContext(),
            R.font.product_sans_regular
        )
        // The query field inside the SearchView is styled directly through its platform view id.
        searchView.findViewById<EditText>(R.id.search_src_text).apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            setHintTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.voice_room_search_hint_color
                )
            )
            this.typeface = typeface
            textSize = 12f
        }
        searchView.findViewById<ImageView>(R.id.search_close_btn)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                (binding.speakersListView.adapter as? AudioRoomsAdapter)?.filter?.filter(query)
                // Returning false leaves the SearchView to run its default handling after the
                // filter starts.
                return false
            }

            override fun onQueryTextChange(keyword: String?): Boolean {
                (binding.speakersListView.adapter as? AudioRoomsAdapter)?.filter?.filter(keyword)
                return false
            }
        })
    }

    /**
     * The flat list is built speakers first, then listeners. Each non-empty group gets a header
     * row ahead of it, and an empty group gets no header. For example, 2 speakers and 0 listeners
     * give 3 rows: one header and two speaker rows.
     */
    private fun setListItems(speakersAndListenersList: Pair<List<AudioRoomUserDetails>, List<AudioRoomUserDetails>>) {
        val speakers = speakersAndListenersList.first
        val listeners = speakersAndListenersList.second
        val participants = arrayListOf<AudioRoomParticipantSection>()
        if (speakers.isNullOrEmpty().not()) {
            participants.add(
                AudioRoomParticipantSection(
                    true,
                    AudioRoomParticipantSectionEnum.Speakers,
                    AudioRoomUserDetails(SPEAKERS_SECTION_HEADER_ID)
                )
            )
            speakers.forEach { speaker ->
                participants.add(
                    AudioRoomParticipantSection(
                        false,
                        AudioRoomParticipantSectionEnum.Speakers,
                        speaker
                    )
                )
            }
        }
        if (listeners.isNullOrEmpty().not()) {
            participants.add(
                AudioRoomParticipantSection(
                    true,
                    AudioRoomParticipantSectionEnum.Listeners,
                    AudioRoomUserDetails(LISTENERS_SECTION_HEADER_ID)
                )
            )
            listeners.forEach { listener ->
                participants.add(
                    AudioRoomParticipantSection(
                        false,
                        AudioRoomParticipantSectionEnum.Listeners,
                        listener
                    )
                )
            }
        }
        setListItems(participants)
    }

    private fun setListItems(participantList: List<AudioRoomParticipantSection>) {
        // Without a current user and role the adapter is not updated, so the previous list stays
        // on screen.
        val usr = viewModel.currentUser.value ?: return
        val role = usr.role ?: return
        val id = viewModel.currentUser.value?.id ?: 0
        (binding.speakersListView.adapter as? AudioRoomsAdapter)?.apply {
            updateParticipantList(participantList, role, id)
            val sView = binding.searchView
            // Re-apply the current query so the refreshed list stays filtered
            if (sView.visibility == View.VISIBLE) {
                // Submitting the unchanged query runs onQueryTextSubmit, which filters the newly
                // set list again.
                sView.setQuery(sView.query, true)
            }
        }
    }

    private fun setParticipantCount(speakersAndListenersList: Pair<List<AudioRoomUserDetails>, List<AudioRoomUserDetails>>) {
        val speakers = speakersAndListenersList.first
        val usr = viewModel.currentUser.value ?: return
        val role = usr.role
        val speakersCount = speakers?.size ?: return
        binding.speakersCountTxt.text = when (role) {
            Role.LISTENER -> {
                speakersCount.toString()
            }
            else -> {
                speakersCount.toString()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // A back press goes through the same handler as the leave button.
        binding.leaveBtn.performClick()
        return false
    }

    override fun onBanRemoveUserReasonSelected(
        dialogType: MessageType,
        userDetails: AudioRoomUserDetails,
        userSelectedReason: String
    ) {
        // Every dialog type other than userBanned is handled as a kick.
        when (dialogType) {
            MessageType.userBanned -> {
                viewModel.banUser(userDetails, userSelectedReason)
                binding.audioRoomActionOverlay.visibility = View.VISIBLE
            }
            else -> {
                viewModel.kickUser(userDetails, userSelectedReason)
            }
        }
    }

    override fun onLeaveRoom() {
        viewModel.leaveRoomButtonClicked()
    }

    override fun terminateRoom() {
        viewModel.terminateRoom()
    }

    fun shareButtonClicked() {
        ShareDialog().apply {
            arguments = Bundle().apply {
                putString("appSection", "audioRoom")
                // The id goes in as text; a null audioRoomId becomes the string "null" through the
                // template.
                putString("id", "$audioRoomId")
                // Without loaded room details the title is sent as an empty string.
                putString("title", viewModel.audioRoomDetails.value?.title ?: "")
            }
            show(requireActivity().supportFragmentManager, this.tag)
        }
    }

    @Deprecated("")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This branch reads the current permission state rather than grantResults, so it applies
        // to any request code. When the permission is denied and no rationale may be shown, it
        // opens the settings dialog. permissionDialogVisible keeps a second copy from stacking.
        when {
            /**
             * If the permission is not granted and was "permanently denied" by the user,
             * display the dialog asking to enable the audio permission from app settings,
             * unless that dialog is already visible
             */
            ContextCompat.checkSelfPermission(
                requireActivity(),
                AUDIO_PERMISSION
            ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    AUDIO_PERMISSION
                ).not() && (permissionDialogVisible.not()) -> {
                displayEnablePermissionManuallyDialog()
            }
            // Only the first grant result is read, because the request asks for the single audio
            // permission.
            permissions.isNotEmpty() && grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                viewModel.checkSeat()
            }
            grantResults.isNotEmpty() && AUDIO_PERMISSION.equals(grantResults[0]) -> {
                FragmentUtils.requestPermissionNyName(
                    fragment = this,
                    permission = AUDIO_PERMISSION,
                    requestCode = RECORD_PERMISSION_REQUEST_CODE
                )
            }
            else -> {
                // Any other outcome closes the room screen, including a plain denial where a
                // rationale could still be shown.
                requireActivity().finish()
            }
        }
    }

    companion object {
        // Ids of the placeholder user details used for the section header rows
        private const val SPEAKERS_SECTION_HEADER_ID = -112
        private const val LISTENERS_SECTION_HEADER_ID = -113
        private const val AUDIO_ROOM_USER_INFO_DIALOG = "AudioRoomUserInfoDialog"
    }
}
