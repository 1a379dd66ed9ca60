// Stand-in for Checkout Kit (not served): a card token, what a successful tokenisation returns.
package com.checkout.models;

public final class CardTokenResponse {
  private String cardToken;

  public String getCardToken() { return cardToken; }
}
