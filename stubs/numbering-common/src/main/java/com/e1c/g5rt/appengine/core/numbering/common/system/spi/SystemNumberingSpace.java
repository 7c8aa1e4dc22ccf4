// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
package com.e1c.g5rt.appengine.core.numbering.common.system.spi;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;

/**
 * A system sequence: its next value follows the largest value of a table's field.
 */
public class SystemNumberingSpace {

	private final String spaceId;
	private final LongName tableName;
	private final ShortName fieldName;
	private final long initialValue;

	/**
	 * @param initialValue the value to start from while the field holds none
	 */
	public SystemNumberingSpace(String spaceId, LongName tableName, ShortName fieldName, long initialValue) {
		this.spaceId = spaceId;
		this.tableName = tableName;
		this.fieldName = fieldName;
		this.initialValue = initialValue;
	}

	public String getSpaceId() {
		return spaceId;
	}

	public LongName getTableName() {
		return tableName;
	}

	public ShortName getFieldName() {
		return fieldName;
	}

	public long getInitialValue() {
		return initialValue;
	}
}
