/*
 * Shows a bottom sheet listing banned room users, with search filtering and an unban action per
 * row. newInstance stores the host listener in a companion field. The host then drives the sheet
 * through showProgress, setUpBannedUsersList and errorReceived. Each non-empty list builds a fresh
 * adapter, and the search box filters whichever adapter is current. The adapter gets this fragment
 * as its AudioRoomBannedUsersListListener, whose showBanUsersList swaps the list and the
 * empty-state layout, while unban taps go to the shared listener.
 */
package com.ralnoza.mea.audio_rooms.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomBannedUsersListAdapter
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomBannedUsersListListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails
import com.ralnoza.mea.utils.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BanUsersListDialog : BottomSheetDialogFragment(), AudioRoomBannedUsersListListener {

    /**
     * Stays null until the first non-empty list arrives, so search queries made before then are
     * ignored through the safe calls.
     */
    private var adapter: AudioRoomBannedUsersListAdapter? = null

    companion object {
        /**
         * Kept in the companion, so all instances share it. It is null until newInstance runs or
         * the dialog attaches to its host, and again once a dialog is destroyed; while it is null
         * unban taps are dropped.
         */
        private var bannedListCallback: BanUsersDialogListener? = null

        fun newInstance(bannedListCallback: BanUsersDialogListener): BanUsersListDialog {
            // Replaces the listener for every instance, not only the one returned.
            this.bannedListCallback = bannedListCallback
            return BanUsersListDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inject UI dependency
        (activity?.application as MyApplication).appComponent.inject(this)

        return inflater.inflate(R.layout.bottom_sheet_ban_users_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up search view
        val searchView = requireView().findViewById<SearchView>(R.id.searchView)
        setUpSearchView(searchView)

    }

    /**
     * Hides the spinner, then shows an app dialog with the generic error text if the message is
     * empty, or the given text otherwise. Because it uses requireView, it must be called while the
     * view exists, or it throws.
     */
    fun errorReceived(error: String) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        if(error.isEmpty()) {
            requireActivity().let {
                val message = getResources().getString(R.string.error_generic)
                DialogUtils.appDialog(
                    it,
                    "",
                    message,
                    false,
                    null,
                    R.color.neon_red
                )
            }
        } else {
            requireActivity().let {
                DialogUtils.appDialog(
                    it,
                    "",
                    error,
                    false,
                    null,
                    R.color.neon_red
                )
            }
        }
    }

    /**
     * Uses view?. so a call before the view exists or after it is destroyed does nothing, unlike
     * the methods here that use requireView.
     */
    fun showProgress(show: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.let {
            it.visibility = if(show) View.VISIBLE else View.GONE

        }
    }

    fun setUpBannedUsersList(userList: List<AudioRoomBannedUserDetails>) {

        // An empty list shows the error layout and leaves any earlier adapter attached but hidden.
        if(userList.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.error_layout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.banned_users_list_view).visibility = View.GONE

        } else {
            requireView().findViewById<ConstraintLayout>(R.id.error_layout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.banned_users_list_view).visibility = View.VISIBLE

            // A new adapter is built for each non-empty list. toMutableList gives it its own copy,
            // so changes inside the adapter never touch the caller's list.
            adapter = AudioRoomBannedUsersListAdapter(
                requireContext(),
                this,
                userList.toMutableList(),
                { userDetails ->
                    onUnBanParticipant(userDetails)
                }
            )

            requireView().findViewById<RecyclerView>(R.id.banned_users_list_view).layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.banned_users_list_view).adapter = adapter
        }
    }

    /**
     * An unban tap is dropped without notice while the shared listener is null.
     */
    private fun onUnBanParticipant(userDetails: AudioRoomBannedUserDetails) {
        bannedListCallback?.onUnBanParticipant(userDetails)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host shows this same instance again after a dismiss has cleared the listener.
        (parentFragment as? BanUsersDialogListener)?.let { bannedListCallback = it }
    }

    /**
     * Clears the shared listener for every instance, so any other live instance also stops
     * forwarding unban taps.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannedListCallback = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dialog = dialog
        val window = dialog?.window
        val params = window?.attributes
        params?.windowAnimations = R.style.BottomSheetAnimation

        val parent = view?.getParent() as View
        parent.setBackgroundColor(Color.TRANSPARENT)

        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }

    /**
     * When shown, sets the peek height to the full display height from Resources.getSystem() and
     * expands the sheet, so it opens fully.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from<FrameLayout?>(parentLayout!!)
            behaviour.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Restyles the SearchView's internal query field, found by the AppCompat id search_src_text,
     * with the font, colors and a 12 sp text size. It then wires query events to the current
     * adapter's filter.
     */
    private fun setUpSearchView(searchView: SearchView) {
        val productSansRegular = ResourcesCompat.getFont(requireContext(), R.font.product_sans_regular)

        searchView.let {
            val txtSearch = it.findViewById<View>(R.id.search_src_text) as EditText
            txtSearch.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            txtSearch.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.voice_room_search_hint_color))
            txtSearch.typeface = productSansRegular
            txtSearch.textSize = 12.0f
            it.findViewById<ImageView>(R.id.search_close_btn)
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Both submit and each text change run the filter with the current text.
                    // Returning false keeps SearchView's default handling for the event.
                    adapter?.filter?.filter(query)
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    adapter?.filter?.filter(newText)
                    return false
                }

            })
        }

    }

    /**
     * Part of the adapter's listener interface. true shows the list and hides the error layout,
     * and false does the opposite; it requires the view to exist.
     */
    override fun showBanUsersList(show: Boolean) {
        if(show) {
            requireView().findViewById<ConstraintLayout>(R.id.error_layout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.banned_users_list_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.banned_users_list_view).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.error_layout).visibility = View.VISIBLE
        }
    }


}
