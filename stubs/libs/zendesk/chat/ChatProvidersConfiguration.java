// Stand-in for the Zendesk Chat SDK (zendesk.chat, not served): the visitor that a chat starts with.
package zendesk.chat;

public final class ChatProvidersConfiguration {
  private final VisitorInfo visitorInfo;

  private ChatProvidersConfiguration(VisitorInfo visitorInfo) { this.visitorInfo = visitorInfo; }

  public VisitorInfo getVisitorInfo() { return visitorInfo; }

  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private VisitorInfo visitorInfo;

    public Builder withVisitorInfo(VisitorInfo visitorInfo) {
      this.visitorInfo = visitorInfo;
      return this;
    }

    public ChatProvidersConfiguration build() { return new ChatProvidersConfiguration(visitorInfo); }
  }
}
