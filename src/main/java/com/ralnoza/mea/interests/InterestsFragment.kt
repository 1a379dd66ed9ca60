/*
 * Shows the user's interests as a four-column selectable grid, uploads the chosen ones and then
 * moves on to another screen. The fragment is the view half of an MVP pair: it attaches itself to
 * the injected presenter in onResume and detaches in onPause, and the presenter calls back into
 * showLoading, onDataFetched, interestsUploaded and the other view methods. The Finish button is
 * enabled only while at least three interests are selected. Where the user goes after an upload or
 * the back button depends on the from_welcome argument that the companion factories store.
 */
package com.ralnoza.mea.interests

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.activation_screen.ActivationActivity
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.InsiderTracker
import com.ralnoza.mea.data.model.interests.UserInterest
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.SettingsFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.widget.GridSpaceDecorator
import com.ralnoza.mea.widget.InterestsGridAdapter
import javax.inject.Inject

class InterestsFragment : Fragment(), InterestsContract.View, View.OnClickListener, InterestsGridAdapter.CallBack {

    /**
     * The adapter holds this same list instance, so onDataFetched refills it in place and then
     * notifies the adapter instead of handing over a new list.
     */
    var interestsList: MutableList<UserInterest> = mutableListOf()

    private var rvInterests: RecyclerView? = null
    private lateinit var pbLoading: ProgressBar
    private lateinit var gridAdapter: InterestsGridAdapter

    /**
     * Read from the arguments in onCreateView, and null only when the fragment has no arguments
     * Bundle.
     */
    private var calledFromWelcome: Boolean? = false
    private var cancelable: Boolean? = false
    val TAG = "InterestsFragment::"

    private lateinit var appState: GetAppState.ResponseValue

    @Inject
    lateinit var presenter: InterestsPresenter

    companion object {
        /**
         * Only the welcome flag is stored here. Bundle.getBoolean returns false for the missing
         * "extra_cancelable" key, so cancelable reads as false.
         */
        fun newInstance(fromWelcome: Boolean): InterestsFragment {
            val loginFragment = InterestsFragment()
            val args = Bundle()
            loginFragment.arguments = args
            loginFragment.arguments?.putBoolean(KEY_FROM_WELCOME, fromWelcome)
            return loginFragment
        }
        fun newInstance(fromWelcome: Boolean, cancelable: Boolean): InterestsFragment {
            val loginFragment = InterestsFragment()
            val args = Bundle()
            loginFragment.arguments = args
            loginFragment.arguments?.putBoolean(KEY_FROM_WELCOME, fromWelcome)
            loginFragment.arguments?.putBoolean("extra_cancelable", cancelable)
            return loginFragment
        }
        /**
         * Shared by both factories and by onCreateView to write and read the welcome flag.
         */
        val KEY_FROM_WELCOME = "from_welcome"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        calledFromWelcome = arguments?.getBoolean(KEY_FROM_WELCOME)
        cancelable = arguments?.getBoolean("extra_cancelable")

        val view: View = inflater.inflate(R.layout.fragment_interests, null)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // The screen width in pixels is passed to the adapter.
        val width = displayMetrics.widthPixels

        // In the welcome flow the back button is hidden; INVISIBLE still keeps its space in the
        // layout.
        if(calledFromWelcome!!) {
            view.findViewById<ImageView>(R.id.back_btn).visibility = View.INVISIBLE
        }

        pbLoading = view.findViewById(R.id.pbLoading)

        rvInterests = view.findViewById(R.id.rvInterests)
        rvInterests?.layoutManager = GridLayoutManager(context,4)
        gridAdapter = InterestsGridAdapter(context!!,interestsList,width,this)
        rvInterests?.adapter = gridAdapter

        // The first argument 4 matches the GridLayoutManager span count, so the spacing of 40 is
        // applied per column of the same grid.
        rvInterests?.addItemDecoration(GridSpaceDecorator(4,40, true))

        view.findViewById<Button>(R.id.btFinish).setOnClickListener(this)
        // In the welcome flow, back closes the hosting activity; otherwise SettingsFragment is put
        // into R.id.content, carrying the cancelable flag through.
        view.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            if(calledFromWelcome == true) {
                activity?.finish()
            } else {
                activity?.supportFragmentManager?.let {
                    ActivityUtils.addFragmentToActivity(
                        it,
                        SettingsFragment.newInstance(cancelable!!),
                        R.id.content
                    )
                }
            }
        }

        AnalyticsManager.getInstance().trackEvent("Interests_Screen")

        return view
    }

    override fun onResume() {
        super.onResume()
        // Subscribing before the three requests lets their callbacks reach this view; onPause
        // clears the reference, so results that arrive later are dropped.
        presenter.subscribe(this)
        presenter.getAppState()
        presenter.getUserInterests()
        AnalyticsManager.getInstance().screenView("Interests_Screen")
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun onError(message: String) {
        Log.e(TAG,"onError()===>>>\n$message")
    }

    override fun showLoading() {
        pbLoading.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        pbLoading.visibility = View.GONE
    }

    override fun onDataFetched(interests: List<UserInterest>?) {

        // The list is cleared first so that each onResume fetch replaces the entries instead of
        // adding duplicates.
        interestsList.clear()
        interests?.let {
            interestsList.addAll(it)
            gridAdapter.notifyDataSetChanged()
            getSelectedItems(it)
        }

    }

    /**
     * Items whose isSelected is null count as unselected. For example, 2 selected items disable
     * Finish at alpha 0.4, and 3 or more enable it at alpha 1.0.
     */
    private fun getSelectedItems(dataList: List<UserInterest>) {
        val selectedItems: MutableList<UserInterest> = mutableListOf()
        for(ind in dataList.indices) {
            if(dataList[ind].isSelected == true) {
                selectedItems.add(dataList[ind])
            }
        }
        if(selectedItems.size >= 3) {
            onVisibilityChanged(true)
        } else {
            onVisibilityChanged(false)
        }
    }

    /**
     * Called by the presenter after a successful upload when no activation is needed.
     */
    override fun interestsUploaded() {
        if(calledFromWelcome == true) {
            val activityManager : ActivityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the first of up to 5 running tasks is checked. If that task's only activity is
            // this fragment's host, MyTabsActivity starts in a fresh task; otherwise RESULT_OK is
            // returned to the caller and the host finishes.
            val services = activityManager.getRunningTasks(5)
            if (services[0].numActivities == 1 && services[0].topActivity?.className == activity?.javaClass?.name) {
                Log.i(TAG, "This is last activity in the stack")
                startActivity(Intent(activity, MyTabsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            } else {
                val intent = Intent()
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        } else {
            activity?.supportFragmentManager?.let {
                ActivityUtils.addFragmentToActivity(
                    it,
                    SettingsFragment.newInstance(cancelable!!),
                    R.id.content
                )
            }
        }
    }

    /**
     * Called by the presenter when the repository already holds an activation token and a
     * subscription id. The welcome flow clears the task and opens ActivationActivity; otherwise it
     * returns to settings, as the back button does.
     */
    override fun showActivationScreen() {
        if(calledFromWelcome == true) {
            val intent = Intent(activity, ActivationActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(intent)
        } else {
            activity?.supportFragmentManager?.let {
                ActivityUtils.addFragmentToActivity(
                    it,
                    SettingsFragment.newInstance(cancelable!!),
                    R.id.content
                )
            }
        }
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
        if (this.appState != null) {
            InsiderTracker().track(this.appState)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // Uploads the adapter's current selection, which can differ from the isSelected values
            // originally fetched into interestsList.
            R.id.btFinish -> presenter.uploadUserInterests(gridAdapter.getSelectedItems())
        }
    }

    /**
     * Also reached through the adapter callback when a selection changes. requireView throws if
     * the fragment's view has not been created yet.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<Button>(R.id.btFinish).isEnabled = true
            requireView().findViewById<Button>(R.id.btFinish).alpha = 1.0f
        } else {
            requireView().findViewById<Button>(R.id.btFinish).isEnabled = false
            requireView().findViewById<Button>(R.id.btFinish).alpha = 0.4f
        }
    }

}
