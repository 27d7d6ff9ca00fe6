package io.sylania.sdk.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

/**
 * The SDK's shared JSON mapper: java.time values travel as ISO strings, and unknown properties are
 * ignored.
 */
public class JsonObjectMapperFactory {
    /**
     * With timestamps left on, JavaTimeModule would write dates as numbers. Ignoring unknown
     * properties lets responses carry fields these classes lack.
     */
    public static final ObjectMapper INSTANCE = JsonMapper.builder()
            .addModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .build();
}
