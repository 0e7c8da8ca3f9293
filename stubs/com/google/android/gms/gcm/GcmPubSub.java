// Stand-in for Google Play services' GCM topic subscription, so the app runs without it: keeps the topics in memory.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GcmPubSub {
    private static GcmPubSub instance;
    private final Context context;
    private final Set<String> topics = new LinkedHashSet<>();

    private GcmPubSub(Context context) {
        this.context = context;
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app)
            instance = new GcmPubSub(app);
        return instance;
    }

    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) {
        // Unlike the real network call, there is no topic-name check: any string, even null, is
        // just recorded.
        topics.add(topic);
    }

    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }
}
