/*
 * Drives the subscription activation screen. On creation it injects its presenter, registers
 * itself as the presenter's view and starts activation while an image spins. Through the
 * ActivationContract callbacks, changeCurrentState stops the spin, slides in a result icon and
 * shows the matching buttons, and attempAgain schedules up to three delayed retries. The buttons
 * reset the screen and then either retry, or remove the token and subscription id and open
 * MyTabsActivity as a new task.
 */
package com.ralnoza.mea.activation_screen

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.enums.LinkAccountStatus
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import javax.inject.Inject

class ActivationFragment: Fragment(), ActivationContract.View, View.OnClickListener {

    companion object{
        fun newInstance() = ActivationFragment()
    }

    private var anim: ObjectAnimator?=null
    private var stopAnim: ObjectAnimator?=null
    var image: ImageView?=null

    @Inject
    lateinit var presenter: ActivationPresenter

    private val duration = 400L

    /**
     * Number of the next automatic retry; once it passes 3, attempAgain shows the failure state
     * instead.
     */
    private var attemptsCount = 1

    /**
     * Bound to the looper of the thread that creates the fragment; its pending retry is removed in
     * onDestroyView.
     */
    private val retryHandler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.activation_fragment, container, false)

        (activity?.application as MyApplication).appComponent.inject(this)
        // Injection must come first, since presenter is lateinit and reading it earlier throws.
        // Subscribing before activateSubscription hands the presenter this view.
        presenter.subscribe(this)

        // startLoadingAnimation and stopLoadingAnimation read this with !!, so they need
        // onCreateView to have run.
        image = rootView.findViewById(R.id.image_holes) //get image
        rootView.findViewById<TextView>(R.id.skip).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.retry).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.continue_).setOnClickListener(this)
        presenter.activateSubscription()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
        // Drops a pending attempAgain retry so it cannot call the presenter after the view is
        // gone.
        retryHandler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View?) {//Reset Last Task
        // Every button first resets the screen: it restores the default message, slides down any
        // visible result icon, clears the icon images after duration, and hides all three buttons.
        requireView().findViewById<TextView>(R.id.message).text = getString(R.string.activation_desc)

        if (requireView().findViewById<ImageView>(R.id.ic_astro) != null && requireView().findViewById<ImageView>(R.id.ic_astro).visibility == View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.ic_astro)?.startAnimation(
                AnimationUtils.loadAnimation(activity, R.anim.slide_down))
        if (requireView().findViewById<ImageView>(R.id.ic_error_flag) != null && requireView().findViewById<ImageView>(R.id.ic_error_flag).visibility == View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.ic_error_flag)?.startAnimation(
                AnimationUtils.loadAnimation(activity, R.anim.slide_down))
        //Reset Images
        Handler().postDelayed({
            // Uses the nullable view, since this may run after the view is destroyed, when
            // requireView would throw.
            view?.findViewById<ImageView>(R.id.ic_astro)?.setImageResource(0)
        }, duration)
        Handler().postDelayed({
            view?.findViewById<ImageView>(R.id.ic_error_flag)?.setImageResource(0)
        }, duration)

        requireView().findViewById<TextView>(R.id.skip).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.retry).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.continue_).visibility = View.GONE
        // Each branch compares the clicked id with the id of one of the three buttons; a null or
        // other view gets only the reset above.
        when (v?.id) {
            requireView().findViewById<TextView>(R.id.retry).id -> {
                presenter.activateSubscription()
            }

            requireView().findViewById<TextView>(R.id.skip).id -> {
                presenter.removeActivationTokenAndSubId()
                // CLEAR_TASK with NEW_TASK removes the existing task, so back navigation cannot
                // return to this screen.
                startActivity(
                    Intent(activity, MyTabsActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            }

            requireView().findViewById<TextView>(R.id.continue_).id -> {
                presenter.removeActivationTokenAndSubId()
                startActivity(
                    Intent(activity, MyTabsActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            }
        }

    }

    override fun changeCurrentState(status: String?, msg: String) {
        // The message is set for every status; any other status, including null, leaves the
        // animation spinning and the buttons unchanged.
        requireView().findViewById<TextView>(R.id.message).text = msg
        when (status) {
            // Failed offers skip and retry; AlreadyActive below shows the same error icon but only
            // continue.
            LinkAccountStatus.Failed.state -> { //Handle failed State View ;)
                stopLoadingAnimation()
                requireView().findViewById<ImageView>(R.id.ic_error_flag)?.setImageResource(R.drawable.ic_error_state)
                requireView().findViewById<ImageView>(R.id.ic_error_flag)?.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.slide_up))

                requireView().findViewById<TextView>(R.id.skip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.retry).visibility = View.VISIBLE
            }

            LinkAccountStatus.Success.state -> {
                stopLoadingAnimation()
                requireView().findViewById<ImageView>(R.id.ic_astro)?.setImageResource(R.drawable.ic_astro_congrats)
                requireView().findViewById<ImageView>(R.id.ic_astro)?.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.slide_up))
                requireView().findViewById<TextView>(R.id.continue_).visibility = View.VISIBLE
            }

            LinkAccountStatus.AlreadyActive.state -> {
                stopLoadingAnimation()
                requireView().findViewById<ImageView>(R.id.ic_error_flag)?.setImageResource(R.drawable.ic_error_state)
                requireView().findViewById<ImageView>(R.id.ic_error_flag)?.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.slide_up))
                requireView().findViewById<TextView>(R.id.continue_).visibility = View.VISIBLE
            }
        }
    }

    override fun startLoadingAnimation() {
        // Builds a new animator on each call: one full turn from the current angle every 10 s,
        // repeated indefinitely at constant speed.
        anim = ObjectAnimator.ofFloat(image,"rotation", image!!.rotation, image!!.rotation+360F).apply {
            duration = 10000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()

            if (isRunning) { // if animation is running, just resume
                resume()
            } else { // or start it
                start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().track(ScreenEvent.SUBSCRIPTION_ACTIVATION_SCREEN)

    }

    override fun stopLoadingAnimation() {
        // Needs startLoadingAnimation to have run, since anim is read with !!. The spin pauses,
        // then a 1 s linear turn of 360/14, about 25.7 degrees, continues from the paused angle.
        anim!!.pause()
        stopAnim = ObjectAnimator.ofFloat(image,"rotation", image!!.rotation, image!!.rotation+(360F/14)).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so the token and subscription id are removed even when neither
        // skip nor continue was pressed.
        presenter.removeActivationTokenAndSubId()
    }

    override fun attempAgain() {
        // The delay uses the count before it is incremented: calls at counts 1, 2 and 3 wait 3000,
        // 6000 and 9000 ms, and the call after the third retry shows the failure state.
        if (attemptsCount < 4) {
            retryHandler.postDelayed({
                attemptsCount++
                presenter.activateSubscription()
            }, 3000 * attemptsCount.toLong())
        }else{
            // Matches the Failed status, with the error icon plus skip and retry, but shows the
            // activation_attemps_failed message.
            requireView().findViewById<TextView>(R.id.message).text = getString(R.string.activation_attemps_failed)
            stopLoadingAnimation()
            requireView().findViewById<ImageView>(R.id.ic_error_flag)?.setImageResource(R.drawable.ic_error_state)
            requireView().findViewById<ImageView>(R.id.ic_error_flag)?.startAnimation(
                AnimationUtils.loadAnimation(activity, R.anim.slide_up)
            )
            requireView().findViewById<TextView>(R.id.skip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.retry).visibility = View.VISIBLE
        }
    }
}
