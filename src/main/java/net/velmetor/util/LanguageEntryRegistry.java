package net.velmetor.util;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import jerozgen.languagereload.gui.LanguageEntry;

public class LanguageEntryRegistry {
    /**
     * One entry per code, sorted by code; ConcurrentSkipListMap rejects null codes and entries.
     */
    private static final Map<String, LanguageEntry> ENTRIES = new ConcurrentSkipListMap<>();

    public static void addEntry(String code, LanguageEntry entry) {
        ENTRIES.put(code, entry);
    }

    /**
     * Live view: later additions show through to callers.
     */
    public static Collection<LanguageEntry> getEntries() {
        return ENTRIES.values();
    }

    public static void clear() {
        ENTRIES.clear();
    }
}
