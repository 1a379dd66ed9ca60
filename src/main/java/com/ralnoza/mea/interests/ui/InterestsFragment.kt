/*
 * Shows a two-column grid of user interests, lets the user save a selection, and then routes
 * onward depending on whether it was opened from the welcome flow or from settings. Launch
 * arguments, read once the view is created, fix that mode, the labels and the back behaviour. The
 * view model drives the screen through LiveData: the loaded list refills the shared interestsList
 * and sets the finish button's state, and a save result hides the grid. Other emissions open the
 * activation screen, move on after upload, show an interstitial ad or forward app state to
 * tracking. Navigation ends either by finishing the host activity, by restarting the task at the
 * main tabs screen, or by adding SettingsFragment into R.id.content.
 */
package com.ralnoza.mea.interests.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.activation_screen.ActivationActivity
import com.ralnoza.mea.ads.admanager.GoogleAdsManagerInterstitial
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.InsiderTracker
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.databinding.FragmentInterestsBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.interests.models.UserInterest
import com.ralnoza.mea.interests.viewmodel.InterestsViewModel
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.SettingsFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.DialogUtils
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 * Use the [InterestsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InterestsFragment : Fragment(), View.OnClickListener, InterestsAdapter.CallBack {

    val TAG = "InterestsFragment"
    /**
     * These three flags become null only when the fragment has no arguments bundle; a missing key
     * reads as false.
     */
    private var calledFromWelcome: Boolean? = false
    private var showShareDialog: Boolean? = false
    private var cancelable: Boolean? = false
    /**
     * The same list instance is handed to the adapter, so it is mutated in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private val interestsList: MutableList<UserInterest> = mutableListOf()
    private var _binding: FragmentInterestsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var interestsViewModel: InterestsViewModel
    private lateinit var appState: GetAppState.ResponseValue

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set only when the argument key is present, which only the four-argument newInstance
     * guarantees; otherwise it stays false.
     */
    private var refreshHomePage = false
    private lateinit var gridAdapter: InterestsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as MyApplication).appComponent.inject(this)
        // viewModelFactory is a lateinit field filled by the injection just above, so that
        // injection must run first or reading it throws.
        interestsViewModel =
            ViewModelProvider(this, viewModelFactory)[InterestsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        calledFromWelcome = arguments?.getBoolean(KEY_FROM_WELCOME)
        showShareDialog = arguments?.getBoolean(KEY_SHARE_DIALOG)
        // Only the two-argument newInstance stores this key; fragments from the other factory read
        // false here.
        cancelable = arguments?.getBoolean("extra_cancelable")
        if (arguments?.containsKey("refreshHomePage") == true) {
            refreshHomePage = arguments?.getBoolean("refreshHomePage", false) ?: false
        }

        // Inflate the layout for this fragment
        _binding = FragmentInterestsBinding.inflate(inflater, container, false)

        val displayMetrics = DisplayMetrics()
        // Screen width in pixels from the default display; it is passed to the adapter and is 0 if
        // there is no activity.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        // In welcome mode the back button is hidden and the logo kept; from settings the logo is
        // hidden instead.
        calledFromWelcome?.let {
            if (it) {
                binding.backBtn.visibility = View.INVISIBLE
                binding.btFinish.text = getString(R.string.interests_submit_button)
            } else {
                binding.ivTopLogo.visibility = View.INVISIBLE
            }
        }

        gridAdapter = InterestsAdapter(requireContext(), interestsList, width, this)
        binding.interestsRecyclerView.adapter = gridAdapter
        binding.interestsRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.btFinish.setOnClickListener(this)
        // Back from welcome finishes the host with the home transition; otherwise it returns to
        // settings, passing along the cancelable flag.
        binding.backBtn.setOnClickListener {
            if (calledFromWelcome == true) {
                activity?.finish()
                navigateToHomeView()
            } else {
                activity?.supportFragmentManager?.let { manager ->
                    ActivityUtils.addFragmentToActivity(
                        manager, SettingsFragment.newInstance(cancelable ?: false), R.id.content
                    )
                }
            }
        }
        // These defaults are written on every view creation while in welcome mode, not only once.
        if (calledFromWelcome == true) {
            // Enable notifications on first fetch interests from backend.
            interestsViewModel.saveUserCheckInNotificationsState(true)
            interestsViewModel.saveDailyChallengesDate(0L)
            interestsViewModel.saveChallengesNotificationsEnabled(true)
            interestsViewModel.saveProfileBadgeVisibility(false)
            interestsViewModel.saveTabBadgeVisibility(false)
        }
        // All three requests are issued again whenever the view is recreated, for example when
        // returning from the back stack.
        interestsViewModel.retrieveFirebaseToken()
        interestsViewModel.getUserInterests()
        interestsViewModel.getAppState()
        return binding.root
    }

    private fun navigateToHomeView() {
        // The transition depends on whether the key exists, not on its value: the four-argument
        // factory always stores it, even as false, so those instances fade; two-argument instances
        // slide from the top.
        if (arguments?.containsKey("push_notification_key") == true) {
            requireActivity().overridePendingTransition(
                R.anim.no_animation,
                R.anim.fade_out_300
            )
        } else {
            requireActivity().overridePendingTransition(
                R.anim.no_animation,
                R.anim.slide_from_top
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.getInstance()
            .track(ScreenEvent.EVENT_SCREEN_INTEREST) // Track INTEREST screen
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // matching the lifetime of _binding.
        interestsViewModel.userInterestsLiveData.observe(viewLifecycleOwner) { onDataFetched(it) }
        interestsViewModel.saveUserInterestsLiveData.observe(viewLifecycleOwner) { hideLayouts() }
        interestsViewModel.interestsListLoadingLiveData.observe(viewLifecycleOwner) { showLoading(it) }
        interestsViewModel.interestsSavingProgressLiveData.observe(viewLifecycleOwner) { showSavingProgress(it) }
        interestsViewModel.errorLiveData.observe(viewLifecycleOwner) { onError(it) }
        interestsViewModel.showActivationLiveData.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                showActivationScreen()
            }
        }
        interestsViewModel.showNextScreenLiveData.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                interestsUploaded()
            }
        }
        interestsViewModel.showFetchedAdLiveData.observe(viewLifecycleOwner) { adsInfo ->
            if (adsInfo?.isNotEmpty() == true) {
                loadAd(adsInfo)
            }
        }
        interestsViewModel.appStateLiveData.observe(viewLifecycleOwner) {
            setAppState(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * A null emission still clears the shared list but leaves the button state as it was.
     */
    private fun onDataFetched(list: List<UserInterest>?) {
        interestsList.clear()
        list?.let {
            interestsList.addAll(it)
            gridAdapter.notifyDataSetChanged()
            getSelectedItems(list)
        }
    }

    private fun getSelectedItems(list: List<UserInterest>) {
        val selections = ArrayList<UserInterest>()
        for (item in list) {
            if (item.isSelected == true) {
                selections.add(item)
            }
        }

        Log.d(TAG, "getSelectedItems: " + selections.size)
        // One selected item is enough to enable the button: for example, 5 interests with 1
        // selected enables it, while 0 selected disables it with the disabled label.
        if (selections.size >= 1) {
            onVisibilityChanged(true)
        } else {
            onVisibilityChanged(false)
        }
    }

    private fun hideLayouts() {
        binding.btFinish.visibility = View.GONE
        binding.interestsRecyclerView.visibility = View.GONE
    }

    /**
     * Loading and content are mutually exclusive: the shimmer replaces both the grid and the
     * finish button, and ending the load shows them again.
     */
    fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.interestsShimmerView.visibility = View.VISIBLE
            binding.interestsShimmerView.startShimmer()
            binding.btFinish.visibility = View.GONE
            binding.interestsRecyclerView.visibility = View.GONE
        } else {
            binding.interestsShimmerView.stopShimmer()
            binding.interestsShimmerView.visibility = View.GONE
            // After stopping, the shimmer effect is also cleared.
            binding.interestsShimmerView.setShimmer(null)
            binding.btFinish.visibility = View.VISIBLE
            binding.interestsRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun showSavingProgress(isSaving: Boolean) {
        if (isSaving) {
            binding.saveProgress.visibility = View.VISIBLE
            // The button is disabled and its text blanked while the save is running, so it cannot
            // be tapped again in that time.
            binding.btFinish.isEnabled = false
            binding.btFinish.text = ""
        } else {
            binding.saveProgress.visibility = View.GONE
            binding.btFinish.isEnabled = true
            if (calledFromWelcome == true) {
                // The label after saving differs by mode: lbl_next in welcome mode and the
                // standalone submit text otherwise.
                binding.btFinish.text = getString(R.string.lbl_next)
            } else {
                binding.btFinish.text =
                    getString(R.string.interests_submit_button_standalonemode)
            }
        }
    }

    fun onError(throwable: Throwable) {
        Log.e(TAG, "onError()===>>>" + "\n" + throwable.message)
        // The dialog's callback calls onFinish on the view model, so dismissing an error hands
        // control back to it.
        DialogUtils.showResultDialog(
            activity as AppCompatActivity?,
            false,
            getString(R.string.error), getString(R.string.error_generic)
        ) { interestsViewModel.onFinish() }
    }

    private fun showActivationScreen() {
        if (calledFromWelcome == true) {
            val intent = Intent(activity, ActivationActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the current task, so the activation screen becomes
            // its only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            activity?.supportFragmentManager?.let { manager ->
                ActivityUtils.addFragmentToActivity(
                    manager, SettingsFragment.newInstance(cancelable ?: false), R.id.content
                )
            }
        }
    }

    private fun interestsUploaded() {
        // Restores the grid and button, which the saving observer's hideLayouts call had hidden.
        showLoading(false)
        if (calledFromWelcome == true) {
            val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Up to five tasks are requested; entry 0 is treated as the current task.
            val taskInfo = activityManager.getRunningTasks(5)
            // If the host is the only activity in its task, finishing it would leave nothing
            // behind, so the main tabs screen is started in a fresh task instead.
            if (taskInfo[0].numActivities == 1 && taskInfo[0].topActivity?.className == activity?.javaClass?.name) {
                Log.i(TAG, "This is last activity in the stack")
                refreshHomeView()
            } else if (refreshHomePage) {
                refreshHomeView()
            } else {
                val intent = Intent()
                // The extra is added only when the share-dialog flag was passed as true; the
                // result is OK either way.
                if (showShareDialog == true) {
                    intent.putExtra("requestCode", 7)
                }
                activity?.setResult(AppCompatActivity.RESULT_OK, intent)
                activity?.finish()
                navigateToHomeView()
            }
        } else {
            // Outside welcome mode a successful upload returns to settings, as the back button
            // does.
            activity?.supportFragmentManager?.let { manager ->
                ActivityUtils.addFragmentToActivity(
                    manager, SettingsFragment.newInstance(cancelable ?: false), R.id.content
                )
            }
        }
    }

    private fun refreshHomeView() {
        val openMainActivity = Intent(activity, MyTabsActivity::class.java)
        // Clears the task so the main tabs screen is the only activity, then applies the same
        // enter transition used when finishing.
        startActivity(openMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        navigateToHomeView()
    }

    fun setAppState(state: GetAppState.ResponseValue) {
        // The state is stored before being passed to the tracker, and each emission replaces the
        // earlier one.
        this.appState = state
        // Insider integration
        val insiderTracker = InsiderTracker()
        insiderTracker.track(this.appState)
    }

    private fun loadAd(adsInfo: List<AdsInfoItem>) {
        requireActivity().let {
            // Of the callbacks, the dismissed one and the final one call onFinish on the view
            // model; the other callbacks only log.
            GoogleAdsManagerInterstitial(
                it,
                adsInfo,
                this,
                {
                    Log.d(TAG, "Ad was Loaded.")
                },
                {
                    Log.d(TAG, "Ad Failed To Load.")
                },
                {
                    interestsViewModel.onFinish()
                    Log.d(TAG, "Ad was Dismissed.")
                },
                {
                    Log.d(TAG, "Ad Failed to Show.")
                },
                {
                    Log.d(TAG, "Ad is Showing.")
                },
                {
                    interestsViewModel.onFinish()
                }
            ).initiateAdManager()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btFinish) {
            // The selection is read from the adapter, not from interestsList, so toggles made in
            // the grid are what gets saved.
            val selectedItems: List<UserInterest> = gridAdapter.getSelectedItems()
            interestsViewModel.setUserInterests(selectedItems = selectedItems)
        }
    }

    /**
     * Besides the call from getSelectedItems, this is the InterestsAdapter.CallBack entry point;
     * true enables the finish button with the label for the current mode, and false disables it.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        if (visibility) {
            binding.btFinish.isEnabled = true
            if (calledFromWelcome == true) {
                binding.btFinish.text = getString(R.string.interests_submit_button)
            } else {
                binding.btFinish.text = getString(R.string.interests_submit_button_standalonemode)
            }
        } else {
            binding.btFinish.isEnabled = false
            binding.btFinish.text = getString(R.string.interests_submit_button_disabled)
        }
    }

    companion object {
        const val KEY_FROM_WELCOME = "from_welcome"
        const val KEY_SHARE_DIALOG = "share_dialog"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param fromWelcome Whether the fragment is opened from the welcome flow.
         * @return A new instance of fragment InterestsFragment.
         */
        fun newInstance(
            fromWelcome: Boolean,
            refreshHomePage: Boolean,
            showShareDialog: Boolean = false,
            isFirstLaunch: Boolean = false
        ): InterestsFragment {
            // isFirstLaunch is stored under push_notification_key, which navigateToHomeView checks
            // only for presence.
            val fragment = InterestsFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putBoolean(KEY_FROM_WELCOME, fromWelcome)
            fragment.arguments?.putBoolean(KEY_SHARE_DIALOG, showShareDialog)
            fragment.arguments?.putBoolean("refreshHomePage", refreshHomePage)
            fragment.arguments?.putBoolean("push_notification_key", isFirstLaunch)

            return fragment
        }

        /**
         * This variant sets no refreshHomePage or push_notification_key, so refreshing stays off
         * and the home transition slides from the top.
         */
        fun newInstance(fromWelcome: Boolean, cancelable: Boolean): InterestsFragment {
            val fragment = InterestsFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putBoolean(KEY_FROM_WELCOME, fromWelcome)
            fragment.arguments?.putBoolean("extra_cancelable", cancelable)
            return fragment
        }
    }
}
