/*
 * Response envelope that adds a links map to the data held by SgResponse; Jackson builds it from
 * the data and links JSON fields.
 */
package io.sylania.signals.sdk.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class SgLinkedResponse<T> extends SgResponse<T> {
    private final Map<String, String> links;

    /**
     * If the links field is missing from the JSON, links stays null.
     */
    @JsonCreator
    public SgLinkedResponse(@JsonProperty("data") T data,
                            @JsonProperty("links") Map<String, String> links) {
        super(data);
        this.links = links;
    }

    public Map<String, String> getLinks() {
        return links;
    }
}
