// Stand-in for the platform module com.e1c.annotations, which is not here.
package com.e1c.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Parameters in the annotated package are non-null unless marked {@link Nullable}.
 */
@Target(ElementType.PACKAGE)
public @interface ParametersAreNonnullByDefault {
}
