/*
 * Shows a creator rewards help page in a web view, using a Help object passed in the fragment
 * arguments. onCreate reads that argument. onViewCreated injects dependencies, gets a view model
 * shared with the activity, binds it and configures the web view, then hands the Help to the view
 * model, whose helpContent LiveData drives the URL load. The web view client sets the view model's
 * loading flag while a page loads and fades the content in when it finishes. A backPressed flag
 * from the view model pops the parent bottom sheet's child back stack and is then cleared.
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
import androidx.lifecycle.ViewModelStoreOwner

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.creator_rewards.models.Help
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel
import com.ralnoza.mea.databinding.FragmentCreatorRewardsHelpBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

class CreatorRewardsInfoFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: CreatorRewardsHelpViewModel
    private lateinit var binding: FragmentCreatorRewardsHelpBinding

    private var helpContent: Help? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast is to a non-null type, so arguments without this key make it throw;
            // newInstance stores the value under this same key.
            helpContent = it.getSerializable("help_content") as Help
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_creator_rewards_help,
            container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Injecting the ApplicationComponent into this class.
        (activity?.application as MyApplication).appComponent.inject(
            this
        )

        // Scoped to the activity, so other fragments of that activity get the same view model
        // instance; viewModelFactory must already be injected by the call above.
        viewModel = ViewModelProvider(requireActivity() as ViewModelStoreOwner, viewModelFactory)[CreatorRewardsHelpViewModel::class.java]

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        setupWebPage()

        // Help is pushed only when an argument was given; otherwise the observer shows whatever
        // the shared view model already holds.
        helpContent?.run {
            viewModel.setHelpContent(this)
        }

        viewModel.helpContent.observe(
            viewLifecycleOwner
        ) {
            binding.rewardsWebview.loadUrl(it.contentURL)
        }

        viewModel.backPressed.observe(
            viewLifecycleOwner
        ) {
            if (it) {
                (parentFragment as BottomSheetDialogFragment?)?.childFragmentManager?.popBackStack()
                // Cleared so that a later re-delivery of the value, such as on view recreation,
                // does not pop the back stack again.
                viewModel.backPressed.value = false
            }
        }

        // The screen event is tracked only when the parent is a CreatorRewardsBottomSheet with a
        // non-null appSection.
        if (parentFragment is CreatorRewardsBottomSheet) {
            (parentFragment as? CreatorRewardsBottomSheet)?.run {
                appSection?.run {
                    val navigator: AnalyticsContract = AnalyticsManager.getInstance()
                    navigator.track(ScreenEvent.EVENT_CREATOR_REWARDS_HELP_SCREEN, AnalyticsParamUtils.creatorRewardsDrawerScreenParams(this))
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
        // Skipping the cache makes each page load fetch fresh content.
        binding.rewardsWebview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.rewardsWebview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.setLoading(true)
            }

            @Deprecated("")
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
     * Runs from onPageFinished: the loading flag is cleared, and the content is reset to
     * transparent and then faded to fully opaque over 1000 ms.
     */
    fun setLoadingState() {
        viewModel.setLoading(false)
        binding.contentLayout.alpha = 0f
        binding.contentLayout.animate()
            .alpha(1f)
            .setDuration(1000)
            .start()
    }

    companion object {
        @JvmStatic
        fun newInstance(helpContent: Help) =
            CreatorRewardsInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("help_content", helpContent)
                }
            }
    }
}
