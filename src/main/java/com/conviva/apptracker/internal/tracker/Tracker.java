package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.globalcontexts.GlobalContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The tracker: holds the global contexts by tag.
 */
public class Tracker {
    private final Map<String, GlobalContext> globalContextGenerators = new HashMap<>();

    public synchronized Set<String> getGlobalContextTags() {
        return new HashSet<>(globalContextGenerators.keySet());
    }

    /**
     * @return false, leaving the earlier one, when a context is already added under the tag
     */
    public synchronized boolean addGlobalContext(GlobalContext generator, String tag) {
        if (globalContextGenerators.containsKey(tag)) {
            return false;
        }
        globalContextGenerators.put(tag, generator);
        return true;
    }

    public synchronized GlobalContext removeGlobalContext(String tag) {
        return globalContextGenerators.remove(tag);
    }
}
