// Stand-in for Google Mobile Ads (not served at a fitting version): the view that shows a native
// ad's image or video.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
  private MediaContent mediaContent;

  public MediaView(Context context) { super(context); }

  public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setMediaContent(MediaContent mediaContent) { this.mediaContent = mediaContent; }
}
