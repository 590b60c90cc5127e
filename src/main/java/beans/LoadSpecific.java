/*
 * Immutable value of three non-null strings and an int. The mask constructor swaps in empty
 * strings or 0 before the null-checking constructor runs. The no-argument constructor uses mask
 * 15, giving three empty strings and 0. FactoryInfo uses that form as its default userInfo.
 */
package beans;

import hashing.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class LoadSpecific {
    public final String firm;
    public final String brand;
    public final String model;
    public final int number;

    public LoadSpecific() {
        this(null, null, null, 0, 15);
    }

    public LoadSpecific(String firm, String brand, String model, int number) {
        // Throws on null, so every string path into this constructor must be non-null or masked.
        Intrinsics.checkNotNullParameter(firm, "firm");
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(model, "model");
        this.firm = firm;
        this.brand = brand;
        this.model = model;
        this.number = number;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadSpecific)) return false;
        LoadSpecific loadSpecific = (LoadSpecific) obj;
        if (!Intrinsics.areEqual(this.firm, loadSpecific.firm))
            return false;
        if (!Intrinsics.areEqual(this.brand, loadSpecific.brand))
            return false;
        if (!Intrinsics.areEqual(this.model, loadSpecific.model))
            return false;
        if (this.number != loadSpecific.number) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Chains firm, brand and model with factor 31, then adds number unmultiplied as the last
        // step.
        return this.number + HashCombiner.combine(this.model, HashCombiner.combine(this.brand, this.firm.hashCode() * 31, 31), 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoadSpecificBean(firm=");
        sb.append(this.firm);
        sb.append(", brand=");
        sb.append(this.brand);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(')');
        return sb.toString();
    }

    // Each set bit of defaultsMask replaces the matching argument with its default.
    public LoadSpecific(String firm, String brand, String model, int number, int defaultsMask) {
        // Example: mask 8 keeps the three given strings and forces number to 0; mask 7 blanks the
        // strings and keeps number.
        this((defaultsMask & 1) != 0 ? "" : firm,
                (defaultsMask & 2) != 0 ? "" : brand,
                (defaultsMask & 4) != 0 ? "" : model,
                (defaultsMask & 8) != 0 ? 0 : number);
    }
}
