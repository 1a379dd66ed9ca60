/*
 * Backs a problem-report screen by loading selectable options from AppDataSource and tracking the
 * chosen option and typed text. It sends these with images that are read through a ContentResolver
 * and Base64-encoded. The screen observes the MutableLiveData fields for loading, error, success
 * and navigation events.
 */
package com.ralnoza.mea.settings.reportproblem.viewmodel

import android.content.ContentResolver
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.settings.reportproblem.model.ReportOption
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReportProblemViewModel @Inject constructor(
    private val appDataSource: AppDataSource
) : ViewModel() {

    val reportOptionList = MutableLiveData<List<ReportOption>>()
    /**
     * Null until onReportOptionPicked runs; reportProblem sends id 0 while it is null.
     */
    private val pickedReportOption = MutableLiveData<ReportOption?>(null)
    val onSubmitClicked = MutableLiveData<ReportOption>()
    val onBackPressed = MutableLiveData<Boolean>()
    val didPickReportOption = MutableLiveData(false)
    val didTypeReportText = MutableLiveData(false)
    val isLoading = MutableLiveData(true)
    val isSubmitLoading = MutableLiveData(false)
    /**
     * An empty string is posted when no server message is available.
     */
    val showErrorMessage = MutableLiveData<String>()
    val showSuccessMessage = MutableLiveData<Unit>()
    val reportProblemTextCount = MutableLiveData(0)
    private val reportProblemText = MutableLiveData("")
    /**
     * Inside reportProblem, the parameter of the same name shadows this list.
     */
    val imagesList = mutableListOf<String>()
    val imagesCount = MutableLiveData(0)
    val isUploadEnabled = MutableLiveData(true)

    // Keeps retrying every two seconds until the options are loaded
    fun fetchReportOptions() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val reportOptionResponse = appDataSource.fetchReportOptions()
                // A response with no body counts as a failure and is retried too.
                if (!reportOptionResponse.isSuccessful || reportOptionResponse.body() == null) {
                    delay(2000L)
                    // Starts a fresh coroutine, and the current one ends right after.
                    fetchReportOptions()
                } else {
                    // Setting value needs the main thread, hence the switch.
                    launch(Dispatchers.Main) {
                        // If data is null, nothing is set and isLoading stays true.
                        reportOptionResponse.body()?.data?.apply {
                            reportOptionList.value = this
                            isLoading.value = false
                        }
                    }
                }
            } catch (e: Exception) {
                delay(2000L)
                fetchReportOptions()
            }
        }
    }

    fun reportProblem(imagesList: List<String>, contentResolver: ContentResolver) {
        // Uses value, so this must be called on the main thread.
        isSubmitLoading.value = true
        val imageListBase64 = mutableListOf<String>()
        // Images are read and encoded on the calling thread before the request starts; an image
        // that fails with IOException is sent as an empty string.
        imagesList.forEach {
            imageListBase64.add(fileUriToBase64(Uri.parse(it), contentResolver))
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val reportProblemResponse = appDataSource.reportProblem(
                    pickedReportOption.value?.id ?: 0,
                    reportProblemText.value ?: "",
                    imageListBase64
                )
                if (!reportProblemResponse.isSuccessful || reportProblemResponse.body() == null) {
                    showErrorMessage.postValue("")
                    isSubmitLoading.postValue(false)
                } else {
                    // equals on a nullable String gives false for a null status, so that case goes
                    // to the error branch.
                    if (reportProblemResponse.body()?.status.equals("success")) {
                        isSubmitLoading.postValue(false)
                        launch(Dispatchers.Main) {
                            showSuccessMessage.postValue(Unit)
                        }
                    } else {
                        showErrorMessage.postValue(reportProblemResponse.body()?.message ?: "")
                        isSubmitLoading.postValue(false)
                    }
                }
            } catch (e: Exception) {
                showErrorMessage.postValue("")
                isSubmitLoading.postValue(false)
            }
        }
    }

    /**
     * Count and text are posted, but the typed flag is set at once, so callers must be on the main
     * thread.
     */
    fun onTextCountChanged(text: CharSequence) {
        reportProblemTextCount.postValue(text.length)
        reportProblemText.postValue(text.toString())
        didTypeReportText.value = text.isNotEmpty()
    }

    fun onReportOptionPicked(reportOption: ReportOption) {
        pickedReportOption.value = reportOption
        didPickReportOption.value = true
    }

    /**
     * Does nothing until an option has been picked.
     */
    fun onSubmitClicked() {
        pickedReportOption.value?.apply {
            onSubmitClicked.postValue(this)
        }
    }

    fun onBackPressed() {
        onBackPressed.value = true
    }

    private fun fileUriToBase64(uri: Uri, resolver: ContentResolver): String {
        // Only IOException is caught here; other exceptions from readBytes reach the caller.
        return try {
            Base64.encodeToString(readBytes(uri, resolver), Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    @Throws(IOException::class)
    private fun readBytes(uri: Uri, resolver: ContentResolver): ByteArray {
        val inputStream = resolver.openInputStream(uri)
        val byteBuffer = ByteArrayOutputStream()

        // Copies in 1024-byte chunks: a 2500-byte file is read as 1024, 1024 and 452 bytes, then
        // -1 ends the loop.
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)

        var len = 0
        // Throws NullPointerException if openInputStream returned null; use closes the stream
        // afterwards.
        inputStream!!.use { stream ->
            while (stream.read(buffer).also { len = it } != -1) {
                byteBuffer.write(buffer, 0, len)
            }
        }
        return byteBuffer.toByteArray()
    }
}
