package com.ralnoza.mea.raffle_draw.winners;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

/**
 * Sets the @Inject fields of RaffleDrawWinnersDialog; the component calls these one by one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RaffleDrawWinnersDialog_MembersInjector {
  public static void injectViewModelFactory(RaffleDrawWinnersDialog instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
