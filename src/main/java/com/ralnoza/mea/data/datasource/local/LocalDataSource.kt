/*
 * Keeps the app's local state on the device. Most values are flags, strings and counters in
 * SharedPreferences under fixed string keys, and objects such as the OTP response, the pending
 * purchase and the user are stored as Gson JSON strings. Subscription products go through DataDao,
 * and voice room questions go through the Room DAO on background IO coroutines. Some keys are
 * shared: "count" is written by both incrementSeenCount and setViewCount, and setToken fills
 * "token" and "fcm_token" together. Every preference write uses apply(), so the new value can be
 * read at once while the disk write finishes later.
 */
package com.ralnoza.mea.data.datasource.local

import android.content.Context
import android.content.SharedPreferences
import com.android.billingclient.api.Purchase
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.login_v2.mobile_sign_up.SendOTPResponseObj
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.google.gson.Gson
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalDataSource @Inject constructor(
    private val tasksDao: DataDao,
    private val prefs: SharedPreferences,
    private val context: Context,
    private val appLocalDatabase: AppLocalDatabase
) : ILocalDataSource {

    /**
     * A null argument removes the key, so getLastSavedOTPResponse then returns null instead of an
     * older response.
     */
    override fun setLastSavedOTPResponse(obj: SendOTPResponseObj?) {
        if (obj != null) {
            prefs.edit().putString("otp", Gson().toJson(obj)).apply()
        } else {
            prefs.edit().remove("otp").apply()
        }
    }

    override fun getLastSavedOTPResponse(): SendOTPResponseObj? {
        val s = prefs.getString("otp", "")
        // A missing key gives the default "", which is handled like an absent value and returns
        // null without calling Gson.
        if (s.isNullOrEmpty()) return null
        return Gson().fromJson(s, SendOTPResponseObj::class.java)
    }

    override fun isRecoveryPosted(): Boolean {
        return prefs.getBoolean("is_recovered", false)
    }

    override fun setRecoveryPosted(isPosted: Boolean) {
        prefs.edit().putBoolean("is_recovered", isPosted).apply()
    }

    /**
     * This reads and rewrites the same "count" key that setViewCount and getViewCount use. For
     * example, a stored 3 becomes 4, and getViewCount then emits 4.
     */
    override fun incrementSeenCount() {
        var seenCount = prefs.getInt("count", 0)
        seenCount++
        prefs.edit().putInt("count", seenCount).apply()
    }

    override fun getCanonicalIdentifier(): String {
        // The default is a non-null "", so the !! holds when nothing was saved.
        return prefs.getString("identifier", "")!!
    }

    override fun setCanonicalIdentifier(identifier: String) {
        prefs.edit().putString("identifier", identifier).apply()
    }

    override fun setBranchVipJourney(vipJourney: String) {
        prefs.edit().putString("key_vip_journey", vipJourney).apply()
    }

    override fun getBranchVipJourney(): String? {
        return prefs.getString("key_vip_journey", null)
    }

    override fun clearBranchVipJourney() {
        prefs.edit().remove("key_vip_journey").apply()
    }

    override fun setAdjustVariantParam(variantParam: String) {
        prefs.edit().putString("key_adjust_variant_param", variantParam).apply()
    }

    override fun getAdjustVariantParam(): String? {
        return prefs.getString("key_adjust_variant_param", null)
    }

    override fun clearAdjustVariantParam() {
        prefs.edit().remove("key_adjust_variant_param").apply()
    }

    override fun setAdjustPersistVariantParam(persistVariantParam: Boolean) {
        prefs.edit().putBoolean("key_adjust_persist_variant_param", persistVariantParam).apply()
    }

    override fun getAdjustPersistVariantParam(): Boolean {
        return prefs.getBoolean("key_adjust_persist_variant_param", false)
    }

    override fun setDialogSeen(counter: Int) {
        prefs.edit().putInt("counter", counter).apply()
    }

    override fun getDialogSeen(): Int {
        return prefs.getInt("counter", 0)
    }

    override fun getFirstLaunch(): Boolean {
        return prefs.getBoolean("first_launch", true)
    }

    override fun setFirstLanch(state: Boolean) {
        prefs.edit().putBoolean("first_launch", state).apply()
    }

    /**
     * When nothing is saved, the default "" reaches Gson, which returns null for empty input, so
     * this returns false.
     */
    override fun hasUnpostedPurchase(): Boolean {
        val stringJson = prefs.getString("sub", "")
        val result: Purchase? = Gson().fromJson(stringJson, Purchase::class.java)
        return result != null
    }

    override fun saveUnpostedPurchase(purchase: Purchase) {
        val string = Gson().toJson(purchase)
        prefs.edit().putString("sub", string).apply()
    }

    /**
     * Returns null when no purchase is stored, because Gson returns null for the "" default.
     */
    override fun getUnpostedPurchase(): Purchase? {
        val p = prefs.getString("sub", "")
        return Gson().fromJson(p, Purchase::class.java)
    }

    override fun clearPurchases() {
        prefs.edit().remove("sub").apply()
    }

    override fun getSubscriptionProducts(): Flowable<List<SubscriptionProduct>> {
        return tasksDao.getProducts();
    }

    /**
     * A null list leaves the table unchanged. A non-null list replaces all stored products, so an
     * empty list clears them. The table is cleared before the insert; in the reverse order the new
     * rows would be deleted too.
     */
    override fun setSubscriptionProducts(items: List<SubscriptionProduct>?) {
        if (items != null) {
            tasksDao.nukeTable();
            tasksDao.insertProducts(items);
        }
    }

    override fun setViewCount(count: Int) {
        prefs.edit().putInt("count", count).apply();
    }

    /**
     * Flowable.just captures the value at call time, so later writes are not emitted to an
     * existing subscriber. isLanguageSelected, getSelectedLangauge and getSigninState behave the
     * same way.
     */
    override fun getViewCount(): Flowable<Int> {
        val count = prefs.getInt("count", 0)
        return Flowable.just(count)
    }

    /**
     * Both keys always get the same value, so getToken and getFCMToken agree. Passing null to
     * putString removes the keys, and both getters then return "".
     */
    override fun setToken(token: String?) {
        prefs.edit().putString("token", token).apply()
        prefs.edit().putString("fcm_token", token).apply()

    }

    override fun setDeviceId(uuid: String?) {
        prefs.edit().putString("device_id", uuid).apply()
    }

    override fun getToken(): String {
        return prefs.getString("token", "")!!
    }

    override fun getFCMToken(): String {
        return prefs.getString("fcm_token", "")!!
    }

    override fun getDeviceId(): String {
        return prefs.getString("device_id", "")!!
    }

    override fun isLogout(): Boolean {
        return prefs.getBoolean("is_logout", false)
    }

    override fun setLogout(state: Boolean) {
        prefs.edit().putBoolean("is_logout", state).apply()
    }

    override fun isLanguageSelected(): Flowable<Boolean> {
        return Flowable.just(prefs.getBoolean("is_language_selected", false))

    }

    override fun setLanguageSelected(state: Boolean) {
        prefs.edit().putBoolean("is_language_selected", state).apply()
    }

    override fun setSelectedLanguage(language: String) {
        prefs.edit().putString("selected_language", language).apply()
    }

    override fun getSelectedLangauge(): Flowable<String> {
        // Falls back to "en" when no language was saved. getCurrentLanguage uses the same key and
        // default, so the two results match.
        return Flowable.just(prefs.getString("selected_language", "en"))
    }

    override fun getCurrentLanguage(): String {
        return prefs.getString("selected_language", "en")!!
    }

    override fun getAccessToken(): String {
        return prefs.getString("access_token", "")!!
    }

    override fun saveAccessToken(token: String?) {
        prefs.edit().putString("access_token", token).apply()
    }

    override fun setSignInState(state: Boolean) {
        prefs.edit().putBoolean("signed_in", state).apply()
    }

    override fun getSigninState(): Flowable<Boolean> {
        return Flowable.just(prefs.getBoolean("signed_in", false))
    }

    /**
     * A null user deletes the stored JSON, and getLocalUser then returns null.
     */
    override fun saveUser(user: AppUser?) {

        if (user == null) {
            prefs.edit().remove("user").apply()
        } else {
            val s = Gson().toJson(user)
            prefs.edit().putString("user", s).apply()
        }
    }

    override fun getLocalUser(): AppUser? {
        val userJson = prefs.getString("user", "")
        // A missing or blank value returns null without parsing.
        if (!userJson.isNullOrBlank()) {
            val appUser = Gson().fromJson(userJson, AppUser::class.java)

            return appUser
        } else
            return null

    }

    /**
     * A user must already be saved, or the !! throws a NullPointerException. An empty argument
     * keeps the current field, so updateLocalUser("", newEmail) changes only the email before the
     * user is saved again.
     */
    override fun updateLocalUser(name: String, email: String) {
        val appUser = getLocalUser()!!
        if (name.isNotEmpty()) {
            appUser.fullName = name
        }
        if (email.isNotEmpty()) {
            appUser.email = email
        }
        saveUser(appUser)
    }

    override fun getAPIVersion(): String {
        // Returns the installed package's versionName from the PackageManager; flags 0 requests no
        // extra package details.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }


    override fun saveActivationToken(token: String) {
        prefs.edit().putString("activationToken", token).apply()
    }

    override fun saveSubscriptionId(subscriptionId: String) {
        prefs.edit().putString("subscriberId", subscriptionId).apply()
    }

    override fun saveDeepLinkPendingActionId(id: String) {
        prefs.edit().putString("deep_link_pending_id", id).apply()

    }

    override fun saveDeepLinkPendingActionType(type: String) {
        // The action type is stored under the "deep_link_pending_content_id" key, and
        // getDeepLinkPendingActionType reads that same key, so both must change together.
        prefs.edit().putString("deep_link_pending_content_id", type).apply()
    }

    override fun saveChallengesPushIntent() {
        prefs.edit().putBoolean("deep_link_challenges", true).apply()
    }

    override fun fetchChallengesPushIntent(): Boolean {
        return prefs.getBoolean("deep_link_challenges", false)
    }

    override fun clearChallengesPushIntent() {
        // Clearing writes false instead of removing the key. fetchChallengesPushIntent returns
        // false in both cases.
        prefs.edit().putBoolean("deep_link_challenges", false).apply()
    }

    override fun getActivationToken(): String {
        return prefs.getString("activationToken", "")!!
    }

    override fun getSubscriptionId(): String {
        return prefs.getString("subscriberId", "")!!
    }

    override fun getDeepLinkPendingActionId(): String {
        return prefs.getString("deep_link_pending_id", "")!!
    }

    override fun getDeepLinkPendingActionType(): String {
        return prefs.getString("deep_link_pending_content_id", "")!!
    }

    override fun saveUserCheckInNotificationsState(state: Boolean) {
        prefs.edit().putBoolean("userCheckInNotificationsEnabled", state).apply()
    }

    override fun saveChallengesNotificationsState(state: Boolean) {
        prefs.edit().putBoolean("challengesNotificationsEnabled", state).apply()
    }

    override fun saveDailyChallengesDate(timestamp: Long) {
        prefs.edit().putLong("daily_challenges_date", timestamp).apply()
    }

    override fun saveProfileBadgeVisibility(value: Boolean) {
        prefs.edit().putBoolean("profileBadgeVisibility", value).apply()
    }

    override fun saveTabBadgeVisibility(value: Boolean) {
        prefs.edit().putBoolean("tabBadgeVisibility", value).apply()
    }


    override fun getSavedCheckInDate(): Long {
        // Reads the timestamp written by saveDailyChallengesDate, or 0 if none was saved.
        return prefs.getLong("daily_challenges_date", 0)
    }

    override fun fetchDailyCheckInNotificationsEnabled(): Boolean {
        // Notifications count as enabled until a false value is saved.
        // fetchChallengesNotificationsEnabled and fetchDailyCheckinFirebaseRemoteConfigEnabled
        // also default to true.
        return prefs.getBoolean("userCheckInNotificationsEnabled", true)
    }

    override fun fetchChallengesNotificationsEnabled(): Boolean {
        return prefs.getBoolean("challengesNotificationsEnabled", true)
    }

    override fun fetchDailyCheckinFirebaseRemoteConfigEnabled(): Boolean {
        return prefs.getBoolean("dailyCheckinChallengeEnabledConfig", true)
    }

    override fun getTabBadgeVisibility(): Boolean {
        return prefs.getBoolean("tabBadgeVisibility", false)
    }

    override fun getProfileBadgeVisibility(): Boolean {
        return prefs.getBoolean("profileBadgeVisibility", false)
    }

    override fun saveVoiceRoomQuestion(questions: VoiceRoomQuestions) {
        // Launches in a new IO scope and returns before the insert finishes, so an immediate
        // fetchVoiceRoomQuestionData may not see the row yet. Separately launched writes have no
        // guaranteed order relative to each other.
        CoroutineScope(Dispatchers.IO).launch {
            appLocalDatabase.getVoiceRoomQuestionsDao().InsertQuestion(questions)
        }
    }

    override fun clearVoiceRoomQuestionsDB() {
        CoroutineScope(Dispatchers.IO).launch {
            appLocalDatabase.getVoiceRoomQuestionsDao().DeleteAllQuestions()
        }
    }

    override fun clearLimitedTimeOfferOpened() {
        // Writes false instead of removing the key.
        prefs.edit().putBoolean("limitedTimeOfferOpened", false).apply()
    }

    override fun updateVoiceRoomQuestion(voiceRoomId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            appLocalDatabase.getVoiceRoomQuestionsDao().UpdateQuestionData(voiceRoomId)
        }
    }

    /**
     * Runs on the caller's coroutine context and returns null when no row matches voiceRoomId.
     */
    override suspend fun fetchVoiceRoomQuestionData(voiceRoomId: Int): VoiceRoomQuestions? {
        return appLocalDatabase.getVoiceRoomQuestionsDao().FetchQuestionData(voiceRoomId)
    }

    override fun updateVoiceRoomQuestion(questions: VoiceRoomQuestions) {
        // Also fire-and-forget on IO, like the other question writes, so it may run before or
        // after a pending insert for the same question.
        CoroutineScope(Dispatchers.IO).launch {
            appLocalDatabase.getVoiceRoomQuestionsDao().UpdateQuestion(questions)
        }
    }

}
