// Stand-in for the language-list mod's LanguageEntry.
package jerozgen.languagereload.gui;

import java.util.LinkedList;

import net.minecraft.class_1077;

public class LanguageEntry {
	private final String code;
	private final class_1077 language;

	/**
	 * Ignores refreshAction and selectedLanguages, which the mod's entry keeps for its buttons.
	 */
	public LanguageEntry(Runnable refreshAction, String code, class_1077 language, LinkedList<String> selectedLanguages) {
		this.code = code;
		this.language = language;
	}

	public String getCode() {
		return code;
	}

	public class_1077 getLanguage() {
		return language;
	}
}
