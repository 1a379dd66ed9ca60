/*
 * Shows a raffle draw widget. newInstance stores two callbacks on the instance and puts id and
 * token into the arguments. onActivityCreated reads those arguments back, builds the view model
 * through a factory, binds it to the layout and starts a pulsing progress bar. It also forwards
 * two view-model events to the callbacks. Resume and pause switch the view model's connection on
 * and off.
 */
package com.ralnoza.mea.raffle_draw.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ralnoza.mea.databinding.RaffledrawPlayerWidgetFragmentBinding
import com.ralnoza.mea.di.view_models.RaffleDrawPlayerWidgetFragmentFactory
import com.ralnoza.mea.raffle_draw.models.OngoingRaffleDrawInformation

class RaffleDrawPlayerWidgetFragment : Fragment() {

    companion object {
        const val TAG = "RaffleDrawPlayerWidgetFragment"

        fun newInstance(
            id: String,
            token: String,
            showRaffleDrawCallback: (OngoingRaffleDrawInformation) -> Unit,
            showWinnersListCallback: () -> Unit,
        ): RaffleDrawPlayerWidgetFragment = RaffleDrawPlayerWidgetFragment()
            .apply {
                // The callbacks are kept only on this instance, not in the Bundle. A fragment the
                // system rebuilds from its arguments alone therefore has them as null.
                this.showRaffleDrawCallback = showRaffleDrawCallback
                this.showWinnersListCallback = showWinnersListCallback
                this.arguments = Bundle().apply {
                    putString("id", id)
                    putString("token", token)
                }
            }
    }

    /**
     * This is set in onActivityCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RaffleDrawPlayerWidgetViewModel

    private lateinit var binding: RaffledrawPlayerWidgetFragmentBinding

    private var showRaffleDrawCallback: ((OngoingRaffleDrawInformation) -> Unit)? = null
    private var showWinnersListCallback: (() -> Unit)? = null

    /**
     * The animation is created with the fragment and fades from full to 30% alpha. Its timing is
     * set in onActivityCreated.
     */
    private val progressBarPulsatingAnimation = AlphaAnimation(1f, 0.3f)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = RaffledrawPlayerWidgetFragmentBinding.inflate(inflater, container, false)
        // This lets LiveData expressions in the layout update while this owner is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /** Retrieves the arguments needed to create the ViewModel and the RaffleDrawPlayerWindget **/
        val id = arguments?.getString("id")
        val token = arguments?.getString("token")

        // Both arguments must be present and id must parse as an Int, or the !! and toInt() calls
        // throw. Passing this fragment to ViewModelProvider scopes the view model to it.
        viewModel = ViewModelProvider(
            this,
            RaffleDrawPlayerWidgetFragmentFactory(
                RaffleDrawPlayerWidgetViewModel(
                    id!!.toInt(),
                    token!!
                )
            )
        )[RaffleDrawPlayerWidgetViewModel::class.java]
        binding.viewModel = viewModel

        /** Sets up the pulsating animation of the progress bar **/
        progressBarPulsatingAnimation.apply {
            // A 500 ms fade, reversed and repeated without end, gives a one-second pulse: 1.0 down
            // to 0.3, then back up to 1.0.
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        binding.progressBar.startAnimation(progressBarPulsatingAnimation)

        /** Sets up the observers on the ViewModel to react on data changes **/
        viewModel.showRaffleDrawEntrySubmission.observe(viewLifecycleOwner) { event ->
            // Observers are tied to the view lifecycle; a null callback drops the event. Each
            // event is handled once, so a view made again does not reopen it.
            event.getContentIfNotHandled()?.let { showRaffleDrawCallback?.invoke(it) }
        }

        /** Sets up the observers on the ViewModel to react on data changes **/
        viewModel.showWinnersList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showWinnersListCallback?.invoke() }
        }
    }

    override fun onResume() {
        super.onResume()
        // onActivityCreated runs before onResume, so viewModel is already set here. The connection
        // stays on only while the fragment is resumed.
        viewModel.toggleConnectionOn(true)
    }

    override fun onPause() {
        super.onPause()
        // Every pause turns the connection off, and the next onResume turns it back on.
        viewModel.toggleConnectionOn(false)
    }

}
