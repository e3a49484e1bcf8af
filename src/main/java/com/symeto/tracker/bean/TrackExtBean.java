package com.symeto.tracker.bean;

/** One extra key/value of an analytics event. */
public class TrackExtBean {
    private final String key;
    private final Object value;

    public TrackExtBean(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
