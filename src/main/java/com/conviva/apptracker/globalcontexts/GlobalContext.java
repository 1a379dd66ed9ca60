package com.conviva.apptracker.globalcontexts;

/**
 * A context that the tracker attaches to every event while it is added under its tag.
 */
public class GlobalContext {
}
