/*
 * Hosts ActivationFragment in the R.id.content container of its layout, adding it through
 * ActivityUtils. It applies the LocaleUtils locale by wrapping the base context, which happens
 * before onCreate.
 */
package com.ralnoza.mea.activation_screen

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.LocaleUtils

class ActivationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activation_activity)
        ActivityUtils.addFragmentToActivity(supportFragmentManager, ActivationFragment.newInstance(), R.id.content)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }
}
