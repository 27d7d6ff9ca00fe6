package io.sylania.signals.sdk;

import java.util.List;
import java.util.Map;

import org.springframework.http.HttpHeaders;

public class SignalsSdkHttpUtil {
    /**
     * Content-Type and Accept of the JSON:API media type that the Signals endpoints consume and
     * produce.
     */
    public static Map<String, List<String>> jsonHeaders() {
        List<String> jsonApi = List.of("application/vnd.api+json");
        // Map.of gives an immutable map, so a caller that adds headers must copy it first.
        return Map.of(HttpHeaders.CONTENT_TYPE, jsonApi, HttpHeaders.ACCEPT, jsonApi);
    }
}
