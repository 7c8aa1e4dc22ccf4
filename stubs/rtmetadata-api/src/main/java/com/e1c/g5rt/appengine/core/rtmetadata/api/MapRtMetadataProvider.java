// Stand-in for the platform module com.e1c.g5rt.appengine.core.rtmetadata.api, which is not here.
// It also stands in for the server's metadata provider: the server puts the metadata into it.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Run-time metadata kept in a map.
 */
public class MapRtMetadataProvider implements IRtMetadataProvider {

	private final Map<RtMetadataPath, Object> metadata = new ConcurrentHashMap<>();

	public void put(RtMetadataPath path, Object value) {
		metadata.put(path, value);
	}

	@Override
	public <T> T findRtMetadata(RtMetadataPath path, Class<T> type) {
		Object value = metadata.get(path);
		return type.isInstance(value) ? type.cast(value) : null;
	}
}
