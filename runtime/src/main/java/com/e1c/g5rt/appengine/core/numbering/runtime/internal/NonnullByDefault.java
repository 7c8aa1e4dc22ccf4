package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/**
 * Parameters in this interface are non-null unless marked otherwise. The interface declares no
 * members.
 */
@ParametersAreNonnullByDefault
interface NonnullByDefault {

}
