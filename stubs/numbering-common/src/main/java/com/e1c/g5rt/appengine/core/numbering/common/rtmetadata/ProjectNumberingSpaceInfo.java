// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
// It also stands in for the settings the server reads from the configuration: the server sets
// them.
package com.e1c.g5rt.appengine.core.numbering.common.rtmetadata;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;

import java.util.List;

/**
 * Settings of a configuration numbering space, as the server sets them.
 */
public class ProjectNumberingSpaceInfo implements IProjectNumberingSpaceInfo {
	public LongName viewName;
	public ShortName fieldName;
	public List<ShortName> numberingSeries = List.of();
	public long initValue = 1;
	public int length;
	public int numberingLength;
	public String prefix = "";
	public String prefixDelimiter = "";
	public int prefixLength = -1;
	public String postfix = "";
	public String postfixDelimiter = "";
	public int postfixLength = -1;
	public boolean symbolsRestriction;
	public boolean noPrefixSymbolsRestrictions;
	public boolean noPostfixSymbolsRestrictions;
	public boolean formatControlDisabled;
	public boolean prefixMatters;
	public boolean postfixMatters;

	@Override
	public LongName viewName() {
		return viewName;
	}

	@Override
	public ShortName fieldName() {
		return fieldName;
	}

	@Override
	public List<ShortName> numberingSeries() {
		return numberingSeries;
	}

	@Override
	public long initValue() {
		return initValue;
	}

	@Override
	public int length() {
		return length;
	}

	@Override
	public int numberingLength() {
		return numberingLength;
	}

	@Override
	public String prefix() {
		return prefix;
	}

	@Override
	public String prefixDelimiter() {
		return prefixDelimiter;
	}

	@Override
	public int prefixLength() {
		return prefixLength;
	}

	@Override
	public String postfix() {
		return postfix;
	}

	@Override
	public String postfixDelimiter() {
		return postfixDelimiter;
	}

	@Override
	public int postfixLength() {
		return postfixLength;
	}

	@Override
	public boolean symbolsRestriction() {
		return symbolsRestriction;
	}

	@Override
	public boolean noPrefixSymbolsRestrictions() {
		return noPrefixSymbolsRestrictions;
	}

	@Override
	public boolean noPostfixSymbolsRestrictions() {
		return noPostfixSymbolsRestrictions;
	}

	@Override
	public boolean isFormatControlDisabled() {
		return formatControlDisabled;
	}

	@Override
	public boolean prefixMatters() {
		return prefixMatters;
	}

	@Override
	public boolean postfixMatters() {
		return postfixMatters;
	}
}
