package com.ralnoza.mea.settings.deleteaccount;

import com.ralnoza.mea.data.AppDataSource;

/**
 * Sets the @Inject fields of DeleteAccount; the component calls these one by one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeleteAccount_MembersInjector {
  public static void injectAppDataSource(DeleteAccount instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
