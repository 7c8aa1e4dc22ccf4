// Stand-in for the platform module com.e1c.g5rt.appengine.core.mdd.model, which is not here.
package com.e1c.g5rt.appengine.core.mdd.model.id;

/**
 * Where a piece of run-time metadata lies.
 */
public record RtMetadataPath(String path) {
}
