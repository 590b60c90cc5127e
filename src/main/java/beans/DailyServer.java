/*
 * Holds a set of five values: three required strings, an int and a fourth string, all with default
 * fallbacks. A bitmask constructor fills in defaults before the null-checking constructor runs.
 * The no-argument constructor passes mask 31, so every field takes its default. equals and
 * hashCode cover all five fields, so two beans built with the same arguments compare and hash
 * alike.
 */
package beans;

import hashing.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class DailyServer {
    /**
     * The only non-final field; equals and hashCode both read it, so reassigning it changes both
     * results for this object.
     */
    public String ne;
    public final String os;
    public final int or;
    public final String ss;
    public final String od;

    public DailyServer() {
        this(null, null, 0, null, null, 31);
    }

    public DailyServer(String ne, String os, int or, String ss, String od) {
        // Each string check throws on null, so the mask constructor must replace any null argument
        // before delegating here.
        Intrinsics.checkNotNullParameter(ne, "ne");
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(ss, "ss");
        Intrinsics.checkNotNullParameter(od, "od");
        this.ne = ne;
        this.os = os;
        this.or = or;
        this.ss = ss;
        this.od = od;
    }

    // The server list binding reads the name through this getter.
    public String getName() {
        return this.ne;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DailyServer)) return false;
        DailyServer dailyServer = (DailyServer) o;
        if (!Intrinsics.areEqual(this.ne, dailyServer.ne))
            return false;
        if (!Intrinsics.areEqual(this.os, dailyServer.os))
            return false;
        if (this.or != dailyServer.or) return false;
        if (!Intrinsics.areEqual(this.ss, dailyServer.ss))
            return false;
        if (!Intrinsics.areEqual(this.od, dailyServer.od))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order ne, os, or, ss, od with factor 31, matching the fields
        // equals compares.
        return this.od.hashCode() + HashCombiner.combine(this.ss, (HashCombiner.combine(this.os, this.ne.hashCode() * 31, 31) + this.or) * 31, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DailyServerBean(ne=");
        sb.append(this.ne);
        sb.append(", os=");
        sb.append(this.os);
        sb.append(", or=");
        sb.append(this.or);
        sb.append(", ss=");
        sb.append(this.ss);
        sb.append(", od=");
        sb.append(this.od);
        sb.append(')');
        return sb.toString();
    }

    // Each set bit of defaultsMask replaces the matching argument with its default.
    public DailyServer(String ne, String os, int or, String ss, String od, int defaultsMask) {
        // Example: mask 5 (1|4) replaces ne and or and keeps the other three arguments. Mask 31
        // from the no-argument constructor replaces all five, which is why its null arguments
        // never reach the null checks.
        this((defaultsMask & 1) != 0 ? "Faster server" : ne,
                (defaultsMask & 2) != 0 ? "" : os,
                (defaultsMask & 4) != 0 ? 4150 : or,
                (defaultsMask & 8) != 0 ? "YOUR_SERVER_PASSWORD" : ss,
                (defaultsMask & 16) != 0 ? "chacha20-ietf-poly1305" : od);
    }
}
