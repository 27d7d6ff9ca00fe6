/*
 * Tests what RestOperationsBuilder puts into the RestTemplate it builds: a header given as one
 * name:value string, the JSON:API Content-Type and Accept, and a read timeout taken at build time.
 * The header check runs against MockRestServiceServer, so nothing goes over the network, while the
 * timeout check needs a real local socket.
 */
package io.sylania.signals.sdk;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestOperations;
import org.springframework.web.client.RestTemplate;

class RestOperationsBuilderTest {

    @Test
    void headersReachTheRequest() {
        // The value keeps its own colon, as in a:8080, so the string is split at the first colon
        // only; a string without a colon is refused with IllegalArgumentException.
        RestTemplate http = (RestTemplate) new RestOperationsBuilder().setHeader("X-Forwarded-Host:a:8080").build();
        // Binding the mock server to this template lets the expectations inspect the request
        // instead of it being sent.
        MockRestServiceServer server = MockRestServiceServer.bindTo(http).build();
        server.expect(requestTo("http://signals/x"))
                .andExpect(header("X-Forwarded-Host", "a:8080"))
                .andExpect(header(HttpHeaders.CONTENT_TYPE, "application/vnd.api+json"))
                .andExpect(header(HttpHeaders.ACCEPT, "application/vnd.api+json"))
                .andRespond(withSuccess("{}", MediaType.APPLICATION_JSON));
        http.getForObject("http://signals/x", JsonNode.class);
        // verify fails if the expected request was never made.
        server.verify();

        assertThrows(IllegalArgumentException.class, () -> new RestOperationsBuilder().setHeader("X-Forwarded-Host"));
    }

    @Test
    void eachBuildTakesTheCurrentTimeouts() throws IOException {
        // Accepts connections into its backlog but never answers, so only the read timeout ends a call.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            RestOperationsBuilder builder = new RestOperationsBuilder();
            // A first build comes before the timeout is set; the second build must still pick up
            // the 200 ms read timeout, so settings may not be fixed at the first build.
            builder.build();
            RestOperations http = builder.setReadTimeout(200).build();
            String url = "http://localhost:" + silent.getLocalPort() + "/";
            // The ten-second outer limit ends the test if no read timeout applies, since the
            // silent server would otherwise hold the call open.
            assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> assertThrows(ResourceAccessException.class, () -> http.getForObject(url, JsonNode.class)));
        }
    }
}
