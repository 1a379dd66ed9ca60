// Stand-in for Zendesk's messaging screen (zendesk.classic.messaging, not served). The chat can't be
// had here: instead of the chat screen it shows a plain support dialog naming the visitor that the
// chat would start with.
package zendesk.classic.messaging;

import android.app.AlertDialog;
import android.content.Context;
import com.ralnoza.mea.R;
import zendesk.chat.Chat;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.VisitorInfo;

public final class MessagingActivity {
  private MessagingActivity() {}

  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    public Builder withEngines(ChatEngine... engines) { return this; }

    public void show(Context context) {
      ChatProvidersConfiguration configuration = Chat.INSTANCE.getChatProvidersConfiguration();
      VisitorInfo visitor = configuration == null || configuration.getVisitorInfo() == null
          ? VisitorInfo.builder().build() : configuration.getVisitorInfo();
      new AlertDialog.Builder(context)
          .setTitle(R.string.support_chat_title)
          .setMessage(context.getString(R.string.support_chat_message, visitor.getName(), visitor.getEmail()))
          .setPositiveButton(android.R.string.ok, null)
          .show();
    }
  }
}
