/*
 * Relays network and click event data through Android broadcasts. register stores a weak reference
 * to a context and a callback, then registers one receiver for both actions. sendBroadCast packs a
 * map under EVENT_DATA and broadcasts it through that context, and the receiver hands each
 * received intent to the callback. register must run before sendBroadCast, because sending needs
 * the stored context.
 */
package com.conviva.instrumentation.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.lang.ref.WeakReference

internal object EventBroadcaster {

    interface Callback {
        fun onEvent(intent: Intent)
    }

    const val NETWORK_EVENT = "com.conviva.network.NETWORK_EVENT"
    const val CLICK_EVENT = "com.conviva.events.CLICK_EVENT"
    const val EVENT_DATA = "EVENT_DATA"

    private var contextWkRef: WeakReference<Context>? = null
    var callback: Callback? = null
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let { callback?.onEvent(it) }
        }
    }

    fun register(context: Context, mCallback: Callback) {
        try {
            // Clears any earlier registration first so the single receiver is not registered
            // twice; failures here are only printed.
            unregister()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            contextWkRef = WeakReference(context)
            callback = mCallback
            context.registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction(NETWORK_EVENT)
                addAction(CLICK_EVENT)
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun unregister() {
        contextWkRef?.get()?.unregisterReceiver(broadcastReceiver)
        callback = null
        contextWkRef = null
    }

    fun sendBroadCast(intentAction: String, extras: HashMap<String, Any?>) {
        // If no context was stored or it has been garbage collected, the event is silently
        // dropped.
        contextWkRef?.get()?.let { context ->
            val intent = Intent(intentAction).also {
                it.putExtra(EVENT_DATA, extras)
                contextWkRef?.get()?.let { ctx -> it.setPackage(ctx.packageName) }
            }
            context.sendBroadcast(intent)
        }
    }
}
