// Stand-in for the platform module com.e1c.g5rt.appengine.core.rtmetadata.api, which is not here.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

/**
 * Gives the run-time metadata the server holds.
 */
public interface IRtMetadataProvider {

	/**
	 * Returns the metadata under path when it is of the given type, else null.
	 */
	<T> T findRtMetadata(RtMetadataPath path, Class<T> type);
}
