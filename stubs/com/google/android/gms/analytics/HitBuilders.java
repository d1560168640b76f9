// Stand-in for the analytics hit builders: the parameters of an event or exception hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
    public static class HitBuilder<T extends HitBuilder<T>> {
        final Map<String, String> hit = new HashMap<>();

        @SuppressWarnings("unchecked")
        public final T set(String key, String value) {
            hit.put(key, value);
            return (T) this;
        }

        /** The hit's parameters. */
        public final Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static final class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public final EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public final EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public final EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static final class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            set("&t", "exception");
        }

        public final ExceptionBuilder setDescription(String description) {
            return set("&exd", description);
        }

        public final ExceptionBuilder setFatal(boolean fatal) {
            return set("&exf", fatal ? "1" : "0");
        }
    }
}
