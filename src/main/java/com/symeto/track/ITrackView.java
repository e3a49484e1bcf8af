package com.symeto.track;

/** A screen, dialog or view that analytics events name. */
public interface ITrackView {
    String getTrackName();

    default boolean isNeedTrackHead() {
        return true;
    }
}
