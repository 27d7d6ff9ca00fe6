/*
 * Starts the whole mock on a random port over an in-memory MongoDB server and drives it two ways:
 * raw HTTP calls through a RestOperations from RestOperationsBuilder, and the SDK's
 * AttributeClient and EntityClient built on that same instance. The clients are rebuilt before
 * each test because the port is injected only after the context starts. Nothing clears the
 * database between tests, so data one test creates stays visible to the others. The API docs test
 * uses the autowired TestRestTemplate, which resolves relative paths against the running server.
 */
package io.sylania.signals.mock;

import static io.sylania.signals.mock.SignalsCommonUtils.SIGNALS_API_ROOT;
import static io.sylania.signals.sdk.entities.SearchExpressions.and;
import static io.sylania.signals.sdk.entities.SearchExpressions.matchExact;
import static io.sylania.signals.sdk.entities.SearchExpressions.or;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import io.sylania.signals.sdk.RestOperationsBuilder;
import io.sylania.signals.sdk.attributes.Attribute;
import io.sylania.signals.sdk.attributes.AttributeClient;
import io.sylania.signals.sdk.attributes.AttributeListEntry;
import io.sylania.signals.sdk.attributes.AttributeType;
import io.sylania.signals.sdk.common.ListEntry;
import io.sylania.signals.sdk.entities.EntityClient;
import io.sylania.signals.sdk.entities.SearchEntry;
import io.sylania.signals.sdk.entities.SearchQuery;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestOperations;

/**
 * The mock as its main class wires it, on a random port over an in-process MongoDB stand-in,
 * driven over HTTP and through the SDK clients.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SignalsMockApplicationTest {
    /**
     * The in-memory server is bound when the class is initialized, before Spring reads properties,
     * and its connection string is kept for mongo.url.
     */
    private static final String MONGO_URL = new MongoServer(new MemoryBackend()).bindAndGetConnectionString();

    /**
     * Runs before the application context starts, so the mock under test connects to the in-memory
     * server through mongo.url.
     */
    @DynamicPropertySource
    static void mongoUrl(DynamicPropertyRegistry registry) {
        registry.add("mongo.url", () -> MONGO_URL);
    }

    @LocalServerPort
    private int port;
    @Autowired
    private TestRestTemplate rest;

    /**
     * The same instance backs both SDK clients, so raw calls and client calls send the same
     * JSON:API headers; it needs absolute URLs.
     */
    private final RestOperations http = new RestOperationsBuilder().build();
    private String api;
    private AttributeClient attributes;
    private EntityClient entities;

    @BeforeEach
    void clients() {
        // The clients get the /signals base and add their own paths, while api uses
        // SIGNALS_API_ROOT for raw calls and for comparing returned links.
        String signals = "http://localhost:" + port + "/signals";
        api = "http://localhost:" + port + SIGNALS_API_ROOT;
        attributes = new AttributeClient(http, signals);
        entities = new EntityClient(http, signals);
    }

    @Test
    void materialLibrariesAreTheProteinsType() {
        // The library list is a JSON array whose items keep their fields under attributes; exactly
        // one library, named Proteins, is expected.
        JsonNode libraries = http.getForObject(api + "/materials/libraries", JsonNode.class);
        assertEquals(1, libraries.size());
        assertEquals("Proteins", libraries.get(0).at("/attributes/name").asText());
    }

    @Test
    void randomProteinsAreFoundBySearch() {
        // Creates three proteins in one call with no body; the reply is a plain array of assets,
        // so name, id and description are read at the top level.
        JsonNode proteins = http.postForObject(api + "/entities/random-proteins?n=3", null, JsonNode.class);
        assertEquals(3, proteins.size());
        JsonNode first = proteins.get(0);
        assertTrue(first.get("name").asText().matches("SYLANIA-PRT-\\d{6}"));
        assertEquals("Proteins", first.at("/type/attributes/name").asText());
        assertEquals(first.get("createdAt"), first.get("editedAt"));

        String id = first.get("id").asText();
        // An exact match on eid wrapped in and must find only that protein; the hit is an "entity"
        // list entry whose own kind is "asset".
        List<ListEntry<SearchEntry>> found = entities.search(new SearchQuery(and(matchExact("eid", id)))).getData();
        assertEquals(1, found.size());
        assertEquals("entity", found.get(0).getType());
        assertEquals(id, found.get(0).getId());
        SearchEntry entry = found.get(0).getAttributes();
        assertEquals("asset", entry.getType());
        assertEquals(first.get("name").asText(), entry.getName());
        assertEquals(first.get("description").asText(), entry.getDescription());
        assertEquals(ZoneOffset.UTC, entry.getCreatedAt().getOffset());
        // The raw createdAt has no offset and may carry finer digits, so it is parsed as
        // LocalDateTime and cut to milliseconds before comparing; 10:15:30.123456 becomes
        // 10:15:30.123.
        LocalDateTime createdAt = LocalDateTime.parse(first.get("createdAt").asText()).truncatedTo(ChronoUnit.MILLIS);
        assertEquals(createdAt, entry.getCreatedAt().toLocalDateTime());
        assertEquals(createdAt, entry.getEditedAt().toLocalDateTime());

        String other = proteins.get(1).get("id").asText();
        // An or of two eid matches must return exactly these two ids, compared as a set so their
        // order does not matter.
        Set<String> both = entities.search(new SearchQuery(or(matchExact("eid", id), matchExact("eid", other))))
                .getData().stream().map(ListEntry::getId).collect(Collectors.toSet());
        assertEquals(Set.of(id, other), both);
    }

    @Test
    void searchRefusesAnOperatorAsField() {
        // A field name starting with $ is sent as the match key; the expected reply is status 500
        // with a body naming that field, and both are pinned exactly.
        HttpServerErrorException e = assertThrows(HttpServerErrorException.class,
                () -> entities.search(new SearchQuery(and(matchExact("$where", "1")))));
        assertEquals(500, e.getStatusCode().value());
        assertEquals("Invalid field name in $match: $where", e.getResponseBodyAsString());
    }

    @Test
    void attributeIsCreatedListedAndRead() {
        // An options attribute with two values is posted raw; the returned options must come back
        // in the same order.
        Attribute color = new Attribute("attribute:color", "Color", AttributeType.options, "Paint", List.of("red", "blue"));
        assertEquals(List.of("red", "blue"), http.postForObject(api + "/attributes", color, Attribute.class).getOptions());

        // The list may hold attributes from other tests, so the new one is picked by id;
        // orElseThrow fails the test if it is absent.
        ListEntry<AttributeListEntry> listed = attributes.listAttributes().stream()
                .filter(entry -> entry.getId().equals("attribute:color")).findFirst().orElseThrow();
        assertEquals("attribute", listed.getType());
        assertEquals("Color", listed.getAttributes().getName());
        assertEquals(AttributeType.options, listed.getAttributes().getType());

        Attribute byId = attributes.getById("attribute:color");
        assertEquals("Paint", byId.getDescription());
        assertEquals(List.of("red", "blue"), byId.getOptions());

        // The self link from a raw read must equal the URL built from api, and the client must be
        // able to follow that absolute link with get.
        String self = http.getForObject(api + "/attributes/attribute:color", JsonNode.class).at("/links/self").asText();
        assertEquals(api + "/attributes/attribute:color", self);
        assertEquals("Color", attributes.get(self).getName());
    }

    @Test
    void unknownAttributeIsNotFound() {
        // A missing id comes back as 404, which RestTemplate raises as
        // HttpClientErrorException.NotFound carrying the mock's message as body.
        HttpClientErrorException.NotFound e = assertThrows(HttpClientErrorException.NotFound.class,
                () -> attributes.getById("attribute:none"));
        assertEquals("Attribute with id[attribute:none] is not found", e.getResponseBodyAsString());
    }

    @Test
    void setProjectsCreatesThenReplacesTheOptions() {
        String setProjects = api + "/attributes/test-set-projects";
        // The first post of project names must return them as the options; the second post with p3
        // must replace them instead of adding a second attribute.
        assertEquals(List.of("p1", "p2"), http.postForObject(setProjects, List.of("p1", "p2"), Attribute.class).getOptions());
        http.postForObject(setProjects, List.of("p3"), Attribute.class);

        // Exactly one attribute named Projects must exist after both posts, and reading it by id
        // must show only p3.
        List<ListEntry<AttributeListEntry>> projects = attributes.listAttributes().stream()
                .filter(entry -> entry.getAttributes().getName().equals("Projects")).toList();
        assertEquals(1, projects.size());
        assertEquals(List.of("p3"), attributes.getById(projects.get(0).getId()).getOptions());
    }

    @Test
    void apiDocsListTheMockAndSwaggerUiLoadsThem() {
        // The OpenAPI document must list the mock's attribute and search paths under
        // SIGNALS_API_ROOT.
        JsonNode paths = rest.getForObject("/v3/api-docs", JsonNode.class).get("paths");
        assertTrue(paths.has(SIGNALS_API_ROOT + "/attributes"));
        assertTrue(paths.has(SIGNALS_API_ROOT + "/entities/search"));

        // The Swagger UI initializer must point at /v3/api-docs and must not contain petstore, the
        // sample that swagger-ui ships with by default.
        String initializer = rest.getForObject("/swagger-ui/swagger-initializer.js", String.class);
        assertTrue(initializer.contains("\"/v3/api-docs\""));
        assertFalse(initializer.contains("petstore"));
    }
}
