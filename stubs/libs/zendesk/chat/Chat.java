// Stand-in for the Zendesk Chat SDK (zendesk.chat, not served): it keeps the visitor that the app
// configures; no chat service is reached.
package zendesk.chat;

import android.content.Context;

public enum Chat {
  INSTANCE;

  private ChatProvidersConfiguration configuration;

  /** The account's chat service can't be reached, so there is nothing to connect to. */
  public void init(Context context, String accountKey) {}

  public ChatProvidersConfiguration getChatProvidersConfiguration() { return configuration; }

  public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
    this.configuration = configuration;
  }
}
