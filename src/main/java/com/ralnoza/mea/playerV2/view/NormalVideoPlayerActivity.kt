/*
 * Shows one NormalVideoPlayerFragment built from the intent extras that started this screen.
 * Before resources load, the screen's context is wrapped with the locale from LocaleUtils. The
 * fragment is added only on first creation and only when a video type is present.
 */
package com.ralnoza.mea.playerV2.view

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.R
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoPlayerFragment
import com.ralnoza.mea.utils.LocaleUtils

class NormalVideoPlayerActivity : AppCompatActivity() {
    companion object {
        private const val VIDEO_ID: String = "video_id"
        private const val VIDEO_TYPE: String = "video_type"
        private const val VIDEO_TITLE: String = "video_title"
        private const val VIDEO_SOURCE = "video_source"
        private const val SOURCE_ID = "source_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_video_player)
        // getIntExtra returns 0 when the key is missing, so videoId is null only when there is no
        // intent.
        val videoId = intent?.getIntExtra(VIDEO_ID, 0)
        val videoType = intent?.getStringExtra(VIDEO_TYPE)
        val videoTitle = intent?.getStringExtra(VIDEO_TITLE)
        val videoSource = intent?.getStringExtra(VIDEO_SOURCE)
        val sourceId = intent?.getStringExtra(SOURCE_ID)
        // On recreation the fragment manager restores the earlier fragment itself, so a new one is
        // added only when savedInstanceState is null.
        if (videoId != null && !(videoType.isNullOrEmpty()) && savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.container,
                            NormalVideoPlayerFragment.newInstance(videoId, videoTitle
                                    ?: "", videoType, videoSource
                                    ?: "", sourceId ?: "")
                    )
                    .commitNow()
        }
    }

    /**
     * The locale must be applied here, before the base context is attached, so that resources load
     * in that language.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

}
