/*
 * Base response envelope holding the payload read from the JSON data field; subclasses add links
 * and meta.
 */
package io.sylania.signals.sdk.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SgResponse<T> {
    private final T data;

    @JsonCreator
    public SgResponse(@JsonProperty("data") T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
