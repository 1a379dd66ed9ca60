// Stand-in for Checkout Kit (not served): the card to tokenise. It refuses a card that fails the
// checks of CardValidator.
package com.checkout.models;

import com.checkout.CardValidator;
import com.checkout.exceptions.CardException;

public final class Card {
  private final String number;
  private final String name;
  private final String expiryMonth;
  private final String expiryYear;
  private final String cvv;

  public Card(String number, String name, String expiryMonth, String expiryYear, String cvv)
      throws CardException {
    if (!CardValidator.validateCardNumber(number)) throw new CardException("Invalid card number");
    int month;
    int year;
    try {
      month = Integer.parseInt(expiryMonth.trim());
      year = Integer.parseInt(expiryYear.trim());
    } catch (RuntimeException e) {
      throw new CardException("Invalid expiry date");
    }
    if (!CardValidator.validateExpiryDate(month, year)) throw new CardException("Invalid expiry date");
    if (!CardValidator.validateCVV(cvv, CardValidator.getCardType(number))) {
      throw new CardException("Invalid CVV");
    }
    this.number = number;
    this.name = name;
    this.expiryMonth = expiryMonth;
    this.expiryYear = expiryYear;
    this.cvv = cvv;
  }
}
