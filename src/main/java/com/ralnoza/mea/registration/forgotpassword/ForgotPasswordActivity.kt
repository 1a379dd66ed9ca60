/*
 * Hosts the forgot-password screen: start() stores the given email as the "email" intent extra,
 * and onCreate reads it back, falling back to an empty string, and adds a ForgotPasswordFragment
 * built from it into R.id.content.
 */
package com.ralnoza.mea.registration.forgotpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.utils.ActivityUtils

class ForgotPasswordActivity : AppCompatActivity() {

    override fun onCreate (savedInstanceState: Bundle ? ) {
        super.onCreate (savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_content)

        ActivityUtils.addFragmentToActivity (
            this.supportFragmentManager,
                ForgotPasswordFragment.newInstance(intent.getStringExtra("email") ?: ""),
            R.id.content
        )
    }

    companion object {
        fun start(context: Context?, email: String) {
            val starter = Intent(context, ForgotPasswordActivity::class.java)
            starter.putExtra("email", email);
            // If the context is null, nothing happens and no activity is started.
            context?.startActivity(starter)
        }
    }
}
