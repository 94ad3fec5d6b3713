/*
 * Stand-in for the dhroid library (not served by any registry): the part of its IoC container
 * that the app calls, written from the app's calls.
 */
package net.duohuo.dhroid.ioc;

/**
 * A binding of an implementation class to the type it is asked for by.
 */
public class Instance {

	public enum InstanceScope {
		SCOPE_SINGLETON
	}

	Class<?> impl;
	Class<?> asType;
	private Object single;

	Instance(Class<?> impl) {
		this.impl = impl;
		this.asType = impl;
	}

	public Instance to(Class<?> type) {
		asType = type;
		IocContainer.getShare().register(this);
		return this;
	}

	/** Every binding the app makes is a singleton. */
	public Instance scope(InstanceScope scope) {
		return this;
	}

	synchronized Object get() {
		if (single != null) {
			return single;
		}
		try {
			single = impl.getDeclaredConstructor().newInstance();
			return single;
		} catch (Exception e) {
			throw new RuntimeException("can not create " + impl.getName(), e);
		}
	}
}
