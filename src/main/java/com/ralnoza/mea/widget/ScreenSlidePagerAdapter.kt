package com.ralnoza.mea.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ralnoza.mea.onboarding.OnboardingPresenter

/**
 * A pager adapter whose onboarding pages and page count come from the presenter.
 */
class ScreenSlidePagerAdapter(
    private val presenter: OnboardingPresenter,
    fm: FragmentManager
) :
    FragmentStatePagerAdapter(fm) {


    /**
     * The presenter must return a Fragment for every position below getCount, or the cast throws
     * ClassCastException.
     */
    override fun getItem(position: Int): Fragment =
        presenter.getFragmentForPosition(position) as Fragment

    override fun getCount(): Int =presenter.onboardingItems




}
