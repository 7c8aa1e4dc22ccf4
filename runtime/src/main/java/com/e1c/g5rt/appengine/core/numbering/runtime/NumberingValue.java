/*
 * Wraps one series field value for numbering lookups; asString delegates to toString, so a null
 * value throws NullPointerException.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime;

/**
 * Значение поля для нумератора.
 */
public class NumberingValue {

	private final Object value;

	public NumberingValue(Object value) {
		this.value = value;
	}

	public String asString() {
		return value.toString();
	}

	public Object getValue() {
		return value;
	}
}
