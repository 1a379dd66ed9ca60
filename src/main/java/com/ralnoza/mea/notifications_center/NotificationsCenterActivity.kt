/*
 * Hosts the notifications center screen: it inflates its layout, puts a new
 * NotificationsCenterFragment in the container once, and builds its base context through
 * LocaleUtils.
 */
package com.ralnoza.mea.notifications_center

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.utils.LocaleUtils

class NotificationsCenterActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.notifications_center_activity)
    // Only on first creation; after recreation the fragment manager restores the fragment itself,
    // and replacing it again would throw away the restored instance and its state.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .replace(
              R.id.container,
              NotificationsCenterFragment
                  .newInstance()
          )
          .commitNow()
    }
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(LocaleUtils.setLocale(base))
  }
}
