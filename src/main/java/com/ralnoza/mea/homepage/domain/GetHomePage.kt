/*
 * Loads the homepage description from the repository and turns it into one stream of ResponseValue
 * objects: one for the homepage itself and one for each section it can resolve. Each section with
 * a URL is fetched through a repository call chosen by its type. Each result is wrapped so that
 * exactly one field of its ResponseValue is filled. Sections without a URL produce nothing, except
 * upcoming events, which are built from the section data alone. All the streams are merged and
 * handed to the subscriber held by UseCase, which must be set before executeUseCase runs.
 */
package com.ralnoza.mea.homepage.domain

import com.ralnoza.mea.ads.models.AdsInfoDataResponse
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.ad.AdItemResponse
import com.ralnoza.mea.data.model.adManager.AdManagerConfigResponse
import com.ralnoza.mea.data.model.adManager.ImaAdsConfigResponse
import com.ralnoza.mea.data.model.dcb.DCBItemResponse
import com.ralnoza.mea.data.model.homepage.HomepageResponse
import com.ralnoza.mea.data.model.homepage.HomepageSection
import com.ralnoza.mea.data.model.homepage.SectionResponse
import com.ralnoza.mea.data.model.web_banner.WebBannerItemResponse
import com.ralnoza.mea.upcomingevents.models.HomePageLiveNowSection
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import javax.inject.Inject

/**
 * Use case built by injection around a single AppDataSource, which is the only thing it holds;
 * each executeUseCase call builds a fresh request chain.
 */
class GetHomePage @Inject internal constructor(private val mRepository: AppDataSource) :
    UseCase<GetHomePage.RequestValues, GetHomePage.ResponseValue>() {

    /**
     * The requestValues argument is ignored, so the whole request is defined by what
     * getHomepageData returns. The section fetches are only built inside flatMap, once a homepage
     * response arrives.
     */
    override fun executeUseCase(requestValues: RequestValues?) {

        // Each homepage response emitted by getHomepageData is expanded into its own merged batch.
        // If the repository emitted twice, the subscriber would get two full batches, each with
        // its own homepage value.
        val flowable = mRepository.getHomepageData().flatMap { response ->

            val responseValue = ResponseValue(
                response = response,
                sectionResponse = null,
                itemResponse = null,
                addResponse = null,
                discoveryResponse = null,
                webBannerResponse = null,
                adManagerConfigResponse = null,
                imaAdsConfigResponse = null,
                adsListConfig = null,
                upcomingEventsSectionDetails = null,
                liveNowSectionResponse = null
            )

            // Collects one publisher per handled section plus the homepage value; merge later
            // subscribes to them in this list order.
            val combinedList = ArrayList<Publisher<out ResponseValue>>()

            // Scratch holder reused by every branch, and its value after the loop is never read.
            // Each branch must therefore add its flowable to combinedList right after assigning
            // it.
            var flowableApi: Flowable<ResponseValue>? = null

            // A null status counts as an empty string. Only a status equal to "success" in any
            // letter case, such as "SUCCESS", reaches the section loop; anything else skips
            // straight to emitting the homepage value.
            if ((response.status ?: "").equals("success", ignoreCase = true)) {
                // Throws if responseData or its sections are null, even when the status is
                // success. Because this runs inside flatMap, RxJava turns that exception into an
                // error on the stream rather than a throw to the caller.
                val sectionList = response.responseData?.sections!!
                // position is the index in this list, not the section's own position field.
                // Several branches below store this index and one stores the field, so the two
                // must not be confused when changing them.
                for (position: Int in sectionList.indices) {

                    val section = sectionList[position]
                    val url = section.url

                    // Sections whose type has no match in this branch are dropped silently and
                    // never reach the subscriber.
                    if (url.isNullOrEmpty()) {

                        // Sections without a URL have nothing to load; only upcoming events are emitted directly
                        when (section.type) {
                            SectionUtils.SectionTypes.UPCOMING_EVENTS.shortName -> {
                                // Built from the section's own fields with no fetch; the last
                                // argument is passed as null.
                                val upcomingEventsDetails = HomepageSection(
                                    section.position,
                                    section.sectionId,
                                    section.title, section.type,
                                    section.iconUrl, null
                                )
                                val upcomingEventsList: Flowable<ResponseValue> = Flowable.just(
                                    ResponseValue(
                                        null, null,
                                        null, null, null,
                                        null, null,
                                        null,
                                        null,
                                        upcomingEventsDetails, null,
                                    )
                                )
                                combinedList.add(upcomingEventsList)
                            }
                        }

                    } else {

                        when (section.type) {
                            // Unlike the ads list, ad manager, IMA and live now branches, no
                            // position is written onto the banner result here.
                            SectionUtils.SectionTypes.WEB_BANNER.shortName -> {
                                flowableApi = mRepository.getWebBanner(url).flatMap {
                                    Flowable.just(
                                        ResponseValue(
                                            null, null,
                                            null, null, null,
                                            it, null, null,
                                            null,
                                            null, null,
                                        )
                                    )
                                }
                                combinedList.add(flowableApi)
                            }

                            SectionUtils.SectionTypes.ADS_LIST.shortName -> {
                                flowableApi = mRepository.getHomeSectionAdsList(
                                    url
                                ).flatMap {
                                    // Stamps the loop index onto the ads list payload; for
                                    // example, the third section in the list gets position 2. A
                                    // null data object is left as is and the result is still
                                    // emitted.
                                    it.data?.position = position
                                    Flowable.just(
                                        ResponseValue(
                                            null, null,
                                            null, null,
                                            null, null,
                                            null, null,
                                            it, null,
                                            null
                                        )
                                    )
                                }
                                combinedList.add(flowableApi)
                            }

                            // DCB results fill itemResponse, with no position stamped.
                            SectionUtils.SectionTypes.DCB.shortName -> {
                                flowableApi = mRepository.getDCBItem(
                                    url
                                ).flatMap {
                                    Flowable.just(
                                        ResponseValue(
                                            null, null,
                                            it, null,
                                            null, null,
                                            null, null,
                                            null, null, null
                                        )
                                    )
                                }
                                combinedList.add(flowableApi)
                            }

                            SectionUtils.SectionTypes.AD.shortName -> {
                                flowableApi = mRepository.getAdItem(
                                    url
                                ).flatMap {
                                    // Unlike the other ad branches, this copies the section's own
                                    // position value rather than the loop index. If the server
                                    // listed this section at index 1 with position 4, the ad item
                                    // gets 4. The lookup is read again when the ad arrives and
                                    // repeats the null assertions already passed by sectionList.
                                    it.responseData?.position =
                                        response.responseData!!.sections!![position].position
                                    Flowable.just(
                                        ResponseValue(
                                            null, null,
                                            null, it,
                                            null, null,
                                            null, null,
                                            null, null, null
                                        )
                                    )
                                }
                                combinedList.add(flowableApi)
                            }

                            // Discovery and default sections both call getSection and both yield a
                            // SectionResponse. Only the field they land in, discoveryResponse or
                            // sectionResponse, tells the consumer which kind arrived.
                            SectionUtils.SectionTypes.DISCOVERY.shortName -> {
                                flowableApi = mRepository.getSection(
                                    url
                                ).flatMap {
                                    Flowable.just(
                                        ResponseValue(
                                            null, null,
                                            null, null,
                                            it, null,
                                            null, null,
                                            null, null, null
                                        )
                                    )
                                }
                                combinedList.add(flowableApi)
                            }

                            SectionUtils.SectionTypes.ADMANAGER_AD.shortName -> {

                                flowableApi = mRepository.getAdManagerAdsConfig(
                                    url
                                ).flatMap {
                                    // Loop index again, written onto responseData only when it is
                                    // present.
                                    it.responseData?.position = position
                                    Flowable.just(
                                        ResponseValue(
                                            null, null,
                                            null, null,
                                            null, null,
                                            it, null,
                                            null, null, null
                                        )
                                    )
                                }
                                combinedList.add(flowableApi)
                            }

                            SectionUtils.SectionTypes.IMA_ADS.shortName -> {
                                flowableApi = mRepository.getImaAdsConfig(
                                    url
                                ).flatMap {
                                    // The IMA config keeps its position in data rather than
                                    // responseData, the same shape as the ads list branch.
                                    it.data?.position = position
                                    Flowable.just(
                                        ResponseValue(
                                            null, null,
                                            null, null,
                                            null, null,
                                            null, it,
                                            null, null, null
                                        )
                                    )
                                }
                                combinedList.add(flowableApi)
                            }

                            // Same as the URL-less upcoming events branch, so upcoming events are
                            // emitted from section data whether or not a URL is present, and the
                            // URL itself is never fetched.
                            SectionUtils.SectionTypes.UPCOMING_EVENTS.shortName -> {
                                val upcomingEventsDetails = HomepageSection(
                                    section.position,
                                    section.sectionId,
                                    section.title, section.type,
                                    section.iconUrl, null
                                )
                                val upcomingEventsList: Flowable<ResponseValue> = Flowable.just(
                                    ResponseValue(
                                        null, null,
                                        null, null, null,
                                        null, null,
                                        null,
                                        null,
                                        upcomingEventsDetails, null,
                                    )
                                )
                                combinedList.add(upcomingEventsList)
                            }

                            SectionUtils.SectionTypes.LIVE_NOW.shortName -> {
                                flowableApi = mRepository.getHomeSectionLiveNowInfo(
                                    url
                                ).flatMap {
                                    // Both position and section_type are overwritten on the
                                    // fetched object. Whatever the server sent in those fields is
                                    // replaced by the loop index and the LIVE_NOW short name.
                                    it.position = position
                                    it.section_type = SectionUtils.SectionTypes.LIVE_NOW.shortName
                                    Flowable.just(
                                        ResponseValue(
                                            null, null,
                                            null, null,
                                            null, null,
                                            null, null,
                                            null, null, it
                                        )
                                    )
                                }
                                combinedList.add(flowableApi)
                            }
                            else -> {
                                // Any other type with a URL, including types not listed above, is
                                // loaded as a generic section into sectionResponse.
                                flowableApi = mRepository.getSection(
                                    section.url
                                ).flatMap {
                                    Flowable.just(
                                        ResponseValue(
                                            null, it,
                                            null, null,
                                            null, null,
                                            null, null,
                                            null, null, null
                                        )
                                    )
                                }
                                combinedList.add(flowableApi)
                            }
                        }
                    }
                }
            }
            // Appended after all section sources, so merge subscribes to it last. If any
            // repository stream emits synchronously on subscription, its result can reach the
            // subscriber before the homepage value.
            combinedList.add(Flowable.just(responseValue))
            // Merge interleaves the section results in order of arrival, not section order.
            // Consumers must place each result by its position field or section details, not by
            // emission order. An error from any section fetch ends the whole stream and cancels
            // the rest. When the status is not "success" only the homepage response is emitted,
            // so the subscriber sees the failure.
            Flowable.merge(combinedList)
        }

        // Throws if no subscriber was set on the use case before this call. No scheduler is
        // applied here, so the work runs on whatever threads the repository streams use.
        flowable.subscribe(getmUseCaseSubscriber()!!)
    }

    /**
     * Carries no data; callers pass an instance only to satisfy the UseCase contract.
     */
    class RequestValues : UseCase.RequestValues

    /**
     * Each emitted instance has exactly one non-null field, and the consumer decides what arrived
     * by checking which one is set. Positional arguments in the calls above must match this
     * parameter order, because a swapped slot still compiles whenever the types line up, as with
     * sectionResponse and discoveryResponse.
     */
    class ResponseValue
    /**
     * The constructor is internal, so only code in this module can build results, and all eleven
     * fields are read-only once set.
     */
    internal constructor(
        val response: HomepageResponse?,
        val sectionResponse: SectionResponse?,
        val itemResponse: DCBItemResponse?,
        val addResponse: AdItemResponse?,
        val discoveryResponse: SectionResponse?,
        val webBannerResponse: WebBannerItemResponse?,
        val adManagerConfigResponse: AdManagerConfigResponse?,
        val imaAdsConfigResponse: ImaAdsConfigResponse?,
        val adsListConfig: AdsInfoDataResponse?,
        val upcomingEventsSectionDetails: HomepageSection?,
        val liveNowSectionResponse: HomePageLiveNowSection?
    ) : UseCase.ResponseValue
}
