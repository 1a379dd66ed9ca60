/*
 * Registers screen ViewModels with Dagger so they can be looked up by class. Each @Binds @IntoMap
 * method adds one entry to a multibound map. The entry's key is the class named in @ViewModelKey,
 * and its value is the concrete ViewModel type of the parameter, upcast to ViewModel. The last
 * method exposes ViewModelFactory as the ViewModelProvider.Factory that consumers receive from the
 * graph. Adding a screen means adding one more three-annotation method here.
 */
package com.ralnoza.mea.di.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralnoza.mea.audio_rooms.AudioRoomsViewModel
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomViewModel
import com.ralnoza.mea.audio_rooms.dialog.guidelines.AudioRoomGuidelinesDialogViewModel
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchTabViewModel
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearchViewModel
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsHelpViewModel
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsInfoViewModel
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel
import com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaViewModel
import com.ralnoza.mea.interests.viewmodel.InterestsViewModel
import com.ralnoza.mea.notifications_center.NotificationsCenterViewModel
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationViewModel
import com.ralnoza.mea.playerV2.viewmodel.NormalVideoPlayerViewModel
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpViewModel
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeViewModel
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordViewModel
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordViewModel
import com.ralnoza.mea.registration.signup.ui.SignupViewModel
import com.ralnoza.mea.search_v2.ui.main.SearchV2ViewModel
import com.ralnoza.mea.settings.editprofile.EditProfileViewModel
import com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(SignupViewModel::class)
    abstract fun signUpViewModel(viewModel: SignupViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreatorRewardsHelpViewModel::class)
    abstract fun creatorRewardsInfoViewModel(viewModel: CreatorRewardsHelpViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtherMediaViewModel::class)
    abstract fun otherMediaViewModel(viewModel: OtherMediaViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InterestsViewModel::class)
    abstract fun interestsViewModel(viewModel: InterestsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreatorRewardsInfoViewModel::class)
    abstract fun creatorRewardsTableViewModel(viewModel: CreatorRewardsInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RaffleDrawHelpViewModel::class)
    abstract fun raffleDrawHelpViewModel(viewModel: RaffleDrawHelpViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RaffleDrawWinnersViewModel::class)
    abstract fun raffleDrawWinnersViewModel(viewModel: RaffleDrawWinnersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreatorRewardsViewModel::class)
    abstract fun creatorRewardsDialogViewModel(viewModel: CreatorRewardsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchV2ViewModel::class)
    abstract fun searchV2ViewModel(viewModel: SearchV2ViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GiftVipDialogViewModel::class)
    abstract fun liveChatVipDialogViewModel(viewModel: GiftVipDialogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditProfileViewModel::class)
    abstract fun editProfileViewModel(viewModel: EditProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FreePreviewNotificationViewModel::class)
    abstract fun freePreviewNotificationViewModel(viewModel: FreePreviewNotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AudioRoomsViewModel::class)
    abstract fun audioRoomsViewModel(viewModel: AudioRoomsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AudioRoomGuidelinesDialogViewModel::class)
    abstract fun audioRoomGuidelinesDialog(viewModel: AudioRoomGuidelinesDialogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AudioRoomSearchViewModel::class)
    abstract fun audioRoomSearchViewModel(viewModel: AudioRoomSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AudioRoomSearchTabViewModel::class)
    abstract fun audioRoomSearchTabViewModel(viewModel: AudioRoomSearchTabViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreateAudioRoomViewModel::class)
    abstract fun createAudioRoomsViewModel(viewModel: CreateAudioRoomViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModel::class)
    abstract fun forgotPasswordViewModel(viewModel: ForgotPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ConfirmationCodeViewModel::class)
    abstract fun confirmationCodeViewModel(viewModel: ConfirmationCodeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewPasswordViewModel::class)
    abstract fun newPasswordViewModel(viewModel: NewPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReportProblemViewModel::class)
    abstract fun reportProblemViewModel(viewModel: ReportProblemViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationsCenterViewModel::class)
    abstract fun notificationsCenterViewModel(viewModel: NotificationsCenterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NormalVideoPlayerViewModel::class)
    abstract fun normalVideoPlayerViewModel(viewModel: NormalVideoPlayerViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
