/*
 * Shows a full-screen dialog for an audio room that cannot be joined, choosing by the serialized
 * dialog type which error model to read from the arguments and which texts, image, icon and main
 * button label to show. For an upcoming room, the main button asks for calendar permission and
 * then writes an event and a 15-minute reminder through the calendar provider. The permission
 * launcher re-enters that path later, using calendarSchedule and calendarTopic saved by the click.
 * For a terminated room, the button calls the leave listener and posts a "createAudioRoom"
 * fragment result. Destroying the fragment also finishes the host activity.
 */
package com.ralnoza.mea.audio_rooms.dialog

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.enums.AudioRoomDialogType
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomLeaveListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomDetails
import com.ralnoza.mea.audio_rooms.models.AudioRoomFutureRoomErrorResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomTerminatedErrorResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomUnavailableErrorResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserProfileError
import com.ralnoza.mea.audio_rooms.models.RoomSchedule
import com.ralnoza.mea.utils.CalendarUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import java.util.TimeZone

class AudioRoomUnavailableDialog : DialogFragment() {
    /**
     * Saved by the upcoming-room click so the permission callback, which runs after the system
     * prompt, can still build the event.
     */
    private var calendarSchedule: RoomSchedule? = null
    /**
     * Filled only for the UPCOMING type; its title becomes the event title, or an empty string
     * when it is null.
     */
    var errorData: AudioRoomFutureRoomErrorResponse? = null
    /**
     * Must be assigned by the click handler before the permission launcher reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var calendarTopic: String
    /**
     * When this stays null, the upcoming-room button does nothing at all.
     */
    var roomDetails: AudioRoomDetails? = null
    /**
     * Set by newInstance for its own dialog. A dialog that the system recreates has none, and its
     * button only closes it.
     */
    private var callback: AudioRoomLeaveListener? = null

    companion object {
        const val TAG = "AudioRoomUnavailableDialog"
        const val USER_NAME = "user_name"
        const val DIALOG_TYPE = "dialog_type"
        const val ERROR_DATA = "error_data"
        const val ROOM_DETAILS = "room_details"

        /**
         * The caller should pass the error model that onViewCreated reads for the given type:
         * future-room for UPCOMING, terminated for TERMINATED and unavailable for UNAVAILABLE. A
         * null schedule is still stored under ROOM_DETAILS, so containsKey reports true and
         * roomDetails reads back as null.
         */
        fun newInstance(
            userName: String,
            callback: AudioRoomLeaveListener,
            audioRoomDialogType: AudioRoomDialogType,
            errorData: AudioRoomUserProfileError,
            schedule: AudioRoomDetails?
        ): AudioRoomUnavailableDialog {
            val args = Bundle().apply {
                putString(USER_NAME, userName)
                putSerializable(DIALOG_TYPE, audioRoomDialogType)
                putParcelable(ERROR_DATA, errorData)
                putParcelable(ROOM_DETAILS, schedule)
            }
            val fragment = AudioRoomUnavailableDialog()

            fragment.callback = callback
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * is created. The grant counts only when the result map is non-empty and holds no false value.
     * For example, {READ: true, WRITE: false} opens the manual-permission dialog instead of adding
     * the event.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permission ->
            if (permission.isNotEmpty() && !permission.containsValue(false)) {
                calendarSchedule?.let { calendarSchedule ->
                    addCalendarReminder(calendarSchedule, calendarTopic)
                }
            } else {
                CalendarUtils.displayEnablePermissionManuallyDialog(requireContext())
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_audio_room_unavailable_alert_dialog, container, false)
    }

    /**
     * dismiss() leads here too, so closing the dialog in any way also ends the host activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown first; each of the three typed branches then replaces this text with a name or
        // title from its error model.
        var userName = arguments?.getString(USER_NAME)
        // A missing DIALOG_TYPE makes this cast throw, so every instance needs the type in its
        // arguments.
        val dialogType = arguments?.getSerializable(DIALOG_TYPE) as AudioRoomDialogType
        requireView().findViewById<TextView>(R.id.user_name).text = userName

        if (dialogType == AudioRoomDialogType.UPCOMING) {
            // Kept in the field rather than a local because the click handler later reads its
            // title.
            errorData = arguments?.getParcelable(ERROR_DATA)
            val hostIcon: ImageView = requireView().findViewById(R.id.host_icon)
            hostIcon.visibility = View.GONE
            GlideApp.with(requireContext()).load(errorData?.imageURL)
                .into(requireView().findViewById(R.id.user_icon))
            requireView().findViewById<TextView>(R.id.user_name).text =
                errorData?.title
            requireView().findViewById<TextView>(R.id.room_error_label).text = errorData?.subtitle
            requireView().findViewById<TextView>(R.id.room_error_label).text = errorData?.subtitle
            requireView().findViewById<TextView>(R.id.action_message).text =
                errorData?.description
            val closeButton: MaterialButton = requireView().findViewById(R.id.close_btn)
            // In this mode the main button adds the room to the calendar instead of closing the
            // dialog.
            closeButton.text = getString(R.string.audioroom_upcomingpopup_addtocalendar)

            if (arguments?.containsKey(ROOM_DETAILS) == true) {
                roomDetails = arguments?.getParcelable<AudioRoomDetails>(ROOM_DETAILS) as AudioRoomDetails?
            }
            requireView().findViewById<TextView>(R.id.foot_note).visibility = View.GONE


        } else if (dialogType == AudioRoomDialogType.TERMINATED) {

            // A local that shadows the errorData field, so the field stays null for terminated
            // rooms.
            val errorData = arguments?.getParcelable<AudioRoomTerminatedErrorResponse>(ERROR_DATA)
            val hostIcon: ImageView = requireView().findViewById(R.id.host_icon)
            hostIcon.visibility =
                if (errorData?.role == Role.HOST.roleValue) View.VISIBLE else View.GONE
            GlideApp.with(requireContext()).load(errorData?.photoURL)
                .into(requireView().findViewById(R.id.user_icon))
            requireView().findViewById<TextView>(R.id.user_name).text =
                errorData?.name
            val closeButton: MaterialButton = requireView().findViewById(R.id.close_btn)
            closeButton.text = getString(R.string.audioroom_terminatedpopup_startroom_button_title)
            // Among the three typed branches, only the terminated one shows the foot note.
            requireView().findViewById<TextView>(R.id.foot_note).visibility = View.VISIBLE

        } else if (dialogType == AudioRoomDialogType.UNAVAILABLE) {
            val errordata = arguments?.getParcelable<AudioRoomUnavailableErrorResponse>(ERROR_DATA)
            val hostIcon: ImageView = requireView().findViewById(R.id.host_icon)
            hostIcon.visibility = View.GONE
            GlideApp.with(requireContext()).load(errordata?.imageURL)
                .into(requireView().findViewById(R.id.user_icon))
            requireView().findViewById<TextView>(R.id.user_name).text =
                errordata?.title
            requireView().findViewById<TextView>(R.id.room_error_label).text = errordata?.subtitle
            requireView().findViewById<TextView>(R.id.room_error_label).text = errordata?.subtitle
            requireView().findViewById<TextView>(R.id.action_message).text =
                errordata?.description
            requireView().findViewById<TextView>(R.id.foot_note).visibility = View.GONE

        }

        // A transparent window background lets the layout draw its own card shape.
        val background = ColorDrawable(Color.TRANSPARENT)
        dialog?.window?.setBackgroundDrawable(background)

        requireView().findViewById<MaterialButton>(R.id.close_btn).setOnClickListener {
            if (dialogType == AudioRoomDialogType.UPCOMING) {
                // The schedule and title are saved before the request, so the launcher callback
                // can use them if a system prompt is needed.
                roomDetails?.let {
                    calendarSchedule = it.schedule
                    calendarTopic = errorData?.title ?: ""
                    // Both this lambda and the launcher callback end in addCalendarReminder with
                    // the same schedule and title. The lambda reads roomDetails directly, while
                    // the callback reads the saved fields.
                    CalendarUtils.requestCalenderPermission(
                        this,
                        activityResultLauncher
                    ) {
                        roomDetails?.schedule?.let { calendarSchedule ->
                            addCalendarReminder(
                                calendarSchedule,
                                errorData?.title ?: ""
                            )
                        }
                    }
                }
            } else if (dialogType == AudioRoomDialogType.UNAVAILABLE) {
                // finish() comes before dismiss(), and onDestroy will call finish() once more.
                requireActivity().finish()
                dismiss()
            } else if (dialogType == AudioRoomDialogType.TERMINATED) {
                callback?.onLeaveRoom()
                // A listener registered for the "createAudioRoom" key gets initiateAudioRoomDialog
                // = true. That listener and onLeaveRoom decide what happens next.
                setFragmentResult("createAudioRoom", bundleOf("initiateAudioRoomDialog" to true))

                dismiss()

            } else {
                // Any other dialog type only tells the listener and closes. A recreated dialog has
                // no listener and simply closes.
                callback?.onLeaveRoom()
                dismiss()

            }
        }
        // The dismiss icon always ends the activity, whatever the dialog type.
        requireView().findViewById<ImageView>(R.id.dismiss_btn).setOnClickListener {
            requireActivity().finish()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the window only takes its final layout once the dialog is
        // showing.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    internal fun addCalendarReminder(roomSchedule: RoomSchedule?, topic: String?) {
        // Without a schedule nothing is written and no message is shown.
        if (roomSchedule == null) return
        try {
            val cr = requireContext().contentResolver
            if (cr == null) return
            // An id that TimeZone does not recognise yields GMT. The zone is only stored on the
            // event and does not shift the instant.
            val tz = TimeZone.getTimeZone(roomSchedule.timeZone)
            val calendar = Calendar.getInstance()
            calendar.timeZone = tz
            val calendarAskId = CalendarUtils.getDefaultCalendarId(context)
            val calendarValues = ContentValues()
            calendarValues.put(CalendarContract.Events.CALENDAR_ID, calendarAskId)
            calendarValues.put(CalendarContract.Events.EVENT_TIMEZONE, tz.id)
            calendarValues.put(CalendarContract.Events.ALL_DAY, false)
            // The schedule holds seconds, so liveDate 1,700,000,000 becomes DTSTART
            // 1,700,000,000,000 ms. The end time is converted in the same way.
            calendar.timeInMillis = roomSchedule.liveDate * 1000
            calendarValues.put(CalendarContract.Events.DTSTART, calendar.timeInMillis)
            calendar.timeInMillis = roomSchedule.scheduledTerminationDate * 1000
            calendarValues.put(CalendarContract.Events.DTEND, calendar.timeInMillis)
            calendarValues.put(CalendarContract.Events.TITLE, topic)
            // The provider returns the new event's row URI, whose last segment is the event id
            // used for the reminder.
            val uri = cr.insert(CalendarContract.Events.CONTENT_URI, calendarValues)
            if (uri != null) {
                addCalendarEventReminder(
                    cr, (uri.lastPathSegment?.toLong() ?: 1L)
                )
                // The success dialog appears only after the event row exists, even if adding the
                // reminder fails.
                DialogUtils.appDialog(
                    requireActivity(), "", getString(R.string.calendar_event_added_title), true, null, R.color.green
                )
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Despite its name, calendarAskId receives the event id taken from the inserted event's URI.
     */
    private fun addCalendarEventReminder(cr: ContentResolver, calendarAskId: Long) {
        // add reminder
        try {
            val reminderValues = ContentValues()
            // The reminder fires 15 minutes before DTSTART, and method 0 is the provider's default
            // reminder method.
            reminderValues.put(CalendarContract.Reminders.MINUTES, 15)
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, calendarAskId)
            reminderValues.put(CalendarContract.Reminders.METHOD, 0)
            cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
        } catch (e: Exception) {
            // A failed reminder insert only prints the trace, and the event already created stays
            // in the calendar.
            e.printStackTrace()
        }
    }

}
