package com.ralnoza.mea.challenges.daily_checkin;

/**
 * Sets the @Inject fields of DailyCheckInDialog; the component calls these one by one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyCheckInDialog_MembersInjector {
  public static void injectPresenter(DailyCheckInDialog instance, DailyCheckInPresenter presenter) {
    instance.presenter = presenter;
  }
}
