// Stand-in for the Teads SDK (not served): the view Teads adds to count ad opportunities.
package tv.teads.sdk;

import android.content.Context;
import android.view.View;

public final class AdOpportunityTrackerView extends View {
  public AdOpportunityTrackerView(Context context) { super(context); }
}
