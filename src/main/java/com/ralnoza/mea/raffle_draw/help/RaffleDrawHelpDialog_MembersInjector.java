package com.ralnoza.mea.raffle_draw.help;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

/**
 * Sets the @Inject fields of RaffleDrawHelpDialog; the component calls these one by one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RaffleDrawHelpDialog_MembersInjector {
  public static void injectViewModelFactory(RaffleDrawHelpDialog instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
