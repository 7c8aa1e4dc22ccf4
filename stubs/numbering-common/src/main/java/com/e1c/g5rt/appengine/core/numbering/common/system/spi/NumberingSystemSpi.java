// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
package com.e1c.g5rt.appengine.core.numbering.common.system.spi;

import java.util.Collection;

/**
 * Hands the system numbering spaces of a part of the server to the numbering.
 */
public interface NumberingSystemSpi {

	Collection<SystemNumberingSpace> getSpaces();
}
