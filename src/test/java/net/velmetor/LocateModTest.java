/*
 * Checks the mod's language-screen search end to end: the client initializer runs once per class
 * to register its handlers, each test rebuilds the entry registry, and search() fires the
 * screen-init event before typing into the search box. Entries made through entry() land in a
 * registry keyed by code. The available list is filled only by a hooked screen's search listener.
 * Results are read back as the codes left in the available list, joined by spaces.
 */
package net.velmetor;

import static net.fabricmc.loader.ExampleHost.entry;
import static org.junit.Assert.*;

import java.util.List;
import java.util.stream.Collectors;

import jerozgen.languagereload.gui.LanguageEntry;
import jerozgen.languagereload.gui.LanguageListWidget;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.velmetor.util.LanguageEntryRegistry;
import net.velmetor.util.LanguageSearchProvider;
import net.minecraft.class_1077;
import net.minecraft.class_342;
import net.minecraft.class_426;
import net.minecraft.class_437;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LocateModTest {
	private final class_342 searchBox = new class_342();
	private final LanguageListWidget available = new LanguageListWidget();
	private final LanguageListWidget selected = new LanguageListWidget();

	@BeforeClass
	public static void start() {
		new LocateMod().onInitializeClient();
	}

	@Before
	public void setUp() {
		// The registry is static, so it is cleared before each test. en_us goes into the selected
		// list, while fr_fr and de_de are only constructed, which is enough to register them.
		LanguageEntryRegistry.clear();
		selected.method_25321(entry("en_us", "United States", "English"));
		entry("fr_fr", "France", "Français");
		entry("de_de", "Deutschland", "Deutsch");
	}

	private String search(class_437 screen, String query) {
		// Fires the init event again on every call, so each query first hooks the given screen.
		ScreenEvents.AFTER_INIT.invoke(handler -> handler.afterInit(null, screen, 0, 0));
		searchBox.method_1852(query);
		return available.method_25396().stream().map(LanguageEntry::getCode).collect(Collectors.joining(" "));
	}

	@Test
	public void typingRefillsTheAvailableList() {
		class_426 screen = new class_426();
		screen.method_25396().addAll(List.of(searchBox, available, selected));
		assertEquals("de_de", search(screen, "DE_"));
		assertEquals("fr_fr", search(screen, "françai"));
		assertEquals("de_de", search(screen, "німецька"));
		// en_us is registered but sits in the selected list, so it never shows among the available
		// entries.
		assertEquals("", search(screen, "english"));
		// An empty query lists every unselected entry, with de_de before fr_fr even though fr_fr
		// was made first.
		assertEquals("de_de fr_fr", search(screen, ""));
	}

	@Test
	public void onlyALanguageScreenWithTwoListsIsHooked() {
		class_437 other = new class_437();
		other.method_25396().addAll(List.of(searchBox, available, selected));
		assertEquals("", search(other, ""));
		class_426 oneList = new class_426();
		oneList.method_25396().addAll(List.of(searchBox, available));
		assertEquals("", search(oneList, ""));
	}

	@Test
	public void constructedEntriesAreRegisteredByCode() {
		LanguageEntry replacement = entry("de_de", "Österreich", "Deutsch");
		// Four entries were made (en_us, fr_fr, de_de and de_de again), yet the count is three,
		// and the newer de_de is the one kept.
		assertEquals(3, LanguageEntryRegistry.getEntries().size());
		assertTrue(LanguageEntryRegistry.getEntries().contains(replacement));
	}

	@Test
	public void keywordsCoverCodeDefinitionAndDisplayNames() {
		class_1077 definition = new class_1077("Brasil", "Português", false);
		// null and empty both match; the rest match on code prefix, name or region in any letter
		// case, or on names in other languages.
		for (String query : new String[] {null, "", "PT_B", "portuguÊs", "brasil", "Portuguese", "португальська", "португальский"}) {
			assertTrue(query, LanguageSearchProvider.matches("pt_br", definition, query));
		}
		assertFalse(LanguageSearchProvider.matches("pt_br", definition, "klingon"));
	}
}
