// Stand-in for Agora RTM (not served): why a call failed.
package io.agora.rtm;

public class ErrorInfo {
  private final String errorDescription;

  ErrorInfo(String errorDescription) { this.errorDescription = errorDescription; }

  public String getErrorDescription() { return errorDescription; }
}
