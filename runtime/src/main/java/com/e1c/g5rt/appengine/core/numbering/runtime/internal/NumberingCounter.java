package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.core.commons.di.ApplicationScope;
import com.e1c.g5rt.appengine.core.numbering.espi.NumberingStorage;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java8.util.function.Supplier;

import javax.inject.Inject;

/**
 * A wrapper for numbering spaces from numbering storage.
 */
@ApplicationScope
public final class NumberingCounter {

	/**
	 * Every storage call passes applicationId, so each lookup and write is keyed by application as
	 * well as by space and subspace.
	 */
	private final NumberingStorage storage;
	private final G5ApplicationId applicationId;

	/**
	 * Constructs a new counter instance for a specific application.
	 *
	 * @param storage the numbering backend
	 * @param applicationId the application identifier
	 */
	@Inject
	NumberingCounter(NumberingStorage storage, G5ApplicationId applicationId) {
		this.storage = storage;
		this.applicationId = applicationId;
	}

	/**
	 * Returns the current value of a numbering space.
	 * If the storage has no value for the numbering space, a value is taken from the supplier
	 * and passed to the storage together with the initial value.
	 * 
	 * @param numberingSpace the name of the numbering space
	 * @param initialValue the initial value of the numbering space
	 * @param nextSupplier the supplier that provides a value, will not be called if a value is found in the storage
	 * @return a stored value
	 */
	long getOrCreateNumber(String numberingSpace, long initialValue, Supplier<Long> nextSupplier) {
		// A null subspace addresses the numbering space as a whole.
		return getOrCreateNumberInSpace(numberingSpace, null, initialValue, nextSupplier);
	}

	/**
	 * Returns the current value of a numbering subspace.
	 * If the storage has no value for the subspace, a value is taken from the supplier
	 * and passed to the storage together with the initial value.
	 * 
	 * @param numberingSpace the name of the numbering space
	 * @param subspace the name of the subspace inside the numbering space (may be null)
	 * @param initialValue the initial value of the subspace
	 * @param nextSupplier the supplier that provides a value, will not be called if a value is found in the storage
	 * @return the stored value
	 */
	long getOrCreateNumberInSpace(String numberingSpace,
			@Nullable String subspace,
			long initialValue,
			Supplier<Long> nextSupplier) {
		// A null result means nothing is stored yet. Only then is the supplier consulted.
		Long number = storage.findNumber(applicationId, subspace, numberingSpace, initialValue);
		if (number == null) {
			// The supplier runs at most once, and only on a miss. Unboxing throws
			// NullPointerException if it supplies null.
			long suggestedValue = nextSupplier.get();
			// The caller gets whatever createNumber returns, not suggestedValue itself.
			number = storage.createNumber(applicationId, subspace, numberingSpace, suggestedValue, initialValue);
		}
		return number;
	}

	/**
	 * Ensures that a value is stored for a numbering subspace.
	 * If there is already a stored value for the specified subspace, it will be used as is.
	 * Otherwise, a value is taken from the supplier and passed to the storage together with the initial value.
	 * 
	 * @param numberingSpace the name of the numbering space
	 * @param subspace the name of the subspace inside the numbering space (may be null)
	 * @param initialValue the initial value of the subspace
	 * @param nextSupplier the supplier that provides a value, will not be called if a stored value is found
	 */
	void ensureNumber(String numberingSpace,
			String subspace,
			long initialValue,
			Supplier<Long> nextSupplier) {
		// Presence is checked with initialValue passed along, just as findNumber gets it.
		boolean numberInStorage = storage.hasNumber(applicationId, subspace, numberingSpace, initialValue);
		if (!numberInStorage) {
			long suggestedValue = nextSupplier.get();
			// initNumber takes the initial value before the suggested one, the reverse of
			// createNumber; keep each call's order as it is.
			storage.initNumber(applicationId, subspace, numberingSpace, initialValue, suggestedValue);
		}
	}

	/**
	 * Stores the value of a numbering subspace.
	 * 
	 * @param numberingSpace the name of the numbering space
	 * @param subspace the name of the subspace into this numbering space (may be null)
	 * @param value the new value to store
	 */
	void storeNumber(String numberingSpace, String subspace, long value) {
		storage.storeNumber(applicationId, subspace, numberingSpace, value);
	}

	/**
	 * Resets a numbering space in the storage.
	 * 
	 * @param numberingSpace the name of the numbering space
	 */
	void resetNumber(String numberingSpace) {
		// Reset and remove act on the whole space; neither takes a subspace.
		storage.resetNumber(applicationId, numberingSpace);
	}

	/**
	 * Removes a numbering space from storage.
	 * 
	 * @param numberingSpace the name of the numbering space
	 */
	void removeNumber(String numberingSpace) {
		storage.removeNumber(applicationId, numberingSpace);
	}

	/**
	 * Returns the current value of a numbering space as stored.
	 * 
	 * @param numberingSpace the name of the numbering space
	 * @return the numbering value
	 */
	String currentNumber(String numberingSpace) {
		// Unlike the other lookups, this returns the stored value as a String.
		return storage.currentNumber(applicationId, numberingSpace);
	}
}
