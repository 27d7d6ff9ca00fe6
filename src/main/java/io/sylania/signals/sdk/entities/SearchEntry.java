/*
 * Carries one search hit as Jackson reads it: identifier, kind, name, description and two
 * timestamps, set once through the annotated constructor and exposed by getters. The kind held in
 * type is separate from the fixed "entity" tag that getListEntryType gives every hit, so a hit can
 * be an "asset" inside an "entity" entry.
 */
package io.sylania.signals.sdk.entities;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.sylania.signals.sdk.common.ListEntryAttributes;

import java.time.OffsetDateTime;

/**
 * One entity found by a search; type tells the kind of entity, such as "asset".
 */
public class SearchEntry implements ListEntryAttributes {

	private final String id;
	private final String type;
	private final String name;
	private final String description;
	/**
	 * OffsetDateTime keeps the offset sent in the JSON; the integration test expects UTC here, at
	 * millisecond precision.
	 */
	private final OffsetDateTime createdAt;
	private final OffsetDateTime editedAt;

	@JsonCreator
	public SearchEntry(
		@JsonProperty("id") String id,
		@JsonProperty("type") String type,
		@JsonProperty("name") String name,
		@JsonProperty("description") String description,
		@JsonProperty("createdAt") OffsetDateTime createdAt,
		@JsonProperty("editedAt") OffsetDateTime editedAt
	) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.description = description;
		this.createdAt = createdAt;
		this.editedAt = editedAt;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public OffsetDateTime getCreatedAt() {
		return createdAt;
	}

	public OffsetDateTime getEditedAt() {
		return editedAt;
	}

	@Override
	public String getListEntryType() {
		return "entity";
	}
}
