/*
 * Exposes tag-keyed global context management by forwarding each call to the tracker that the
 * service provider returns at call time. Holds no state of its own beyond the provider.
 */
package com.conviva.apptracker.internal.globalcontexts;

import com.conviva.apptracker.controller.GlobalContextsController;
import com.conviva.apptracker.globalcontexts.GlobalContext;
import com.conviva.apptracker.internal.Controller;
import com.conviva.apptracker.internal.tracker.ServiceProviderInterface;
import com.conviva.apptracker.internal.tracker.Tracker;

import java.util.Set;

public class GlobalContextsControllerImpl extends Controller implements GlobalContextsController {

  public GlobalContextsControllerImpl(ServiceProviderInterface serviceProvider) {
    super(serviceProvider);
  }

  @Override
  public Set<String> getTags() {
    return getTracker()
        .getGlobalContextTags();
  }

  @Override
  public boolean add(String tag, GlobalContext contextGenerator) {
    // The tracker method takes the generator first and the tag second. The boolean it returns is
    // passed back unchanged.
    return getTracker()
        .addGlobalContext(contextGenerator, tag);
  }

  @Override
  public GlobalContext remove(String tag) {
    return getTracker()
        .removeGlobalContext(tag);
  }

  /**
   * Resolved on every call rather than stored in a field, so nothing here is cached between calls.
   */
  private Tracker getTracker() {
    return serviceProvider.getTracker();
  }
}
