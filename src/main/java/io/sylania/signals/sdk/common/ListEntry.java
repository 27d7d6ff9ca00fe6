/*
 * Generic list item in a REST response, holding a type, an id, a links map and typed attributes.
 * Jackson fills it through the annotated constructor, and code can also build one from attributes
 * alone.
 */
package io.sylania.signals.sdk.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class ListEntry<T extends ListEntryAttributes> {
    private final String type;
    private final String id;
    private final Map<String, String> links;
    private final T attributes;

    /**
     * Jackson cannot learn T from the JSON alone; it comes from the generic type reference the
     * caller passes.
     */
    @JsonCreator
    public ListEntry(@JsonProperty("type") String type,
                     @JsonProperty("id") String id,
                     @JsonProperty("links") Map<String, String> links,
                     @JsonProperty("attributes") T attributes) {
        this.type = type;
        this.id = id;
        this.links = links;
        this.attributes = attributes;
    }

    // builds an entry without links, taking type and id from the attributes
    public ListEntry(T attrs) {
        // A null attrs throws NullPointerException before any field is set.
        this(attrs.getListEntryType(), attrs.getId(), Map.of(), attrs);
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getLinks() {
        return links;
    }

    public T getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        // Prints as id(type), so id "a1" with type "attribute" gives "a1(attribute)".
        return id + "(" + type + ")";
    }
}
