/*
 * Dagger multibinding module that puts three view models into a map of ViewModel, keyed by each
 * class through ViewModelKey. @Binds only exposes an already injectable type as ViewModel and adds
 * no creation code.
 */
package com.ralnoza.mea.live_rooms.di

import androidx.lifecycle.ViewModel

import com.ralnoza.mea.di.view_models.ViewModelKey
import com.ralnoza.mea.live_rooms.presentation.viewmodels.JoinLiveRoomViewModel
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel
import com.ralnoza.mea.live_rooms.presentation.viewmodels.ManageCoHostsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LiveRoomViewModelModule {

    /**
     * To add a view model, write another method like this with its own key, since duplicate map
     * keys fail at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LiveRoomsViewModel::class)
    abstract fun liveRoomsViewModel(viewModel: LiveRoomsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(JoinLiveRoomViewModel::class)
    abstract fun joinLiveRoomViewModel(viewModel: JoinLiveRoomViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ManageCoHostsViewModel::class)
    abstract fun manageCoHostsViewModel(viewModel: ManageCoHostsViewModel): ViewModel
}
