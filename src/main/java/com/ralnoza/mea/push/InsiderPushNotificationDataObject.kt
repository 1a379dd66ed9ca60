/*
 * Mutable holder for push notification fields: strings default to empty, and remoteMessage must be
 * set before any read, else access throws.
 */
package com.ralnoza.mea.push

import android.os.Parcelable

class InsiderPushNotificationDataObject {
    var payload:String = ""
    var channelName:String = ""
    var title:String = ""
    var message:String = ""
    var image_url:String = ""
    var id:String = ""
    var url:String = ""
    var screenId:String = ""
    var activationToken:String = ""
    lateinit var remoteMessage:Parcelable
    var subscriberId:String = ""

}
