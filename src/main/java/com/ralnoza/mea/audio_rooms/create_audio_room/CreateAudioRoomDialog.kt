/*
 * Shows a bottom sheet where the user picks an audio room category and enters a topic, then reacts
 * to events from a shared CreateAudioRoomViewModel. onCreateView inflates the binding, and
 * onViewCreated injects the factory, gets the view model and asks it for categories.
 * onActivityCreated then wires observers for loading state, categories, cost, errors and the
 * created room id. The user's input is checked by validate, which enables the start button. Once a
 * room id arrives, the sheet dismisses, signals the discovery feed to refresh and opens
 * AudioRoomsActivity for that room.
 */
package com.ralnoza.mea.audio_rooms.create_audio_room

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.audio_rooms.adapter.CategoriesAdapter
import com.ralnoza.mea.audio_rooms.models.AudioRoomCategory
import com.ralnoza.mea.databinding.BottomSheetCreateAudioRoomDialogBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class CreateAudioRoomDialog : BottomSheetDialogFragment(), LifecycleObserver {

    lateinit var dataBinding: BottomSheetCreateAudioRoomDialogBinding
    lateinit var viewModel: CreateAudioRoomViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set only from a category tap in the adapter callback, and stays null until then; validate
     * treats null as not yet valid.
     */
    var selectedCategory: AudioRoomCategory? = null

    fun newInstance(): CreateAudioRoomDialog = CreateAudioRoomDialog()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        // The view model is scoped to the host activity, not this fragment, so its state outlives
        // this dialog and is shared with anything else in the activity using the same class.
        viewModel = ViewModelProvider(this.requireActivity(), viewModelFactory)
            .get(CreateAudioRoomViewModel::class.java)
        // Results come back through categoriesList, whose observer is registered later in
        // onActivityCreated.
        viewModel.getAudioRoomCategories()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root itself.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_create_audio_room_dialog,
            container,
            false
        )
        // Lets LiveData-bound expressions in the layout update with this fragment's lifecycle.
        dataBinding.lifecycleOwner = this
        return dataBinding.root
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)

        dataBinding.viewModel = viewModel
        // Every observer unwraps events through contentIfNotHandled, so each event is handled at
        // most once even when the observer is registered again.
        viewModel.toastMessage.observe(this, Observer { toastMessage ->
            toastMessage.contentIfNotHandled?.let {
                toast(it)
            }
        })

        viewModel.errorResponse.observe(this, Observer { errorData ->
            errorData.contentIfNotHandled?.let {
                // 1: show the error message, 2: offer to buy points
                when (it.errorCode) {
                    // Shows the message in an app dialog with an empty title and neon red colour.
                    1 -> {
                        DialogUtils.appDialog(
                            requireActivity(),
                            "",
                            it.message,
                            false,
                            null,
                            R.color.neon_red
                        )
                    }
                    // Opens the buy-points dialog for the AudioRoom screen; error codes other than
                    // 1 and 2 are ignored.
                    2 -> {
                        BuyPointsDialog.newInstance(NavigationAppSectionEnum.AudioRoom.screenName)
                            .show(
                                requireActivity().supportFragmentManager,
                                BuyPointsDialog().tag
                            )
                    }
                }
            }
        })

        viewModel.showLoading.observe(this, Observer { showLoadingEvent ->
            showLoadingEvent.contentIfNotHandled?.let { isLoading ->
                dataBinding.apply {
                    // While loading, the start button is swapped for the spinner and input is
                    // disabled; the category tap callback checks isEnabled, so taps are dropped
                    // during a request.
                    startNow.visibility = if (isLoading) View.GONE else View.VISIBLE
                    loading.visibility = if (isLoading) View.VISIBLE else View.GONE
                    categoriesList.apply {
                        isClickable = !isLoading
                        isFocusable = !isLoading
                        isEnabled = !isLoading
                    }
                    etTopic.apply {
                        isClickable = !isLoading
                        isEnabled = !isLoading
                    }
                }
            }
        })

        viewModel.categoriesList.observe(this, Observer { categoriesEvent ->
            categoriesEvent.contentIfNotHandled?.let { categories ->

                dataBinding.categoriesList.apply {
                    // Each categories event builds a new adapter, so any earlier highlight in the
                    // list is lost while selectedCategory keeps its value.
                    layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    adapter = CategoriesAdapter(requireContext(), categories.toMutableList()) { selectedItem ->
                        if (dataBinding.categoriesList.isEnabled) {
                            dataBinding.category = selectedItem
                            selectedCategory = selectedItem
                            validate()
                        }
                    }
                }

            }
        })

        viewModel.creationDetails.observe(this, Observer { detailsEvent ->
            detailsEvent.contentIfNotHandled?.let { details ->
                dataBinding.apply {
                    // cost is a string parsed to Int: "0" makes the container INVISIBLE, which
                    // keeps its space, and "25" shows it with text "25".
                    pointsContainer.visibility =
                        if (details.cost.toInt() == 0)
                            View.INVISIBLE
                        else
                            View.VISIBLE
                    points.text = details.cost
                }
            }
        })

        dataBinding.etTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The start button is checked again on every keystroke.
                validate()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        viewModel.createdAudioRoomId.observe(this, Observer { roomIdEvent ->
            roomIdEvent.contentIfNotHandled?.let { roomId ->

                dataBinding.etTopic.setText("")
                // The topic is cleared and the sheet closed first, then true is pushed to the
                // discovery feed's refresh listener, and the room opens with its id under
                // "audio_room_id".
                dismiss()
                DiscoveryFeedsFragment.getRefreshListener().onNext(true)

                startActivity(
                    Intent(requireContext(), AudioRoomsActivity::class.java)
                        .putExtra("audio_room_id", roomId)
                )
            }
        })
    }

    /**
     * Enables the start button only when the topic has non-whitespace text and a category is
     * chosen; for example "   " with a category stays disabled.
     */
    fun validate() {
        dataBinding.startNow.apply {
            val isValid = dataBinding.etTopic.text.toString().isNotBlank()
                    && selectedCategory != null
            isClickable = isValid
            isFocusable = isValid
            isEnabled = isValid
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // On show, peekHeight is set to the full screen height and the state to expanded, so the
        // sheet opens fully instead of at its default peek; the !! requires the
        // design_bottom_sheet view to exist.
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            val sheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<FrameLayout?>(sheet!!)
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

}
