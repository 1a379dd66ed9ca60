// Stand-in for the Insider SDK (not served): the current user's identity and attributes, which
// are not sent anywhere.
package com.useinsider.insider;

public final class InsiderUser {
  InsiderUser() {}

  public void login(InsiderIdentifiers identifiers) {}

  public void logout() {}

  public InsiderUser setName(String name) { return this; }

  public InsiderUser setLanguage(String language) { return this; }

  public InsiderUser setCustomAttributeWithString(String key, String value) { return this; }

  public InsiderUser setCustomAttributeWithBoolean(String key, boolean value) { return this; }
}
