/*
 * Serializable holder for an Object array; the setter stores the given array reference without
 * copying it.
 */
package com.zenratra.funlib.param;

import java.io.Serializable;

public class ObjeckParam implements Serializable{
	private static final long serialVersionUID = 1L;
	private Object[] objecks;

	public Object[] getObjecks() {
		return objecks;
	}

	public void setObjecks(Object[] objecks) {
		this.objecks = objecks;
	}
}
