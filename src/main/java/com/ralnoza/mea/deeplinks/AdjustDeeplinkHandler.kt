/*
 * Turns an Adjust deeplink Uri into a Deeplink and passes it to the listener. handle reads the
 * host as the navigation type and stops when it is missing or Unknown. The private helpers fill
 * the other fields from query parameters. The content id prefers the ContentId parameter and falls
 * back to a per-type legacy name. Activation data and variants are set only when their parameters
 * are present.
 */
package com.ralnoza.mea.deeplinks

import android.net.Uri
import android.util.Log

/**
 * Handles Deeplinks from Adjust SDK.
 */
class AdjustDeeplinkHandler(private val listener: DeeplinkHandlerListener) {

    object Constants {
        // Debug
        const val DEBUG_TAG = "AdjustDeeplinkHandler"
    }

    /**
     * Parse a deeplink url.
     * @param data the deeplink url
     */
    fun handle(data: Uri?, isDeferredDeepLink: Boolean) {
        // No callback fires for a null Uri or one without a host, since the host names the
        // section.
        if (data == null || data.host == null) return

        val linkNavigationType = getLinkNavigationType(data)
        if (linkNavigationType == DeepLinkNavigationType.Unknown) return
        Log.i(Constants.DEBUG_TAG, data.toString())


        // Adjust links carry no canonical identifier or raw link data, so those stay null. The
        // deferred flag alone picks installed versus opened.
        val deeplink = Deeplink(
            platform = DeeplinkPlatform.Adjust,
            openAction = if (isDeferredDeepLink) DeeplinkOpenAction.InstalledFromDeeplink else DeeplinkOpenAction.OpenedFromDeeplink,
            link = data.toString(),
            canonicalIdentifier = null,
            linkData = null,
            navigationInfo = getDeeplinkNavigationInfo(
                data,
                linkNavigationType
            ),
            vipJourneyInformation = getVipJourneyInformation(data),
            variants = getVariantInformation(data)
        )
        listener.onDeeplinkParsed(deeplink)
    }

    private fun getLinkNavigationType(data: Uri): DeepLinkNavigationType {
        return try {
            // The return inside let exits the function with the parsed type. The run branch is
            // reached only for a null host, which handle already rules out.
            data.host?.let { return DeepLinkNavigationType.valueOfIgnoreCase(it) }
                ?: run {
                    Log.e(
                        Constants.DEBUG_TAG,
                        "Error parsing link type: A type was not specified within the deeplink"
                    )
                    DeepLinkNavigationType.Unknown
                }
        } catch (e: Exception) {
            Log.e(
                Constants.DEBUG_TAG,
                "Error parsing link type: ${data.host} does not exist in the known DeepLinkTypeEnum values!"
            )
            return DeepLinkNavigationType.Unknown
        }
    }

    private fun getDeeplinkNavigationInfo(
        data: Uri,
        navigationType: DeepLinkNavigationType
    ): DeeplinkNavigationInfo {
        val contentId = getContentId(data = data, navigationType)

        val token = data.getQueryParameter("activationToken")
        val subscriberId = data.getQueryParameter("subscriberId")
        // Activation data needs both parameters, so with only one it is null. Unlike the Branch
        // handler, this is not limited to ActivateDCBSubscription links.
        val activationData = if (token != null && subscriberId != null) {
            DeeplinkSubscriptionActivationData(token, subscriberId)
        } else {
            null
        }

        return DeeplinkNavigationInfo(
            appSection = navigationType,
            id = contentId,
            data = activationData
        )
    }

    /**
     * Get the content id from the data
     */
    private fun getContentId(data: Uri, navigationType: DeepLinkNavigationType): String? {
        // Lookup exceptions are logged and give null.
        try {
            data.getQueryParameter(DeeplinkCustomKeys.ContentId.stringValue)?.let {

                // A present ContentId parameter ends the lookup through this non-local return.
                // "42" is returned, while "abc" gives null without trying the legacy name.
                return it.toIntOrNull()?.let { _ ->
                    it
                }

            } ?: run {
                // Reached only when the ContentId parameter is absent.
                return data.getQueryParameter(
                    getLegacyContentIdParameterNameForNavigationType(
                        navigationType
                    )
                )
            }
        } catch (e: Exception) {
            Log.e(Constants.DEBUG_TAG, "Could not find the content Id")
            return null
        }
    }

    private fun getLegacyContentIdParameterNameForNavigationType(navigationType: DeepLinkNavigationType): String? {
        // Channel and ChannelOtherMedia share channel_id, and every other type gets null.
        return when (navigationType) {
            DeepLinkNavigationType.Happening -> "happening_id"
            DeepLinkNavigationType.Channel -> "channel_id"
            DeepLinkNavigationType.ChannelOtherMedia -> "channel_id"
            DeepLinkNavigationType.Shop -> "shop_id"
            DeepLinkNavigationType.Product -> "product_id"
            else -> null
        }
    }

    private fun getVipJourneyInformation(data: Uri): String? {
        return data.getQueryParameter(DeeplinkCustomKeys.VipJourney.stringValue)
    }

    private fun getVariantInformation(data: Uri): Variants? {
        val variantName = data.getQueryParameter(DeeplinkCustomKeys.Variant.stringValue)
        // persistVariant stays a string and defaults to "false". Without a variant name the whole
        // result is null, whatever this holds.
        val persistVariantString =
            data.getQueryParameter(DeeplinkCustomKeys.PersistVariant.stringValue) ?: "false"

        return variantName?.let {
            Variants(
                variant = it,
                persistVariant = persistVariantString
            )
        }
    }
}
