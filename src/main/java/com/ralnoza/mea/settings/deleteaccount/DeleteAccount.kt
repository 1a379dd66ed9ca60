/*
 * Shows the reasons a user can give for deleting their account and, once one is picked, reports
 * the outcome in a dialog. The fragment reads its cancel flag from arguments in onCreateView, then
 * injects dependencies and builds the view model in onActivityCreated. From there, LiveData from
 * the view model drives everything: the reason list, back navigation, and the error and success
 * dialogs. Tapping a reason sends its id back to the view model. Closing the success dialog runs a
 * local logout that clears other sessions, posts a fragment result and brings back
 * SettingsFragment.
 */
package com.ralnoza.mea.settings.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.databinding.DeleteAccountFragmentBinding
import com.ralnoza.mea.di.view_models.DeleteAccountViewModelFactory
import com.ralnoza.mea.settings.SettingsFragment
import com.ralnoza.mea.settings.deleteaccount.adapter.DeleteAccountReasonsAdapter
import com.ralnoza.mea.settings.deleteaccount.models.DeleteAccountReasons
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.DialogUtils
import com.snapchat.kit.sdk.SnapLogin
import io.branch.referral.Branch
import org.json.JSONObject
import javax.inject.Inject

class DeleteAccount : Fragment() {

    /**
     * Set by appComponent.inject(this) in onActivityCreated, and it has to be set before the view
     * model factory is built there.
     */
    @Inject
    lateinit var appDataSource: AppDataSource
    private lateinit var binding: DeleteAccountFragmentBinding
    private lateinit var deleteAccountReasonsAdapter: DeleteAccountReasonsAdapter
    private lateinit var viewModel: DeleteAccountViewModel
    /**
     * Nullable because arguments may be absent. Every use falls back to false when this is null.
     */
    private var isCancelable: Boolean? = false

    companion object {
        const val EXTRA_CAN_CANCEL = "extra_cancelable"
        var cancelable: Boolean? = false

        /**
         * The flag goes into the arguments bundle rather than a field, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(isCancellable: Boolean): DeleteAccount {
            val args = Bundle()
            val deleteAccountFragment = DeleteAccount()
            args.putBoolean(EXTRA_CAN_CANCEL, isCancellable)
            deleteAccountFragment.arguments = args
            return deleteAccountFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteAccountFragmentBinding.inflate(inflater, container, false)
        // This is null when there are no arguments. If the bundle exists but lacks the key,
        // getBoolean returns false.
        isCancelable = arguments?.getBoolean(EXTRA_CAN_CANCEL)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        val viewModelFactory = DeleteAccountViewModelFactory(
            DeleteAccountViewModel(
                appDataSource
            )
        )
        viewModel = ViewModelProvider(this, viewModelFactory)[DeleteAccountViewModel::class.java]
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        // executePendingBindings applies them right away.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        // The fetch starts before the observers below are attached. Its result is not lost,
        // because LiveData hands its latest value to each new observer.
        viewModel.fetchDeleteAccountReasons()
        // Back navigation puts SettingsFragment into R.id.content and passes the same cancel flag
        // along.
        viewModel.onBackPressed.observe(viewLifecycleOwner) {
            activity?.supportFragmentManager?.let { fragmentManager ->
                ActivityUtils.addFragmentToActivity(
                    fragmentManager,
                    SettingsFragment.newInstance(isCancelable ?: false),
                    R.id.content
                )
            }
        }
        viewModel.deleteReasonsList.observe(viewLifecycleOwner) {
            showDeleteReasons(it)
        }
        viewModel.showErrorMessage.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        viewModel.showSuccessMessage.observe(viewLifecycleOwner) {
            showSuccessDialog()
        }
    }

    /**
     * Logout waits until the dialog is dismissed, so the user sees the confirmation before the
     * screen changes.
     */
    private fun showSuccessDialog() {
        DialogUtils.appDialog(
            requireActivity(),
            resources.getString(R.string.deleteaccount_success_title),
            resources.getString(R.string.deleteaccount_success_message),
            isSuccess = true,
            null,
            rippleColor = R.color.green
        ).setOnDismissListener {
            localLogout()
        }
        AnalyticsManager.getInstance().track(
            Event.EVENT_DELETE_ACCOUNT_SUCCESS, JSONObject()
        )
    }

    /**
     * Order of steps: clear the Branch and Snap Kit sessions, then the app's own local state
     * through the view model, then post closeScreen=true under the key "closeSettingsScreen" to
     * any listener, and last show SettingsFragment.
     */
    private fun localLogout() {
        Branch.getInstance().logout()
        SnapLogin.getAuthTokenManager(this.context).clearToken()
        viewModel.localLogout()
        setFragmentResult(
            "closeSettingsScreen",
            bundleOf("closeScreen" to true)
        )
        activity?.supportFragmentManager?.let { fragmentManager ->
            ActivityUtils.addFragmentToActivity(
                fragmentManager,
                SettingsFragment.newInstance(isCancelable ?: false),
                R.id.content
            )
        }
    }

    private fun showErrorDialog(message: String?) {
        var errorMessage = message
        // An empty message and a null one both end up as the generic error text. The empty case is
        // handled here and null by the elvis below.
        if (errorMessage == "") {
            errorMessage = resources.getString(R.string.error_generic)
        }
        DialogUtils.appDialog(
            requireActivity(),
            resources.getString(R.string.error),
            errorMessage ?: resources.getString(R.string.error_generic),
            isSuccess = false,
            null,
            rippleColor = R.color.neon_red
        )
        AnalyticsManager.getInstance().track(
            Event.EVENT_DELETE_ACCOUNT_FAILED, JSONObject()
        )
    }

    private fun showDeleteReasons(deletereasons: List<DeleteAccountReasons>) {
        deletereasons?.let {
            deleteAccountReasonsAdapter = DeleteAccountReasonsAdapter(it) { item ->
                onItemSelected(item)
            }
            // While isDeleteLoading is true the adapter ignores clicks, so no second reason can be
            // picked.
            viewModel.isDeleteLoading.observe(viewLifecycleOwner) { isLoading ->
                deleteAccountReasonsAdapter.isClickDisabled = isLoading
            }
            val visitsList = binding.deleteAccountReasonList
            visitsList.adapter = deleteAccountReasonsAdapter
            visitsList.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * The id comes from the adapter's click callback, unchanged.
     */
    private fun onItemSelected(itemId: Int) {
        viewModel.onReasonPicked(itemId)
    }

    /**
     * Runs on every resume, so coming back to this screen logs the screen event again.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_DELETE_ACCOUNT_SCREEN)
    }
}
