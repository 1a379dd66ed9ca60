/*
 * Shows a bottom sheet dialog with ban reasons laid out in a two-column grid. newInstance stores
 * the mode flag in the arguments, and onCreate reads it back. onCreateView injects dependencies
 * and inflates the layout, then onViewCreated connects the BanUserAdapter and fills it with a
 * fixed list of reasons. onActivityCreated then sets the window animation and a transparent sheet
 * background on the dialog.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.banuser

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.BottomSheetBanUserBinding
import com.ralnoza.mea.utils.GridSpacesItemDecoration
import com.ralnoza.mea.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BanUserBottomSheet : BottomSheetDialogFragment() {
    /**
     * Stays null when the fragment is created without arguments; newInstance always supplies them.
     */
    private var isBanUserMode: Boolean? = null
    private lateinit var binding: BottomSheetBanUserBinding
    /**
     * Created once per fragment and attached to whichever RecyclerView the current view holds.
     */
    private val banUserAdapter: BanUserAdapter = BanUserAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isBanUserMode = it.getBoolean(ARG_BAN_USER_MODE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MyApplication).appComponent.inject(this)
        binding = BottomSheetBanUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.banReasonsRecycelrview.adapter = banUserAdapter
        binding.banReasonsRecycelrview.layoutManager = GridLayoutManager(requireContext(), 2)
        // Spacing between grid cells comes from ViewUtils.dpToPx(8).
        binding.banReasonsRecycelrview.addItemDecoration(GridSpacesItemDecoration( + ViewUtils.dpToPx(8)))
        val finalList: MutableList<BanItem> = ArrayList<BanItem>()
        // Only the first reason starts selected, so the grid opens with a default choice that the
        // adapter's click handler clears when another row is tapped.
        finalList.add(BanItem(0, "reason 1", true))
        finalList.add(BanItem(1, "reason 2"))
        finalList.add(BanItem(2, "reason 3"))
        finalList.add(BanItem(3, "reason 4"))
        finalList.add(BanItem(4, "reason 5"))
        finalList.add(BanItem(5, "reason 6"))
        finalList.add(BanItem(6, "reason 7"))
        finalList.add(BanItem(7, "reason 8"))
        finalList.add(BanItem(8, "reason 9"))
        finalList.add(BanItem(9, "reason 10"))
        finalList.add(BanItem(10, "reason 11"))
        finalList.add(BanItem(11, "reason 12"))
        finalList.add(BanItem(12, "reason 13"))
        // The adapter's list setter passes this to submitList.
        banUserAdapter.list = finalList
    }

    @Deprecated("")
    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        // The inflated view's parent is the sheet container; a null parent makes this cast throw.
        val bottomSheet: View = (view?.parent as View)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }

    companion object {
        private const val ARG_BAN_USER_MODE = "ban_user_mode"

        @JvmStatic
        fun newInstance(isBanUserMode: Boolean): BanUserBottomSheet {
            // Passes the mode through the arguments Bundle, which onCreate reads back.
            val fragment = BanUserBottomSheet()
            val args = Bundle()
            args.putBoolean(ARG_BAN_USER_MODE, isBanUserMode)
            fragment.arguments = args
            return fragment
        }
    }
}
