// Stand-in for Agora RTC's engine (io.agora.rtc2.RtcEngine). The served io.agora.rtc:full-sdk
// 4.2.6 stays on the class path for the rest of io.agora.rtc2 (the event handler, constants,
// options, canvases), but its RtcEngine.create returns null here: its native libraries cannot
// load on this host. This class, compiled into the app, comes first on the class path and
// shadows the jar's RtcEngine; it uses none of the jar's engine internals.
// It is an engine for one local user with no media and no network: joining and leaving a
// channel, role changes and the periodic volume indications (silence, local uid 0) are reported
// to the event handler from the engine's own thread, as the SDK reports them.
package io.agora.rtc2;

import android.content.Context;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RtcEngine {
  private static RtcEngine instance;

  private volatile IRtcEngineEventHandler handler;
  private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "RtcEngine");
    thread.setDaemon(true);
    return thread;
  });
  private String channelId;
  private int localUid;
  private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
  private int volumeIntervalMs;
  private ScheduledFuture<?> volumeIndication;

  private RtcEngine(IRtcEngineEventHandler handler) { this.handler = handler; }

  public static synchronized RtcEngine create(Context context, String appId,
      IRtcEngineEventHandler handler) throws Exception {
    if (context == null || appId == null || appId.isEmpty()) return null;
    if (instance == null) instance = new RtcEngine(handler);
    else instance.handler = handler;
    return instance;
  }

  public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
    if (config == null) return null;
    return create(config.mContext, config.mAppId, (IRtcEngineEventHandler) config.mEventHandler);
  }

  /** Events asked before destroy, such as a leave's report, are delivered before it returns. */
  public static synchronized void destroy() {
    if (instance == null) return;
    instance.worker.shutdown();
    try {
      instance.worker.awaitTermination(5, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    instance = null;
  }

  public synchronized int joinChannel(String token, String channelId, int uid,
      ChannelMediaOptions options) {
    if (channelId == null || channelId.isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
    if (this.channelId != null) return -Constants.ERR_JOIN_CHANNEL_REJECTED;
    this.channelId = channelId;
    localUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
    if (options != null && options.clientRoleType != null) clientRole = options.clientRoleType;
    int joinedUid = localUid;
    fire(() -> handler.onJoinChannelSuccess(channelId, joinedUid, 0));
    scheduleVolumeIndication();
    return 0;
  }

  public synchronized int leaveChannel() {
    if (channelId == null) return 0;
    channelId = null;
    scheduleVolumeIndication();
    fire(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
    return 0;
  }

  public synchronized int setClientRole(int role) {
    if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
      return -Constants.ERR_INVALID_ARGUMENT;
    }
    int oldRole = clientRole;
    clientRole = role;
    if (channelId != null && oldRole != role) {
      fire(() -> handler.onClientRoleChanged(oldRole, role, new ClientRoleOptions()));
    }
    return 0;
  }

  /** There is no captured audio to mute: the local volume is always silence. */
  public int muteLocalAudioStream(boolean muted) { return 0; }

  /** interval <= 0 turns the indications off; they run while a channel is joined. */
  public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
    volumeIntervalMs = interval;
    scheduleVolumeIndication();
    return 0;
  }

  public int renewToken(String token) { return 0; }

  public int setChannelProfile(int profile) { return 0; }

  public int setAudioProfile(int profile, int scenario) { return 0; }

  public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) { return 0; }

  public int muteRemoteAudioStream(int uid, boolean muted) { return 0; }

  // No camera and no remote streams here: the video calls are accepted and show nothing.
  public int enableVideo() { return 0; }

  public int enableLocalVideo(boolean enabled) { return 0; }

  public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) { return 0; }

  public int setupLocalVideo(VideoCanvas canvas) { return 0; }

  public int setupRemoteVideo(VideoCanvas canvas) { return 0; }

  public int startPreview() { return 0; }

  public int stopPreview() { return 0; }

  public int switchCamera() { return 0; }

  public int muteLocalVideoStream(boolean muted) { return 0; }

  public int muteRemoteVideoStream(int uid, boolean muted) { return 0; }

  private void scheduleVolumeIndication() {
    if (volumeIndication != null) volumeIndication.cancel(false);
    volumeIndication = null;
    if (handler == null || channelId == null || volumeIntervalMs <= 0 || worker.isShutdown()) return;
    volumeIndication = worker.scheduleAtFixedRate(() -> {
      IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
      local.uid = 0;
      local.volume = 0;
      handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[] {local}, 0);
    }, volumeIntervalMs, volumeIntervalMs, TimeUnit.MILLISECONDS);
  }

  private void fire(Runnable event) {
    if (handler != null && !worker.isShutdown()) worker.execute(event);
  }
}
