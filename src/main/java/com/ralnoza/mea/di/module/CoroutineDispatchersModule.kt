/*
 * Binds the unqualified CoroutineDispatcher type to Dispatchers.IO, so any plain
 * CoroutineDispatcher injection runs on the IO pool.
 */
package com.ralnoza.mea.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class CoroutineDispatchersModule {

    @Provides
    @Singleton
    fun provideIODispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
