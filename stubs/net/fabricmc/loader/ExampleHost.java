// Plays the host: starts the mod, opens the language screen and types each argument into its search box.
package net.fabricmc.loader;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import jerozgen.languagereload.gui.LanguageEntry;
import jerozgen.languagereload.gui.LanguageListWidget;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1077;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_426;

public class ExampleHost {
	public static void main(String[] args) throws Exception {
		// Starts only the first client entrypoint, given as a plain class name; Fabric Loader
		// starts every listed one.
		String entrypoint = MixinStep.json("fabric.mod.json").getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
		((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
		class_342 searchBox = new class_342();
		LanguageListWidget available = new LanguageListWidget();
		LanguageListWidget selected = new LanguageListWidget();
		selected.method_25321(entry("en_us", "United States", "English"));
		available.method_25321(entry("de_de", "Deutschland", "Deutsch"));
		available.method_25321(entry("fr_fr", "France", "Français"));
		available.method_25321(entry("ja_jp", "日本", "日本語"));
		available.method_25321(entry("uk_ua", "Україна", "Українська"));
		class_426 screen = new class_426();
		screen.method_25396().addAll(List.of(searchBox, available, selected));
		// Fired once by hand with a bare client; the game fires it after every screen init.
		ScreenEvents.AFTER_INIT.invoke(handler -> handler.afterInit(new class_310(), screen, 854, 480));
		for (String query : args) {
			searchBox.method_1852(query);
			System.out.println(query + ": " + available.method_25396().stream().map(LanguageEntry::getCode).collect(Collectors.joining(" ")));
		}
	}

	public static LanguageEntry entry(String code, String region, String name) {
		return new LanguageEntry(() -> {}, code, new class_1077(region, name, false), new LinkedList<>());
	}
}
