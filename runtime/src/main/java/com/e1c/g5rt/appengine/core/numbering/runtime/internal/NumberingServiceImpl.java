/*
 * Hands out, records and parses formatted numbers for configured numbering spaces, keeping counter
 * state in a NumberingCounter under a key made from the space id and its series values, scoped to
 * one info base. Most public calls first check for an active transaction, load the space metadata
 * and build the key with buildKey. The NextNumberCalculator reaches the counter only as a
 * supplier, so the counter decides when a number is computed. Ids are written by formatNumber as
 * prefix, delimiter, digits, delimiter and postfix, and parseNumber splits them again with a regex
 * built from the space settings. A listener registered in the constructor passes commit and
 * rollback on to the counter for this info base.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.numbering.common.NumberingConstants;
import com.e1c.g5rt.appengine.core.numbering.common.UnregisteredNumberingSpaceException;
import com.e1c.g5rt.appengine.core.numbering.common.prj.NumberingException;
import com.e1c.g5rt.appengine.core.numbering.common.prj.NumberingFormatValidator;
import com.e1c.g5rt.appengine.core.numbering.common.rtmetadata.IProjectNumberingSpaceInfo;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingManager;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingValue;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingValues;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.runtime.api.InfoBaseContext;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScoped;
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionListener;
import com.e1c.g5rt.appengine.core.runtime.api.transaction.TransactionService;
import com.google.common.base.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RuntimeScoped
public final class NumberingServiceImpl implements NumberingManager {

	/**
	 * Every key built by buildKey starts with this. SystemNumberingRegistry rejects system space
	 * ids that start with it, so a system id, which SystemNumberingProvider uses as a key
	 * unchanged, can never equal a key built here.
	 */
	static final String seriesMarker = "#"; 
	
	private static final Logger logger = LoggerFactory.getLogger("NumberingService"); 
	
	private final NumberingCounter cache;

	private final TransactionService transactionManager;

	private final IRtMetadataProvider metadataProvider;

	private final NextNumberCalculator numberSource;

	/**
	 * Read once at construction, then used by every counter call and by both transaction
	 * callbacks.
	 */
	private final String infoBaseId;

	@Inject
	NumberingServiceImpl(
			NumberingCounter cache, TransactionService transactionManager,
			NextNumberCalculator numberSource, IRtMetadataProvider metadataProvider, InfoBaseContext infoBase
	) {
		this.cache = cache;
		this.transactionManager = transactionManager;
		this.numberSource = numberSource;
		this.metadataProvider = metadataProvider;
		this.infoBaseId = infoBase.getInfoBaseId();
		// The hook reaches the counter through this instance's cache and infoBaseId.
		transactionManager.addListener(new NumberingTransactionHook());
	}

	/** {@inheritDoc} */

	@Override
	public long getNumber(String spaceId, NumberingValues keyValues) {
		transactionManager.checkInTransaction();
		IProjectNumberingSpaceInfo si = getSpaceInfo(spaceId);
		String key = buildKey(spaceId, keyValues, si);
		// Long.MAX_VALUE sets no width limit here, unlike getNumberInfo, which passes the largest
		// value that fits the formatted width.
		return cache.getOrCreateNumberInSpace(
				key, infoBaseId, Long.MAX_VALUE,
				() -> numberSource.nextNumber(si, keyValues));
	}

	@Override
	public void setNumber(String spaceId, long number, NumberingValues keyValues) {
		transactionManager.checkInTransaction();
		String key = buildKey(spaceId, keyValues, getSpaceInfo(spaceId));
		// Only the given number goes to the counter, with no calculator supplier, unlike
		// setNumberIfAbsent.
		cache.storeNumber(key, infoBaseId, number);
	}

	@Override
	public void setNumberIfAbsent(String spaceId, long number, NumberingValues keyValues) {
		transactionManager.checkInTransaction();
		IProjectNumberingSpaceInfo si = getSpaceInfo(spaceId);
		String key = buildKey(spaceId, keyValues, si);
		cache.ensureNumber(key, infoBaseId, number,
				() -> numberSource.nextNumber(si, keyValues));
	}

	@Override
	public NumberingResult getNumberInfo(String spaceId, NumberingValues keyValues) {
		transactionManager.checkInTransaction();
		
		IProjectNumberingSpaceInfo si = getSpaceInfo(spaceId);
		
		String prefixToUse;
		String postfixToUse;
		// A null part means the object supplies none and the space default applies. An empty
		// string counts as supplied.
		String prefixInExchange = keyValues.getPrefix();
		String postfixInExchange = keyValues.getPostfix();

		boolean isPrefixFromObject = prefixInExchange != null;
		boolean isPostfixFromObject = postfixInExchange != null;
		
		prefixToUse = isPrefixFromObject ? prefixInExchange : si.prefix();
		postfixToUse = isPostfixFromObject ? postfixInExchange : si.postfix();
		// check format
		if (isPrefixFromObject || isPostfixFromObject)
			validateFormat(prefixInExchange, postfixInExchange, si);
		// check length
		long maxValue = maxNumberFor(prefixToUse, postfixToUse, si);
		// Zero means no digit fits. For example, total length 5, prefix "ABCD", prefix delimiter
		// "-" and an empty postfix leave 5-4-1 = 0 digits.
		if (maxValue == 0) {
			throw new NumberingException(
					IMessageList.Messages.too_long_prefix_and_postfix(prefixToUse, postfixToUse));
		}

		// The effective parts are written into the caller's values so that buildKey and the
		// supplier lambda, which captures keyValues, both see the parts used in the id.
		keyValues.setPrefix(prefixToUse);
		keyValues.setPostfix(postfixToUse);

		String key = buildKey(spaceId, keyValues, si);
		long number = cache.getOrCreateNumberInSpace(
				key, infoBaseId, maxValue,
				() -> numberSource.nextNumber(si, keyValues));

		String objectId = formatNumber(prefixToUse, number, postfixToUse, si);

		return new NumberingResult(prefixToUse, number, postfixToUse, objectId);
	}

	/**
	 * Numbering length 0 pads to whatever the total length leaves, -1 does not pad, and a positive
	 * length pads to that width. For example, length 10 with prefix "AB", delimiter "-" and an
	 * empty postfix leaves 7 digits, so 42 becomes "AB-0000042".
	 */
	private static String formatNumber(String prefix, long number, String postfix, IProjectNumberingSpaceInfo spaceInfo) {
		String prefixNumber;
		if (spaceInfo.numberingLength() == 0) {
			int length = calculateNumberLength(prefix, postfix, spaceInfo);

			// "%%" gives a literal percent sign, so a length of 7 yields the format "%07d".
			String format = String.format("%%0%dd", length);
			prefixNumber = String.format(format, number);
		} else if (spaceInfo.numberingLength() == -1) {
			// This gives no leading zeros, matching parseNumber, which rejects a leading zero in
			// this mode.
			prefixNumber = String.valueOf(number);
		} else {
			// "%0Nd" only pads, so a number with more digits than N is written in full.
			prefixNumber = String.format(String.format("%%0%dd", spaceInfo.numberingLength()), number);
		}

		StringBuilder value = new StringBuilder();

		if (!prefix.isEmpty()) {
			value.append(prefix).append(spaceInfo.prefixDelimiter());
		}
		value.append(prefixNumber);
		if (!postfix.isEmpty()) {
			value.append(spaceInfo.postfixDelimiter()).append(postfix);
		}
		return value.toString();
	}

	/**
	 * Digits left for the number part. A delimiter counts only beside a non-empty part, as
	 * formatNumber writes it. The result can be zero or negative, and maxNumberFor turns that into 0.
	 */
	private static int calculateNumberLength(String prefix, String postfix, IProjectNumberingSpaceInfo spaceInfo) {
		int prefixDelimiterLength = prefix.length() == 0 ? 0 : spaceInfo.prefixDelimiter().length();
		int postfixDelimiterLength = postfix.length() == 0 ? 0 : spaceInfo.postfixDelimiter().length();
		// For example, total 12, prefix "AB", postfix "X", delimiters "-" and "/" give 12-2-1-1-1
		// = 7.
		return spaceInfo.length() - prefix.length() - postfix.length()
				- prefixDelimiterLength - postfixDelimiterLength;
	}

	@Override
	public void clearNumber(String spaceId, String numberValue, NumberingValues keyValues) {
		transactionManager.checkInTransaction();
		IProjectNumberingSpaceInfo si = getSpaceInfo(spaceId);
		// parseNumber throws on a bad value unless format control is disabled. In that case the
		// value is ignored and nothing is stored.
		ParsedNumber pn = parseNumber(numberValue, si);
		if (!pn.unparsable) {
			keyValues.setPrefix(pn.prefix);
			keyValues.setPostfix(pn.postfix);
			String key = buildKey(spaceId, keyValues, si);
			cache.storeNumber(key, infoBaseId, pn.number); 
		}
	}

	@Override
	public NumberingResult getNumberInfoFor(String spaceId, String numberValue, NumberingValues keyValues) {
		transactionManager.checkInTransaction();
		IProjectNumberingSpaceInfo si = getSpaceInfo(spaceId);
		ParsedNumber pn = parseNumber(numberValue, si);
		if (pn.unparsable) {
			 // The answer is built from the raw value and the space, and the counter is not
			 // touched.
			 return NumberingResult.forInfo(numberValue, si);
		}
		keyValues.setPrefix(pn.prefix);
		keyValues.setPostfix(pn.postfix);
		String key = buildKey(spaceId, keyValues, si);
		cache.ensureNumber(key, infoBaseId, pn.number,
				() -> numberSource.nextNumber(si, keyValues));
		// The caller's value is returned unchanged as the id.
		return new NumberingResult(pn.prefix, pn.number, pn.postfix, numberValue);
	}

	/** {@inheritDoc} */

	@Override
	public NumberingResult acquireNumberInfo(String spaceId, String numberValue, NumberingValues oldNumberValues,
			NumberingValues newNumberValues) {
		// No direct transaction check here; getNumberInfo and clearNumber make it on the paths
		// that reach them.
		IProjectNumberingSpaceInfo si = getSpaceInfo(spaceId);
		String prefix, postfix;

		// The new values get the effective prefix and postfix: the object's own when set,
		// otherwise the space defaults.
		String newPrefix = newNumberValues.getPrefix();
		String newPostfix = newNumberValues.getPostfix();

		boolean hasNewPrefix = newPrefix != null;
		boolean hasNewPostfix = newPostfix != null;

		prefix = hasNewPrefix ? newPrefix : si.prefix();
		postfix = hasNewPostfix ? newPostfix : si.postfix();

		// Written back before parsing, so both fallback branches pass non-null parts to
		// getNumberInfo. It then validates them as supplied by the object, even when they are
		// space defaults.
		newNumberValues.setPrefix(prefix);
		newNumberValues.setPostfix(postfix);

		ParsedNumber pn = parseNumber(numberValue, si);
		// A value that cannot be parsed gets a fresh number in the new series.
		if (pn.unparsable) {
			newNumberValues.setPrefix(prefix);
			newNumberValues.setPostfix(postfix);
			return getNumberInfo(spaceId, newNumberValues);
		}

		// seriesDiffers compares only series values, so a different prefix or postfix alone does
		// not count as a series change.
		oldNumberValues.setPrefix(pn.prefix);
		oldNumberValues.setPostfix(pn.postfix);

		// If any series value differs between the old and the new values, the parsed number is
		// stored back into its own series and a new number is taken in the new series.
		boolean seriesChanged = seriesDiffers(si, oldNumberValues, newNumberValues);
		if (seriesChanged) {
			clearNumber(spaceId, numberValue, oldNumberValues);
			return getNumberInfo(spaceId, newNumberValues);
		}

		// With the series unchanged the counter is untouched and the parsed number is reformatted
		// with the new parts. For example, with numbering length 4, "AB-0042" with new prefix "CD"
		// becomes "CD-0042".
		String objectId = formatNumber(prefix, pn.number, postfix, si);
		return new NumberingResult(prefix, pn.number, postfix, objectId);
	}

	@Override
	public void resetNumber(String spaceId, NumberingValues keyValues) {
		// This only reads the counter's current number for the key and logs it at warn level. No
		// counter write is called.
		if (logger.isWarnEnabled()) {
			String key = buildKey(spaceId, keyValues, getSpaceInfo(spaceId));
			logger.warn(cache.currentNumber(key));
		}
	}

	/**
	 * Checks whether the numbering series values differ
	 */
	private boolean seriesDiffers(
			IProjectNumberingSpaceInfo si,
			NumberingValues keyValues, NumberingValues keyValuesOld) {
		// The comparison is symmetric. A series set on one side only, or with unequal values,
		// counts as a change, and a series missing on both sides does not.
		for (ShortName seriesName : si.numberingSeries()) {
			NumberingValue value = keyValues.getValue(seriesName);
			NumberingValue oldValue = keyValuesOld.getValue(seriesName);
			if (value != null) {
				if (oldValue == null || !value.getValue().equals(oldValue.getValue()))
					return true;
			} else if (oldValue != null) {
				return true;
			}			
		}
		return false;
	}

	/**
	 * Calculated max number with specified parameters of number and format
	 */
	public static long maxNumberFor(String prefixToUse, String postfixToUse, IProjectNumberingSpaceInfo spaceInfo) {
		int numberPartLen;
		// A positive numbering length fixes the width whatever the total length. Lengths 0 and -1
		// both derive the width from the total length.
		if (spaceInfo.numberingLength() > 0) {
			numberPartLen = spaceInfo.numberingLength();
		} else {
			numberPartLen = calculateNumberLength(prefixToUse, postfixToUse, spaceInfo);
			if (numberPartLen <= 0) {
				return 0;
			}
		}
		// At or above MAX_NUMBER_LENGTH the result is Long.MAX_VALUE instead of a string of nines.
		if (numberPartLen >= NumberingConstants.MAX_NUMBER_LENGTH) {
			return Long.MAX_VALUE;
		}
		// For example, width 4 gives "9999", so 9999.
		return Long.parseLong(Strings.repeat("9", numberPartLen));
	}

	private static boolean isValidFormat(
			@Nullable String prefix, @Nullable String postfix, IProjectNumberingSpaceInfo space) {
		try {
			validateFormat(prefix, postfix, space);
			return true;
		} catch (NumberingException ne) {
			// Disabled format control turns a violation into false. Otherwise the same exception
			// goes on to the caller.
			if (space.isFormatControlDisabled())
				return false;
			else throw ne;
		}
	}

	private static void validateFormat(
			@Nullable String prefix, @Nullable String postfix, IProjectNumberingSpaceInfo space) {
		String violation;
		if (prefix != null) {
			// The validator returns a violation message, or null when the part is acceptable.
			violation = NumberingFormatValidator.checkPrefix(prefix, space);
			if (violation != null) {
				throw new NumberingException(violation);
			}
		}
		if (postfix != null) {
			violation = NumberingFormatValidator.checkPostfix(postfix, space);
			if (violation != null) {
				throw new NumberingException(violation);
			}
		}
	}

	/**
	 * After a match, prefix and postfix are never null. When the value does not match, only
	 * unparsable is set and both stay null.
	 */
	static final class ParsedNumber {
		String prefix;
		long number;
		String postfix;
		boolean unparsable;
	}

	static ParsedNumber parseNumber(String numberValue, IProjectNumberingSpaceInfo si) {
		ParsedNumber pn = new ParsedNumber();
		Pattern pattern = buildPattern(si);
		Matcher matcher = pattern.matcher(numberValue);
		if (matcher.matches()) {
			// Group 1 is the prefix with its delimiter, 2 the prefix text, 3 the digits, 4 the
			// postfix with its delimiter and 5 the postfix text. Groups 2 and 5 are null when
			// their optional group took no part.
			String numberPart = matcher.group(3);
			pn.prefix = Strings.nullToEmpty(matcher.group(2));
			// Parsed before the length checks, so an over-long digit run throws from
			// parseNumberPart even when format control is disabled.
			pn.number = parseNumberPart(numberPart);
			pn.postfix = Strings.nullToEmpty(matcher.group(5));
			if (si.numberingLength() > 0) {
				if (numberPart.length() != si.numberingLength()) {
					if (si.isFormatControlDisabled()) {
						pn.unparsable = true;
						return pn;
					}
					throw new NumberingException(IMessageList.Messages.bad_number_part_length());
				}
			} else if (si.numberingLength() == 0) {
				// With length 0 the digits must exactly fill what the total length leaves after
				// the prefix, the postfix and the delimiters written beside them.
				if (numberPart.length() != calculateNumberLength(pn.prefix, pn.postfix, si)) {
					if (si.isFormatControlDisabled()) {
						pn.unparsable = true;
						return pn;
					}
					throw new NumberingException(IMessageList.Messages.bad_number_part_length());
				}

			} else if (si.numberingLength() == -1) {
				// The value "0" on its own is rejected here as well, since it starts with "0".
				if (numberPart.startsWith("0")) {
					if (si.isFormatControlDisabled()) {
						pn.unparsable = true;
						return pn;
					}
					throw new NumberingException(IMessageList.Messages.number_part_starts_with_zero());
				}
			}
			// Prefix and postfix are non-null here, so even an empty part goes through the
			// validator.
			pn.unparsable = !isValidFormat(pn.prefix, pn.postfix, si);
		} else {
			if (si.isFormatControlDisabled()) {
				pn.unparsable = true;
				return pn;
			}
			throw new NumberingException(IMessageList.Messages.bad_value(numberValue));
		}
		return pn;
	}

	/**
	 * The regex is rebuilt on every parse. For example, prefix length 2, delimiter "-", numbering
	 * length 4, no postfix delimiter, open postfix length and restricted postfix symbols give
	 * ((.{2})\Q-\E)(\d{4})((\D*))?.
	 */
	private static Pattern buildPattern(IProjectNumberingSpaceInfo si) {
		StringBuilder sb = new StringBuilder();
		sb.append("((.");
		// A fixed-length prefix is required (no trailing '?'): exactly that many characters, then
		// the delimiter.
		if (si.prefixLength() != -1) {
			sb.append('{').append(si.prefixLength()).append("})");
			if (!si.prefixDelimiter().isEmpty()) {
				sb.append(Pattern.quote(si.prefixDelimiter()));
			}
		} else {
			if (!si.prefixDelimiter().isEmpty()) {
				if (si.symbolsRestriction()) { 
					sb.append("*\\D)");
				} else {
					sb.append("*)");
				}
				sb.append(Pattern.quote(si.prefixDelimiter()));
			} else {
				// Without a delimiter, a prefix ending in \D is what separates it from the digits,
				// so "AB42" gives "AB" and 42. The unrestricted greedy (.*) keeps all but the
				// digits the number group needs, so with open length "AB42" gives prefix "AB4" and
				// number 2.
				if (si.noPrefixSymbolsRestrictions()) {
					sb.append("*)");
				} else {
					sb.append("*\\D)");
				}
			}
		}
		sb.append(')');
		// An open-length prefix group is optional, so values without a prefix still match.
		if (si.prefixLength() == -1)
			sb.append('?');

		if (si.numberingLength() > 0)
			sb.append("(\\d{").append(si.numberingLength()).append("})");
		else
			sb.append("(\\d+)");

		sb.append('(');
		if (!si.postfixDelimiter().isEmpty()) {
			sb.append(Pattern.quote(si.postfixDelimiter()));
			if (si.postfixLength() != -1) {
				sb.append("(.{").append(si.postfixLength()).append("})");
			} else {
				if (si.symbolsRestriction()) {
					sb.append("(\\D*)");
				} else {
					sb.append("(.*)");
				}
			}
		} else {
			if (si.postfixLength() != -1) {
				sb.append("(.{").append(si.postfixLength()).append("})");
			} else {
				if (si.noPostfixSymbolsRestrictions()) {
					sb.append("(.*)");
				} else {
					sb.append("(\\D*)");
				}
			}
		}
		sb.append(')');
		// An open-length postfix is optional, and a fixed-length one is required.
		if (si.postfixLength() == -1)
			sb.append('?');
		return Pattern.compile(sb.toString());
	}

	private static long parseNumberPart(String numberPart) {
		try {
			return Long.parseLong(numberPart);
		} catch (NumberFormatException e) {
			// A digit run too large for a long, such as 20 nines, becomes a NumberingException
			// that keeps the original as its cause.
			throw new NumberingException(IMessageList.Messages.too_big_number_part(), e);
		}
	}

	/**
	 * Builds the counter key from the space id and the numbering series values
	 */
	private String buildKey(
			String spaceId, NumberingValues keyValues, IProjectNumberingSpaceInfo spaceInfo) {
		// For example, space "Doc" with series Org="A" and Year unset gives "#Doc&Org=A". Unset
		// series are skipped, and the order of numberingSeries fixes the order in the key.
		String out = seriesMarker + spaceId;
		if (spaceInfo.numberingSeries().isEmpty()) {
			return out;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(out);
		for (ShortName sName : spaceInfo.numberingSeries()) {
			NumberingValue value = keyValues.getValue(sName);
			if (value != null) {
				sb.append('&').append(sName).append('=');
				sb.append(value.asString());
			}
		}
		return sb.toString();
	}

	private IProjectNumberingSpaceInfo getSpaceInfo(String spaceId) {
		RtMetadataPath path = IProjectNumberingSpaceInfo.createPathForSpace(spaceId);
		IProjectNumberingSpaceInfo si = metadataProvider.findRtMetadata(path, IProjectNumberingSpaceInfo.class);
		// A space missing from the metadata fails with an exception naming the id.
		if (si == null) {
			throw new UnregisteredNumberingSpaceException("Unregistered CONFIGURATION numbering spaceId: '" + spaceId + "'");
		}
		return si;
	}

	private final class NumberingTransactionHook extends TransactionListener {

		@Override
		public void onCommit() {
			cache.resetNumber(infoBaseId);
		}

		@Override
		public void onRollback() {
			cache.removeNumber(infoBaseId);
		}
	}

}
