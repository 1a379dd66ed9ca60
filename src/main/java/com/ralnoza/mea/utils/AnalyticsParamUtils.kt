/*
 * Builds the parameter objects attached to analytics events. Each function creates a fresh
 * org.json JSONObject, puts its arguments under keys taken from the private constants below (or a
 * few inline literals), and returns it. Builders share only these constant key strings and keep no
 * state between calls, so the call order does not matter. Nullable arguments go through
 * JSONObject.put(String, Object), which on Android removes the key when the value is null, so a
 * missing value leaves the key out instead of writing JSON null. Int and Boolean arguments use the
 * typed put overloads and are always written.
 */
package com.ralnoza.mea.utils

import android.util.Log
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.enums.SubscriptionType
import com.ralnoza.mea.notifications_center.models.Navigation
import org.json.JSONObject

/**
 * Holds no mutable fields. Its only members are compile-time key constants and builder functions
 * that return a new object on every call, so callers own the result and may add to it.
 */
object AnalyticsParamUtils {
    /**
     * Unlike every other constant here, these two are public, so callers outside this object can
     * reference them. No builder in this object writes them as keys.
     */
    const val PARAM_AUDIO_ROOM_KICK = "kick"
    const val PARAM_AUDIO_ROOM_BAN = "ban"
    private const val RAFFLE_STATE = "raffle_state"
    private const val PARAM_TYPE = "type"
    private const val PARAM_PLATFORM = "platform"
    private const val PARAM_DESCRIPTION = "description"
    private const val PARAM_EMAIL = "email"
    private const val PARAM_ERROR_CODE = "errorCode"
    /**
     * Differs from PARAM_ERROR_CODE ("errorCode"). The in-app failure and RevenueCat error
     * builders write "error_code", while the login and logout builders write "errorCode", so the
     * two groups produce different keys.
     */
    private const val ERROR_CODE = "error_code"
    private const val PARAM_USER_ID = "user_id"
    private const val PARAM_PHONE_NUMBER = "phone_number"
    private const val PARAM_ITEM_PRICE = "price"
    private const val PARAM_ITEM_TITLE = "item_title"
    private const val PARAM_ITEM_ID = "item_id"
    private const val PARAM_ITEM_TYPE = "item_type"
    private const val PARAM_MODE = "mode"
    private const val PARAM_GIFT_ID = "gift_id"
    private const val PARAM_GIFT_DESC = "gift_description"
    private const val PARAM_GIFT_TYPE = "gift_type"
    private const val PARAM_RECEPIENT_ID = "recipient_id"
    private const val PARAM_RECEPIENT_NAME = "recipient_name"
    private const val PARAM_REASON_ID = "reason_id"
    private const val PARAM_REASON_CODE = "reason"
    private const val PARAM_ID = "id"
    private const val PARAM_PRODUCT_ID = "product_id"
    private const val PARAM_IS_SUBSCRIBED = "is_subscribed"
    private const val PARAM_IS_SUBSCRIBED_USER = "is_subscribed_user"
    private const val PARAM_IS_GUEST = "is_guest"
    private const val PARAM_IS_LIVE = "is_live"
    private const val PARAM_IS_SUCCESSFUL = "successful"
    private const val PARAM_SUCCESS = "success"
    private const val PARAM_ERROR = "error"
    private const val PARAM_SKU = "sku"
    private const val PARAM_PURCHASE_TIME = "purchase_time"
    private const val PARAM_ORDER_ID = "order_id"
    private const val PARAM_SUBSCRIPTION_TOKEN = "sub_activation_token"
    private const val PARAM_PAYLOAD = "payload"
    private const val PARAM_CHANNEL_ID = "channel_id"
    private const val HAPPENING_ID = "happening_id"
    private const val HAPPENING_TITLE = "happening_title"
    private const val ORIGIN_HAPPENING_ID = "origin_happening_id"
    private const val DESTINATION_HAPPENING_ID = "destination_happening_id"
    /**
     * JSON keys are case-sensitive, so "Video_Id" here and "video_id" in PARAM_VIDEO_ID_ are
     * distinct keys. Builders that use one will never match builders that use the other.
     */
    private const val PARAM_VIDEO_ID = "Video_Id"
    private const val PARAM_VIDEO_ID_ = "video_id"
    private const val PARAM_PLAYER_ERROR_CODE = "Player_Error_Code"
    private const val PARAM_PLAYER_ERROR_MESSAGE = "Player_Error_Message"
    private const val PARAM_PLAYER_ERROR = "Player_Error"
    private const val PARAM_REACTION_ID = "reaction_id"
    private const val PARAM_BUTTON_LOCATION = "button_location"
    private const val PARAM_VIDEO_ROOM_TITLE = "video_room_title"
    private const val PARAM_VIDEO_ROOM_ID = "video_room_id"
    private const val PARAM_VOICE_ROOM_TITLE = "voice_room_title"
    private const val PARAM_VOICE_ROOM_ID = "voice_room_id"
    private const val PARAM_Splash_PLAYER_ERROR = "Splash_Player_Error"
    private const val PARAM_TARGET_USER_ID = "target_user_id"
    private const val PARAM_ROOM_TITLE = "room_title"
    private const val PARAM_ROOM_ID = "room_id"
    private const val PARAM_AUTHOR_USER_ID = "author_user_id"
    /**
     * Holds the same string as PARAM_ITEM_TITLE, so builders using either constant produce the
     * identical "item_title" key.
     */
    private const val PARAM_TITLE = "item_title"
    private const val PARAM_USER_EXPELLED_MOTIVE_ID = "motive_id"
    private const val PARAM_ACTION_TYPE = "action_type"
    private const val PARAM_REPORT_OPTION_ID = "report_option_id"
    private const val PARAM_SOURCE_ID = "source_id"
    private const val PARAM_VIDEO_TITLE = "video_title"
    private const val PARAM_IS_VISIBLE = "is_visible"
    private const val PARAM_MEDIA_TYPE = "media_type"
    private const val PARAM_MEDIA_ID = "media_id"
    private const val PARAM_CHANNEL_TITLE = "channel_title"
    private const val PARAM_CATEGORY_ID = "category_id"
    private const val PARAM_CATEGORY_TITLE = "category_title"
    private const val PARAM_MESSAGE = "message"
    private const val PARAM_DIRECTION = "direction"
    private const val PARAM_DESTINATION_VIDEO_ID = "destination_video_id"
    private const val PARAM_DESTINATION_VIDEO_TITLE = "destination_video_title"
    private const val PARAM_SOURCE = "source"
    private const val PARAM_TAB_ID = "tab_id"
    private const val PARAM_RC_PACKAGE = "rc_package"
    private const val PARAM_STATUS = "status"
    private const val PARAM_POINTS = "points"
    /**
     * Carries a Boolean in upcomingEventsReminderButtonClicked, not an id, despite the key text.
     */
    private const val PARAM_REMIND_ID = "remind_me"
    private const val PARAM_VOICE_NOTES_ID = "voice_notes_id"
    private const val PARAM_VOICE_NOTES_TITLE = "voice_notes_title"
    private const val PARAM_VOICE_NOTES_ROOM_ID = "voice_notes_room_id"
    private const val PARAM_ERROR_MESSAGE = "error_message"
    private const val NAVIGATION_PARAM = "navigation"
    private const val PARAM_DESTINATION: String = "destination"
    /**
     * Shares the string "error" with PARAM_ERROR, so the video player failure cause and result
     * error messages land under the same key.
     */
    private const val PARAM_VIDEOPLAYER_FAIL_CAUSE: String = "error"
    /**
     * Written with a caller-supplied string state rather than a Boolean, so its JSON type is
     * string.
     */
    private const val PARAM_CHANNEL_FOLLOW_STATE: String = "is_following"
    private const val PARAM_AUDIO_ROOM_METHOD: String = "method"
    private const val PARAM_AUDIO_ROOM_NEW_ROLE: String = "newRole"
    private const val PARAM_AUDIO_ROOM_PREV_ROLE: String = "previousRole"
    private const val PARAM_AUDIO_ROOM_MUTED: String = "muted"


    /**
     * Builds a single-key object whose cause text is stored verbatim under "error".
     */
    fun videoPlayerErrorParams(error: String) = JSONObject().apply {
        put(PARAM_VIDEOPLAYER_FAIL_CAUSE, error)
    }
    /**
     * Each argument is written independently. A null id or title omits only its own key, and both
     * null yield an empty object.
     */
    fun categoryDetailsScreenParams(categoryId: String?, categoryTitle: String?) = JSONObject().apply {
        put(PARAM_CATEGORY_ID, categoryId)
        put(PARAM_CATEGORY_TITLE, categoryTitle)
    }

    /**
     * itemId is the only nullable input and is left out when null. title, source and sourceId are
     * always present, and title goes under "item_title" because PARAM_TITLE shares that string.
     */
    fun happeningDetailsScreenParams(itemId: String?, title:String,source: String, sourceId: String) = JSONObject().apply {
        put(PARAM_ITEM_ID, itemId)
        put(PARAM_TITLE, title)
        put(PARAM_SOURCE, source)
        put(PARAM_SOURCE_ID, sourceId)

    }
    /**
     * Channel identity is reported under the generic item_id and item_title keys, not channel_id
     * and channel_title as in channelFollowStateTracking. Null values drop the matching key.
     */
    fun channelDetailsScreenParams(channelId: String?, channelTitle: String?) = JSONObject().apply {
        put(PARAM_ITEM_ID, channelId)
        put(PARAM_TITLE, channelTitle)
    }
    /**
     * The source is fixed to the literal "channel". The media id and media type come from the
     * response item's mediaContent and section, and isPlus is written under is_subscribed.
     */
    fun channelOtherMediaItemSelectedParams(otherMediaItem: ChannelOtherMediaV2ResponseData,isGuest:Boolean,isPlus:Boolean) = JSONObject().apply {
        put(PARAM_SOURCE, "channel")
        put(PARAM_MEDIA_ID, otherMediaItem.mediaContent)
        put(PARAM_IS_GUEST, isGuest)
        put(PARAM_IS_SUBSCRIBED, isPlus)
        put(PARAM_MEDIA_TYPE, otherMediaItem.section)
    }
    /**
     * The payload string is stored as given, next to the guest and subscription flags, which are
     * always written as booleans.
     */
    fun pushNotificationParams(payload: String, isGuest: Boolean, isPlus: Boolean) = JSONObject().apply {
        put(PARAM_PAYLOAD, payload)
        put(PARAM_IS_GUEST, isGuest)
        put(PARAM_IS_SUBSCRIBED, isPlus)
    }
    /**
     * item_id is written as a JSON number here because the argument is an Int, whereas builders
     * taking String ids write a JSON string under the same key.
     */
    fun discoveryBannerItemTap(item_id: Int, destination: String) = JSONObject().apply {
        put(PARAM_ITEM_ID, item_id)
        put(PARAM_DESTINATION, destination)
    }

    /**
     * A null id, title or source each drops only its own key.
     */
    fun buyTicketParams(itemId: String?, itemTitle: String?, source: String?) = JSONObject().apply {
        put(PARAM_ITEM_ID, itemId)
        put(PARAM_ITEM_TITLE, itemTitle)
        put(PARAM_SOURCE, source)
    }


    /**
     * Produces the same three keys as buyTicketParams, with the same null handling.
     */
    fun nextHappeningSelectedParam(itemId: String?, itemTitle: String?, source: String?) =
        JSONObject().apply {
            put(PARAM_ITEM_ID, itemId)
            put(PARAM_ITEM_TITLE, itemTitle)
            put(PARAM_SOURCE, source)
        }

    fun nextHappeningSwipe(itemId: String?, itemTitle: String?) = JSONObject().apply {
        put(PARAM_ITEM_ID, itemId)
    }

    fun rateVideoParams(id: String?, title: String?) = JSONObject().apply {
        put(PARAM_ITEM_ID, id)
        put(PARAM_ITEM_TITLE, title)
    }

    /**
     * Wraps the object creation in an explicit return. The result has the same shape as the
     * expression-bodied builders: a numeric item_id, a title and a type string.
     */
    fun suggestionVideoBinding(
        item_id: Int,
        item_title: String,
        type: String
    ): JSONObject {
        return JSONObject().apply {
            put(PARAM_ITEM_ID, item_id)
            put(PARAM_ITEM_TITLE, item_title)
            put(PARAM_TYPE, type)
        }
    }

    /**
     * All four values are written as strings. A null channel id or title omits its key, while
     * source and followState are always present.
     */
    fun channelFollowStateTracking(
        source: String,
        channelId: String?,
        channelTitle: String?,
        followState: String
    ): JSONObject {
        return JSONObject().apply {
            put(PARAM_SOURCE, source)
            put(PARAM_CHANNEL_ID, channelId)
            put(PARAM_CHANNEL_TITLE, channelTitle)
            put(PARAM_CHANNEL_FOLLOW_STATE, followState)
        }
    }

    /**
     * A null source yields an empty object, because put with null removes the key.
     */
    fun subscriptionScreenParams(source: String?): JSONObject {
        return JSONObject().apply {
            put(PARAM_SOURCE, source)
        }
    }

    /**
     * Builds a single item_id entry that is omitted when itemId is null.
     */
    fun requestTeleprtParams(itemId: String?) = JSONObject().apply {
        put(PARAM_ITEM_ID, itemId)
    }


    /**
     * Same single-key shape as requestTeleprtParams.
     */
    fun snapPreviewParams(itemId: String?) = JSONObject().apply {
        put(PARAM_ITEM_ID, itemId)
    }

    /**
     * All-or-nothing: both keys are written only when both arguments are non-null. For example,
     * ("7", null) gives an empty object rather than one with just item_id.
     */
    fun genericParams(itemId: String?, itemTitle: String?) = JSONObject().apply {
        if (itemId != null && itemTitle != null) {
            put(PARAM_ITEM_ID, itemId)
            put(PARAM_ITEM_TITLE, itemTitle)
        }
    }

    /**
     * All three arguments are non-null, so all three keys are always present.
     */
    fun referralGenericParams(itemId: String, itemTitle: String, itemType: String) =
        JSONObject().apply {
            put(PARAM_ITEM_ID, itemId)
            put(PARAM_ITEM_TITLE, itemTitle)
            put(PARAM_ITEM_TYPE, itemType)
        }

    /**
     * The price string is parsed to a Double, and on failure the elvis falls back to an empty
     * string. The price key therefore holds a number or "", and its JSON type depends on the
     * input. Example: "4.99" gives 4.99, while "4,99" fails to parse and gives "".
     */
    fun dcbSuccessparams(itemId: String, itemTitle: String, price: String) = JSONObject().apply {
        put(PARAM_ITEM_ID, itemId)
        put(PARAM_ITEM_TITLE, itemTitle)
        put(PARAM_ITEM_PRICE, price.toDoubleOrNull() ?: "")
    }

    /**
     * isLive goes through the Boolean overload, so it is always written. Only itemId can be absent
     * (when null), and title lands under "item_title".
     */
    fun videoPlayerScreenParams(
        itemId: String?,
        title: String,
        type: String,
        isLive: Boolean,
        source: String,
        sourceId: String
    ) = JSONObject().apply {
        put(PARAM_ITEM_ID, itemId)
        put(PARAM_ITEM_TITLE, title)
        put(PARAM_TYPE, type)
        put(PARAM_IS_LIVE, isLive)
        put(PARAM_SOURCE, source)
        put(PARAM_SOURCE_ID, sourceId)

    }

    /**
     * item_id and button_location are written together and only when button_location is neither
     * null nor empty. For example, a location of "" yields just platform and source. A null
     * platform drops that key too.
     */
    fun shareSocialClickedParams(
        source: String,
        platform: String?,
        item_id: String,
        button_location: String?
    ) = JSONObject().apply {
        if(button_location.isNullOrEmpty().not()){
            put(PARAM_ITEM_ID, item_id)
            put(PARAM_BUTTON_LOCATION, button_location)
        }
        put(PARAM_PLATFORM, platform)
        put(PARAM_SOURCE, source)
        Log.w("share_test", this.toString())
    }

    /**
     * title is stored under "item_title" via PARAM_TITLE. platform is the only nullable input and
     * is omitted when null.
     */
    fun shareSocialParams(
        platform: String?,
        item_id: String,
        source: String,
        title: String
    ) = JSONObject().apply {
        put(PARAM_ITEM_ID, item_id)
        put(PARAM_SOURCE, source)
        put(PARAM_PLATFORM, platform)
        put(PARAM_TITLE, title)
    }

    /**
     * Builds an object with two always-present string keys: the id under item_id and the source.
     */
    fun shareDrawerScreenParams(
        id: String,
        source: String
    ) = JSONObject().apply {
        put(PARAM_ITEM_ID, id)
        put(PARAM_SOURCE, source)
    }

    /**
     * item_id is numeric here, from the Int argument, while video_title uses its own key rather
     * than item_title.
     */
    fun discoverySuggestionVideo(
        item_id: Int, source: String, video_title: String
    ) = JSONObject().apply {
        put(PARAM_VIDEO_TITLE, video_title)
        put(PARAM_ITEM_ID, item_id)
        put(PARAM_SOURCE, source)
    }

    /**
     * Either key is omitted when its argument is null.
     */
    fun platformEmailParams(platform: String?, email: String?) = JSONObject().apply {
        put(PARAM_PLATFORM, platform)
        put(PARAM_EMAIL, email)
    }

    /**
     * Extends platformEmailParams with user_id, which is also dropped when null.
     */
    fun platformEmailUserIdParams(platform: String?, email: String?, userId: String?) =
        JSONObject().apply {
            put(PARAM_PLATFORM, platform)
            put(PARAM_EMAIL, email)
            put(PARAM_USER_ID, userId)
        }

    /**
     * Stores the error text under "error". The separate logoutFailed builder stores similar text
     * under "description" instead, so the two produce different key sets.
     */
    fun logoutFailedParams(email: String?, errorCode: String?, error: String?) =
        JSONObject().apply {
            put(PARAM_EMAIL, email)
            put(PARAM_ERROR_CODE, errorCode)
            put(PARAM_ERROR, error)
        }

    fun emailParams(email: String?) = JSONObject().apply {
        put(PARAM_EMAIL, email)
    }

    /**
     * All three values, including purchaseTime, are written as the strings supplied, with no
     * parsing.
     */
    fun inappSuccessParams(sku: String, orderId: String, purchaseTime: String) = JSONObject().apply {
        put(PARAM_SKU, sku)
        put(PARAM_ORDER_ID, orderId)
        put(PARAM_PURCHASE_TIME, purchaseTime)
    }

    /**
     * This overload takes only an Int reason code, written as a number under "reason". The
     * eight-argument overload below is chosen by arity.
     */
    fun inappFailParams(reason: Int) = JSONObject().apply {
        put(PARAM_REASON_CODE, reason)
    }

    /**
     * Parses the price like dcbSuccessparams but falls back to the Int 0, so an unparsable price
     * is reported as 0 rather than "". Example: "2.50" gives 2.5, "abc" gives 0. The
     * "payment_type" key is an inline literal.
     */
    fun inappAttemptParams(
        paymentType: String, productId: String, price: String,
        userId: String, itemId: String?, itemTitle: String
    ) =
        JSONObject().apply {
            put("payment_type", paymentType)
            put(PARAM_PRODUCT_ID, productId)
            put(PARAM_ITEM_PRICE, price.toDoubleOrNull() ?: 0)
            put(PARAM_USER_ID, userId)
        }

    /**
     * Same core keys and price fallback as inappAttemptParams. It adds "error_code" (snake case,
     * unlike the login builders) and an inline "description" key, both always written.
     */
    fun inappFailParams(
        paymentType: String, productId: String, price: String, userId: String,
        itemId: String?, itemTitle: String, errorCode: String, description: String
    ) = JSONObject().apply {
        put("payment_type", paymentType)
        put(PARAM_PRODUCT_ID, productId)
        put(PARAM_ITEM_PRICE, price.toDoubleOrNull() ?: 0)
        put(PARAM_USER_ID, userId)
        put(ERROR_CODE, errorCode)
        put("description", description)
    }

    /**
     * Builds a two-key object; the payment type uses the same inline literal key as the in-app
     * builders.
     */
    fun dcbParams(userId: String, paymentType: String) = JSONObject().apply {
        put("payment_type", paymentType)
        put(PARAM_USER_ID, userId)
    }

    /**
     * Uses the capitalised player keys. Each of the three nullable values is dropped when null, so
     * a call with all nulls yields an empty object.
     */
    fun videoErrorParams(id: String?, errorCode: String?, errorMessage: String?) = JSONObject().apply {
        put(PARAM_VIDEO_ID, id)
        put(PARAM_PLAYER_ERROR_CODE, errorCode)
        put(PARAM_PLAYER_ERROR_MESSAGE, errorMessage)
    }

    /**
     * The two flags are always written as booleans, and the source is omitted when null.
     */
    fun helpSupportParams(source: String?, isGuest: Boolean, isSubscribed: Boolean) =
        JSONObject().apply {
            put(PARAM_SOURCE, source)
            put(PARAM_IS_GUEST, isGuest)
            put(PARAM_IS_SUBSCRIBED, isSubscribed)
        }

    /**
     * isSubscribed is a Boolean?, so it is boxed and goes through the Object overload. null drops
     * the key, while true or false is written as a JSON boolean.
     */
    fun redeemOrBuyProductParams(productId: String?, isSubscribed: Boolean?) = JSONObject().apply {
        put(PARAM_PRODUCT_ID, productId)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
    }

    /**
     * Has the same shape and null handling as helpSupportParams.
     */
    fun buyPointsClickedParams(source: String?, isGuest: Boolean, isSubscribed: Boolean) =
        JSONObject().apply {
            put(PARAM_SOURCE, source)
            put(PARAM_IS_GUEST, isGuest)
            put(PARAM_IS_SUBSCRIBED, isSubscribed)
        }

    /**
     * The success flag is always written under "successful". The product id, subscription flag and
     * error message are each dropped when null, so a successful call with errorMessage null has no
     * "error" key.
     */
    fun buyProductResultParams(
        productId: String?,
        isSubscribed: Boolean?,
        success: Boolean,
        errorMessage: String?
    ) = JSONObject().apply {
        put(PARAM_PRODUCT_ID, productId)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
        put(PARAM_IS_SUCCESSFUL, success)
        put(PARAM_ERROR, errorMessage)
    }

    /**
     * The video id is numeric and stored under the capitalised "Video_Id" key, distinct from the
     * lowercase "video_id" used by playerVerticalscrollSwipeParams.
     */
    fun voiceNotesButtonClicked(videoId: Int, isGuest: Boolean, isSubscribed: Boolean, source: String) = JSONObject().apply {
        put(PARAM_VIDEO_ID, videoId)
        put(PARAM_IS_GUEST, isGuest)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
        put(PARAM_SOURCE, source)
    }

    /**
     * "camera_id" is an inline literal key, and both ids are numeric.
     */
    fun cameraAngleSelected(videoId: Int, cameraId: Int) = JSONObject().apply {
        put(PARAM_VIDEO_ID, videoId)
        put("camera_id", cameraId)
    }

    /**
     * Uses the camelCase literal "happeningId", a different key from the "happening_id" written
     * through HAPPENING_ID elsewhere.
     */
    fun happeningVoiceNotesScreenSelected(happeningId: Int, isGuest:Boolean, isSubscribed:Boolean) = JSONObject().apply {
        put("happeningId", happeningId)
        put(PARAM_IS_GUEST, isGuest)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
    }

    /**
     * Produces the same four keys and null handling as buyProductResultParams.
     */
    fun stickerPurchasedParams(
        productId: String?,
        isSubscribed: Boolean?,
        success: Boolean,
        errorMessage: String?
    ) = JSONObject().apply {
        put(PARAM_PRODUCT_ID, productId)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
        put(PARAM_IS_SUCCESSFUL, success)
        put(PARAM_ERROR, errorMessage)
    }

    /**
     * The room id goes under the generic "id" key, whereas visitVoiceChatClicked puts the same
     * kind of input under "voice_room_id".
     */
    fun joinVoiceRoomClicked(source:String,isGuest:Boolean,isSubscribed:Boolean, id:Int) = JSONObject().apply {
        put(PARAM_SOURCE, source)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
        put(PARAM_IS_GUEST, isGuest)
        put(PARAM_ID, id)
    }

    /**
     * Takes the same inputs as joinVoiceRoomClicked, but the id lands under voice_room_id.
     */
    fun visitVoiceChatClicked(source:String,isGuest:Boolean,isSubscribed:Boolean, id:Int) = JSONObject().apply {
        put(PARAM_SOURCE, source)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
        put(PARAM_IS_GUEST, isGuest)
        put(PARAM_VOICE_ROOM_ID, id)
    }

    fun searchAudioRoomClicked(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * This overload writes the Int tab id directly. The String overload below converts its input
     * first.
     */
    fun searchAudioRoomTabClicked(id: Int) = JSONObject().apply {
        put(PARAM_TAB_ID, id)
    }
    fun webShopParams(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }
    /**
     * Builds a single numeric happening_id entry.
     */
    fun happeningRemiderParams(happeningId: Int) = JSONObject().apply {
        put(HAPPENING_ID, happeningId)
    }
    /**
     * Builds the same single-key shape as happeningRemiderParams.
     */
    fun freePreviewPopupClickedParams(happeningId: Int) = JSONObject().apply {
        put(HAPPENING_ID, happeningId)
    }

    fun giftIconParameters(source:String,isGuest:Boolean,isSubscribed:Boolean) = JSONObject().apply {
        put(PARAM_SOURCE, source)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
        put(PARAM_IS_GUEST, isGuest)
    }

    /**
     * The voice room id string is written under the voice_notes_room_id key, not voice_room_id.
     */
    fun webBannerClickParams(source:String,isGuest:Boolean,isSubscribed:Boolean,voiceRoomId: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
        put(PARAM_IS_GUEST, isGuest)
        put(PARAM_VOICE_NOTES_ROOM_ID, voiceRoomId)
    }

    fun createAudioRoomButtonPressedParams(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * Writes category_id as a number, whereas categoryDetailsScreenParams writes it as a nullable
     * string.
     */
    fun createdAudioRoomParams(categoryId: Int) = JSONObject().apply {
        put(PARAM_CATEGORY_ID, categoryId)
    }

    /**
     * Converts the text with toIntOrNull. "3" gives {"tab_id":3}, while "all" gives null, which
     * removes the key and leaves an empty object.
     */
    fun searchAudioRoomTabClicked(tabId: String) = JSONObject().apply {
        put(PARAM_TAB_ID, tabId.toIntOrNull())
    }

    /**
     * The expulsion type and motive id strings are written verbatim; author, target and room ids
     * are numeric.
     */
    fun audioRoomExpelledUser(authorId: Int, targetId: Int, type :String, motive_id : String, room_id : Int) = JSONObject().apply {
        put(PARAM_AUTHOR_USER_ID, authorId)
        put(PARAM_TARGET_USER_ID, targetId)
        put(PARAM_TYPE, type)
        put(PARAM_USER_EXPELLED_MOTIVE_ID, motive_id)
        put(PARAM_ROOM_ID, room_id)
    }


    /**
     * Builds the base pair of numeric ids shared by the audio room builders that follow.
     */
    fun audioRoomOnJoin(userId: Int, room_id: Int) = JSONObject().apply {
        put(PARAM_USER_ID, userId)
        put(PARAM_ROOM_ID, room_id)
    }

    /**
     * Adds the numeric reaction id to the user and room pair.
     */
    fun audioRoomSendReaction(userId: Int, room_id: Int, reactionId: Int) = JSONObject().apply {
        put(PARAM_USER_ID, userId)
        put(PARAM_ROOM_ID, room_id)
        put(PARAM_REACTION_ID, reactionId)
    }
    /**
     * The raised or lowered state is a Boolean stored under the generic "status" key.
     */
    fun audioRoomHandRaised(userId: Int, room_id: Int, status: Boolean) = JSONObject().apply {
        put(PARAM_USER_ID, userId)
        put(PARAM_ROOM_ID, room_id)
        put(PARAM_STATUS, status)
    }
    /**
     * Has the same two-key shape as audioRoomOnJoin.
     */
    fun audioRoomTerminate(userId: Int, room_id: Int) = JSONObject().apply {
        put(PARAM_USER_ID, userId)
        put(PARAM_ROOM_ID, room_id)
    }
    /**
     * The self-mute state is written under "muted".
     */
    fun audioRoomSelfMute(userId: Int, room_id: Int, mute: Boolean) = JSONObject().apply {
        put(PARAM_USER_ID, userId)
        put(PARAM_ROOM_ID, room_id)
        put(PARAM_AUDIO_ROOM_MUTED, mute)
    }
    /**
     * Records the acting user and the muted user as separate author and target ids.
     */
    fun audioRoomMuteSomeone(authorId: Int, targetId: Int, room_id: Int) = JSONObject().apply {
        put(PARAM_AUTHOR_USER_ID, authorId)
        put(PARAM_TARGET_USER_ID, targetId)
        put(PARAM_ROOM_ID, room_id)
    }

    /**
     * The visibility Boolean is always written under is_visible.
     */
    fun voiceRoomQuestionToggleClick(voiceRoomId: Int, isVisible: Boolean) = JSONObject().apply {
        put(PARAM_VOICE_ROOM_ID, voiceRoomId)
        put(PARAM_IS_VISIBLE, isVisible)
    }

    /**
     * The title lands under "item_title" through PARAM_TITLE.
     */
    fun voiceRoomQuestionAnswerClick(voiceRoomId: Int, title: String) = JSONObject().apply {
        put(PARAM_VOICE_ROOM_ID, voiceRoomId)
        put(PARAM_TITLE, title)
    }

    /**
     * The role keys are camelCase ("newRole", "previousRole"), unlike the snake_case id keys in
     * the same object.
     */
    fun audioRoomRoleChanged(authorId: Int, targetId: Int, method: String, newRole: String, previousRole : String, room_id : Int) = JSONObject().apply {
        put(PARAM_AUTHOR_USER_ID, authorId)
        put(PARAM_TARGET_USER_ID, targetId)
        put(PARAM_AUDIO_ROOM_METHOD, method)
        put(PARAM_AUDIO_ROOM_NEW_ROLE, newRole)
        put(PARAM_AUDIO_ROOM_PREV_ROLE, previousRole)
        put(PARAM_ROOM_ID, room_id)
    }


    /**
     * Builds a numeric happening id plus the raffle state string.
     */
    fun raffleDrawWidgetClick(happening_id: Int, raffle_state: String) = JSONObject().apply {
        put(HAPPENING_ID, happening_id)
        put(RAFFLE_STATE, raffle_state)
    }

    /**
     * Builds a single numeric happening_id entry.
     */
    fun raffleDrawHappeningId(happening_id: Int) = JSONObject().apply {
        put(HAPPENING_ID, happening_id)
    }

    /**
     * The app section string is stored under the "navigation" key.
     */
    fun challengeListParams(appSection: String) = JSONObject().apply {
        put(NAVIGATION_PARAM, appSection)
    }

    /**
     * Builds a single source entry.
     */
    fun raffleDrawSourceClick(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * The happening id is numeric but stored under the generic item_id key.
     */
    fun happeningOtherMediaParams(happeningId: Int, happeningTitle: String) = JSONObject().apply {
        put(PARAM_ITEM_ID, happeningId)
        put(PARAM_ITEM_TITLE, happeningTitle)
    }

    /**
     * The two happening ids are kept apart under origin and destination keys.
     */
    fun happeningSuggestedVideoParams(mainHappening: Int, destinationHappeningId: Int) = JSONObject().apply {
        put(ORIGIN_HAPPENING_ID, mainHappening)
        put(DESTINATION_HAPPENING_ID, destinationHappeningId)
    }

    /**
     * The app section is reported under "source" and isPlus under "is_subscribed". The media id is
     * numeric here, unlike otherMediaItemClicked.
     */
    fun happeningOtherMediaSectionParams(appSection: String, id: Int, mediaSection: String, isGuest: Boolean, isPlus: Boolean) = JSONObject().apply {
        put(PARAM_SOURCE, appSection)
        put(PARAM_MEDIA_ID, id)
        put(PARAM_IS_GUEST, isGuest)
        put(PARAM_IS_SUBSCRIBED, isPlus)
        put(PARAM_MEDIA_TYPE, mediaSection)
    }

    /**
     * Writes the enum's shortName property, not its name, under an inline "subscription_type" key.
     */
    fun subscriptionSuccessParams(type: SubscriptionType) = JSONObject().apply {
        put("subscription_type", type.shortName)
    }

    /**
     * The points value is written as a number.
     */
    fun unlockPointsParams(id: String, title: String, points: Int) = JSONObject().apply {
        put(PARAM_ITEM_ID, id)
        put(PARAM_ITEM_TITLE, title)
        put(PARAM_POINTS, points)
    }

    /**
     * Matches the key set of happeningOtherMediaSectionParams, but the media id is a string.
     */
    fun otherMediaItemClicked(source: String, media_id: String, is_guest: Boolean, isSubscribed: Boolean, mediaType: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
        put(PARAM_MEDIA_ID, media_id)
        put(PARAM_IS_GUEST, is_guest)
        put(PARAM_IS_SUBSCRIBED, isSubscribed)
        put(PARAM_MEDIA_TYPE, mediaType)
    }

    /**
     * The video id is numeric and stored under item_id.
     */
    fun chatOpenedParams(videoId: Int, title: String, type: String, source: String) =
        JSONObject().apply {
            put(PARAM_ITEM_ID, videoId)
            put(PARAM_ITEM_TITLE, title)
            put(PARAM_TYPE, type)
            put(PARAM_SOURCE, source)
        }

    /**
     * The platform is fixed to "Normal", and the token goes under the sub_activation_token key.
     */
    fun subscriptionSMSTokenLoginAttempted(token: String) = JSONObject().apply {
        put(PARAM_SUBSCRIPTION_TOKEN, token)
        put(PARAM_PLATFORM, "Normal")
    }

    /**
     * Builds a single platform entry.
     */
    fun loginAttempted(platform: String) = JSONObject().apply {
        put(PARAM_PLATFORM, platform)
    }

    /**
     * The platform is always written; userId and email are each omitted when null.
     */
    fun loginSuccess(platform: String, email: String?, userId: String?) = JSONObject().apply {
        put(PARAM_PLATFORM, platform)
        put(PARAM_USER_ID, userId)
        put(PARAM_EMAIL, email)
    }

    /**
     * The description and error code are each dropped when null, so a failure with neither yields
     * only platform.
     */
    fun loginFailed(platform: String, desc: String?, errorCode: String?) = JSONObject().apply {
        put(PARAM_PLATFORM, platform)
        put(PARAM_DESCRIPTION, desc)
        put(PARAM_ERROR_CODE, errorCode)
    }

    /**
     * Both values are non-null strings and always present.
     */
    fun phoneLoginAttempted(phoneNumber: String, platform: String) = JSONObject().apply {
        put(PARAM_PHONE_NUMBER, phoneNumber)
        put(PARAM_PLATFORM, platform)
    }

    /**
     * Both values are non-null strings and always present.
     */
    fun emailLoginAttempted(email: String, platform: String) = JSONObject().apply {
        put(PARAM_EMAIL, email)
        put(PARAM_PLATFORM, platform)
    }

    /**
     * Only userId can be absent, when it is null.
     */
    fun emailLoginSuccess(email: String, userId: String?, platform: String) = JSONObject().apply {
        put(PARAM_EMAIL, email)
        put(PARAM_USER_ID, userId)
        put(PARAM_PLATFORM, platform)
    }

    /**
     * platform and email are always present; description and errorCode are omitted when null.
     */
    fun emailLoginFailed(platform: String, email: String, description: String?, errorCode: String?) =
        JSONObject().apply {
            put(PARAM_PLATFORM, platform)
            put(PARAM_EMAIL, email)
            put(PARAM_DESCRIPTION, description)
            put(PARAM_ERROR_CODE, errorCode)
        }

    /**
     * The phone number is always present, and the error text is omitted when null.
     */
    fun phoneLoginFailed(phoneNumber: String, error: String?) = JSONObject().apply {
        put(PARAM_PHONE_NUMBER, phoneNumber)
        put(PARAM_ERROR, error)
    }

    /**
     * Has the same single-key shape as logoutAttempt; a null email yields an empty object.
     */
    fun logoutSuccess(email: String?) = JSONObject().apply {
        put(PARAM_EMAIL, email)
    }

    /**
     * A null email yields an empty object.
     */
    fun logoutAttempt(email: String?) = JSONObject().apply {
        put(PARAM_EMAIL, email)
    }

    /**
     * Uses the "description" and "errorCode" keys, unlike logoutFailedParams, which writes the
     * message under "error".
     */
    fun logoutFailed(email: String?, description: String?, errorCode: String?) =
        JSONObject().apply {
            put(PARAM_EMAIL, email)
            put(PARAM_DESCRIPTION, description)
            put(PARAM_ERROR_CODE, errorCode)
        }

    /**
     * Only userId can be missing, when it is null.
     */
    fun phoneLoginSuccess(phoneNumber: String, platform: String, userId: String?) =
        JSONObject().apply {
            put(PARAM_PHONE_NUMBER, phoneNumber)
            put(PARAM_PLATFORM, platform)
            put(PARAM_USER_ID, userId)
        }

    /**
     * The platform is fixed to "Normal", as in the other subscription token builders.
     */
    fun subscriptionSMSTokenLoginSuccess(token: String, userId: String) = JSONObject().apply {
        put(PARAM_SUBSCRIPTION_TOKEN, token)
        put(PARAM_USER_ID, userId)
        put(PARAM_PLATFORM, "Normal")
    }

    /**
     * All three arguments are non-null, so the token, code, description and fixed platform are
     * always present.
     */
    fun subscriptionSMSTokenLoginFailed(
        token: String,
        errorCode: String,
        description: String
    ) = JSONObject().apply {
        put(PARAM_SUBSCRIPTION_TOKEN, token)
        put(PARAM_ERROR_CODE, errorCode)
        put(PARAM_DESCRIPTION, description)
        put(PARAM_PLATFORM, "Normal")
    }

    /**
     * Builds a single source entry.
     */
    fun giftIconClickedParams(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * The video id goes under the capitalised "Video_Id" key.
     */
    fun chatMessageSentParams(source: String, videoTitle: String, videoId: Int) = JSONObject().apply {
        put(PARAM_SOURCE, source)
        put(PARAM_VIDEO_TITLE, videoTitle)
        put(PARAM_VIDEO_ID, videoId)
    }

    /**
     * The room title and numeric id use the video_room keys.
     */
    fun liveRoomsChatMessageSentParams(source: String, title: String, id: Int) = JSONObject().apply {
        put(PARAM_SOURCE, source)
        put(PARAM_VIDEO_ROOM_TITLE, title)
        put(PARAM_VIDEO_ROOM_ID, id)
    }

    /**
     * Builds a single source entry.
     */
    fun subscriptionPromptScreenParams(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * All six arguments are non-null, so every key is written. Gift and recipient ids are numeric.
     */
    fun giftPurchaseParams(
        source: String,
        giftId: Int,
        giftDescription: String,
        giftType: String,
        recipientId: Int,
        recipientName: String
    ) =
        JSONObject().apply {
            put(PARAM_SOURCE, source)
            put(PARAM_GIFT_ID, giftId)
            put(PARAM_GIFT_DESC, giftDescription)
            put(PARAM_GIFT_TYPE, giftType)
            put(PARAM_RECEPIENT_ID, recipientId)
            put(PARAM_RECEPIENT_NAME, recipientName)
        }

    /**
     * The destination is taken from the navigation's appSection. The id is added only when the
     * navigation's id is non-null, so a navigation without one yields just destination.
     */
    fun notificationCenterParams(notificationInfo: Navigation) = JSONObject().apply {
        put(PARAM_DESTINATION ,notificationInfo.appSection)
        notificationInfo.id?.let {
            put(PARAM_ID, it)
        }
    }

    /**
     * The reason id is numeric.
     */
    fun deleteAccountParams(reasonId: Int) = JSONObject().apply {
        put(PARAM_REASON_ID, reasonId)
    }
    /**
     * The numeric type goes under the generic "type" key.
     */
    fun reportProblemParams(type: Int) = JSONObject().apply {
        put(PARAM_TYPE, type)
    }

    /**
     * Builds a single source entry.
     */
    fun creatorRewardsDrawerScreenParams(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * Builds a single source entry.
     */
    fun reportUserClickParams(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * Builds a single source entry.
     */
    fun giftsScreenParams(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * Each id is added independently and only when non-null. Example: (5, null) gives
     * {"user_id":5}, and (null, null) gives an empty object.
     */
    fun audioRoomGiftTooltipParams(userId: Int?, roomId: Int?) = JSONObject().apply {
        userId?.also {
            put(PARAM_USER_ID, it)
        }
        roomId?.also {
            put(PARAM_ROOM_ID, it)
        }
    }

    /**
     * Uses the same conditional pattern as audioRoomGiftTooltipParams, extended to the gift id;
     * any subset of the three may appear.
     */
    fun audioRoomGiftCarouselParams(userId: Int?, roomId: Int?, giftId: Int?) = JSONObject().apply {
        userId?.also {
            put(PARAM_USER_ID, it)
        }
        roomId?.also {
            put(PARAM_ROOM_ID, it)
        }
        giftId?.also {
            put(PARAM_GIFT_ID, it)
        }
    }

    /**
     * Both values are non-null strings and always present.
     */
    fun reportUserScreenParams(source: String, action: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
        put(PARAM_ACTION_TYPE, action)
    }

    /**
     * Extends reportUserScreenParams with the numeric reported user id and option id.
     */
    fun reportUserScreenRequests(source: String, action: String, userId: Int, optionId: Int) =
        JSONObject().apply {
            put(PARAM_SOURCE, source)
            put(PARAM_ACTION_TYPE, action)
            put(PARAM_USER_ID, userId)
            put(PARAM_REPORT_OPTION_ID, optionId)
    }

    /**
     * The outcome goes under "success" (not "successful" as in the purchase builders), and the
     * reason is added only when non-null.
     */
    fun raffleDrawSubmission(happeningId: Int, isSuccess: Boolean, reason: String?) =
        JSONObject().apply {
            put(HAPPENING_ID, happeningId)
            put(PARAM_SUCCESS, isSuccess)
            reason?.also {
                put(PARAM_REASON_CODE, it)
            }
        }

    /**
     * The exception text is stored under the "reason" key.
     */
    fun pushNotificationPayload(exception: String) = JSONObject().apply {
        put(PARAM_REASON_CODE, exception)
    }

    /**
     * The id is numeric under the generic "id" key, and sourceId is kept as a string.
     */
    fun normalVideoScreenParams(source: String, id: Int, type: String, sourceId: String) =
        JSONObject().apply {
            put(PARAM_SOURCE, source)
            put(PARAM_ID, id)
            put(PARAM_TYPE, type)
            put(PARAM_SOURCE_ID, sourceId)
    }

    /**
     * The screen name is reported under "source".
     */
    fun upcomingEventsScreen(screenName: String) = JSONObject().apply {
        put(PARAM_SOURCE, screenName)
    }

    /**
     * Builds a single source entry.
     */
    fun buyPointsScreenParams(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * The remind-me choice is a Boolean stored under "remind_me"; the id is numeric.
     */
    fun upcomingEventsReminderButtonClicked(screenName: String, title: String, id: Int, remindMe: Boolean) =
        JSONObject().apply {
            put(PARAM_SOURCE, screenName)
            put(PARAM_ITEM_TITLE, title)
            put(PARAM_ITEM_ID, id)
            put(PARAM_REMIND_ID, remindMe)
    }

    /**
     * The video id is numeric under item_id.
     */
    fun videoLikedUnLikedParams(source: String, videoId: Int, title: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
        put(PARAM_ITEM_ID, videoId)
        put(PARAM_ITEM_TITLE, title)
    }

    /**
     * The numeric error code goes under "error_code" and the text under "error_message".
     */
    fun revenueCatErrorParams(userId: String, errorCode: Int, errorMessage: String) =
        JSONObject().apply {
            put(PARAM_USER_ID, userId)
            put(ERROR_CODE, errorCode)
            put(PARAM_ERROR_MESSAGE, errorMessage)
    }

    /**
     * Builds a single mode string entry.
     */
    fun vipJourneyActivatedParams(mode: String) =
        JSONObject().apply {
            put(PARAM_MODE, mode)
    }

    /**
     * The id is numeric, and the title lands under item_title.
     */
    fun vrButtonClickedParams(source: String, title: String, id: Int, type: String) =
        JSONObject().apply {
            put(PARAM_SOURCE, source)
            put(PARAM_ITEM_TITLE, title)
            put(PARAM_ITEM_ID, id)
            put(PARAM_TYPE, type)
    }

    /**
     * Uses is_subscribed_user rather than is_subscribed, with inline "is_public" and "is_reply"
     * keys; every value is always written.
     */
    fun voiceNoteSent(channelId: Int, isSubscribedUser: Boolean, isPublic: Boolean, isReply: Boolean) =
        JSONObject().apply {
            put(PARAM_CHANNEL_ID, channelId)
            put(PARAM_IS_SUBSCRIBED_USER, isSubscribedUser)
            put("is_public", isPublic)
            put("is_reply", isReply)
    }

    /**
     * All three strings are non-null; the package goes under rc_package.
     */
    fun inAppPurchaseSuccessParams(source: String, productId: String, rcPackage: String) =
        JSONObject().apply {
            put(PARAM_SOURCE, source)
            put(PARAM_PRODUCT_ID, productId)
            put(PARAM_RC_PACKAGE, rcPackage)
    }

    /**
     * Uses the lowercase "video_id" key for the source video, paired with destination keys for the
     * video swiped to.
     */
    fun playerVerticalscrollSwipeParams(swipeDirection: String, videoId: Int, videoTitle: String, destinationVideoId: Int, destinationVideoTitle: String) =
        JSONObject().apply {
            put(PARAM_DIRECTION, swipeDirection)
            put(PARAM_VIDEO_ID_, videoId)
            put(PARAM_VIDEO_TITLE, videoTitle)
            put(PARAM_DESTINATION_VIDEO_ID, destinationVideoId)
            put(PARAM_DESTINATION_VIDEO_TITLE, destinationVideoTitle)
    }

    /**
     * Builds the voice room title and numeric id.
     */
    fun voiceRoomScreenParams(title: String, id: Int) = JSONObject().apply {
        put(PARAM_VOICE_ROOM_TITLE, title)
        put(PARAM_VOICE_ROOM_ID, id)
    }

    /**
     * Builds the voice notes title and numeric id under their own keys.
     */
    fun voiceNotesScreenParams(title: String, id: Int) = JSONObject().apply {
        put(PARAM_VOICE_NOTES_TITLE, title)
        put(PARAM_VOICE_NOTES_ID, id)
    }
    /**
     * Converts the Int to its decimal string, so 42 is sent as "42". The result is a string
     * item_id, unlike builders that write Int ids as numbers.
     */
    fun pointsRewardsCtaClickedParams(videoId: Int) = JSONObject().apply{
        put(PARAM_ITEM_ID, videoId.toString())
    }

    /**
     * Builds a single source entry.
     */
    fun videoRoomGoLiveClickParams(source: String) = JSONObject().apply {
        put(PARAM_SOURCE, source)
    }

    /**
     * The numeric id and the title use the room keys.
     */
    fun videoRoomInfoParams(id: Int, title: String) = JSONObject().apply {
        put(PARAM_ROOM_ID, id)
        put(PARAM_ROOM_TITLE, title)
    }
}
