package app.adloader;

import ja.Unit;

import ua.Function0;

import va.Lambda;

/**
 * Shared function that takes no arguments and always returns Unit.
 */
public final class UnitSupplier extends Lambda implements Function0 {
    public static final UnitSupplier instance = new UnitSupplier();

    public UnitSupplier() {
        super(0);
    }

    @Override
    public Object b() {
        return Unit.a;
    }
}
