/*
 * Runs the onboarding screen. It builds an Orion view container inside the placeholder layout and
 * hands it, with the plain video view and the lifecycle, to OnboardingHelper. The skip button
 * stays hidden until the helper invokes its callback. If building the container throws, the helper
 * is marked as having no Orion player and receives a null container. Skipping goes straight to
 * home and records an analytics event.
 */
package com.ralnoza.mea.onboarding

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.ActivityOnboardingV2Binding
import fi.solnotec.orion360.sdk.pro.view.OrionViewContainer
import org.json.JSONObject

class OnboardingV2Activity : AppCompatActivity() {


    private var helper: OnboardingHelper = OnboardingHelper()
    private var orionViewContainer: OrionViewContainer? = null
    private lateinit var binding: ActivityOnboardingV2Binding


    override fun onCreate(savedInstanceState: Bundle?) {

        helper.setOrionContext(this)

        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingV2Binding.inflate(layoutInflater)
        setContentView(binding.root)


        try {
            orionViewContainer = OrionViewContainer(this).apply {
                id = R.id.orion_view_container
            }
            orionViewContainer?.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            // This must come after setContentView, because the placeholder only exists once the
            // binding is inflated and set.
            binding.orionContainerPlaceHolder.addView(orionViewContainer)
        } catch (e: UnsatisfiedLinkError) {
            helper.isOrionPlayerAvailable = false
        } catch (e: Exception) {
            helper.isOrionPlayerAvailable = false
        }


        binding.skipButton.setOnClickListener {
            helper.navigateToHome()
            AnalyticsManager.getInstance().track(Event.EVENT_ONBOARDING_SKIPPED, JSONObject())
        }


        // This runs after the try block, so the helper already sees whether the Orion player is
        // available.
        helper.initialize(orionViewContainer, this, lifecycle, normalVideoView = binding.normalVideoView) {
            fadeSkipButton()
        }
    }


    private fun fadeSkipButton() {
        binding.skipButton.visibility = View.VISIBLE
        binding.skipGradient.visibility = View.VISIBLE
        val fadeInAnimation =
            AnimationUtils.loadAnimation(this, R.anim.fade_in_500)
        // fillAfter keeps the button and gradient at the animation's end state instead of snapping
        // back.
        fadeInAnimation.fillAfter = true
        binding.skipButton.startAnimation(fadeInAnimation)
        binding.skipGradient.startAnimation(fadeInAnimation)
    }
}
