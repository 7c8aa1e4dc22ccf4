// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
package com.e1c.g5rt.appengine.core.numbering.common.prj;

import com.e1c.g5rt.appengine.core.numbering.common.rtmetadata.IProjectNumberingSpaceInfo;

/**
 * Checks a prefix or postfix against a space's settings. Symbols are restricted as the number's
 * pattern reads them: by symbolsRestriction() where the part's delimiter is set, else unless the
 * part's own no-restrictions flag is set.
 */
public final class NumberingFormatValidator {

	/**
	 * Returns null when the prefix fits, else what is wrong with it.
	 */
	public static String checkPrefix(String prefix, IProjectNumberingSpaceInfo space) {
		if (space.prefixLength() != -1 && prefix.length() != space.prefixLength()) {
			return String.format("Длина префикса \"%s\" должна быть равна %d", prefix, space.prefixLength());
		}
		boolean restricted = space.prefixDelimiter().isEmpty()
				? !space.noPrefixSymbolsRestrictions() : space.symbolsRestriction();
		if (restricted && prefix.matches(".*\\d")) {
			return String.format("Префикс \"%s\" не должен оканчиваться цифрой", prefix);
		}
		return null;
	}

	/**
	 * Returns null when the postfix fits, else what is wrong with it.
	 */
	public static String checkPostfix(String postfix, IProjectNumberingSpaceInfo space) {
		if (space.postfixLength() != -1 && postfix.length() != space.postfixLength()) {
			return String.format("Длина постфикса \"%s\" должна быть равна %d", postfix, space.postfixLength());
		}
		boolean restricted = space.postfixDelimiter().isEmpty()
				? !space.noPostfixSymbolsRestrictions() : space.symbolsRestriction();
		if (restricted && postfix.matches(".*\\d.*")) {
			return String.format("Постфикс \"%s\" не должен содержать цифр", postfix);
		}
		return null;
	}

	private NumberingFormatValidator() {
	}
}
