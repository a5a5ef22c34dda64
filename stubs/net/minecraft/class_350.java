// Stand-in for Minecraft's EntryListWidget.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_350<E> implements class_364 {
	private final List<E> children = new ArrayList<>();
	private E selected;
	private double scrollAmount;

	public List<E> method_25396() {
		return children;
	}

	public void method_25313(E entry) {
		selected = entry;
	}

	public void method_25339() {
		children.clear();
	}

	public void method_25321(E entry) {
		children.add(entry);
	}

	public double method_44387() {
		return scrollAmount;
	}

	/**
	 * Unclamped here; the game clamps scroll between zero and its maximum.
	 */
	public void method_44382(double scrollAmount) {
		this.scrollAmount = scrollAmount;
	}
}
