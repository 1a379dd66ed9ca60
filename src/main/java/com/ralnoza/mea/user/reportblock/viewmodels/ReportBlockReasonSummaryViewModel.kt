/*
 * Submits a report about one user through UserDataSource and exposes the outcome through LiveData,
 * logging an analytics event for each outcome. Screen values come in as assisted arguments, while
 * the data source is injected, and provideFactory adapts the assisted factory for
 * ViewModelProvider. submitReport marks loading, then sends the request on IO. showSuccess fires
 * only when the HTTP call succeeds with a body whose errorCode is 0 and whose data is non-null.
 * Every other path, including thrown exceptions, posts showError.
 */
package com.ralnoza.mea.user.reportblock.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.coroutineExceptionUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportBlockReasonSummaryViewModel @AssistedInject constructor(
	@Assisted val appSectionEnum: AppSectionEnum,
	@Assisted val intentType: ReportBlockUsersEnum,
	@Assisted("sectionId") val sectionId: Int,
	@Assisted("userId") val userId: Int,
	@Assisted("optionId") val optionId: Int,
	private val userDataSource: UserDataSource
) : ViewModel() {

	val isLoading = MutableLiveData(false)
	val showError = MutableLiveData<Unit>()
	val showSuccess = MutableLiveData<Unit>()

	@AssistedFactory
	interface Factory {
		fun create(
			appSectionEnum: AppSectionEnum,
			intentType: ReportBlockUsersEnum,
			@Assisted("sectionId") sectionId: Int,
			@Assisted("userId") userId: Int,
			@Assisted("optionId") optionId: Int
		): ReportBlockReasonSummaryViewModel
	}

	companion object {
		fun provideFactory(
			assistedFactory: Factory,
			appSectionEnum: AppSectionEnum,
			intentType: ReportBlockUsersEnum,
			sectionId: Int,
			userId: Int,
			optionId: Int
		): ViewModelProvider.Factory {
			return object : ViewModelProvider.Factory {
				/**
				 * modelClass is ignored, so this factory always builds this ViewModel, whatever
				 * class is requested.
				 */
				override fun <T : ViewModel> create(modelClass: Class<T>): T {
					return assistedFactory.create(
						appSectionEnum,
						intentType,
						sectionId,
						userId,
						optionId
					) as T
				}
			}
		}
	}

	fun submitReport() {
		// Set with value rather than postValue, so submitReport must be called on the main thread.
		isLoading.value = true
		viewModelScope
			.launch(Dispatchers.IO + coroutineExceptionUtils()) {
				try {
					val response = userDataSource.submitReport(
						userId = userId,
						reportOptionId = optionId,
						actionType = intentType.type,
						source = appSectionEnum.name,
						associatedId = sectionId
					)
					// For example, HTTP 200 with a null body, or any non-2xx status, ends here as
					// an error.
					if (!(response.isSuccessful && response.body() != null)) {
						showError.postValue(Unit)
						logFailEvent()
						return@launch
					} else {
						// The inner return@launch statements leave only this inner coroutine.
						launch(Dispatchers.Main) {
							// For example, errorCode 3 or a missing errorCode both count as
							// failure.
							if (response.body()?.errorCode == null || response.body()?.errorCode != 0 ){
								showError.postValue(Unit)
								logFailEvent()
								return@launch
							}
							// When errorCode is 0 but data is null, the result counts as failure.
							if (response.body()?.data != null) {
								showSuccess.postValue(Unit)
								logSuccessEvent()
								return@launch
							}
							showError.postValue(Unit)
							logFailEvent()
						}
					}
				} catch (e: Exception) {
					// Catches exceptions thrown by submitReport, such as network failures, and
					// reports them as errors.
					showError.postValue(Unit)
					logFailEvent()
				}
			}
	}

	/**
	 * logSuccessEvent and logFailEvent send the same parameters and differ only in the event.
	 */
	fun logSuccessEvent() {
		AnalyticsManager.getInstance().track(
			Event.EVENT_REPORT_USER_SUCCESS,
			AnalyticsParamUtils.reportUserScreenRequests(
				appSectionEnum.name,
				intentType.type,
				userId = userId, optionId = optionId
			)
		)
	}

	fun logFailEvent() {
		AnalyticsManager.getInstance().track(
			Event.EVENT_REPORT_USER_FAILED,
			AnalyticsParamUtils.reportUserScreenRequests(
				appSectionEnum.name,
				intentType.type,
				userId = userId, optionId = optionId
			)
		)
	}
}
