// Stand-in for Checkout Kit (not served): card schemes, known by their leading digits, with the
// number lengths and CVV length of each.
package com.checkout.models;

public enum CardType {
  VISA("4", 3, 13, 16, 19),
  MASTERCARD("5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720", 3, 16),
  AMEX("3[47]", 4, 15),
  DINERSCLUB("3(0[0-5]|[689])", 3, 14, 15, 16, 17, 18, 19),
  JCB("35(2[89]|[3-8])", 3, 16, 17, 18, 19),
  DISCOVER("6(011|4[4-9]|5)", 3, 16, 19),
  UNKNOWN(null, 3);

  private final String prefixPattern;
  public final int cvvLength;
  private final int[] lengths;

  CardType(String prefixPattern, int cvvLength, int... lengths) {
    this.prefixPattern = prefixPattern;
    this.cvvLength = cvvLength;
    this.lengths = lengths;
  }

  public boolean matches(String digits) {
    return prefixPattern != null && digits.matches("(" + prefixPattern + ")\\d*");
  }

  public boolean acceptsLength(int length) {
    for (int accepted : lengths) {
      if (accepted == length) return true;
    }
    return false;
  }
}
