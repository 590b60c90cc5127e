// Stand-in for Firebase Remote Config's config container (obfuscated q9.d_2, not served by Maven
// Central). A stand-in: the values, the time they were fetched, and d = the A/B experiments.
package q9;

import org.json.JSONArray;
import org.json.JSONObject;

public final class d_2 {
    public final JSONObject configs;
    public final long fetchTime;
    public final JSONArray d;

    public d_2(JSONObject configs, long fetchTime, JSONArray experiments) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.d = experiments;
    }
}
