/*
 * Abstract fragment that owns an OrionContext and forwards the fragment lifecycle to it.
 * onCreateView creates the context, verifies a license from assets, calls inject and inflates the
 * subclass layout; onViewCreated then hands the view to initViews. Start and resume reach the
 * context after the superclass call, pause and stop before it, and onDestroyView destroys it.
 */
package com.ralnoza.mea.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import fi.solnotec.orion360.sdk.pro.OrionContext
import fi.solnotec.orion360.sdk.pro.licensing.LicenseManager
import fi.solnotec.orion360.sdk.pro.licensing.LicenseStatus

abstract class BasePlayerFragment : Fragment() {

    var mOrionContext: OrionContext? = null

    abstract fun getLayoutResId(): Int

    abstract fun initViews(view: View)

    abstract fun inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mOrionContext = OrionContext()
        mOrionContext?.onCreate(requireActivity())

        // Must follow context creation, since verification reads licenseManager from that context.
        verifyOrionLicense()
        inject()
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onStart() {
        super.onStart()
        mOrionContext?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mOrionContext?.onResume()
    }

    override fun onPause() {
        mOrionContext?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mOrionContext?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Tied to the view, not the fragment; each onCreateView builds a fresh context.
        mOrionContext?.onDestroy()
        super.onDestroyView()
    }

    private fun verifyOrionLicense() {
        val sdk = this.mOrionContext
        val licenseManager = sdk?.licenseManager
        val licenseSources = LicenseManager.findLicensesFromAssets(activity)

        for (licSrc in licenseSources) {
            val verifier = licenseManager?.verifyLicense(activity, licSrc)
            Log.i(
                "HomepageFragment",
                "Orion360 license " + verifier?.licenseSource?.uri + " verified: " + verifier?.licenseStatus
            )
            // Stops at the first source that verifies OK; later sources are tried only after
            // failures, each one logged.
            if (verifier?.licenseStatus == LicenseStatus.OK) {
                break
            }
        }
    }
}
