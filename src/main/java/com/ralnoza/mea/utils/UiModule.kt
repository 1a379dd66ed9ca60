/*
 * Dagger module that builds a new ViewUtils at each injection, since the provider has no scope.
 */
package com.ralnoza.mea.utils

import dagger.Module
import dagger.Provides

@Module
object UiModule {

    @Provides
    fun providesViewUtils(): ViewUtils {
        return ViewUtils()
    }
}
