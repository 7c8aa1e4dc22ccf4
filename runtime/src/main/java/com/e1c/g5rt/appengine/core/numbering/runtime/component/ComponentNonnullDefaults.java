package com.e1c.g5rt.appengine.core.numbering.runtime.component;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/**
 * Marker interface carrying the non-null parameter default; it declares no members.
 */
@ParametersAreNonnullByDefault
interface ComponentNonnullDefaults {
}
