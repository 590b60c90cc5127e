// Stand-in for Firebase A/B Testing (not served by Maven Central). A plain stand-in: nothing reads
// the experiments, so c(experiments) takes them in without holding them.
package com.google.firebase.abt;

import java.util.List;
import java.util.Map;

import g8.a_2;

public final class FirebaseABTesting {

    public FirebaseABTesting() {
    }

    public void c(List<Map<String, String>> experiments) throws a_2 {
    }
}
