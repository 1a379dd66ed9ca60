/*
 * Receives Branch's init callback, turns the referring params JSON into a Deeplink and passes it
 * to the listener. An error, null params, or a linkType that is missing, not a string or not a
 * known section ends the callback without notifying the listener. Most fields are read with a has
 * check before get plus a type check, so a wrong type gives null. Unlike the Adjust handler, the
 * full params JSON is kept as linkData, and the open action comes from Branch's own flags.
 */
package com.ralnoza.mea.deeplinks

import android.util.Log
import com.ralnoza.mea.enums.BranchCustomParamEnum
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

/**
 * Handles Deeplinks from Branch.io SDK.
 */
class BranchDeeplinkHandler(private val listener: DeeplinkHandlerListener): Branch.BranchReferralInitListener {

    object Constants {
        // Debug
        const val DEBUG_TAG = "BranchDeeplinkHandler"
    }

    /**
     * The error is checked first, so the params are ignored whenever an error is present.
     */
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error != null) {
            Log.e(Constants.DEBUG_TAG, error.message)
            return
        }
        if (referringParams == null) {
            Log.e(Constants.DEBUG_TAG, "Referring params are empty!")
            return
        }

        val linkNavigationType = getLinkNavigationType(referringParams)
        if (linkNavigationType == DeepLinkNavigationType.Unknown) return
        Log.i(Constants.DEBUG_TAG, referringParams.toString())

        // getDeeplinkNavigationInfo parses the link type again from the same params, so it gets
        // the same non-Unknown value checked above.
        val deeplink = Deeplink(
            platform = DeeplinkPlatform.Branch,
            openAction = getDeeplinkOpenAction(referringParams = referringParams),
            link = getReferringLink(referringParams = referringParams),
            canonicalIdentifier = getCanonicalIdentifier(referringParams = referringParams),
            linkData = referringParams.toString(),
            navigationInfo = getDeeplinkNavigationInfo(referringParams = referringParams),
            vipJourneyInformation = getVipJourneyInformation(referringParams = referringParams)
        )
        listener.onDeeplinkParsed(deeplink)
    }

    private fun getReferringLink(referringParams: JSONObject): String? {
        // Only a String value counts, and a present key of any other type gives null.
        // getCanonicalIdentifier and getVipJourneyInformation follow the same pattern.
        return if (referringParams.has(BranchDeeplinkKeys.Referrer.stringValue)) {
            val referrerObj = referringParams.get(BranchDeeplinkKeys.Referrer.stringValue)
            if (referrerObj is String) {
                referrerObj
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun getCanonicalIdentifier(referringParams: JSONObject): String? {
        return if (referringParams.has(BranchDeeplinkKeys.CanonicalIdentifier.stringValue)) {
            val canonicalIdentifierObj =
                referringParams.get(BranchDeeplinkKeys.CanonicalIdentifier.stringValue)
            if (canonicalIdentifierObj is String) {
                canonicalIdentifierObj
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun getVipJourneyInformation(referringParams: JSONObject): String? {
        return if (referringParams.has(DeeplinkCustomKeys.VipJourney.stringValue)) {
            val vipJourneyInformationObj = referringParams.get(DeeplinkCustomKeys.VipJourney.stringValue)
            if (vipJourneyInformationObj is String) {
                vipJourneyInformationObj
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun getDeeplinkOpenAction(referringParams: JSONObject): DeeplinkOpenAction {
        // InstalledFromDeeplink needs all three: the clicked flag true, the first-session flag
        // true and a referring link key present. A clicked link in a later session gives
        // OpenedFromDeeplink. Each has check runs before its get, and && stops at the first false.
        // A present flag that is not a Boolean makes its cast throw.
        return if (referringParams.has(BranchDeeplinkKeys.ClickedBranchLink.stringValue) && referringParams.get(
                BranchDeeplinkKeys.ClickedBranchLink.stringValue
            ) as Boolean && referringParams.has(BranchDeeplinkKeys.IsFirstSession.stringValue) && referringParams.get(
                BranchDeeplinkKeys.IsFirstSession.stringValue
            ) as Boolean && referringParams.has(BranchDeeplinkKeys.Referrer.stringValue)
        ) {
            DeeplinkOpenAction.InstalledFromDeeplink
        } else {
            DeeplinkOpenAction.OpenedFromDeeplink
        }
    }

    /**
     * Get the content id from the data
     */
    private fun getContentId(referringParams: JSONObject): String? {
        // "7" and 7 both give "7". "abc" gives null, as does any other type, such as a Long or
        // Double.
        if (referringParams.has(BranchCustomParamEnum.contentId.key)) {
            when (val contentIdObj = referringParams.get(BranchCustomParamEnum.contentId.key)) {
                is String -> {
                    return contentIdObj.toIntOrNull()?.let { contentIdObj }
                }
                is Int -> {
                    return contentIdObj.toString()
                }
            }
        }

        return null
    }

    private fun getLinkNavigationType(referringParams: JSONObject): DeepLinkNavigationType {
        // The value must be a String. A missing or non-string linkType only logs a warning and
        // falls through to Unknown.
        if (referringParams.has(BranchCustomParamEnum.linkType.key) &&
            referringParams.get(BranchCustomParamEnum.linkType.key) is String
        ) {
            val linkTypeString =
                referringParams.get(BranchCustomParamEnum.linkType.key) as String

            return try {
                DeepLinkNavigationType.valueOfIgnoreCase(linkTypeString)
            } catch (e: Exception) {
                Log.e(
                    Constants.DEBUG_TAG,
                    "Error parsing link type: $linkTypeString does not exist in the known DeepLinkTypeEnum values!"
                )
                DeepLinkNavigationType.Unknown
            }
        } else {
            Log.w(Constants.DEBUG_TAG, "Couldn't find LinkType information in the branch deeplink")
        }

        return DeepLinkNavigationType.Unknown
    }

    private fun getDeeplinkNavigationInfo(referringParams: JSONObject): DeeplinkNavigationInfo {
        val linkNavigationType = getLinkNavigationType(referringParams)
        val contentId = getContentId(referringParams)

        // Activation data is built only for ActivateDCBSubscription links that carry both keys as
        // Strings. A missing key or a non-string value leaves it null.
        val subscriptionActivationData =
            if (linkNavigationType == DeepLinkNavigationType.ActivateDCBSubscription && referringParams.has(
                    "activationToken"
                ) && referringParams.has("subscriberId")
            ) {
                val token = referringParams.get("activationToken").let { it as? String }
                val subscriberId = referringParams.get("subscriberId").let { it as? String }

                if (token != null && subscriberId != null) {
                    DeeplinkSubscriptionActivationData(token = token, subscriptionId = subscriberId)
                } else {
                    null
                }
            } else {
                null
            }

        return DeeplinkNavigationInfo(
            appSection = linkNavigationType,
            id = contentId,
            data = subscriptionActivationData
        )
    }
}
