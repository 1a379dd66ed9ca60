/*
 * Declares the contract for on-device storage of settings, flags, tokens, the signed-in user,
 * subscription products, billing purchases and voice-room questions. Most members are synchronous
 * getters and setters. A few return RxJava Flowables for observation, and one is a suspend
 * function. Several setters accept null while their getters return non-null, so an implementation
 * must supply fallback values.
 */
package com.ralnoza.mea.data.datasource.local

import com.android.billingclient.api.Purchase
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.login_v2.mobile_sign_up.SendOTPResponseObj
import com.ralnoza.mea.data.subscription.SubscriptionProduct

import io.reactivex.Flowable

interface ILocalDataSource {

    fun getSubscriptionProducts(): Flowable<List<SubscriptionProduct>>
    fun getViewCount(): Flowable<Int>
    /**
     * Overloaded: one form stores a whole questions object, the other takes only the room id, and
     * the argument type picks between them.
     */
    fun updateVoiceRoomQuestion(questions: VoiceRoomQuestions)
    fun updateVoiceRoomQuestion(voiceRoomId: Int)
    /**
     * Suspending, so it must be called from a coroutine; null when the room has no stored question.
     */
    suspend fun fetchVoiceRoomQuestionData(voiceRoomId: Int): VoiceRoomQuestions?
    fun getFirstLaunch(): Boolean
    fun getDeepLinkPendingActionId(): String
    fun getDeepLinkPendingActionType(): String
    fun setFirstLanch(state: Boolean)
    fun setDialogSeen(counter: Int)
    fun getDialogSeen(): Int
    fun isLogout(): Boolean
    fun getCurrentLanguage(): String
    /**
     * Flowable, unlike getCurrentLanguage, so the value can be observed rather than read once.
     */
    fun getSelectedLangauge(): Flowable<String>
    fun setSelectedLanguage(language: String)
    /**
     * Accepts null while getToken returns a non-null String, so an implementation must map a
     * cleared token to some default.
     */
    fun setToken(token: String?)
    fun getToken(): String
    fun clearBranchVipJourney()
    /**
     * Returns a nullable value, so callers must handle absence even though setBranchVipJourney
     * takes a non-null value.
     */
    fun getBranchVipJourney(): String?
    fun getCanonicalIdentifier(): String
    fun getActivationToken(): String

    fun getAccessToken(): String
    /**
     * Same nullable-in, non-null-out shape as setToken.
     */
    fun saveAccessToken(token: String?)
    fun saveActivationToken(token: String)
    fun getSigninState(): Flowable<Boolean>
    fun setSignInState(state: Boolean)
    fun isLanguageSelected(): Flowable<Boolean>
    fun setLanguageSelected(state: Boolean)
    fun getFCMToken(): String

    /**
     * Nullable, so callers must handle the case where no user is stored; saveUser also accepts
     * null.
     */
    fun getLocalUser(): AppUser?

    fun saveUser(user: AppUser?)
    fun updateLocalUser(name: String, email: String)
    fun clearChallengesPushIntent()
    fun clearLimitedTimeOfferOpened()
    fun getUnpostedPurchase(): Purchase?
    fun getProfileBadgeVisibility(): Boolean
    fun getTabBadgeVisibility(): Boolean
    /**
     * Boolean check alongside the nullable getUnpostedPurchase, with saveUnpostedPurchase storing
     * a Play Billing Purchase.
     */
    fun hasUnpostedPurchase(): Boolean
    fun saveUnpostedPurchase(purchase: Purchase)
    fun saveProfileBadgeVisibility(value: Boolean)
    fun saveTabBadgeVisibility(value: Boolean)
    fun setLogout(state: Boolean)
    fun incrementSeenCount()
    fun setViewCount(count: Int)
    fun saveVoiceRoomQuestion(questions: VoiceRoomQuestions)
    fun clearVoiceRoomQuestionsDB()
    fun getAPIVersion(): String
    fun fetchDailyCheckInNotificationsEnabled(): Boolean
    fun saveUserCheckInNotificationsState(state: Boolean)
    fun getAdjustVariantParam(): String?
    fun getAdjustPersistVariantParam(): Boolean
    fun setCanonicalIdentifier(identifier: String)
    fun setAdjustVariantParam(variantParam: String)
    fun setAdjustPersistVariantParam(persistVariantParam: Boolean)
    fun clearAdjustVariantParam()
    fun clearPurchases()
    fun getDeviceId(): String
    /**
     * Nullable input against the non-null return of getDeviceId, so a default must exist when null
     * is stored.
     */
    fun setDeviceId(uuid: String?)
    /**
     * Nullable in both directions; storing null is allowed.
     */
    fun getLastSavedOTPResponse(): SendOTPResponseObj?
    fun setLastSavedOTPResponse(obj: SendOTPResponseObj?)
    fun setRecoveryPosted(isPosted: Boolean)
    fun isRecoveryPosted(): Boolean
    fun fetchChallengesNotificationsEnabled(): Boolean
    fun saveChallengesNotificationsState(state: Boolean)
    fun fetchChallengesPushIntent(): Boolean
    fun saveChallengesPushIntent()
    fun fetchDailyCheckinFirebaseRemoteConfigEnabled(): Boolean
    fun getSavedCheckInDate(): Long
    fun saveDailyChallengesDate(timestamp: Long)
    /**
     * Accepts a nullable list, unlike DataDao.insertProducts, which requires a non-null one.
     */
    fun setSubscriptionProducts(items: List<SubscriptionProduct>?)
    fun getSubscriptionId(): String
    fun saveSubscriptionId(subscriptionId: String)
    fun saveDeepLinkPendingActionId(id: String)
    fun saveDeepLinkPendingActionType(type: String)
    fun setBranchVipJourney(vipJourney: String)

}
