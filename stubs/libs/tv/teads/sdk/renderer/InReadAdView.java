// Stand-in for the Teads SDK (not served): the view of a received in-read ad.
package tv.teads.sdk.renderer;

import android.content.Context;
import android.widget.FrameLayout;

public final class InReadAdView extends FrameLayout {
  public InReadAdView(Context context) { super(context); }

  public void clean() { removeAllViews(); }
}
