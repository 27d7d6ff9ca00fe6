/*
 * Response envelope that adds a free-form meta map to the data and links. Its values are declared
 * as Object, so Jackson fills them with maps, lists, strings, numbers or booleans.
 */
package io.sylania.signals.sdk.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class SgMetaResponse<T> extends SgLinkedResponse<T> {
    private final Map<String, Object> meta;

    @JsonCreator
    public SgMetaResponse(@JsonProperty("data") T data,
                          @JsonProperty("links") Map<String, String> links,
                          @JsonProperty("meta") Map<String, Object> meta) {
        super(data, links);
        this.meta = meta;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }
}
