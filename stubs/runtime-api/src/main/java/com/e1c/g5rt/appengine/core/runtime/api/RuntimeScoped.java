// Stand-in for the platform module com.e1c.g5rt.appengine.core.runtime.api, which is not here.
package com.e1c.g5rt.appengine.core.runtime.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A class held once per runtime.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeScoped {
}
