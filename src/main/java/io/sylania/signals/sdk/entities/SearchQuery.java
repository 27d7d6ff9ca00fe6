/*
 * Wraps the expression map under one "query" JSON property, which is used both when Jackson writes
 * the object and when it builds one from JSON.
 */
package io.sylania.signals.sdk.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class SearchQuery {

	private final Map<String, Object> query;

	@JsonCreator
	public SearchQuery(
		@JsonProperty("query") Map<String, Object> query
	) {
		this.query = query;
	}
	
	@JsonProperty("query")
	public Map<String, Object> get() {
		return query;
	}
	
}
