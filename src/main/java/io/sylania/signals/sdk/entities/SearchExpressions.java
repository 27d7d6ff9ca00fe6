/*
 * Static helpers that build a search expression tree as nested maps: $and and $or nodes wrap
 * sub-expressions, and $match leaves test one field.
 */
package io.sylania.signals.sdk.entities;

import java.util.Locale;
import java.util.Map;

public class SearchExpressions {

	public static enum MatchMode {
		KEYWORD;
	}
	
	@SafeVarargs
	public static Map<String, Object> and(Map<String, Object>... expressions) {
		return Map.of("$and", expressions);
	}
	
	@SafeVarargs
	public static Map<String, Object> or(Map<String, Object>... expressions) {
		return Map.of("$or", expressions);
	}
	
	public static Map<String, Object> matchExact(String field, Object value) {
		return match(field, value, MatchMode.KEYWORD);
	}
	
	/**
	 * Map.of rejects null keys and values, so a null field or value throws NullPointerException
	 * here.
	 */
	public static Map<String, Object> match(String field, Object value, MatchMode matchMode) {
		// The mode is sent in lower case, so KEYWORD becomes "keyword"; Locale.US stops the
		// default locale from changing that text.
		return Map.of("$match", Map.of(
			"field", field,
			"value", value,
			"mode", matchMode.toString().toLowerCase(Locale.US)
		));
	}

}
