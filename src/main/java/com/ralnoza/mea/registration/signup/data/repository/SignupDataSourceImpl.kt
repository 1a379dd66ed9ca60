/*
 * Signs a user up over the network and records the result on the device, with both halves going
 * through the local data source. fetchSignUp reads the language and device id, calls the service
 * and turns its response into a Resource. saveLocalUser then stores the returned user and token
 * and sets the session flags.
 */
package com.ralnoza.mea.registration.signup.data.repository

import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.signup.SignupResponseData
import com.ralnoza.mea.registration.signup.data.network.SignupNetworkService
import com.ralnoza.mea.registration.signup.data.utils.Resource
import com.ralnoza.mea.registration.signup.data.utils.ResponseConverter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SignupDataSourceImpl @Inject constructor(
    private val service: SignupNetworkService,
    private val mLocalDataSource: ILocalDataSource,
    private val responseConverter: ResponseConverter,
    private val ioDispatchers: CoroutineDispatcher
) : SignupDataSource {

    /**
     * Runs on the injected dispatcher, so the local reads and the network call leave the caller's
     * thread.
     */
    override suspend fun fetchSignUp(
        email: String,
        password: String,
        fullName: String
    ): Resource<Envelope<SignupResponseData>> = withContext(ioDispatchers) {
        // The id is read once and passed in two argument positions of the call, so both carry the
        // same value.
        val deviceId = mLocalDataSource.getDeviceId()
        responseConverter.responseToResult(
            service.signUp(mLocalDataSource.getCurrentLanguage(), "YOUR_API_KEY", deviceId, email, password, fullName, deviceId)
        )
    }

    override fun saveLocalUser(responseData: SignupResponseData) {
        mLocalDataSource.saveUser(responseData.appUser)
        // When the response has no token, its null id is passed straight to storage.
        mLocalDataSource.saveAccessToken(responseData.token?.id)
        mLocalDataSource.setSignInState(true)
        mLocalDataSource.setRecoveryPosted(true)
        mLocalDataSource.setLogout(false)
    }

    override fun getCurrentLanguage(): String = mLocalDataSource.getCurrentLanguage()
}
