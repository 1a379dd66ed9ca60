// Stand-in for Play Billing 5+'s in-app message parameters (com.android.billingclient.api
// .InAppMessageParams), which RevenueCat 8.10.0 builds on every activity start. The served Play
// Billing 4.0.0 that the app's BillingManager needs has no such class. It only keeps the message
// categories; no store runs here, so no message is ever shown.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class InAppMessageParams {
    private final List<Integer> categories;

    private InAppMessageParams(List<Integer> categories) {
        this.categories = categories;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Integer> categories = new ArrayList<>();

        public Builder addInAppMessageCategoryToShow(int category) {
            categories.add(category);
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams(categories);
        }
    }
}
