// Stand-in for Firebase A/B Testing (not served by Maven Central). A stand-in: c(experiments)
// replaces the active experiments held in memory; an experiment without an "experimentId" is refused.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import g8.a_2;

public final class FirebaseABTesting {
    private List<Map<String, String>> experiments = Collections.emptyList();

    public FirebaseABTesting() {
    }

    public synchronized void c(List<Map<String, String>> experiments) throws a_2 {
        if (experiments == null) {
            throw new a_2("The experiments list is null.");
        }
        for (Map<String, String> experiment : experiments) {
            String id = experiment.get("experimentId");
            if (id == null || id.isEmpty()) {
                throw new a_2("An experiment has no experimentId: " + experiment);
            }
        }
        this.experiments = Collections.unmodifiableList(new ArrayList<>(experiments));
    }
}
