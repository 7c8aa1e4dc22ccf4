// Stand-in for the platform module datalayer.misc, which is not here.
package com.e1c.g5.datalayer.misc;

/**
 * A name of the data layer; its string form is the name itself.
 */
public record LongName(String name) {

	@Override
	public String toString() {
		return name;
	}
}
