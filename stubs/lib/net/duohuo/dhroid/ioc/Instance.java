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
		SCOPE_SINGLETON, SCOPE_PROTOTYPE
	}

	Class<?> impl;
	Class<?> asType;
	InstanceScope scope = InstanceScope.SCOPE_SINGLETON;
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

	public Instance scope(InstanceScope scope) {
		this.scope = scope;
		return this;
	}

	synchronized Object get() {
		if (scope == InstanceScope.SCOPE_SINGLETON && single != null) {
			return single;
		}
		try {
			Object o = impl.getDeclaredConstructor().newInstance();
			if (scope == InstanceScope.SCOPE_SINGLETON) {
				single = o;
			}
			return o;
		} catch (Exception e) {
			throw new RuntimeException("can not create " + impl.getName(), e);
		}
	}
}
