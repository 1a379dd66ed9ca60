/*
 * Shows a screen where the user picks a problem option, attaches gallery images and submits a
 * report through ReportProblemViewModel. Data binding and LiveData observers connect the layout to
 * the view model: an option click goes to the view model, which emits onSubmitClicked, and the
 * fragment then calls reportProblem with the image Uri strings and the content resolver. Images
 * come from an ACTION_PICK intent, behind a storage permission request on API 23 to 29, and each
 * result is added to both the view model's list and the horizontal image adapter. Success or error
 * LiveData opens a dialog, and leaving either finishes the activity or shows SettingsFragment,
 * depending on the CLOSE_VIEW argument.
 */
package com.ralnoza.mea.settings.reportproblem.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.databinding.FragmentReportProblemBinding
import com.ralnoza.mea.di.view_models.ReportProblemViewModelFactory
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.settings.SettingsFragment
import com.ralnoza.mea.settings.reportproblem.adapter.ReportImagesAdapter
import com.ralnoza.mea.settings.reportproblem.adapter.ReportOptionsAdapter
import com.ralnoza.mea.settings.reportproblem.model.ReportOption
import com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import org.json.JSONObject
import javax.inject.Inject

class ReportProblemFragment : Fragment() {

    private lateinit var binding: FragmentReportProblemBinding
    private lateinit var viewModel: ReportProblemViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var appDataSource: AppDataSource
    private lateinit var reportOptionsAdapter: ReportOptionsAdapter
    /**
     * Read from EXTRA_CAN_CANCEL and only passed on to SettingsFragment.newInstance when
     * navigating back.
     */
    private var cancelable = false
    /**
     * When true, going back or dismissing the success dialog finishes the host activity instead of
     * showing SettingsFragment, and the back icon becomes a close icon.
     */
    private var closeView: Boolean = false
    /**
     * Picked image Uri strings live in the view model, so they stay when the fragment is made again.
     */
    private val imagesList get() = viewModel.imagesList
    /**
     * Matched in onActivityResult to recognise results from the image picker.
     */
    private var PHOTO_PICKER_REQUEST_CODE: Int = 11
    /**
     * Matched in onRequestPermissionsResult to recognise the storage permission answer.
     */
    private var GALLERY_PERMISSION_CODE: Int = 121

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and is enabled, so it takes back
        // presses from the default handling while the fragment is alive.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Ignore back presses while a report is being submitted
                    if (viewModel.isSubmitLoading.value == false)
                        viewModel.onBackPressed()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_problem, container, false)
        // Missing arguments make both flags default to false.
        cancelable = arguments?.getBoolean(EXTRA_CAN_CANCEL) ?: false
        closeView = arguments?.getBoolean(CLOSE_VIEW) ?: false
        if (closeView)
            binding.backBtn.setImageResource(R.drawable.ic_report_btn_close)
        (activity?.application as MyApplication).appComponent.inject(this)
        // ViewModelProvider uses the factory only when no view model is stored for this fragment
        // yet. That is why imagesList survives recreation.
        viewModel = ViewModelProvider(this,
            ReportProblemViewModelFactory(ReportProblemViewModel(appDataSource = appDataSource))
        )[ReportProblemViewModel::class.java]
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = this
        // Applies the bindings now rather than on the next frame.
        binding.executePendingBindings()

        binding.reportImagePickButton.setOnClickListener {
            checkForPermissions()
        }

        // Observers use viewLifecycleOwner, so they detach when the view is destroyed.
        viewModel.onSubmitClicked.observe(viewLifecycleOwner, this::onSubmitClicked)
        viewModel.onBackPressed.observe(viewLifecycleOwner) {
            if(closeView){
                requireActivity().finish()
            }else {
                activity?.supportFragmentManager?.let { fragmentManager ->
                    ActivityUtils.addFragmentToActivity(
                        fragmentManager,
                        SettingsFragment.newInstance(cancelable),
                        R.id.content
                    )
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance()
            .track(ScreenEvent.EVENT_REPORT_PROBLEM)
    }

    private fun onSubmitClicked(option : ReportOption) {
        // The option itself is not sent. Only its id goes to analytics, while the view model
        // receives the Uri strings and the resolver.
        viewModel.reportProblem(imagesList,requireContext().contentResolver)
        AnalyticsManager.getInstance()
            .track(
                Event.EVENT_REPORT_PROBLEM_SUBMIT_CLICKED,
                AnalyticsParamUtils.reportProblemParams(option.id)
            )
    }

    private fun checkForPermissions(){
        // Runtime storage permission is only requested from API 23 up to API 29
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
                // The picker is then opened from onRequestPermissionsResult once the answer
                // arrives.
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    GALLERY_PERMISSION_CODE)
            } else {
                pickImageFromGallery()
            }
        }else{
            pickImageFromGallery()
        }
    }

    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, PHOTO_PICKER_REQUEST_CODE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Must run after the view model is set, because the image adapter is refilled from imagesList,
     * which restores images picked before recreation.
     */
    private fun setRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        reportOptionsAdapter = ReportOptionsAdapter()
        reportOptionsAdapter.setOnItemClickListener { option: ReportOption ->
            viewModel.onReportOptionPicked(option)
        }
        val recyclerView = binding.reportOptionsRecyclerview
        recyclerView.adapter = reportOptionsAdapter
        recyclerView.layoutManager = layoutManager
        val reportImagesListView = binding.reportImagesListView
        reportImagesListView.layoutManager =
            LinearLayoutManager(reportImagesListView.context, LinearLayoutManager.HORIZONTAL, false)
        // The delete callback receives a position, which indexes imagesList. Adapter and list are
        // appended in the same order in onActivityResult.
        reportImagesListView.adapter = ReportImagesAdapter{
            onDeleteClicked(it)
        }.apply { imagesList.forEach { addItems(it) } }
    }

    private fun onDeleteClicked(position : Int) {
        // The size check makes a delete on an empty list do nothing.
        if (imagesList.size > 0) {
            imagesList.removeAt(position)
            viewModel.imagesCount.value = imagesList.size
            // Any delete leaves upload enabled, whatever the new count.
            viewModel.isUploadEnabled.value = true
        }
    }


    /**
     * Repeats injection and the view model lookup, which returns the same stored instance. It then
     * builds the lists, attaches observers and fetches options last.
     */
    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        (activity?.application as MyApplication).appComponent.inject(this)
        viewModel = ViewModelProvider(this,
            ReportProblemViewModelFactory(ReportProblemViewModel(appDataSource = appDataSource))
        )[ReportProblemViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        setRecyclerView()
        viewModel.reportOptionList.observe(viewLifecycleOwner) { items ->
            reportOptionsAdapter.submitList(items)
        }
        // While a submit is running, option clicks in the adapter are disabled.
        viewModel.isSubmitLoading.observe(viewLifecycleOwner) {
            reportOptionsAdapter.setDisableClick(it)
        }
        // Each error emission is tracked with empty params before the dialog appears.
        viewModel.showErrorMessage.observe(viewLifecycleOwner) { msg ->
            AnalyticsManager.getInstance()
                .track(
                    Event.EVENT_REPORT_PROBLEM_SUBMIT_FAIL,
                    JSONObject()
                )
            showErrorDialog(msg)
        }
        // Each success emission is tracked, then the dialog is shown. Navigation waits until that
        // dialog is dismissed.
        viewModel.showSuccessMessage.observe(viewLifecycleOwner) {
            AnalyticsManager.getInstance()
                .track(
                    Event.EVENT_REPORT_PROBLEM_SUBMIT_SUCCESS,
                    JSONObject()
                )
            showSuccessDialog()
        }

        viewModel.fetchReportOptions()
    }

    private fun showSuccessDialog() {
        val d = DialogUtils.appDialog(
            requireActivity() as Activity, resources.getString(R.string.reportproblem_success_title),
            resources.getString(R.string.reportproblem_success_message),
            true, null, R.color.green, false, null, false
        )
        d.setOnDismissListener { // close the screen or go back to settings
            if(closeView){
                requireActivity().finish()
            }else {
                activity?.supportFragmentManager?.let { fragmentManager ->
                    ActivityUtils.addFragmentToActivity(
                        fragmentManager,
                        SettingsFragment.newInstance(cancelable),
                        R.id.content
                    )
                }
            }
        }
    }

    private fun showErrorDialog(msg: String?) {
        var msg = msg
        // A null or empty message falls back to the generic error text.
        if (msg == null || msg == "") msg = resources.getString(R.string.error_generic)
        DialogUtils.appDialog(
            requireActivity() as Activity, resources.getString(R.string.error),
            msg, false, null, R.color.neon_red, false, null, false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored entirely.
        if ((resultCode == Activity.RESULT_OK)) {
            if((requestCode == PHOTO_PICKER_REQUEST_CODE) && (data != null)){
                val selectedImage: Uri? = data.data
                // A result without a data Uri adds nothing.
                selectedImage?.let {
                    imagesList.add(it.toString())
                    viewModel.imagesCount.value = imagesList.size
                    // Upload stays enabled while fewer than three images are held. With two
                    // images, 2 < 3 keeps it on; after a third, 3 < 3 turns it off.
                    viewModel.isUploadEnabled.value = imagesList.size < 3
                    // If the adapter is missing or of another type, the safe cast gives null and
                    // only the list grows.
                    val adapter = binding.reportImagesListView.adapter as? ReportImagesAdapter
                    adapter?.addItems(it.toString())
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        //for checking user has given permission for accessing gallery
        if(requestCode == GALLERY_PERMISSION_CODE) {
            // An empty grantResults array is treated as a denial.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                pickImageFromGallery()
            } else {
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }


    companion object {
        const val EXTRA_CAN_CANCEL = "extra_cancelable"
        const val CLOSE_VIEW = "close_view"

        @JvmStatic
        fun newInstance(cancelable: Boolean, closeView: Boolean = false): ReportProblemFragment {
            val fragment = ReportProblemFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_CAN_CANCEL, cancelable)
            bundle.putBoolean(CLOSE_VIEW, closeView)
            fragment.arguments = bundle
            return fragment
        }
    }



}
