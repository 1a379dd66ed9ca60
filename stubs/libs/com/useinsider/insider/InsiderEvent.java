// Stand-in for the Insider SDK (not served): a tagged event with its parameters; build() would
// queue it for sending, which this stand-in does not do.
package com.useinsider.insider;

public final class InsiderEvent {
  InsiderEvent() {}

  public InsiderEvent addParameterWithString(String key, String value) { return this; }

  public InsiderEvent addParameterWithInt(String key, int value) { return this; }

  public InsiderEvent addParameterWithDouble(String key, double value) { return this; }

  public InsiderEvent addParameterWithBoolean(String key, boolean value) { return this; }

  public void build() {}
}
