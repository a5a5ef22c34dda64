// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Event<T> {
	private final List<T> handlers = new ArrayList<>();

	public void register(T handler) {
		handlers.add(handler);
	}

	/**
	 * Fabric's Event offers invoker(), not invoke; this one loops handlers in registration order.
	 */
	public void invoke(Consumer<T> call) {
		handlers.forEach(call);
	}
}
