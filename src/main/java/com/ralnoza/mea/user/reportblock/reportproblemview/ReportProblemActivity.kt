/*
 * Hosts ReportProblemFragment with cancelable set to false and closeView set to true, and wraps
 * its base context in LocaleUtils so that resources resolve in the chosen locale.
 */
package com.ralnoza.mea.user.reportblock.reportproblemview

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.settings.reportproblem.view.ReportProblemFragment
import com.ralnoza.mea.utils.LocaleUtils

class ReportProblemActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_report_problem)
		// After recreation, the fragment manager restores the existing fragment, so replacing it
		// again would create a second instance.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
				.replace(
					R.id.container,
					ReportProblemFragment.newInstance(cancelable = false, closeView = true)
				)
				.commitNow()
		}
	}

	/**
	 * Runs before onCreate, so the layout is inflated with the updated locale.
	 */
	override fun attachBaseContext(base: Context) {
		// Set locale
		val updatedContext: Context = LocaleUtils.setLocale(base)
		super.attachBaseContext(updatedContext)
	}
}
