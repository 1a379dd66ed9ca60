// Stand-in for the Insider SDK (not served): the identifiers a user logs in with.
package com.useinsider.insider;

public final class InsiderIdentifiers {
  public InsiderIdentifiers addEmail(String email) { return this; }

  public InsiderIdentifiers addUserID(String userId) { return this; }
}
