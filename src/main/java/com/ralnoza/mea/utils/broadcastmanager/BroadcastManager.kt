package com.ralnoza.mea.utils.broadcastmanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson

/**
 * Sends in-app broadcasts: the action is the event's name and the payload travels as JSON in the
 * "broadcast_message" extra, which the receivers parse back.
 */
class BroadcastManager {

    fun sendBroadcast(context: Context, event: LocalEvent, message: Any) {
        val intent = Intent(event.name).putExtra("broadcast_message", Gson().toJson(message))
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun unRegisterBroadcastReceiver(context: Context, receiver: BroadcastReceiver?) {
        receiver?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
    }
}
