/*
 * Sends a SearchQuery as the JSON body of a POST to the search URL through the injected
 * RestOperations and returns the decoded response body.
 */
package io.sylania.signals.sdk.entities;

import io.sylania.signals.sdk.common.ListEntry;
import io.sylania.signals.sdk.common.SgMetaResponse;

import java.util.List;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestOperations;

public class EntityClient {

	private final RestOperations http;
	private final String searchUrl;
	private final String getEntityUrl;
	
	/**
	 * Builds the search URL by appending the fixed search path to the base URL and leaves the
	 * entity-lookup URL null.
	 */
	public EntityClient(RestOperations http, String signalsBaseUrl) {
		this(http,
			signalsBaseUrl + "/api/rest/v1.0/entities/search",
			null
		);
	}
	
	public EntityClient(RestOperations http, String searchUrl, String getEntityUrl) {
		this.http = http;
		this.searchUrl = searchUrl;
		this.getEntityUrl = getEntityUrl;
	}
	
	public SgMetaResponse<List<ListEntry<SearchEntry>>> search(SearchQuery q) {
		// The anonymous ParameterizedTypeReference subclass keeps the full nested generic type at
		// runtime, so the body is converted to typed entries rather than raw maps.
		return http.exchange(searchUrl,
			HttpMethod.POST, 
			new HttpEntity<>(q),
			new ParameterizedTypeReference<SgMetaResponse<List<ListEntry<SearchEntry>>>>() {}
		).getBody();
	}
}
