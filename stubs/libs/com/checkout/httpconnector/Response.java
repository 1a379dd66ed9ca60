// Stand-in for Checkout Kit (not served): the answer of the payment service: the model, or
// hasError with the error's message.
package com.checkout.httpconnector;

public final class Response<T> {
  public final T model;
  public final boolean hasError;
  public final String message;

  Response(T model, boolean hasError, String message) {
    this.model = model;
    this.hasError = hasError;
    this.message = message;
  }

  public static <T> Response<T> refused(String message) {
    return new Response<>(null, true, message);
  }
}
