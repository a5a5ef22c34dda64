// Stand-in for the language-list mod's LanguageListWidget.
package jerozgen.languagereload.gui;

import net.minecraft.class_350;

public class LanguageListWidget extends class_350<LanguageEntry> {
}
