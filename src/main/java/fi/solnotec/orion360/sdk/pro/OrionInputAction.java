package fi.solnotec.orion360.sdk.pro;

/**
 * Input actions of the views and clickers. The values are what the native side reports.
 */
public enum OrionInputAction {
  UNKNOWN(0),
  CLICK_SINGLE(1),
  CLICK_DOUBLE(2),
  CLICK_LONG(3);

  public final int value;

  OrionInputAction(int value) {
    this.value = value;
  }

  /**
   * An unknown value gives UNKNOWN, so that a switch over the result reaches no click case.
   */
  public static OrionInputAction fromValue(int value) {
    for (OrionInputAction action : OrionInputAction.values()) {
      if (action.value == value) return action;
    }
    return UNKNOWN;
  }
}
