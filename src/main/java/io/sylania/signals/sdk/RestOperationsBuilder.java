/*
 * Configures and builds RestTemplate clients that convert bodies with one Jackson mapper and add a
 * fixed set of default headers to each request. Setters return the builder for chaining and may be
 * called in any order before build. Each build, and each Spring getObject call, makes a new client
 * from the settings at that moment. Headers start from the SDK's JSON headers and can be added or
 * replaced by name; a client that is already built keeps the headers it was built with.
 */
package io.sylania.signals.sdk;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.sylania.sdk.util.JsonObjectMapperFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestOperations;
import org.springframework.web.client.RestTemplate;

public class RestOperationsBuilder implements FactoryBean<RestOperations> {
    /**
     * Header name to values; put replaces earlier values for the same name. Keys are matched by
     * exact case here, so "accept" and "Accept" are two entries.
     */
    private final Map<String, List<String>> defaultHeaders = new HashMap<>();
    /**
     * Defaults are 5 000 ms to connect and 60 000 ms to read.
     */
    private int connectTimeoutMs = 5 * 1000, readTimeoutMs = 60 * 1000;
    private ClientHttpRequestFactory requestFactory;
    /**
     * Mapper for the JSON converter; it defaults to the SDK's shared instance.
     */
    private ObjectMapper objectMapper = JsonObjectMapperFactory.INSTANCE;

    public RestOperationsBuilder() {
        // Starts with the SDK's JSON headers; setHeader can override any of them by name.
        this.defaultHeaders.putAll(SignalsSdkHttpUtil.jsonHeaders());
    }

    public RestOperations build() {
        // Timeouts apply only here; a factory set through setRequestFactory keeps its own. A new
        // factory is made on each build, so it takes the timeouts set at that time.
        ClientHttpRequestFactory requestFactory = this.requestFactory;
        if (requestFactory == null) {
            SimpleClientHttpRequestFactory simpleFactory =
                    new SimpleClientHttpRequestFactory();
            simpleFactory.setConnectTimeout(connectTimeoutMs);
            simpleFactory.setReadTimeout(readTimeoutMs);
            requestFactory = simpleFactory;
        }

        RestTemplate client = new RestTemplate(requestFactory);
        // Replaces the RestTemplate's default converters, so request and response bodies go only
        // through this Jackson mapper.
        client.setMessageConverters(List.of(
                new MappingJackson2HttpMessageConverter(objectMapper)
        ));
        // Replaces the interceptor list, so this is the only interceptor on the client.
        client.setInterceptors(List.of(
                new DefaultHeadersInterceptor(defaultHeaders)
        ));
        return client;
    }

    /**
     * Add header, that will be used in all requests
     *
     * @param headerName header name
     * @param headerVal  header value
     */
    public RestOperationsBuilder setHeader(String headerName, String headerVal) {
        return setHeader(headerName, List.of(headerVal));
    }

    public RestOperationsBuilder setHeader(String httpFormattedHeader) {
        // Splits at the first colon only, so a value may hold one, such as "Host:a:8080". Spaces
        // around the name or value are kept.
        String[] header = httpFormattedHeader.split(":", 2);
        // A string with no colon, such as "Accept", splits into one part and is rejected here.
        if (header.length != 2) {
            throw new IllegalArgumentException(
                    "HTTP formatted header is expected, something like: header-name:header-val");
        }
        return setHeader(header[0], List.of(header[1]));
    }

    public RestOperationsBuilder setHeader(String headerName, List<String> headerVal) {
        // Replaces any values already held for this exact name, including the JSON defaults.
        this.defaultHeaders.put(headerName, headerVal);
        return this;
    }

    public RestOperationsBuilder setObjectMapper(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
        return this;
    }

    public RestOperationsBuilder setRequestFactory(ClientHttpRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
        return this;
    }

    public RestOperationsBuilder setReadTimeout(int millisec) {
        this.readTimeoutMs = millisec;
        return this;
    }

    public RestOperationsBuilder setConnectTimeout(int millisec) {
        this.connectTimeoutMs = millisec;
        return this;
    }

    /**
     * Spring FactoryBean hook; each call builds a new client through build.
     */
    @Override
    public RestOperations getObject() {
        return build();
    }

    @Override
    public Class<?> getObjectType() {
        return RestOperations.class;
    }

    /**
     * Adds the builder's default headers to every outgoing request before it is sent.
     */
    private static class DefaultHeadersInterceptor implements ClientHttpRequestInterceptor {

        private final Map<String, List<String>> headers;

        public DefaultHeadersInterceptor(Map<String, List<String>> headers) {
            // Copies the map, so setHeader calls made on the builder after build do not change
            // this client.
            this.headers = new HashMap<>(headers);
        }

        @Override
        public ClientHttpResponse intercept(HttpRequest request,
                                            byte[] body,
                                            ClientHttpRequestExecution execution)
                throws IOException {
            HttpHeaders headers = request.getHeaders();
            // putAll replaces any same-named header already on the request, so the defaults win
            // over headers set for a single call.
            headers.putAll(this.headers);
            return execution.execute(request, body);
        }
    }
}
