/*
 * Hooks every screen after it initializes and, when the screen is a class_426, scans its
 * method_25396 elements for a class_342 and for LanguageListWidget instances. It then registers a
 * callback on that class_342 that passes each new text to LanguageSearchProvider.handleSearch,
 * together with the first two lists found. If no class_342 or fewer than two lists turn up,
 * nothing is wired.
 */
package net.velmetor;

import java.util.ArrayList;
import java.util.List;

import jerozgen.languagereload.gui.LanguageListWidget;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.velmetor.util.LanguageSearchProvider;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_426;

public class LocateMod implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		System.out.println("[Locate] Initializing Locate for 1.21...");

		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			if (screen instanceof class_426 langScreen) {
				class_342 searchBox = null;
				List<LanguageListWidget> lists = new ArrayList<>();

				for (class_364 element : langScreen.method_25396()) {
					if (element instanceof class_342 textField) {
						// When several class_342 elements exist, the last one in iteration order
						// is kept.
						searchBox = textField;
					} else if (element instanceof LanguageListWidget listWidget) {
						lists.add(listWidget);
					}
				}

				// Lists beyond the first two are ignored.
				if (searchBox != null && lists.size() >= 2) {
					// The screen adds the available list first, then the selected list
					LanguageListWidget availableList = lists.get(0);
					LanguageListWidget selectedList = lists.get(1);

					searchBox.method_1863(text -> LanguageSearchProvider.handleSearch(text, availableList, selectedList));
				}
			}
		});
	}
}
