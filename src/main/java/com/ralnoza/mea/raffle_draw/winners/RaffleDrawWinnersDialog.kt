/*
 * Shows a full-height bottom sheet that lists raffle draw winners, loaded page by page through
 * RaffleDrawWinnersViewModel as the list is scrolled to its end. The fragment is injected and
 * bound to its view model in onActivityCreated. It feeds each accumulated list emission to
 * RaffleWinnersAdapter and opens RaffleDrawHelpDialog when the adapter or the view model asks for
 * it. Parent fragments can hide or show the sheet through fragment results, and dismissing it
 * posts a "playVideo" result.
 */
package com.ralnoza.mea.raffle_draw.winners

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.RaffleDrawWinnersListBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class RaffleDrawWinnersDialog : BottomSheetDialogFragment() {
    private lateinit var binding: RaffleDrawWinnersListBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: RaffleDrawWinnersViewModel

    private var winnersAdapter: RaffleWinnersAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the layout gets its view model only later, in
        // onActivityCreated.
        binding = RaffleDrawWinnersListBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.lifecycleOwner = this

        // Return the root view from the binding.
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog builds the dialog so that the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetPanNoResize)

        // hide dialog fragment on request
        parentFragmentManager.setFragmentResultListener(
            "hideDialog",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("raffleDrawWinnerDialog")) {
                // Unlike dismiss, hide keeps the dialog and fragment alive, so a later
                // "showDialog" result can bring the sheet back; a bundle without the
                // "raffleDrawWinnerDialog" flag reads as false and is ignored.
                dialog?.hide()
            }
        }

        // show dialog fragment on request
        parentFragmentManager.setFragmentResultListener(
            "showDialog",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("raffleDrawWinnerDialog")) {
                dialog?.show()
            }
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("FragmentBackPressedCallback")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection must finish here, before viewModelFactory is read below.
        activity?.application.apply {
            (this as MyApplication).appComponent.inject(this@RaffleDrawWinnersDialog)
        }


        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).dismissWithAnimation = true

        // Scoped to this fragment, so the list and page counter live as long as the fragment does.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[RaffleDrawWinnersViewModel::class.java]
        binding.viewModel = viewModel

        // Set up the winners list recyclerview.
        winnersAdapter = RaffleWinnersAdapter(requireContext()) { showHelpDialog() }
        binding.winnersRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = winnersAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(1) is false once the list cannot scroll further down;
                    // getWinnerList ignores the call while a load is running or after the last
                    // page.
                    if ((!recyclerView.canScrollVertically(1))) {
                        viewModel.getWinnerList()
                    }
                }
            })
        }

        // Requests the first page; later pages come from the scroll listener.
        viewModel.getWinnerList()

        binding.backBtn.setOnClickListener { dismiss() }

        // Observe winner data changes.
        viewModel.winnersList.observe(viewLifecycleOwner) { winners ->
            binding.apply {
                // An empty emission while the adapter holds only its header means no winner has
                // loaded. For the append below: with the header and 25 winners (itemCount 26), an
                // emission of 50 goes through drop(25), adding winners 26 to 50.
                if (winners.isEmpty() && winnersAdapter?.itemCount == 1)
                    winnersEmptyView.visibility = View.VISIBLE
                else
                    winnersEmptyView.visibility = View.GONE

            }
            // Each emission holds every page fetched so far, so only the winners that the adapter
            // doesn't hold yet are added (the adapter always counts its header); a new view's
            // adapter takes them all. The empty view shows only while the list has no winner rows.
            winnersAdapter?.let { adapter -> adapter.addNewWinners(winners.drop(adapter.itemCount - 1)) }
        }

        // Observe for changes to the state of help requests to the ViewModel.
        viewModel.showRaffleHelp.observe(viewLifecycleOwner) {
            // Triggered by requests that the view model's onHelpButtonClicked posts.
            showHelpDialog()
        }
    }

    private fun showHelpDialog() {
        // The child fragment manager ties the help dialog to this sheet's lifecycle.
        RaffleDrawHelpDialog().show(childFragmentManager, "RaffleDrawHelpDialog")
    }

    @SuppressLint("PrivateResource", "RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Runs on every show, including re-shows from the "showDialog" result, so the sheet
            // always reopens expanded.
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                with(
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                ) {
                    BottomSheetBehavior.from(this).apply {
                        // A peek height equal to the screen height, together with the expanded
                        // state, opens the sheet at full height rather than partially.
                        peekHeight = Resources.getSystem().displayMetrics.heightPixels
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sent before super, while the fragment is still attached, to listeners on "playVideo" in
        // the parent fragment manager; the bundle is empty.
        setFragmentResult("playVideo", bundleOf())
        super.onDismiss(dialog)
    }
}
