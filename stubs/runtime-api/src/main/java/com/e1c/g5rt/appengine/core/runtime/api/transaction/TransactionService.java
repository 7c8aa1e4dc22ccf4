// Stand-in for the platform module com.e1c.g5rt.appengine.core.runtime.api, which is not here.
package com.e1c.g5rt.appengine.core.runtime.api.transaction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server's transaction service: one transaction at a time, whose end each added listener is
 * told of.
 */
public class TransactionService {

	private final List<TransactionListener> listeners = new CopyOnWriteArrayList<>();

	private volatile boolean inTransaction;

	public void begin() {
		inTransaction = true;
	}

	/**
	 * Ends the transaction and calls each listener's onCommit.
	 */
	public void commit() {
		inTransaction = false;
		listeners.forEach(TransactionListener::onCommit);
	}

	/**
	 * Ends the transaction and calls each listener's onRollback.
	 */
	public void rollback() {
		inTransaction = false;
		listeners.forEach(TransactionListener::onRollback);
	}

	/**
	 * @throws IllegalStateException outside a transaction
	 */
	public void checkInTransaction() {
		if (!inTransaction) {
			throw new IllegalStateException("No transaction is active");
		}
	}

	public void addListener(TransactionListener listener) {
		listeners.add(listener);
	}
}
