// Stand-in for Checkout Kit (not served): a card that fails its checks.
package com.checkout.exceptions;

public class CardException extends Exception {
  public CardException(String message) { super(message); }
}
