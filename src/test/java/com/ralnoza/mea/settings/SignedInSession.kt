package com.ralnoza.mea.settings

import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.model.signup.SignupResponseData

/**
 * Signs Maya (or the given user) in at the stand-in and keeps the session as the app's sign-in keeps it (SignupUser:
 * the user, the token, the signed-in flag); returns the session's token.
 */
fun StandInDataLayer.signInAsTheAppDoes(email: String = "maya@mail.example", password: String = "harbor-lights"): String {
    var session: SignupResponseData? = null
    repository.loginUser(email, password).subscribe { session = it.responseData }
    await { session != null }
    repository.saveUser(session!!.appUser)
    repository.saveAccessToken(session!!.token!!.id)
    repository.setSignInState(true)
    return session!!.token!!.id!!
}
