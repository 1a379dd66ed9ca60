/*
 * Lists the screen-switching calls that WelcomeV2Activity implements, including the email and code
 * that the password-recovery screens take.
 */
package com.ralnoza.mea.welcome_v2.login_main

interface WelcomeV2NavigatorInterface{

    fun showSignUpWithPhone()

    fun showSignUpWithEmail()

    fun showLoginWithEmail()

    fun showForgotPasswordFragment()

    fun showInterestsFragment()

    fun showNewPasswordFragment(email: String, codeParam: String)

    fun showConfirmationCodeFragment(email: String)

}
