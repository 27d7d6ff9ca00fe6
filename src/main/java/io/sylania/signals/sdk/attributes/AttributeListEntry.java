/*
 * Holds the list form of an attribute as Jackson reads it from a JSON object with id, name and
 * type keys through the annotated constructor; the fields are final, so an entry does not change
 * after creation.
 */
package io.sylania.signals.sdk.attributes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.sylania.signals.sdk.common.ListEntryAttributes;

/**
 * The short form of an attribute in a list: id, name and type, without description or options.
 */
public class AttributeListEntry implements ListEntryAttributes {
    private final String id;
    private final String name;
    private final AttributeType type;

    @JsonCreator
    public AttributeListEntry(@JsonProperty("id") String id,
                              @JsonProperty("name") String name,
                              @JsonProperty("type") AttributeType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AttributeType getType() {
        return type;
    }

    /**
     * A fixed kind tag under the ListEntryAttributes contract; SearchEntry returns "entity" in the
     * same place.
     */
    @Override
    public String getListEntryType() {
        return "attribute";
    }
}
