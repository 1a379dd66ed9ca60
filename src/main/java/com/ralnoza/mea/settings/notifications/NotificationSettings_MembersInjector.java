package com.ralnoza.mea.settings.notifications;

/**
 * Sets the @Inject fields of NotificationSettings; the component calls these one by one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationSettings_MembersInjector {
  public static void injectPresenter(NotificationSettings instance, NotificationsSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
