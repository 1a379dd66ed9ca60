/*
 * Shows the request-submitted screen, whose finish action behaves like the back button, with the
 * base context replaced by the one LocaleUtils.setLocale returns.
 */
package com.ralnoza.mea

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.utils.LocaleUtils

class ActivityRequestSubmitted : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_submitted)
    }

    fun onFinishClicked(v: View) {
        onBackPressed()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }
}
