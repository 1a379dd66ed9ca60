package com.ralnoza.mea.utils

import android.os.Looper
import android.widget.ImageView
import com.ralnoza.mea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Bound profile pictures load through the app's Glide requests and fall back to the default avatar. */
@RunWith(RobolectricTestRunner::class)
class BindingAdaptersTest {

    @Test
    fun aUserWithoutPictureShowsTheDefaultAvatar() {
        val imageView = ImageView(RuntimeEnvironment.getApplication())
        setProfileImage(imageView, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.default_profile, shadowOf(imageView.drawable).createdFromResId)
    }
}
