// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
package com.e1c.g5rt.appengine.core.numbering.common.rtmetadata;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

import java.util.List;

/**
 * Settings of a configuration numbering space.
 */
public interface IProjectNumberingSpaceInfo {

	/**
	 * Where the settings of the space lie in the run-time metadata.
	 */
	static RtMetadataPath createPathForSpace(String spaceId) {
		return new RtMetadataPath("NumberingSpace/" + spaceId);
	}

	/**
	 * The view whose numbers the space hands out.
	 */
	LongName viewName();

	/**
	 * The view's number field.
	 */
	ShortName fieldName();

	/**
	 * The fields whose values make a series, each numbered on its own.
	 */
	List<ShortName> numberingSeries();

	/**
	 * The first number of a series whose view holds no number.
	 */
	long initValue();

	/**
	 * The length of a whole number: prefix, delimiters, digits and postfix.
	 */
	int length();

	/**
	 * The digit count: 0 for what length() leaves, -1 for no padding.
	 */
	int numberingLength();

	String prefix();

	String prefixDelimiter();

	/**
	 * The fixed prefix length, -1 for a free one.
	 */
	int prefixLength();

	String postfix();

	String postfixDelimiter();

	/**
	 * The fixed postfix length, -1 for a free one.
	 */
	int postfixLength();

	/**
	 * Whether a delimited prefix may not end in a digit and a delimited postfix may hold none.
	 */
	boolean symbolsRestriction();

	boolean noPrefixSymbolsRestrictions();

	boolean noPostfixSymbolsRestrictions();

	/**
	 * Whether a number that breaks the format is let through instead of refused.
	 */
	boolean isFormatControlDisabled();

	boolean prefixMatters();

	boolean postfixMatters();
}
