/*
 * Gathers the fixed strings used as HTTP header names and parameter keys, plus a few numeric and
 * string values, in one object of compile-time constants. Names do not map one-to-one to strings:
 * several constants hold the same key, and near-identical names hold keys with different casing,
 * so choose each constant by its value rather than its name.
 */
package com.ralnoza.mea.data

object ApiConstants {
    /**
     * A String here, whereas OS_ANDROID further down is an Int, so the two cannot be swapped
     * without conversion.
     */
    const val KEY_STORE_ID = "2"
    const val DEVICE_OS = "android"

    //Header parameters
    const val HEADER_AUTH = "authorization"
    const val HEADER_LANG = "x-user-lang"
    const val HEADER_DEVICE_ID = "x-api-device-id"
    const val HEADER_OS = "x-api-os"
    const val HEADER_API_VERSION = "x-api-version"
    const val HEADER_VIP_JOURNEY = "x-vip-journey"
    const val HEADER_KEY = "x-api-key"
    /**
     * Grouped with the headers and carries their x-api- prefix even though its name lacks HEADER_.
     */
    const val RECOM_EXP_MODE = "x-api-recommendation"
    const val HEADER_MCC = "x-api-mcc"
    const val HEADER_MNC = "x-api-mnc"

    //General
    const val CACHE_LIFE = 1 * 60


    //Params for API calls
    const val PARAM_ID = "id"
    const val PARAM_TYPE = "type"
    const val PARAM_OS = "os_type_id"
    /**
     * Same string as PARAM_VUZ_PRODUCT_ID, while PARAM_PRODUCT_ID and PARAM_PRODUCT_ID_STORE hold
     * other keys.
     */
    const val PARAM_PROD_ID = "product_id"
    const val USER_ID_ = "userId"
    const val PARAM_VIDEO_ID = "video_id"
    const val PARAM_CHAT_ID = "chat_id"
    const val PARAM_VOICE_ROOM_ID = "voiceRoomId"
    const val PARAM_DEVICE_ID = "os_device_id"
    const val PARAM_DEVICE_TOKEN = "device_token"
    const val PARAM_PAGE_NO = "page"
    const val PARAM_SOURCE_ITEM_ID = "source_item_id"
    const val PARAM_SOURCE_ID = "source_id"
    const val PARAM_RATE = "rate"
    const val PARAM_COMMENT = "comment"
    const val PARAM_META_DATA = "meta_data"
    const val PARAM_CODE = "reset_code"
    /**
     * Same key as PARAM_NEW_PASSWORD, so both end up in the same field of a request.
     */
    const val PARAM_PASSWORD = "password"
    const val PARAM_OTP = "otp"
    const val PARAM_DIGITS_COUNT = "digit_count"
    const val PARAM_NEW_PASSWORD = "password"
    const val PARAM_NAME = "name"
    const val PARAM_EMAIL = "email"
    const val PARAM_GENDER = "gender_id"
    const val PARAM_FULL_NAME = "fullname"
    const val PARAM_PHONE_NUMBER = "phoneNumber"
    const val PARAM_MEDIA_TYPE = "mediaType"
    const val PARAM_PRODUCT = "product"
    const val PARAM_PURCHASE = "purchase"
    const val PARAM_PLATFORM = "platform"
    const val PARAM_PAYMENT_SOURCE = "paymentSource"
    const val PARAM_VUZ_PRODUCT_ID = "product_id"
    const val PARAM_PRODUCT_ID = "productId"
    const val PARAM_STORE_ID = "store_id"
    const val PARAM_STORE_DATA = "store_data"
    const val PARAM_CATEGORY = "category_id"
    const val PARAM_FILTER = "filter"
    const val PARAM_LIMIT = "limit"
    const val PARAM_CATEGORIES = "categories"
    const val PARAM_PROFILE_PIC = "profilePicture"
    const val PARAM_ACCESS_TOKEN = "access_token"
    const val PARAM_FCM_TOKEN = "fcm_token"
    const val PARAM_SOCIAL_AUTH_TOEKN = "socialAccountAccessToken"
    const val PARAM_FOLLOWING = "following"
    const val PARAM_LONGITUDE = "longitude"
    const val PARAM_LATITUDE = "latitude"
    const val PARAM_LOCATION = "location"
    const val PARAM_KEYWORD = "keyword"
    const val PARAM_IS_REPLY = "is_reply"
    /**
     * Not interchangeable with PARAM_VOICE_ROOM_SEARCH_KEYWORD, whose words run in the opposite
     * order.
     */
    const val PARAM_SEARCH_KEYWORD = "text_filter"
    const val PARAM_VOICE_ROOM_SEARCH_KEYWORD = "filter_text"
    const val PARAM_PAGE_OFFSET = "pageOffset"
    const val PARAM_DATE_TIME = "date"
    /**
     * Shares its string with PARAM_REPORT_VIDEO_ID and differs from PARAM_VIDEO_ID, which is
     * snake_case.
     */
    const val PARAM_NORMAL_VIDEO_ID = "videoId"
    const val PARAM_REPORT_REASON_ID = "reasonId"
    const val PARAM_REPORT_VIDEO_ID = "videoId"
    const val PARAM_SECTION_ID = "section_id"
    /**
     * Unlike its neighbours, this is an Int value rather than a key name.
     */
    const val PARAM_SECTION_ID_WHATSHOT = 1
    /**
     * Same string as APP_SECTION below.
     */
    const val PARAM_APP_SECTION = "appSection"
    const val PARAM_COUNT = "count"

    const val PARAM_SEARCH = "term"

    const val PARAM_COUNTRY_CODE = "countryCode"

    const val PARAM_ACCOUNT_ID = "socialAccountId"

    const val PARAM_COVER_IMAGE = "cover_image"
    const val PARAM_HEADER_ACCESS_TOKEN = "Authorization"
    const val PARAM_HAPPENING_ID = "happeningId"
    /**
     * Snake_case twin of PARAM_HAPPENING_ID; the two keys are different strings.
     */
    const val PARAM_HAPPENING_ID_ = "happening_id"

    const val PARAM_FIRST_NAME = "firstName"
    const val PARAM_HOLDER_NAME = "holderName"
    const val PARAM_CARD_TOKEN = "cardToken"
    const val PARAM_CARD_TYPE = "cardType"
    const val PARAM_CHANNEL_ID = "channel_id"
    /**
     * CamelCase counterpart of PARAM_CHANNEL_ID; choose by the exact key, because the strings
     * differ.
     */
    const val PARAM_CHANNELID = "channelId"
    const val PARAM_PURCHASE_TOKEN = "store_product_purchase_token"
    const val PARAM_PURCHASE_STATE = "store_product_purchase_state"
    const val PARAM_PRODUCT_ID_STORE = "store_product_id"
    const val PARAM_PURCHASE_PAYLOAD = "store_product_purchase_payload"
    const val PARAM_CAMERA_ID = "camera_id"

    const val PARAM_CHANNEL = "channel"

    const val PARAM_ASSOCIATE_ID = "associatedId"

    const val TITLE = "title"
    const val REFERENCE_ID = "referenceId"
    const val INSTALLED_FROM_DEEPLINK = "installedFromDeeplink"
    const val OPENED_FROM_DEEPLINK = "openedFromDeeplink"
    const val PARAM_IS_PUBLIC = "is_public"
    const val SECTION = "section"
    const val SECTION_ID = "sectionId"
    const val APP_SECTION = "appSection"
    const val CATEGORY_ID = "categoryId"
    const val OS_ANDROID = 2
    const val PARAM_URL = "url"
    const val PARAM_CONTEXT = "context"
    const val PARAM_ACTIVATION_TOKEN = "activationToken"
    const val PARAM_UPLOAD_INTERESTS = "interests"
    const val PARAM_REDEEM_CODE = "redeem_code"
    const val RECEIPT = "receipt"
    /**
     * Duplicates the value of PARAM_VIDEO_ID.
     */
    const val VIDEO_ID = "video_id"
    /**
     * Snake_case, unlike USER_ID_, which holds camelCase userId; the trailing underscore is the
     * only difference between the names.
     */
    const val USER_ID = "user_id"

    const val RAISED_HAND = "raisedHand"
}
