// Stand-in for Checkout Kit (not served): a failed call to the payment service.
package com.checkout.exceptions;

public class CheckoutException extends Exception {
  public CheckoutException(String message) { super(message); }
}
