// Stand-in for Minecraft's TextFieldWidget.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 implements class_364 {
	private Consumer<String> changedListener = text -> {};

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	/**
	 * Skips the game's length cap and filter; the listener gets the raw string.
	 */
	public void method_1852(String text) {
		changedListener.accept(text);
	}
}
