/*
 * Wraps Branch's asynchronous short-link callback in an RxJava Observable.create. Nothing is built
 * until something subscribes, and each subscription asks Branch for a new link.
 */
package com.ralnoza.mea.utils

import android.app.Activity
import com.ralnoza.mea.enums.BranchCustomParamEnum
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import io.reactivex.Observable

/**
 * Builds the Branch links that share a happening (invites): the link carries the content id, and
 * the Observable emits the short URL once Branch has made it, or Branch's error.
 */
object BranchManager {

    fun createBranchShareUrl(
        activity: Activity?,
        title: String,
        id: String,
        description: String,
        image: String,
        channel: String
    ): Observable<String> {
        return Observable.create { emitter ->
            if (activity == null) {
                emitter.onError(IllegalStateException("no activity to create the link from"))
                return@create
            }
            val universalObject = BranchUniversalObject()
                .setCanonicalIdentifier(id)
                .setTitle(title)
                .setContentDescription(description)
                .setContentImageUrl(image)
                .setContentMetadata(ContentMetadata().addCustomMetadata(BranchCustomParamEnum.contentId.key, id))
            val linkProperties = LinkProperties().setChannel(channel).setFeature("sharing")
            // Branch answers through this callback. On success the URL is emitted and the stream
            // completes. A missing URL, even with no error, ends in an error whose message is
            // Branch's message or "no link".
            universalObject.generateShortUrl(activity, linkProperties) { url, error ->
                if (error == null && url != null) {
                    emitter.onNext(url)
                    emitter.onComplete()
                } else {
                    emitter.onError(Exception(error?.message ?: "no link"))
                }
            }
        }
    }
}
