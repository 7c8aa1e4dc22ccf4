// Stand-in for the platform module com.e1c.g5rt.appengine.core.runtime.api, which is not here.
package com.e1c.g5rt.appengine.core.runtime.api.transaction;

/**
 * Told when a transaction ends. Both methods do nothing unless overridden.
 */
public abstract class TransactionListener {

	public void onCommit() {
	}

	public void onRollback() {
	}
}
