/*
 * Stand-in for the dhroid library (not served by any registry): the part of its IoC container
 * that the app calls, written from the app's calls.
 */
package net.duohuo.dhroid.ioc;

import java.util.HashMap;
import java.util.Map;

/**
 * bind(impl).to(type) makes get(type) answer an impl, created on first use.
 */
public class IocContainer {

	private static final IocContainer share = new IocContainer();

	private final Map<Class<?>, Instance> instances = new HashMap<Class<?>, Instance>();

	public static IocContainer getShare() {
		return share;
	}

	/** The app hands its Application over at start; nothing it binds needs it. */
	public void initApplication(android.app.Application application) {
	}

	public Instance bind(Class<?> impl) {
		Instance instance = new Instance(impl);
		register(instance);
		return instance;
	}

	synchronized void register(Instance instance) {
		instances.put(instance.asType, instance);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T get(Class<T> type) {
		Instance instance = instances.get(type);
		return instance == null ? null : (T) instance.get();
	}
}
