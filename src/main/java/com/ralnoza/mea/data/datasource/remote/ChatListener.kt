package com.ralnoza.mea.data.datasource.remote

import android.util.Log

import com.github.nkzawa.emitter.Emitter

import io.reactivex.subjects.Subject

import org.json.JSONArray
import org.json.JSONObject

/**
 * Listens for new messages from the configured web socket and emits them to a RX Subject.
 * An array payload is wrapped in an object under the "list" key.
 */
class ChatListener(private val listener:Subject<JSONObject>) : Emitter.Listener {
    private val TAG = "ChatListener"
    override fun call(vararg args: Any?) {
        // Only the first argument is read, and a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        val json: JSONObject = if(args[0] is JSONArray) {
            JSONObject().apply { put("list",args[0]) }
        }else{
            // A payload that is neither JSONArray nor JSONObject throws ClassCastException here.
            args[0] as JSONObject
        }
        Log.d(TAG,json.toString())
        listener.onNext(json)

    }
}
