// Stand-in for the platform module com.e1c.g5rt.appengine.core.variant.shared, which is not here.
package com.e1c.g5rt.appengine.core.variant.shared.application;

/**
 * Identifies an application on the server.
 */
public record G5ApplicationId(String id) {
}
