package com.ralnoza.mea.dcb

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.AppRepository
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.local.MyDatabase
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor
import com.ralnoza.mea.data.datasource.remote.app.RemoteDataSource
import com.ralnoza.mea.dcb.domains.GetDCBUrl
import com.ralnoza.mea.data.datasource.remote.app.NetworkService
import com.ralnoza.mea.billing.revenuecat.IAPResult
import com.ralnoza.mea.cancel_subscription.CancelSubContract
import com.ralnoza.mea.cancel_subscription.CancelSubPresenter
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.buypoints.GetPointsPackData
import com.ralnoza.mea.data.model.buypoints.GetUserPointsData
import com.ralnoza.mea.data.model.subscriptioninlineprompt.SubscriptionInlinePromptData
import com.ralnoza.mea.redeemcode.RedeemCodeContract
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.BuyPointsContract
import com.ralnoza.mea.userpoints.BuyPointsPresenter
import com.ralnoza.mea.userpoints.domain.BuyPointsPack
import com.ralnoza.mea.userpoints.domain.GetPointsPack
import com.ralnoza.mea.userpoints.domain.GetUserPoints
import com.ralnoza.mea.userpoints.domain.SubscriptionInlinePrompt
import com.ralnoza.mea.redeemcode.RedeemDialogPresenter
import com.ralnoza.mea.redeemcode.domain.RedeemCodeUseCase
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The money screens' presenters through their use cases and the app's data layer against the
 * backend stand-in, which takes no payments: the points packs (F3) are listed, while carrier
 * billing (F4) and code redemption (F7) may not pass; cancelling (F8) opens for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyPresentersTest {
    companion object {
        private lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start(8089, 8090)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    private val calls = mutableListOf<String>()

    /** Lets the requests answer: waits until the view has had [count] calls, or ten seconds. */
    private fun settle(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (calls.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun repository(): AppDataSource {
        val context = RuntimeEnvironment.getApplication()
        val database = Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).allowMainThreadQueries().build()
        val local = LocalDataSource(database.dataDao(), PreferenceManager.getDefaultSharedPreferences(context), context, AppLocalDatabase.getInstance(context))
        // The client as NetworkModule builds it (that module is not in the build yet)
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().url(BuildConfig.pointed(it.request().url.toString())).build()) }
            .addInterceptor(HeaderInterceptor(context, null, local))
            .build()
        val service = Retrofit.Builder().baseUrl(BuildConfig.BASE_URL)
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client).build().create(NetworkService::class.java)
        return AppRepository(RemoteDataSource(Schedulers.trampoline(), Schedulers.trampoline(), service), local, Dispatchers.Unconfined)
    }

    @Test
    fun theBuyPointsSheetListsThePacks() {
        val repository = repository()
        val presenter = BuyPointsPresenter(UseCaseHandler(), GetUserPoints(repository), GetPointsPack(repository),
            BuyPointsPack(repository), SubscriptionInlinePrompt(repository), GetAppState(repository))
        presenter.subscribe(object : BuyPointsContract.View {
            override fun addSubscriptionInlinePrompt(appSection: SubscriptionInlinePromptData) {}
            override fun addUserPoints(userPoints: GetUserPointsData) {}
            override fun addGetPointsPack(pointsPack: List<GetPointsPackData>) { calls.add("packs " + pointsPack.map { it.productId }) }
            override fun showLoadingState(show: Boolean) {}
            override fun apiError(message: String?) { calls.add("error $message") }
            override fun setAppState(state: GetAppState.ResponseValue) {}
            override fun showErrorDialog(message: String) { calls.add("error $message") }
            override fun showPostPurchaseDialog(iapResult: IAPResult, points: Int?) { calls.add("bought") }
        })
        presenter.getPointsPack()
        settle(1)
        assertEquals(listOf("packs [1135, 1141, 1147]"), calls)
    }

    @Test
    fun carrierBillingGetsNoPaymentPage() {
        val presenter = DcbPresenter(UseCaseHandler(), GetDCBUrl(repository()))
        presenter.subscribe(object : DcbContract.View {
            override fun showAPIError(message: String?) { calls.add("error $message") }
            override fun showLoading() { calls.add("loading") }
            override fun dismissLoading() { calls.add("loaded") }
            override fun onSuccess(message: String?, price: String?) { calls.add("paid") }
            override fun dismissDialog() { calls.add("dismissed") }
            override fun setDCBUrl(dcbUrl: String) { calls.add("page $dcbUrl") }
        })
        presenter.getDCBUrl()
        settle(2)
        assertEquals(listOf("loading", "loaded"), calls)
    }

    @Test
    fun aRefusedCodeShowsTheServersMessageAndRedeemsNothing() {
        val presenter = RedeemDialogPresenter(UseCaseHandler(), RedeemCodeUseCase(repository()))
        presenter.subscribe(object : RedeemCodeContract.View {
            override fun showLoading() { calls.add("loading") }
            override fun dismissLoading() { calls.add("loaded") }
            override fun onRedeemSuccess() { calls.add("redeemed") }
            override fun showAPIError(message: String?) { calls.add("error $message") }
            override fun dismissDialog() { calls.add("dismissed") }
        })
        presenter.submitRedeemCode("FREE-VIP", "123")
        settle(4)
        assertEquals(listOf("loading", "loaded", "error Not paid: the stand-in takes no payments", "loaded"), calls)
    }

    @Test
    fun cancellingOpensForTheSignedInUser() {
        val repository = repository()
        repository.saveUser(AppUser(userId = "u1"))
        repository.saveAccessToken("t1")
        val presenter = CancelSubPresenter(repository)
        presenter.subscribe(object : CancelSubContract.View {
            override fun setCancelSubData(userId: String, language: String, accessToken: String) {
                calls.add("$userId $language $accessToken")
            }
            override fun onSuccess(message: String) {}
            override fun onFailed(message: String) {}
            override fun onCancel(message: String) {}
        })
        presenter.getCancelSubData()
        assertEquals(listOf("u1 en t1"), calls)
    }
}
