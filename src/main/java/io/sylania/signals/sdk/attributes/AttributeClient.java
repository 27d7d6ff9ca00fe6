/*
 * Reads attributes from a REST API. get fetches one attribute from a full URL, getById fills an id
 * into the one-attribute URL template, and listAttributes fetches every list entry. Each response
 * is unwrapped to its data field.
 */
package io.sylania.signals.sdk.attributes;

import io.sylania.signals.sdk.common.ListEntry;
import io.sylania.signals.sdk.common.SgLinkedResponse;
import io.sylania.signals.sdk.common.SgResponse;

import java.util.List;
import java.util.Objects;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestOperations;

public class AttributeClient {
    private final RestOperations http;
    private final String listUrl;
    private final String getOneUrl;

    /**
     * For a base B, the URLs become B/api/rest/v1.0/attributes and the same path with /{id} added.
     */
    public AttributeClient(RestOperations http, String signalsBaseUrl) {
        this(http,
                signalsBaseUrl + "/api/rest/v1.0/attributes",
                signalsBaseUrl + "/api/rest/v1.0/attributes/{id}");
    }

    public AttributeClient(RestOperations http, String listUrl, String getOneUrl) {
        this.http = http;
        this.listUrl = listUrl;
        this.getOneUrl = getOneUrl;
    }

    public Attribute get(String url) {
        // A missing response body throws NullPointerException; with RestTemplate's default error
        // handler, HTTP error statuses throw from exchange before this point.
        return Objects.requireNonNull(
                http.exchange(url,
                                HttpMethod.GET,
                                HttpEntity.EMPTY,
                                new ParameterizedTypeReference<SgLinkedResponse<Attribute>>() {
                                })
                        .getBody())
                .getData();
    }

    public Attribute getById(String id) {
        // Plain text replace of the literal {id} placeholder; a null id throws
        // NullPointerException, and a getOneUrl without the placeholder is used unchanged.
        return get(getOneUrl.replace("{id}", id));
    }

    public List<ListEntry<AttributeListEntry>> listAttributes() {
        // The anonymous ParameterizedTypeReference keeps the full generic type, so Jackson builds
        // ListEntry objects with AttributeListEntry attributes instead of plain maps.
        return Objects.requireNonNull(
                http.exchange(listUrl,
                                HttpMethod.GET,
                                HttpEntity.EMPTY,
                                new ParameterizedTypeReference<SgResponse<List<ListEntry<AttributeListEntry>>>>() {
                                })
                        .getBody())
                .getData();
    }
}
