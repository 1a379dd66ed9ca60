/*
 * Hosts ChannelDetailsFragment, applies the locale from LocaleUtils to its base context and passes
 * the channel id and optional filter from its intent extras to the fragment.
 */
package com.ralnoza.mea.channeldetails.videos

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.R
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.LocaleUtils

class ChannelsDetailsActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_details)

        val bundle = intent.extras
        // The fragment is added only when the intent carries extras; a missing channel id becomes
        // an empty string.
        if(bundle != null){
            ActivityUtils.addFragmentToActivity(supportFragmentManager, ChannelDetailsFragment.newInstance(intent.getStringExtra("channel_id")?:"", intent.getStringExtra("channel_filter")), R.id.content)
        }
    }

    fun onBackClicked(v: View) {
        onBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        val updateContext = LocaleUtils.setLocale(newBase)
        super.attachBaseContext(updateContext)
    }

}
