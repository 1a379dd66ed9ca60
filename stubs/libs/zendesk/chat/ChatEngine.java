// Stand-in for the Zendesk Chat SDK (zendesk.chat, not served): the live-chat engine that the
// messaging screen runs, with the visitor configured in Chat.
package zendesk.chat;

public final class ChatEngine {
  private ChatEngine() {}

  public static ChatEngine engine() { return new ChatEngine(); }
}
