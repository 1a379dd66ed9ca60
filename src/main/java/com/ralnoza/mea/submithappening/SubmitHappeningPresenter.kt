package com.ralnoza.mea.submithappening

import android.util.Log
import com.ralnoza.mea.submithappening.domain.SubmitHappening
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

/**
 * Keeps the view only between subscribe and unsubscribe. What a submission's answer has for the
 * view while none is subscribed waits for the next subscribe.
 */
class SubmitHappeningPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val submitHappeningUseCase: SubmitHappening
) : SubmitHappeningContract.Presenter {
    private var mView: SubmitHappeningContract.View? = null
    private val pending = ArrayList<(SubmitHappeningContract.View) -> Unit>()

    override fun subscribe(view: SubmitHappeningContract.View) {
        this.mView = view
        pending.forEach { it(view) }
        pending.clear()
    }

    private fun toView(call: (SubmitHappeningContract.View) -> Unit) {
        mView?.let(call) ?: pending.add(call)
    }

    override fun unsubscribe() {
        this.mView = null
    }

    /**
     * Validates the details fragment data
     *
     * @return true if any data is invalid
     */
    fun validateDetailsFragmentData(
        name: String,
        location: String,
        dateTime: String,
        url: String?
    ): Boolean {
        // Each blank field is flagged on its own, so all errors appear together rather than only
        // the first.
        if (name.isBlank()) mView?.nameFieldError()
        if (location.isBlank()) mView?.locationFieldError()
        if (dateTime.isBlank()) mView?.dateTimeFieldError()
        // True means invalid. A whitespace-only value counts as blank.
        return name.isBlank() || location.isBlank() || dateTime.isBlank()
    }

    /**
     * Validates the Happening type fragment
     *
     * @param category the category of the Happening
     * @param coverImage the cover image of the Happening, not validated
     * @return true if any data is invalid
     */
    fun validateTypeFragmentData(
        category: String,
        coverImage: String?
    ): Boolean {
        // Only the category is required. The cover image is never checked.
        return category.isBlank()
    }

    override fun submitHappening(
        name: String,
        location: String,
        dateTime: String,
        url: String?,
        isPublic: Boolean,
        category: String,
        coverImage: String?
    ) {
        mView?.showLoading()
        val requestValues = SubmitHappening.RequestValues(
            name,
            location,
            dateTime,
            url,
            isPublic,
            category,
            coverImage
        )
        handler.execute(submitHappeningUseCase,
            requestValues,
            object : DisposableSubscriber<SubmitHappening.ResponseValue>() {
                // Loading is dismissed here or in onError, not in onNext.
                override fun onComplete() {
                    toView { it.dismissLoading() }
                }

                override fun onNext(responseValue: SubmitHappening.ResponseValue) {
                    // A missing status counts as failure. The match ignores case, so "SUCCESS"
                    // also succeeds.
                    val status = responseValue.response.status ?: ""
                    if (status.equals("success", true)) {
                        Log.d("SubmitHpngAPIResponse::", responseValue.toString())
                        toView { it.handleResponse(true, null) }
                    } else {
                        toView { it.handleResponse(false, responseValue.response.message) }
                    }
                }

                // Under Reactive Streams, onComplete does not follow onError, so loading must be
                // dismissed here too.
                override fun onError(t: Throwable?) {
                    toView { it.dismissLoading() }
                    toView { it.handleResponse(false, "some error") }
                }
            })
    }
}
