package com.ralnoza.mea.challenges.daily_checkin;

import com.ralnoza.mea.challenges.domains.GetDailyCheckIn;
import com.ralnoza.mea.utils.UseCaseHandler;

/**
 * Sets the @Inject fields of DailyCheckInHandler; the component calls these one by one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyCheckInHandler_MembersInjector {
  public static void injectGetCheckInInfo(DailyCheckInHandler instance, GetDailyCheckIn getCheckInInfo) {
    instance.getCheckInInfo = getCheckInInfo;
  }

  public static void injectHandler(DailyCheckInHandler instance, UseCaseHandler handler) {
    instance.handler = handler;
  }
}
