/*
 * Rebuilds the available language list for a search query. handleSearch drops registry entries
 * already in the selected list and keeps those whose code, shown name or generated keywords
 * contain the lowercased query. refreshList then refills the list from the survivors. Keywords for
 * each code come from the class_1077 toString text, its name= and region= parts, and Java locale
 * display names, and are computed once and cached.
 */
package net.velmetor.util;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import jerozgen.languagereload.gui.LanguageEntry;
import jerozgen.languagereload.gui.LanguageListWidget;

import net.minecraft.class_1077;

public class LanguageSearchProvider {
    /**
     * The cache is keyed by code only, so a later call with a different class_1077 for the same
     * code still gets the first keyword set.
     */
    private static final Map<String, Set<String>> KEYWORD_CACHE = new ConcurrentHashMap<>();
    private static final Locale[] HELPER_LOCALES = {Locale.ENGLISH, new Locale("uk", "UA"), new Locale("ru", "RU")};

    public static Set<String> getKeywords(String code, class_1077 def) {
        return KEYWORD_CACHE.computeIfAbsent(code, k -> generateKeywords(code, def));
    }

    private static Set<String> generateKeywords(String code, class_1077 def) {
        Set<String> keywords = new HashSet<>();
        keywords.add(code.toLowerCase(Locale.ROOT));
        String defString = def.toString().toLowerCase(Locale.ROOT);
        keywords.add(defString);
        if (defString.contains("name=")) {
            // Takes the text after the first name= up to the next comma or closing bracket; for
            // example, a definition string "lang[name=english, region=us]" yields "english".
            String name = defString.split("name=")[1].split("[,\\]]")[0].trim();
            keywords.add(name);
        }
        if (defString.contains("region=")) {
            String region = defString.split("region=")[1].split("[,\\]]")[0].trim();
            keywords.add(region);
        }
        // Underscores become hyphens so a code such as en_us forms the tag en-us, which
        // Locale.forLanguageTag parses.
        String tag = code.replace('_', '-');
        try {
            Locale languageLocale = Locale.forLanguageTag(tag);
            keywords.add(languageLocale.getDisplayName(languageLocale).toLowerCase(Locale.ROOT));
            for (Locale helper : HELPER_LOCALES) {
                String translatedName = languageLocale.getDisplayName(helper);
                if (translatedName != null && !translatedName.isEmpty()) {
                    keywords.add(translatedName.toLowerCase(Locale.ROOT));
                }
            }
            keywords.add(languageLocale.getDisplayName(Locale.getDefault()).toLowerCase(Locale.ROOT));
        } catch (Exception ignored) {}
        // Removes any empty keyword, such as the empty display name of a locale with no recognised
        // language.
        keywords.remove("");
        return keywords;
    }

    public static boolean matches(String code, class_1077 def, String query) {
        // A null or empty query matches every language.
        if (query == null || query.isEmpty()) return true;
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        for (String keyword : getKeywords(code, def)) {
            if (keyword.contains(lowerQuery)) return true;
        }
        return false;
    }

    public static void handleSearch(String query, LanguageListWidget availableList, LanguageListWidget selectedList) {
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        // The stream is lazy, so this filter runs only when refreshList consumes it.
        Stream<LanguageEntry> entryStream = LanguageEntryRegistry.getEntries().stream()
                .filter(entry -> {
                    // Entries already in the selected list are never offered as available, even
                    // for an empty query.
                    if (selectedList.method_25396().contains(entry)) return false;
                    if (lowerQuery.isEmpty()) return true;
                    String langCode = entry.getCode().toLowerCase(Locale.ROOT);
                    String langName = entry.getLanguage().method_48303().getString().toLowerCase(Locale.ROOT);
                    return langCode.contains(lowerQuery)
                            || langName.contains(lowerQuery)
                            || matches(entry.getCode(), entry.getLanguage(), lowerQuery);
                });
        refreshList(availableList, entryStream);
    }

    private static void refreshList(LanguageListWidget list, Stream<? extends LanguageEntry> entries) {
        // The selection and existing children are cleared before re-adding, so entries that no
        // longer match disappear.
        list.method_25313(null);
        list.method_25339();
        entries.forEach(list::method_25321);
        list.method_44382(list.method_44387());
    }
}
