/*
 * Stand-in for the Conviva video analytics SDK (com.conviva.sdk), which no registry serves. Written
 * from the calls of the app's ConvivaAnalyticsManager: it keeps the session state and the reports in
 * order (ConvivaAnalytics.getEvents), logging each one, where the SDK would send them to the Conviva
 * collector.
 */
package com.conviva.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConvivaAnalytics {
    /** One report: the session it belongs to ("content", "ad" or "app"), its name and what it carries. */
    public static final class Event {
        public final String session;
        public final String name;
        public final Map<String, Object> attributes;

        Event(String session, String name, Map<String, Object> attributes) {
            this.session = session;
            this.name = name;
            this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
        }

        @Override
        public String toString() {
            return session + " " + name + " " + attributes;
        }
    }

    private static final List<Event> events = new ArrayList<>();

    private ConvivaAnalytics() {
    }

    /** Reports an event of the app, outside any playback session. */
    public static void reportAppEvent(String name, Map<String, Object> attributes) {
        record("app", name, attributes);
    }

    /** Every report so far, in order. */
    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    static void record(String session, String name, Map<String, Object> attributes) {
        Event event = new Event(session, name, attributes == null ? Collections.emptyMap() : attributes);
        synchronized (ConvivaAnalytics.class) {
            events.add(event);
        }
        Log.d("Conviva", event.toString());
    }
}
