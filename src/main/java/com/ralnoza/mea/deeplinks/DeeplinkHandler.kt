/*
 * Takes each parsed deeplink through onDeeplinkParsed and spreads it out to several places. The
 * link is reported through the PostStatus use case. Canonical identifier, VIP journey and variant
 * values are stored in AppDataSource, and the VIP journey is also set on the header interceptor. A
 * pending action type and id are saved based on the navigation section. The navigation listener is
 * called last, after every save step, and the Branch and Adjust handlers are each built with this
 * object.
 */
package com.ralnoza.mea.deeplinks

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.UseCaseHandler

class DeeplinkHandler constructor(
    private val handler: UseCaseHandler,
    private val appDataSource: AppDataSource,
    private val serviceInterceptor: HeaderInterceptor,
    private val postStatus: PostStatus,
    private val deeplinkNavigationListener: DeeplinkNavigationListener,
) : DeeplinkHandlerListener {
    val branchDeeplinkHandler = BranchDeeplinkHandler(this)
    val adjustDeeplinkHandler = AdjustDeeplinkHandler(this)

    /**
     * When false, only force-saved sections write a pending action: DCB activation, notification
     * center, subscription and raffle winners. Every other section is skipped; the flag is public
     * and read at each save.
     */
    var shouldSaveDeepLink = true

    /**
     * Steps run in a fixed order: upload, canonical id, VIP journey, pending action, variants,
     * then navigation. The listener is called for every deeplink, even when every nullable field
     * is null.
     */
    override fun onDeeplinkParsed(deeplink: Deeplink) {
        deeplink.link?.let {
            uploadUrl(
                eventName = deeplink.openAction.stringValue,
                url = it,
                data = deeplink.linkData,
            )
        }

        deeplink.canonicalIdentifier?.let {
            saveCanonicalIdentifier(it)
        }

        // The VIP value is both stored in AppDataSource and handed to the interceptor, so both
        // hold the same string.
        deeplink.vipJourneyInformation?.let {
            saveBranchVipJourney(it)
            addVipJourneyHeader(it)

            /**
             * A deeplink containing vip_journey marks the user
             * with the VIP journey user property set to true
             */
            setAnalyticsVipJourneyStatus()
        }

        saveDeepLinkData(deeplink)

        // Variants default to null. persistVariant arrives as text and is stored as a Boolean.
        deeplink.variants?.let {
            saveVariantParamData(
                variantParam = it.variant,
                persistVariantParam = it.persistVariant,
            )
        }

        deeplinkNavigationListener.onDeeplinkNavigationRequest(deeplink)
    }

    private fun setAnalyticsVipJourneyStatus() {
        AnalyticsManager.getInstance().setVipJourneyUserProperty(true)
    }

    private fun uploadUrl(
        eventName: String,
        url: String,
        data: String?,
    ) {
        // Runs PostStatus through the use-case handler. The event name is the open action string,
        // for example openedFromDeeplink; the link is the value and linkData is the data.
        handler.execute(
            useCase = postStatus,
            values =
                PostStatus.RequestValues(
                    eventName = eventName,
                    value = url,
                    data = data,
                ),
        )
    }

    private fun saveCanonicalIdentifier(identifier: String) {
        appDataSource.setCanonicalIdentifier(identifier)
    }

    private fun saveBranchVipJourney(vipJourney: String) {
        appDataSource.setBranchVipJourney(vipJourney)
    }

    private fun addVipJourneyHeader(vipJourney: String) {
        serviceInterceptor.setBranchVipJourney(vipJourney)
    }

    /**
     * Writes the type, then the id, as the pending action. A forced save ignores
     * shouldSaveDeepLink; otherwise the write happens only while that flag is true. Empty ids are
     * stored as given.
     */
    private fun saveDeepLinkDataToLocalStorage(
        type: String,
        contentId: String,
        forceSaveDeeplink: Boolean = false,
    ) {
        if (forceSaveDeeplink) {
            appDataSource.saveDeepLinkPendingActionType(type)
            appDataSource.saveDeepLinkPendingActionId(contentId)
        } else if (shouldSaveDeepLink) {
            appDataSource.saveDeepLinkPendingActionType(type)
            appDataSource.saveDeepLinkPendingActionId(contentId)
        }
    }

    private fun saveVariantParamData(
        variantParam: String,
        persistVariantParam: String,
    ) {
        appDataSource.setAdjustVariantParam(variantParam)
        // String.toBoolean is true only for "true", ignoring case. Any other text, such as "yes"
        // or "1", stores false.
        appDataSource.setAdjustPersistVariantParam(persistVariantParam.toBoolean())
    }

    /**
     * Picks the pending action by appSection. Inside the with block, id and data refer to
     * navigationInfo.
     */
    private fun saveDeepLinkData(deeplink: Deeplink) {
        with(deeplink.navigationInfo) {
            when (appSection) {
                /*
                 * The DCB activation token is always saved as a pending "activation" action
                 */
                DeepLinkNavigationType.ActivateDCBSubscription -> {
                    // If data is not a DeeplinkSubscriptionActivationData, the safe cast gives
                    // null and nothing is saved. A token is stored under the Activation type, not
                    // ActivateDCBSubscription.
                    val data = data as? DeeplinkSubscriptionActivationData
                    data?.token?.let {
                        saveDeepLinkDataToLocalStorage(
                            DeepLinkNavigationType.Activation.type,
                            it,
                            forceSaveDeeplink = true,
                        )
                    }
                }

                DeepLinkNavigationType.Shop -> {
                    // Shop saves even without an id, storing an empty string in its place.
                    saveDeepLinkDataToLocalStorage(deeplink.navigationInfo.appSection.type, id.orEmpty())
                }

                DeepLinkNavigationType.UpcomingEvents,
                DeepLinkNavigationType.ChallengesList,
                -> {
                    // These sections save their type with an empty id, whatever id the link
                    // carries.
                    saveDeepLinkDataToLocalStorage(deeplink.navigationInfo.appSection.type, "")
                }

                DeepLinkNavigationType.NotificationCenter -> {
                    saveDeepLinkDataToLocalStorage(deeplink.navigationInfo.appSection.type, "", forceSaveDeeplink = true)
                }

                DeepLinkNavigationType.Subscription -> {
                    // Forced save, where a missing id becomes empty. When VIP information is
                    // present, this section also tracks a VIP journey activated event with the VIP
                    // value as mode. This is on top of the user property already set in
                    // onDeeplinkParsed.
                    saveDeepLinkDataToLocalStorage(deeplink.navigationInfo.appSection.type, id.orEmpty(), forceSaveDeeplink = true)
                    // Ensure VIP Journey is tracked for subscription page deep links
                    deeplink.vipJourneyInformation?.let { vipJourney ->
                        AnalyticsManager.getInstance().track(
                            Event.EVENT_VIP_JOURNEY_ACTIVATED,
                            AnalyticsParamUtils.vipJourneyActivatedParams(
                                mode = vipJourney,
                            ),
                        )
                    }
                }

                DeepLinkNavigationType.Happening -> {
                    // Saved only when an id is present.
                    id?.let { saveDeepLinkDataToLocalStorage(DeepLinkNavigationType.Happening.type, it) }
                }

                DeepLinkNavigationType.Video,
                DeepLinkNavigationType.LiveVideo,
                -> {
                    // Video and live video links are stored under the Happening type, not their
                    // own, and only when an id is present.
                    id?.let { saveDeepLinkDataToLocalStorage(DeepLinkNavigationType.Happening.type, it) }
                }

                DeepLinkNavigationType.Channel,
                DeepLinkNavigationType.ChannelOtherMedia,
                DeepLinkNavigationType.VoiceRoom,
                DeepLinkNavigationType.CelebrityVoiceChat,
                DeepLinkNavigationType.AudioRoom,
                DeepLinkNavigationType.LiveRoom,
                -> {
                    // These sections keep their own type and save only when an id is present.
                    id?.let { saveDeepLinkDataToLocalStorage(deeplink.navigationInfo.appSection.type, it) }
                }

                DeepLinkNavigationType.Product -> {
                    id?.let { saveDeepLinkDataToLocalStorage(deeplink.navigationInfo.appSection.type, it) }
                }

                DeepLinkNavigationType.RaffleDrawWinners -> {
                    // Forced save with an empty id, like the notification center.
                    saveDeepLinkDataToLocalStorage(deeplink.navigationInfo.appSection.type, "", forceSaveDeeplink = true)
                }

                else -> {
                    // No data to save for this domain type
                }
            }
        }
    }
}
