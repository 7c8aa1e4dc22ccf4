// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.espi, which is not here.
package com.e1c.g5rt.appengine.core.numbering.espi;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

/**
 * Keeps numbering counters per application, subspace (may be null) and space. Each counter holds
 * the next number to hand out.
 */
public interface NumberingStorage {

	/**
	 * Returns null when there is no counter; else takes its number, which must not pass limit.
	 */
	Long findNumber(G5ApplicationId app, String subspace, String space, long limit);

	/**
	 * Takes suggested, which must not pass limit, as the first number of a new counter; acts as
	 * findNumber where the counter exists.
	 */
	long createNumber(G5ApplicationId app, String subspace, String space, long suggested, long limit);

	boolean hasNumber(G5ApplicationId app, String subspace, String space, long number);

	/**
	 * Sets the next number to the larger of number and suggested.
	 */
	void initNumber(G5ApplicationId app, String subspace, String space, long number, long suggested);

	/**
	 * Sets the next number to value.
	 */
	void storeNumber(G5ApplicationId app, String subspace, String space, long value);

	/**
	 * Keeps the changes made since the last reset or remove to the counters whose subspace or
	 * space is name.
	 */
	void resetNumber(G5ApplicationId app, String name);

	/**
	 * Undoes the changes made since the last reset or remove to the counters whose subspace or
	 * space is name.
	 */
	void removeNumber(G5ApplicationId app, String name);

	/**
	 * Returns the next number of the space's counter as a decimal string, null when there is none.
	 */
	String currentNumber(G5ApplicationId app, String space);
}
