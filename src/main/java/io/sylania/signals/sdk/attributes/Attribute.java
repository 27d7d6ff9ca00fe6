/*
 * Immutable attribute that Jackson reads from JSON through the annotated constructor, holding an
 * id, name, description, type and list of options.
 */
package io.sylania.signals.sdk.attributes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Attribute {
    private final String id;
    private final String eid;
    private final String name;
    private final String description;
    private final AttributeType type;
    private final List<String> options;

    /**
     * Jackson matches each JSON field to the parameter of the same name, and absent fields arrive
     * as null. eid is not read from JSON; it is copied from id.
     */
    @JsonCreator
    public Attribute(@JsonProperty("id") String id,
                     @JsonProperty("name") String name,
                     @JsonProperty("type") AttributeType type,
                     @JsonProperty("description") String description,
                     @JsonProperty("options") List<String> options) {
        this.id = id;
        this.eid = id;
        this.name = name;
        this.description = description;
        // The list is kept as passed, so changes the caller makes to it show through getOptions.
        this.options = options;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getEid() {
        return eid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public AttributeType getType() {
        return type;
    }

    public List<String> getOptions() {
        return options;
    }
}
