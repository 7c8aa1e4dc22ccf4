/*
 * Holds pairs of field name and value that pick out a numbering series, stored in a HashMap owned
 * by each instance. The prefix and postfix sit in the same map under the NumberingFieldNames keys,
 * so iteration returns them along with the ordinary series fields. NextNumberCalculator calls
 * getValue for each series field it filters on.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5rt.appengine.core.numbering.common.NumberingFieldNames;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Коллекция пар имя поля - значение, по которым ищется следующий номер нумератора.
 * Префикс и постфикс хранятся под именами из {@link NumberingFieldNames}.
 */
public class NumberingValues implements Iterable<Map.Entry<ShortName, NumberingValue>> {

	private final Map<ShortName, NumberingValue> values;

	public NumberingValues() {
		this.values = new HashMap<>();
	}

	public NumberingValues(Map<ShortName, NumberingValue> values) {
		// Copies the caller's map, so later changes to that map do not reach this collection.
		this.values = new HashMap<>(values);
	}

	public void setPrefix(String prefix) {
		// Null removes the key instead of storing null, so getPrefix then returns null and
		// iteration no longer yields the prefix entry.
		if (prefix == null) {
			this.values.remove(NumberingFieldNames.PREFIX);
		} else {
			this.values.put(NumberingFieldNames.PREFIX, new NumberingValue(prefix));
		}
	}

	public void setPostfix(String postfix) {
		if (postfix == null) {
			this.values.remove(NumberingFieldNames.POSTFIX);
		} else {
			this.values.put(NumberingFieldNames.POSTFIX, new NumberingValue(postfix));
		}
	}

	public NumberingValue getValue(ShortName name) {
		return this.values.get(name);
	}

	public void putValue(ShortName name, NumberingValue value) {
		this.values.put(name, value);
	}

	public @Nullable String getPrefix() {
		return getStringValue(NumberingFieldNames.PREFIX);
	}

	public @Nullable String getPostfix() {
		return getStringValue(NumberingFieldNames.POSTFIX);
	}

	private String getStringValue(ShortName name) {
		NumberingValue data = this.values.get(name);
		// The cast expects a String; a non-string value put under the prefix or postfix key
		// through putValue makes this throw ClassCastException.
		return data != null ? (String) data.getValue() : null;
	}

	public static NumberingValues create(@Nullable String prefix, @Nullable String postfix) {
		NumberingValues instance = new NumberingValues();
		instance.setPrefix(prefix);
		instance.setPostfix(postfix);
		return instance;
	}

	@Override
	public Iterator<Map.Entry<ShortName, NumberingValue>> iterator() {
		return this.values.entrySet().iterator();
	}
}
