package com.instabug.library.util.collections;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the SDK's bounded map: keeps at most the given number of entries, dropping the eldest. */
public class LimitedLinkedHashmap<K, V> extends LinkedHashMap<K, V> {
    private final int limit;

    public LimitedLinkedHashmap(int limit) {
        this.limit = limit;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > limit;
    }
}
