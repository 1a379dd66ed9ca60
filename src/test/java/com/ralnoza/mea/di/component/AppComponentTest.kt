package com.ralnoza.mea.di.component

import com.ralnoza.mea.di.module.AppModule
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.homepage.HomepagePresenter
import com.ralnoza.mea.notifications_center.NotificationsCenterFragment
import com.ralnoza.mea.search.SearchFragment
import com.ralnoza.mea.search_v2.ui.main.SearchActivityV2Fragment
import com.ralnoza.mea.search_v2.ui.main.SearchV2ViewModel
import com.ralnoza.mea.settings.editprofile.EditProfileActivity
import com.ralnoza.mea.utils.RemoteConfigUtils
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's Dagger graph as MyApplication builds it: what each screen's inject(this) hands it. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    private val component = DaggerAppComponent.builder()
        .appModule(AppModule(RuntimeEnvironment.getApplication()))
        .build()

    @Test
    fun aScreenGetsItsOwnPresenterOverTheAppsOneRepository() {
        val home = HomepageFragment().also { component.inject(it) }
        val notifications = NotificationsCenterFragment().also { component.inject(it) }
        val search = SearchFragment().also { component.inject(it) }
        val searchAgain = SearchFragment().also { component.inject(it) }
        assertTrue(home.presenter is HomepagePresenter)
        assertSame(home.dataSource, notifications.appDataSource)
        assertNotSame(search.presenter, searchAgain.presenter)
    }

    @Test
    fun viewModelScreensShareOneFactoryThatMakesTheirViewModels() {
        val search = SearchActivityV2Fragment().also { component.inject(it) }
        val profile = EditProfileActivity().also { component.inject(it) }
        assertSame(search.viewModelFactory, profile.viewModelFactory)
        assertTrue(search.viewModelFactory.create(SearchV2ViewModel::class.java) is SearchV2ViewModel)
    }

    @Test
    fun theHeaderInterceptorIsMadeWhileNoVipJourneyIsStored() {
        val utils = RemoteConfigUtils(RuntimeEnvironment.getApplication()).also { component.inject(it) }
        assertNull(utils.serviceInterceptor.vipJourney)
    }
}
