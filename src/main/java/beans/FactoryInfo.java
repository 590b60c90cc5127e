/*
 * Bundles a cached tool object with a LoadSpecific, the time in milliseconds when the bean was
 * made, and a callback. clearIfExpired lets callers reuse the tool only within one hour of that
 * time. After the hour it drops the tool and returns null. The mask constructor fills defaults
 * before null-checking userInfo and repairEvent. The no-argument constructor passes mask 15: no
 * tool, an all-empty LoadSpecific, the current time and a no-op callback.
 */
package beans;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FactoryInfo {
    public Object universalTool;
    public LoadSpecific userInfo;
    public long exFactoryTime;
    public Function0<Unit> repairEvent;

    public FactoryInfo() {
        this(null, null, 0, null, 15);
    }

    // Returns this bean while its tool is less than an hour old; an older tool is dropped and null is returned.
    public final FactoryInfo clearIfExpired() {
        Object tool = this.universalTool;
        FactoryInfo result = null;
        // A null tool returns null at once, whatever the time.
        if (tool != null) {
            // Integer division truncates to whole seconds. With the time stamped at t, a call at
            // t+3,599,999 ms gives 3599 and keeps the tool, while t+3,600,000 ms gives 3600 and
            // clears it. exFactoryTime is left unchanged, so later calls return null because the
            // tool is now null.
            boolean expired = ((System.currentTimeMillis() - this.exFactoryTime) / 1000L >= 3600) ? true : false;
            if (expired) {
                this.universalTool = null;
            } else {
                result = this;
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FactoryInfo)) return false;
        FactoryInfo factoryInfo = (FactoryInfo) o;
        if (!Intrinsics.areEqual(this.universalTool, factoryInfo.universalTool))
            return false;
        if (!Intrinsics.areEqual(this.userInfo, factoryInfo.userInfo))
            return false;
        if (this.exFactoryTime != factoryInfo.exFactoryTime) return false;
        if (!Intrinsics.areEqual(this.repairEvent, factoryInfo.repairEvent))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null tool contributes 0. The long time is folded by XOR of its high and low 32 bits,
        // and the four fields are chained with factor 31.
        return this.repairEvent.hashCode() + (((int) (this.exFactoryTime ^ this.exFactoryTime >>> 32)) + ((this.userInfo.hashCode() + ((this.universalTool == null ? 0 : this.universalTool.hashCode())) * 31) * 31)) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FactoryInfoBean(universalTool=");
        sb.append(this.universalTool);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", exFactoryTime=");
        sb.append(this.exFactoryTime);
        sb.append(", repairEvent=");
        sb.append(this.repairEvent);
        sb.append(')');
        return sb.toString();
    }
    /**
     * No-op callback returning Unit. Its single shared INSTANCE lets default-built beans compare
     * equal on repairEvent.
     */
    public static final class DefaultRepairEvent extends Lambda implements Function0 {
        public static final DefaultRepairEvent INSTANCE = new DefaultRepairEvent();

        public DefaultRepairEvent() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    }

    // Each set bit of defaultsMask replaces the matching argument with its default.
    public FactoryInfo(Object universalTool, beans.LoadSpecific userInfo, long exFactoryTime, Function0 repairEvent, int defaultsMask) {
        if ((defaultsMask & 1) != 0) universalTool = null;
        if ((defaultsMask & 2) != 0) userInfo = new LoadSpecific(null, null, null, 0, 15);
        // Stamped at construction, so two default-time beans made in different milliseconds are
        // not equal.
        if ((defaultsMask & 4) != 0) exFactoryTime = System.currentTimeMillis();
        if ((defaultsMask & 8) != 0) repairEvent = DefaultRepairEvent.INSTANCE;
        // Runs after the defaults, so only explicitly passed nulls without their mask bit are
        // rejected.
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(repairEvent, "repairEvent");
        this.universalTool = universalTool;
        this.userInfo = userInfo;
        this.exFactoryTime = exFactoryTime;
        this.repairEvent = repairEvent;
    }
}
