/*
 * Drives a four-page onboarding pager: it builds each page's SliderFragment, turns next and back
 * taps into pager moves, and shows or hides the back button by position. It keeps the View passed
 * to subscribe and drops it in unsubscribe; each call to the View is null-safe, so calls made
 * before subscribe or after unsubscribe do nothing.
 */
package com.ralnoza.mea.onboarding

import com.ralnoza.mea.R

class OnboardingPresenter: OnboardingContract.Presenter {

    private var mView: OnboardingContract.View? = null
    val onboardingItems = 4 //(number of Onboarding Screens)

    override fun subscribe(view: OnboardingContract.View) {
        mView = view
    }

    /**
     * Positions outside 0..3 leave all three ids at -1, and those values are passed on to the
     * fragment unchanged.
     */
    fun getFragmentForPosition(position: Int): SliderFragment {
        var imageResource = -1
        var title = -1
        var description = -1
        when (position) {
            0 -> {
                imageResource = R.drawable.ic_on_boarding_1
                title = R.string.onboarding_title0
                description = R.string.onboarding_desc0
            }
            1 -> {
                imageResource = R.drawable.ic_on_boarding_2
                title = R.string.onboarding_title1
                description = R.string.onboarding_desc1
            }
            2 -> {
                imageResource = R.drawable.ic_on_boarding_5
                title = R.string.onboarding_title4
                description = R.string.onboarding_desc4
            }
            3 -> {
                imageResource = R.drawable.ic_on_boarding_6
                title = R.string.onboarding_title5
                description = R.string.onboarding_desc5
            }
        }
        return SliderFragment.newInstance(imageResource, title, description)
    }

    override fun unsubscribe() {
        mView = null
    }

    /**
     * Shows the next page, and finishes the onboarding when on the last screen.
     */
    fun showNext(position: Int) {
        if (position >= onboardingItems - 1) {
            mView?.startNextActivity()
        } // at end

        mView?.setPagerPosition(position + 1)

        // Worked example: tapping next on page 2 moves to page 3, the last one, so the finish flag
        // is set before the final tap on next.
        if (position + 1 == onboardingItems - 1) {
            mView?.updateOnboardingFinishFlag(true)
        }
    }

    /**
     * Shows the previous page.
     */
    fun showBack(currentPosition: Int) {
        // Page 0 has no previous page, so back does nothing there.
        if (currentPosition != 0) {
            mView?.setPagerPosition(currentPosition - 1)
        }
    }

    /**
     * Decides appropriate button states.
     */
    override fun updateButtonStates(position: Int) {
        if (position > 0) {
            mView?.showBackButton()
        } else {
            mView?.hideBackButton()
        }
    }
}
