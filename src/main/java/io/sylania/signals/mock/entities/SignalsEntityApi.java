/*
 * Answers entity searches by translating the client's nested query into a MongoDB filter and
 * running it against the asset collection, and offers an endpoint that inserts random protein
 * assets. search passes the request body through toMongoQuery and hands the result to
 * AssetsDao.find. It then converts each returned document's Date values to UTC OffsetDateTime and
 * copies the fields into SearchEntry rows. Results arrive in the cursor's order with no paging.
 */
package io.sylania.signals.mock.entities;

import static io.sylania.signals.mock.SignalsCommonUtils.SIGNALS_API_ROOT;

import io.sylania.signals.mock.assets.AssetsDao;
import io.sylania.signals.mock.assets.TestObjectsFactory;
import io.sylania.signals.sdk.assets.Asset;
import io.sylania.signals.sdk.common.ListEntry;
import io.sylania.signals.sdk.common.SgMetaResponse;
import io.sylania.signals.sdk.entities.SearchEntry;
import io.sylania.signals.sdk.entities.SearchQuery;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = SIGNALS_API_ROOT + "/entities", produces = "application/vnd.api+json")
public class SignalsEntityApi {
    private final AssetsDao assetsDao;

    public SignalsEntityApi(AssetsDao assetsDao) {
        this.assetsDao = assetsDao;
    }

    @PostMapping(value = "/search", consumes = "application/vnd.api+json")
    SgMetaResponse<List<ListEntry<SearchEntry>>> search(@RequestBody SearchQuery query) {
        List<ListEntry<SearchEntry>> result = new ArrayList<>();
        // toMongoQuery only reads the client's map and builds a new one, so the request body is
        // left unchanged.
        Map<String, Object> mongoQuery = toMongoQuery(query.get());
        assetsDao.find(new Document(mongoQuery))
                .forEach(doc -> {
                    // The conversion must run before the casts below, since createdAt and editedAt
                    // come back as Date and casting a Date to OffsetDateTime would throw
                    // ClassCastException.
                    Map<String, Object> fields = withOffsetDateTimeInsteadOfDate(doc);
                    result.add(new ListEntry<>(
                            new SearchEntry((String) fields.get("_id"), (String) fields.get("type"), (String) fields.get("name"),
                                    (String) fields.get("description"), (OffsetDateTime) fields.get("createdAt"), (OffsetDateTime) fields.get("editedAt"))));
                });
        return new SgMetaResponse<>(result, Map.of("self", "TBD"), Map.of());
    }

    @PostMapping("/random-proteins")
    public List<Asset> createRandomProteins(int n) {
        List<Asset> result = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            result.add(assetsDao.save(TestObjectsFactory.protein()));
        }
        return result;
    }

    /**
     * Transforms the client's query, such as
     * <pre>
     * {
     *     "$and": [{
     *         "$match": {
     *             "field": "eid",
     *             "value": "asset:65ea0165bbb3a94e7accb788"
     *         }
     *     }]
     * }
     * </pre>
     * into a MongoDB query as follows
     * <pre>
     * {$and=[{eid=asset:65ea0165bbb3a94e7accb788}]}
     * </pre>
     */
    private static Map<String, Object> toMongoQuery(Map<String, Object> query) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            // A $match node becomes one equality condition, and only its field and value keys are
            // read; for example {"$match":{"field":"name","value":"x"}} yields {name={$eq=x}}.
            if (entry.getKey().equals("$match")) {
                Map<String, Object> match = (Map<String, Object>) entry.getValue();
                String field = (String) match.get("field");
                // Rejecting a missing field or one starting with "$" keeps a client from turning
                // the condition into an operator, and the $eq wrapper makes the value match
                // literally even when it is itself a document.
                if (field == null || field.startsWith("$"))
                    throw new IllegalArgumentException("Invalid field name in $match: " + field);
                result.put(field, new Document("$eq", match.get("value")));
            } else if (entry.getValue() instanceof List) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) entry.getValue();
                List<Map<String, Object>> transformedList = new ArrayList<>(list.size());
                for (Map<String, Object> next : list) {
                    transformedList.add(toMongoQuery(next));
                }
                result.put(entry.getKey(), transformedList);
            }
        }
        return result;
    }

    // Mongo returns dates as java.util.Date; convert them to OffsetDateTime in UTC
    private static Map<String, Object> withOffsetDateTimeInsteadOfDate(Map<String, Object> map) {
        // Copies every entry into a new map and replaces only top-level java.util.Date values; all
        // other values pass through unchanged, so dates inside nested documents stay as Date.
        Map<String, Object> result = new HashMap<>(map.size());
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Date date)
                value = OffsetDateTime.ofInstant(date.toInstant(), ZoneId.of("UTC"));
            result.put(entry.getKey(), value);
        }
        return result;
    }
}
