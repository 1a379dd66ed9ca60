package fi.solnotec.orion360.sdk.pro;

public final class R {
  private R() {
    // Suppresses default constructor, ensuring non-instantiability.
  }

  public static final class string {
    private string() {
      // Suppresses default constructor, ensuring non-instantiability.
    }

    public static final int app_name = 0x7f120029;
  }
}
