package com.conviva.instrumentation.tracker;

public final class R {
    private R() {
        // Should not instantiate
    }

    public static final class string {

        public static final int app_name = 2131886121;

        private string() {
            // Should not instantiate
        }
    }
}
