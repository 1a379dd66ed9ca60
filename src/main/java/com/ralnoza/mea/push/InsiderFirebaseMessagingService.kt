/*
 * Receives Firebase Cloud Messaging pushes and turns each one into an in-app reaction or a system
 * notification. onMessageReceived first looks for a marketing payload, marked by a "source" value
 * and an "ins_dl_json" key. It parses that nested JSON into an InsiderPushNotificationDataObject
 * and passes it to sendNotification. Other messages are dispatched on their "type" field to show
 * global popups, raise badge listeners or post a silent-push notification. sendNotification picks
 * a target activity from screenId while the process is in the foreground, or the splash activity
 * otherwise, writes navigation keys to default SharedPreferences, then builds and posts the
 * notification on a channel named by the payload.
 */
package com.ralnoza.mea.push

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.deeplinks.DeepLinkNavigationType
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.SilentPushEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.notifications_center.NotificationsCenterFragment
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.splash.SplashActivity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Holds no fields of its own; the only state it touches is default SharedPreferences and the
 * static listeners on fragments and activities.
 */
class InsiderFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Only delegates to the superclass; the new token is not stored or sent anywhere by this
     * class.
     */
    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
    }

    /**
     * Marketing payloads are handled first and return early, so they never reach the type-based
     * branch. Any exception thrown while parsing or posting, including JSONException,
     * NullPointerException from the !! reads or ClassCastException from the application cast, is
     * caught at the end. It is tracked as an invalid-payload analytics event, so a bad message
     * posts nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            // The marketing path needs both the exact "source" literal and an "ins_dl_json" key. A
            // message missing either one falls through to the "type" handling below.
            if (remoteMessage.data.containsKey("source")) {
                val dataSource = remoteMessage.data["source"].toString()
                if (dataSource == "Insider") {
                    // Data map values are strings, so "ins_dl_json" and "channel" hold JSON text
                    // that has to be parsed a second time, as the lines below do.
                    if (JSONObject(remoteMessage.data).has("ins_dl_json")) {
                        val notificationObj = InsiderPushNotificationDataObject()
                        val dataRes = JSONObject(remoteMessage.data).getString("ins_dl_json")
                        // "channel" must be JSON text that contains "channel_name"; getString
                        // throws when either is missing, and no notification is posted.
                        val channelName = JSONObject(remoteMessage.data).getString("channel")
                        // The channel name later serves as both the notification channel id and
                        // its visible name.
                        val channelNameRes = JSONObject(channelName).getString("channel_name")

                        notificationObj.channelName = channelNameRes
                        // The raw ins_dl_json text is kept as payload so sendNotification can
                        // forward it unchanged as the "insider_payload" extra.
                        notificationObj.payload = dataRes

                        val jsonObj = JSONObject(dataRes)
                        // Title and message are required: the !! throws when a key is absent, and
                        // the catch below then swallows the message.
                        notificationObj.title = remoteMessage.data["title"]!!
                        notificationObj.message = remoteMessage.data["message"]!!
                        notificationObj.remoteMessage = (remoteMessage)


                        // image_url is optional; leaving it unset makes sendNotification use a
                        // big-text style instead of a downloaded picture.
                        if (remoteMessage.data.containsKey("image_url")) {
                            notificationObj.image_url = remoteMessage.data["image_url"]!!
                        }
                        // Only "navigation" and "subscriptionActivation" actions post anything;
                        // any other action builds the object, posts nothing and still returns.
                        val payload = jsonObj.getString("action")
                        if (payload == "navigation") {
                            val data = jsonObj.getString("data")
                            val jsonObjData = JSONObject(data)
                            // The id may be a JSON number or string; toString stores either as
                            // text, so 42 becomes "42".
                            val contId = jsonObjData.get("id")?.toString()
                            if (contId != null) {
                                notificationObj.id = contId
                            }
                            notificationObj.url = jsonObjData.getString("url")
                            // screenId selects the branch in sendNotification's when; a value that
                            // matches no branch leaves the empty default Intent.
                            notificationObj.screenId = jsonObjData.getString("screenId")
                            sendNotification(notificationObj)
                        } else if (payload == "subscriptionActivation") {
                            val data = jsonObj.getString("data")
                            val jsonObjData = JSONObject(data)
                            // Sets screenId here instead of reading it, so sendNotification takes
                            // the SubscriptionActivation branch, which stores activationToken and
                            // subscriberId in preferences.
                            notificationObj.screenId = NavigationAppSectionEnum.SubscriptionActivation.screenName
                            notificationObj.activationToken = jsonObjData.getString("activationToken")
                            notificationObj.subscriberId = jsonObjData.getString("subscriberId")
                            sendNotification(notificationObj)
                        }
                        // Returns after any marketing payload, whatever its action, so the same
                        // message is never also handled by type.
                        return

                    }
                }
            }
            // Messages that are not marketing payloads are routed by "type"; unknown type values
            // do nothing.
            if (remoteMessage.data.isNotEmpty()) {
                Log.d("TAG", "Message Notification Body: " + remoteMessage.data)
                if (remoteMessage.data.containsKey("type")) {
                    when (remoteMessage.data["type"]) {
                        "billingFailed" -> {
                            // The cast requires the application class to be MyApplication; it
                            // supplies the current activity and the global popups.
                            val app: MyApplication = applicationContext as MyApplication
                            var dataObj = JSONObject()

                            var itemId = ""
                            if (remoteMessage.data.containsKey("data")) {
                                // If "data" maps to null the text becomes empty, and
                                // JSONObject("") throws into the catch below.
                                dataObj = JSONObject(remoteMessage.data["data"] ?: "")
                                // itemId stays empty when the data has no itemId, and it is passed
                                // on as an empty string.
                                itemId = if (dataObj.has("itemId")) {
                                    dataObj.getString("itemId") ?: ""
                                } else ""

                            }
                            // With a current activity the popup is shown in-app; no notification
                            // is posted and no pending keys are written.
                            if (app.getCurrentActivity() != null) {
                                app.showGlobalSubscriptionPopup(itemId, dataObj.toString())
                            } else {
                                // A notification is posted only when the process is not in the
                                // foreground. title and description must be in data: with an empty
                                // dataObj, getString throws, and the preference writes below are
                                // skipped too.
                                if (!isAppOnFOREGROUND()) {
                                    val notificationObj = InsiderPushNotificationDataObject()
                                    notificationObj.title = dataObj.getString("title") ?: ""
                                    notificationObj.message = dataObj.getString("description") ?: ""
                                    notificationObj.channelName = "Silent_Push_Notification"
                                    sendNotification(notificationObj, isSilentPushNotification = true)
                                }
                                // Three pending keys record the popup type, item id and payload.
                                // Each apply is a separate asynchronous write to the same default
                                // preferences file.
                                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("silent_push_pending_intent_type", SilentPushEnum.Subscriptions.type).apply()
                                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("silent_push_pending_subscription_id", itemId).apply()
                                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("silent_push_pending_payload", dataObj.toString()).apply()
                            }
                        }
                        "challengeUnlocked" -> {
                            val app: MyApplication = applicationContext as MyApplication
                            var dataObj = JSONObject()

                            if (remoteMessage.data.containsKey("data")) {
                                // JSONObject(null) throws here if the "data" key maps to null,
                                // ending handling in the catch.
                                dataObj = JSONObject(remoteMessage.data["data"])
                            }
                            // Defaults to true, so challenge popups are on until the preference is
                            // explicitly set to false.
                            var isChallengeNotificationEnabled = PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("challengesNotificationsEnabled", true)
                            // When challenge notifications are off, only badge flags are stored
                            // and the listeners are told; no popup and no notification follow.
                            if (!isChallengeNotificationEnabled) {
                                //set visibility on challenges list and tabs badges
                                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("profileBadgeVisibility", true).apply()
                                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("tabBadgeVisibility", true).apply()

                                // Pushes true to the static badge listeners, so open screens can
                                // update their badges at once without rereading preferences.
                                ProfileFragment.badgeVisibilityListener.onNext(true)
                                MyTabsActivity.tabBadgeVisibilityListener.onNext(true)
                            }
                            // The enabled path mirrors billingFailed: an in-app popup when an
                            // activity is current, otherwise an optional notification plus pending
                            // keys.
                            if (isChallengeNotificationEnabled) {
                                if (app.getCurrentActivity() != null) {
                                    app.showGlobalChallengesUnlockedPopup(dataObj.toString())
                                } else {
                                    if (!isAppOnFOREGROUND()) {
                                        val notificationObj = InsiderPushNotificationDataObject()
                                        notificationObj.title = dataObj.getString("title") ?: ""
                                        notificationObj.message = dataObj.getString("description") ?: ""
                                        notificationObj.channelName = "Silent_Push_Notification"
                                        sendNotification(notificationObj, isSilentPushNotification = true)
                                    }
                                    // Records a ChallengesUnlocked pending type with its payload
                                    // under a separate key from the subscription payload.
                                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("silent_push_pending_intent_type", SilentPushEnum.ChallengesUnlocked.type).apply()
                                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("silent_push_challenges_unlocked_payload", dataObj.toString()).apply()
                                }
                            }
                        }

                        "notificationsAvailable" -> {

                            // notificationsAvailable only signals three static listeners; nothing
                            // is posted and no preference is written.
                            HomepageFragment.notificationCenterBadgeVisibilityListener.onNext(
                                true
                            )
                            MyTabsActivity.notificationCenterBadgeVisibilityListener.onNext(
                                true
                            )
                            NotificationsCenterFragment.notificationListener.onNext(true)
                        }
                    }
                } else {
                    // Check if message contains a notification payload.
                    if (remoteMessage.notification?.body?.isNotEmpty() == true) {
                        // Messages without a "type" are only logged here when their notification
                        // body is non-empty; nothing is displayed by this code.
                        Log.d(
                            "TAG",
                            "Message Notification: " + (remoteMessage.notification?.body ?: "")
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // The exception message is sent as the payload parameter of the analytics event;
            // ex.message.toString() gives "null" when there is no message.
            AnalyticsManager.getInstance().track(Event.EVENT_PUSH_NOTIFICATION_INVALID_PAYLOAD, AnalyticsParamUtils.pushNotificationPayload(ex.message.toString()))
            Log.e("JSON Parser", "Error parsing data [" + ex.message + "] ")
        }
    }

    /**
     * Builds the tap Intent, wraps it in a PendingIntent, styles the notification, makes sure its
     * channel exists, then posts it. isSilentPushNotification drops the subtext and, in the
     * background, opens the splash screen without payload extras.
     */
    private fun sendNotification(notificationObj: InsiderPushNotificationDataObject, isSilentPushNotification: Boolean = false) {

        // Stays an Intent with no target when the app is in the foreground and screenId matches no
        // branch.
        var intent = Intent()

        // Read once here to pick the target; it is read again below to decide setNumber, so the
        // two checks can differ if the state changes in between.
        val checkAppIsOpen = isAppOnFOREGROUND()

        if (checkAppIsOpen) {
            // screenId is compared with each enum's screenName string; the first match wins.
            when (notificationObj.screenId) {
                NavigationAppSectionEnum.VoiceRoom.screenName -> {
                    // Passes the whole RemoteMessage as an extra, which works because
                    // RemoteMessage is Parcelable.
                    intent = Intent(applicationContext, VoiceRoomActivity::class.java)
                    intent.putExtra("from_push_notification", true)
                    intent.putExtra("insider_payload", notificationObj.payload)

                    intent.putExtra("channel_id", notificationObj.id);
                    intent.putExtra("insider_remote_message", notificationObj.remoteMessage);

                    // Screen analytics are tracked when the notification is built, not when the
                    // user taps it.
                    AnalyticsManager.getInstance().track(ScreenEvent.VOICE_ROOM_SCREEN, AnalyticsParamUtils.webShopParams("pushNotification"))
                }
                NavigationAppSectionEnum.Home.screenName -> {
                    intent = Intent(applicationContext, MyTabsActivity::class.java)

                    // NEW_TASK with CLEAR_TASK makes MyTabsActivity the only activity of a fresh
                    // task when the notification is tapped.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("from_push_notification", true)
                    intent.putExtra("insider_payload", notificationObj.payload)
                    // Writes 0 under default_tab_from_pn; Discover writes 2, and Profile and
                    // ChallengesList write 4.
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("default_tab_from_pn", 0).apply()

                }
                NavigationAppSectionEnum.Discover.screenName -> {
                    intent = Intent(applicationContext, MyTabsActivity::class.java)

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("from_push_notification", true)
                    intent.putExtra("insider_payload", notificationObj.payload)

                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("default_tab_from_pn", 2).apply()
                }
                NavigationAppSectionEnum.Happening.screenName -> {

                    intent = Intent(applicationContext, HappeningDetailsV2Activity::class.java)
                    intent.putExtra("from_push_notification", true)
                    // Happening is the only branch that also sets a "source" extra of
                    // "pushNotification".
                    intent.putExtra("insider_payload", notificationObj.payload).putExtra("source", "pushNotification")

                    intent.putExtra("happening_id", notificationObj.id);
                }
                NavigationAppSectionEnum.Channel.screenName -> {

                    intent = Intent(applicationContext, ChannelsDetailsActivityV2::class.java)
                    intent.putExtra("from_push_notification", true)
                    intent.putExtra("insider_payload", notificationObj.payload)

                    intent.putExtra("channel_id", notificationObj.id);
                }
                // ChannelOtherMedia builds the same Intent as Channel, with the id under
                // "channel_id".
                NavigationAppSectionEnum.ChannelOtherMedia.screenName -> {

                    intent = Intent(applicationContext, ChannelsDetailsActivityV2::class.java)
                    intent.putExtra("from_push_notification", true)
                    intent.putExtra("insider_payload", notificationObj.payload)

                    intent.putExtra("channel_id", notificationObj.id);
                }
                NavigationAppSectionEnum.Product.screenName -> {

                    intent = Intent(applicationContext, WebShopActivity::class.java)
                    intent.putExtra("from_push_notification", true)
                    intent.putExtra("insider_payload", notificationObj.payload)

                    // Product and Shop both open WebShopActivity and differ only in the extra key,
                    // "product_id" or "shop_id", that carries the id.
                    intent.putExtra("product_id", notificationObj.id);

                    AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SHOP_SCREEN, AnalyticsParamUtils.webShopParams("pushNotification"))
                }
                NavigationAppSectionEnum.Shop.screenName -> {

                    intent = Intent(applicationContext, WebShopActivity::class.java)
                    intent.putExtra("from_push_notification", true)
                    intent.putExtra("insider_payload", notificationObj.payload)

                    intent.putExtra("shop_id", notificationObj.id);

                    AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SHOP_SCREEN, AnalyticsParamUtils.webShopParams("pushNotification"))
                }
                NavigationAppSectionEnum.Subscription.screenName -> {

                    intent = Intent(applicationContext, MyTabsActivity::class.java)

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("from_push_notification", true)
                    intent.putExtra("insider_payload", notificationObj.payload)
                    // Stores the Subscription deep-link type under deep_link_pending_content_id,
                    // the key also used by the AppStore, NotificationCenter and UpcomingEvents
                    // branches.
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("deep_link_pending_content_id", DeepLinkNavigationType.Subscription.type).apply()

                    AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_SUBSCRIPTION, AnalyticsParamUtils.webShopParams("pushNotification"))
                }
                NavigationAppSectionEnum.SubscriptionActivation.screenName -> {
                    intent = Intent(applicationContext, MyTabsActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("deep_link_pending_content_id", DeepLinkNavigationType.Activation.type).apply()
                    // Stores the activation token and subscriber id read from the
                    // subscriptionActivation data, next to the Activation deep-link type.
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("activationToken", notificationObj.activationToken).apply()
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("subscriberId", notificationObj.subscriberId).apply()
                    intent.putExtra("from_push_notification", true);
                    intent.putExtra("insider_payload", notificationObj.payload)

                    AnalyticsManager.getInstance().track(ScreenEvent.SUBSCRIPTION_ACTIVATION_SCREEN, AnalyticsParamUtils.webShopParams("pushNotification"))
                }
                NavigationAppSectionEnum.RaffleDrawWinners.screenName -> {

                    intent = Intent(applicationContext, MyTabsActivity::class.java)

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("from_push_notification", true)
                    intent.putExtra("insider_payload", notificationObj.payload)

                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("default_tab_from_pn", 0).apply()

                }
                NavigationAppSectionEnum.AppStore.screenName -> {
                    intent = Intent(applicationContext, MyTabsActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("from_push_notification", true);
                    intent.putExtra("insider_payload", notificationObj.payload)

                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("deep_link_pending_content_id", DeepLinkNavigationType.AppStore.type).apply()

                }
                NavigationAppSectionEnum.NotificationCenter.screenName -> {
                    intent = Intent(applicationContext, MyTabsActivity::class.java);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("from_push_notification", true);
                    intent.putExtra("insider_payload", notificationObj.payload)

                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                        .putString(
                            "deep_link_pending_content_id",
                            DeepLinkNavigationType.NotificationCenter.type
                        )
                        .apply()

                    // NotificationCenter writes both a pending deep-link type and tab value 0.
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("default_tab_from_pn", 0).apply()
                }
                NavigationAppSectionEnum.UpcomingEvents.screenName -> {
                    intent = Intent(applicationContext, MyTabsActivity::class.java);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("from_push_notification", true);
                    intent.putExtra("insider_payload", notificationObj.payload)

                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                        .putString(
                            "deep_link_pending_content_id",
                            DeepLinkNavigationType.UpcomingEvents.type
                        )
                        .apply()

                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("default_tab_from_pn", 0).apply()
                }
                NavigationAppSectionEnum.Profile.screenName -> {
                    intent = Intent(applicationContext, MyTabsActivity::class.java);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("from_push_notification", true);
                    intent.putExtra("insider_payload", notificationObj.payload)
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                        .putInt("default_tab_from_pn", 4)
                        .apply()
                }
                // AudioRoom and LiveRoom pass the id under "product_id" and set no payload extra.
                NavigationAppSectionEnum.AudioRoom.screenName -> {
                    intent = Intent(applicationContext, AudioRoomsActivity::class.java)
                    intent.putExtra("from_push_notification", true)

                    intent.putExtra("product_id", notificationObj.id);
                }
                // The literal "liveRooms" is accepted here alongside the enum's screen name.
                NavigationAppSectionEnum.LiveRoom.screenName, "liveRooms" -> {
                    intent = Intent(applicationContext, LiveRoomsActivity::class.java)
                    intent.putExtra("from_push_notification", true)

                    intent.putExtra("product_id", notificationObj.id)
                }
                NavigationAppSectionEnum.ChallengesList.screenName -> {
                    intent = Intent(applicationContext, MyTabsActivity::class.java)

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("from_push_notification", true);
                    intent.putExtra("insider_payload", notificationObj.payload)

                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt("default_tab_from_pn", 4).apply()
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("deep_link_challenges", true).apply()
                }
            }
        } else {
            // In the background, taps always go through SplashActivity; a silent push adds no
            // extras, while a marketing push carries open_from_insider, the payload and the
            // RemoteMessage.
            if (isSilentPushNotification) {
                intent = Intent(applicationContext, SplashActivity::class.java)
            } else {
                intent = Intent(applicationContext, SplashActivity::class.java)
                intent.putExtra("open_from_insider", true)
                intent.putExtra("insider_payload", notificationObj.payload)
                intent.putExtra("insider_remote_message", notificationObj.remoteMessage)
            }
        }


        // Extras are not part of a PendingIntent's identity, so each notification gets its own
        // request code and keeps its own PendingIntent and extras. FLAG_IMMUTABLE
        // states mutability, which API 31 and later require.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The launcher bitmap is the default large icon; it is replaced below when an image was
        // downloaded.
        val bm = BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher)

        // The builder's channel id is the payload's channel name; on API 26+ the channel with that
        // id is created below before notify.
        val notificationBuilder = NotificationCompat.Builder(applicationContext, notificationObj.channelName)
            .setContentTitle(notificationObj.title)
            .setSubText(notificationObj.message)
            .setAutoCancel(false)
            .setContentIntent(pendingIntent)
            .setContentInfo(applicationContext.getString(R.string.app_name))
            .setLights(Color.BLUE, 1000, 300)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setLargeIcon(bm)

        // Silent pushes clear the subtext set above, so only the title is shown.
        if (isSilentPushNotification) {
            notificationBuilder.setSubText(null)
        }

        // Sets a count of 1 only when the process is not in the foreground.
        if (!isAppOnFOREGROUND()) {
            notificationBuilder.setNumber(1)
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_vuzofficial_min)
        notificationBuilder.color = ContextCompat.getColor(
            applicationContext,
            R.color.notification_icon_color
        )

        // Without image_url the message is shown as expandable big text.
        if (notificationObj.image_url.isNullOrEmpty()) {
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationObj.message))
        } else {
            // Blocks this thread for up to five seconds and may return null; the same bitmap fills
            // both the large icon and the big picture.
            val icon: Bitmap? = fetchImageForMessage(notificationObj.image_url)
            val s: NotificationCompat.Style? = NotificationCompat.BigPictureStyle()
                .bigPicture(icon)
                .setBigContentTitle(notificationObj.title)
                .bigLargeIcon(null)

            notificationBuilder.setLargeIcon(icon)
            notificationBuilder.setStyle(s)
        }

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Manipulating notification with the channelId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = notificationObj.channelName
            // Creating a channel that already exists does not change its importance or behavior,
            // so the light and vibration settings below apply only when the channel is first
            // created.
            val channel = NotificationChannel(channelId, notificationObj.channelName, NotificationManager.IMPORTANCE_DEFAULT);

            channel.description = notificationObj.channelName
            channel.setShowBadge(true)
            channel.canShowBadge()
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // The pattern alternates off and on durations in milliseconds, starting with a delay.
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            notificationManager.createNotificationChannel(channel)
        }

        // Last five digits of the current time serve as the notification id
        val now = Date()
        // Takes the last five digits of the epoch milliseconds, so a time string ending in "04321"
        // gives id 4321. Ids repeat every 100,000 ms, and a notify with an id still showing
        // replaces that notification.
        val unique_id = now.time.toString().substring(now.time.toString().length - 5).toInt()
        val notificationID: Int = unique_id
        notificationManager.notify(notificationID /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Returns null for a malformed URL or when the download does not finish within five seconds.
     * It returns a 1x1 bitmap when an IOException occurs, and whatever decodeStream returns
     * otherwise.
     */
    private fun fetchImageForMessage(imageUrl: String): Bitmap? {
        var url: URL? = null
        try {
            url = URL(imageUrl)
        } catch (e: MalformedURLException) {
            return null
        }
        // The download runs on the AsyncTask executor while this caller waits on get, so messages
        // are not handled in parallel through this method.
        val task: AsyncTask<URL?, Unit?, Bitmap?> =
            object : AsyncTask<URL?, Unit?, Bitmap?>() {
                override fun doInBackground(vararg params: URL?): Bitmap? {
                    return try {
                        val url = params[0]
                        // Wrapping the connection with FirebasePerfUrlConnection lets Firebase
                        // Performance record this request; the cast assumes an HTTP or HTTPS URL.
                        val connection = FirebasePerfUrlConnection.instrument(url!!.openConnection()) as HttpURLConnection
                        try {
                            connection.doInput = true
                            connection.connect()
                            val stream: InputStream = connection.inputStream
                            // use closes the stream after decoding; decodeStream returns null for
                            // data it cannot decode.
                            stream.use { BitmapFactory.decodeStream(it) }
                        } finally {
                            // Disconnect runs in finally, so the connection is released even when
                            // decoding throws.
                            connection.disconnect()
                        }
                    } catch (e: IOException) {
                        // An IOException yields a 1x1 ALPHA_8 bitmap instead of null, so the
                        // big-picture style still gets a bitmap.
                        Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
                    }
                }
            }.execute(url)
        var bitmap: Bitmap? = null
        try {
            // A timeout, interruption or task failure is swallowed and leaves null; the task is
            // not cancelled and keeps running after the timeout.
            bitmap = task.get(5, TimeUnit.SECONDS)
        } catch (e: Exception) { // Do nothing
        }
        return bitmap
    }

    /**
     * getMyMemoryState fills importance for this process only. Only IMPORTANCE_FOREGROUND counts,
     * so lower levels such as visible or service return false.
     */
    private fun isAppOnFOREGROUND(): Boolean {
        val appProcess = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcess)

        return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND

    }

}
