package com.symeto.libbase.utils;

/** Shared constants (Kotlin object style). */
public final class StaticConstant {
    public static final StaticConstant INSTANCE = new StaticConstant();

    private StaticConstant() {
    }

    /** doSpecialPurpose() value of a live room or call screen processor. */
    public int getTYPE_LIVE_OR_CALL() {
        return 1;
    }
}
