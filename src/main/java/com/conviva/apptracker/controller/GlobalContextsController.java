package com.conviva.apptracker.controller;

import com.conviva.apptracker.globalcontexts.GlobalContext;

import java.util.Set;

/**
 * Adds and removes the global contexts attached to every tracked event, each under a tag.
 */
public interface GlobalContextsController {
    Set<String> getTags();

    boolean add(String tag, GlobalContext contextGenerator);

    GlobalContext remove(String tag);
}
