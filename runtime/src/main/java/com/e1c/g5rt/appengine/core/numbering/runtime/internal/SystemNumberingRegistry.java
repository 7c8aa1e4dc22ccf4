/*
 * Collects the system numbering spaces of every injected NumberingSystemSpi into one map keyed by
 * space id and looks them up by id. The map is filled only in the constructor and only read
 * afterwards. Construction fails on a reserved or repeated id, and a lookup of an unknown id
 * throws.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.g5rt.appengine.core.commons.di.ComponentScoped;
import com.e1c.g5rt.appengine.core.numbering.common.UnregisteredNumberingSpaceException;
import com.e1c.g5rt.appengine.core.numbering.common.system.spi.NumberingSystemSpi;
import com.e1c.g5rt.appengine.core.numbering.common.system.spi.SystemNumberingSpace;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

@ComponentScoped
public final class SystemNumberingRegistry {

	private final Map<String, SystemNumberingSpace> spacesById = new HashMap<>();

	@Inject
	SystemNumberingRegistry(Set<NumberingSystemSpi> spis) {
		for (NumberingSystemSpi spi : spis) {
			for (SystemNumberingSpace description : spi.getSpaces()) {
				// '#' starts every key NumberingServiceImpl builds, and system ids are used as
				// counter keys unchanged, so this keeps the two kinds of key apart.
				if (description.getSpaceId().startsWith(NumberingServiceImpl.seriesMarker)) {
					throw new IllegalStateException(
							"System SpaceId must not starts with '" + NumberingServiceImpl.seriesMarker + "' (" + description.getSpaceId() + ")"); 
				}
				// put returns the earlier entry, so a non-null result means the same id came
				// twice, from one SPI or from two.
				if (spacesById.put(description.getSpaceId(), description) != null) { 
					throw new IllegalStateException(
							"System SpaceId " + description.getSpaceId() + " already registered"); 
				}
			}
		}
	}

	SystemNumberingSpace getSystemSpace(String spaceId) { 
		SystemNumberingSpace ss = spacesById.get(spaceId);
		if (ss == null) {
			throw new UnregisteredNumberingSpaceException(
					"Unregistered SYSTEM numbering spaceId: '" + spaceId + "'"); 
		}
		return ss;
	}
}
