// Stand-in for Checkout Kit (com.checkout, a jar download that no registry serves): card checks
// done for real: the card type from the number's leading digits, the number's length and Luhn
// check digit, the CVV length for the type, and an expiry month that has not passed.
package com.checkout;

import com.checkout.models.CardType;
import java.util.Calendar;

public final class CardValidator {
  private CardValidator() {}

  public static CardType getCardType(String number) {
    String digits = digitsOf(number);
    if (digits == null) return CardType.UNKNOWN;
    for (CardType type : CardType.values()) {
      if (type.matches(digits)) return type;
    }
    return CardType.UNKNOWN;
  }

  public static boolean validateCardNumber(String number) {
    String digits = digitsOf(number);
    if (digits == null) return false;
    CardType type = getCardType(digits);
    return type != CardType.UNKNOWN && type.acceptsLength(digits.length()) && passesLuhn(digits);
  }

  public static boolean validateCVV(String cvv, CardType type) {
    if (cvv == null || !cvv.matches("\\d+")) return false;
    return type == CardType.UNKNOWN ? cvv.length() == 3 || cvv.length() == 4
        : cvv.length() == type.cvvLength;
  }

  /** A two-digit year is read as 20yy. The card is good until the end of its expiry month. */
  public static boolean validateExpiryDate(int month, int year) {
    if (month < 1 || month > 12 || year < 0) return false;
    int fullYear = year < 100 ? 2000 + year : year;
    Calendar now = Calendar.getInstance();
    int thisYear = now.get(Calendar.YEAR);
    return fullYear > thisYear
        || fullYear == thisYear && month >= now.get(Calendar.MONTH) + 1;
  }

  /** The digits of a number written with spaces or dashes, or null if anything else is in it. */
  private static String digitsOf(String number) {
    if (number == null) return null;
    String digits = number.replaceAll("[ -]", "");
    return digits.matches("\\d+") ? digits : null;
  }

  private static boolean passesLuhn(String digits) {
    int sum = 0;
    boolean doubled = false;
    for (int i = digits.length() - 1; i >= 0; i--) {
      int digit = digits.charAt(i) - '0';
      if (doubled) {
        digit *= 2;
        if (digit > 9) digit -= 9;
      }
      sum += digit;
      doubled = !doubled;
    }
    return sum % 10 == 0;
  }
}
