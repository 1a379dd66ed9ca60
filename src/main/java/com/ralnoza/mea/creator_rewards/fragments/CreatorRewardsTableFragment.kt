/*
 * Shows a rewards page in a WebView, taking a serialized MainContent from the fragment arguments
 * and loading its contentURL. The content goes into an activity-scoped view model whose LiveData
 * drives both the page load and the info-button handling. The WebView client switches the view
 * model's loading state on at page start and off at page finish, fading the content in. Behaviour
 * depends on the parent fragment: a CreatorRewardsBottomSheet parent gets a screen analytics
 * event, and a GiftSendersBottomSheet parent gets a visible back button.
 */
package com.ralnoza.mea.creator_rewards.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.creator_rewards.models.MainContent
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel
import com.ralnoza.mea.databinding.FragmentCreatorRewardsInfoBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersBottomSheet
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class CreatorRewardsTableFragment : Fragment() {

    private lateinit var binding: FragmentCreatorRewardsInfoBinding
    /**
     * Stays null when the fragment was created without arguments.
     */
    private var mainContent: MainContent? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: CreatorRewardsInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the key that newInstance writes, so both places must use the same string.
            mainContent =
                it.getSerializable("main_content") as MainContent
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate<FragmentCreatorRewardsInfoBinding>(
            inflater,
            R.layout.fragment_creator_rewards_info,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity and outlives this fragment's view.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(CreatorRewardsInfoViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        // The value is set before observing, and LiveData hands the current value to the new
        // observer once the view lifecycle is started. That happens after onViewCreated returns,
        // so setupWebPage has already installed the client when loadUrl runs.
        viewModel.mainContent.value = mainContent
        viewModel.mainContent.observe(
            viewLifecycleOwner
        ) { it ->
            val contentURL = it.contentURL
            binding.rewardsWebview.loadUrl(contentURL)
        }


        viewModel.infoButtonPressed.observe(
            viewLifecycleOwner
        ) { it ->
            if (it) {
                (parentFragment as? CreatorRewardsBottomSheet)?.let { parentSheet ->
                    parentSheet.showCreatorsInfoFragment()
                }

                (parentFragment as? GiftSendersBottomSheet)?.let { parentSheet ->
                    parentSheet.showCreatorsInfoFragment()
                }

                // Resetting to false makes the press a one-shot event. Otherwise a re-attached
                // observer would receive true again and reopen the info fragment.
                viewModel.infoButtonPressed.value = false
            }
        }
        setupWebPage()

        if (parentFragment is CreatorRewardsBottomSheet) {
            (parentFragment as CreatorRewardsBottomSheet).run {
                // The analytics event is tracked only when the parent sheet has an appSection.
                if (appSection != null) {
                    AnalyticsManager.getInstance().track(
                        ScreenEvent.EVENT_CREATOR_REWARDS_INFO_SCREEN,
                        AnalyticsParamUtils.creatorRewardsDrawerScreenParams(
                            appSection!!
                        )
                    )
                }
            }
        }

        if (parentFragment is GiftSendersBottomSheet) {
            // The back button is shown only inside GiftSendersBottomSheet. It pops that sheet's
            // child back stack to return to the previous child fragment.
            binding.backButton.visibility = View.VISIBLE
            binding.backButton.setOnClickListener {
                (parentFragment as BottomSheetDialogFragment?)?.let { parentSheet ->
                    parentSheet.childFragmentManager.popBackStack()
                }
            }
        }

    }


    private fun setupWebPage() {
        binding.rewardsWebview.requestFocus()
        binding.rewardsWebview.requestFocus(View.FOCUS_DOWN)
        binding.rewardsWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.rewardsWebview.settings.javaScriptEnabled = true
        binding.rewardsWebview.settings.domStorageEnabled = true
        // Every load goes to the network instead of using the cache.
        binding.rewardsWebview.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.rewardsWebview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // This runs for every page start, including links followed within the WebView.
                viewModel?.setLoadingState(true)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setLoadingState()
            }

        }
    }

    /**
     * Resets alpha to 0, then animates it to 1 over 1000 ms, so each finished page fades in.
     */
    fun setLoadingState() {
        viewModel?.setLoadingState(false)
        binding.contentLayout.alpha = 0f
        binding.contentLayout.animate().alpha(1f).setDuration(1000).start()

    }

    companion object {

        const val TAG = "CreatorRewardsTableFragment"
        @JvmStatic
        fun newInstance(mainContent: MainContent) =
            CreatorRewardsTableFragment().apply {
                // Stores the content under the key that onCreate reads back.
                arguments = Bundle().apply {
                    putSerializable("main_content", mainContent)
                }
            }
    }
}
