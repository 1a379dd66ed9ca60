package com.ralnoza.mea;

/** Made by the build from app/buildconfig: the build type and the hosts this build points at. */
public final class BuildConfig {
  public static final boolean DEBUG = !"release".equals("${build.type}");
  public static final String APPLICATION_ID = "com.ralnoza.mea";
  public static final String BUILD_TYPE = "${build.type}";
  /** The app's REST host (a setting: -Dbackend.url; by default the backend stand-in on this machine). */
  public static final String BASE_URL = "${backend.url}";
  /** The other REST hosts that the code names (-Dbackend.url). */
  public static final String API_V4_URL = "${backend.url}";
  public static final String MEDIA_BACKEND_URL = "${backend.url}";
  public static final String COMMUNICATION_URL = "${backend.url}";
  public static final String LEGACY_API_URL = "${backend.url}";
  /** The Socket.IO hosts that the code names (a setting: -Dsocket.url). */
  public static final String LIVE_CHAT_SOCKET_URL = "${socket.url}";
  public static final String LIVE_ROOM_CHAT_SOCKET_URL = "${socket.url}";
  public static final String LIVE_ROOM_SOCKET_URL = "${socket.url}";
  public static final String DISCOVERY_SOCKET_URL = "${socket.url}";
  public static final String RAFFLE_SOCKET_URL = "${socket.url}";
  public static final String LEGACY_CHAT_SOCKET_URL = "${socket.url}";

  /** Each host that the code names, and the setting that points it where this build goes. */
  public static final java.util.Map<String, String> HOSTS = java.util.Map.ofEntries(
      java.util.Map.entry("api.mediahub.example", BASE_URL),
      java.util.Map.entry("api.mediaapp.example", API_V4_URL),
      java.util.Map.entry("backend.mediaapp.example", MEDIA_BACKEND_URL),
      java.util.Map.entry("backend.example", COMMUNICATION_URL),
      java.util.Map.entry("api.streamhub.example", LEGACY_API_URL),
      java.util.Map.entry("socket.chatservice.example", LIVE_CHAT_SOCKET_URL),
      java.util.Map.entry("backend-chat.example", LIVE_ROOM_CHAT_SOCKET_URL),
      java.util.Map.entry("backend-socket.example", LIVE_ROOM_SOCKET_URL),
      java.util.Map.entry("live-socket.example", DISCOVERY_SOCKET_URL),
      java.util.Map.entry("socket.example", RAFFLE_SOCKET_URL),
      java.util.Map.entry("chat.streamhub.example", LEGACY_CHAT_SOCKET_URL));

  /** The URL on the setting of its host (scheme, host, port and path prefix); other URLs as they are. */
  public static String pointed(String url) {
    java.util.regex.Matcher parts = java.util.regex.Pattern.compile("^[a-zA-Z]+://([^/:?#]+)(?::\\d+)?(.*)$").matcher(url);
    String setting = parts.matches() ? HOSTS.get(parts.group(1)) : null;
    return setting == null ? url : setting.replaceFirst("/$", "") + parts.group(2);
  }
}
