// Stand-in for Checkout Kit (not served): the client of the card payment service. That service
// cannot be reached here and nothing is paid: every card token request is refused.
package com.checkout;

import com.checkout.exceptions.CardException;
import com.checkout.exceptions.CheckoutException;
import com.checkout.httpconnector.Response;
import com.checkout.models.Card;
import com.checkout.models.CardTokenResponse;

public final class CheckoutKit {
  private CheckoutKit() {}

  public static CheckoutKit getInstance(String publicKey, Environment environment) {
    return new CheckoutKit();
  }

  public Response<CardTokenResponse> createCardToken(Card card)
      throws CardException, CheckoutException {
    return Response.refused("The payment service is not available");
  }

  public enum Environment { SANDBOX, LIVE }
}
