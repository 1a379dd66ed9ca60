// Stand-in for Snap Kit (not served): why a send failed.
package com.snapchat.kit.sdk.creative.api;

public enum SnapCreativeKitSendError {
  SNAPCHAT_APP_NOT_INSTALLED
}
