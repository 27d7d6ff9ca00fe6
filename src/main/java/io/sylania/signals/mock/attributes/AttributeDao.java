/*
 * Persists attributes in a MongoDB collection and reads them back as Attribute objects. save
 * upserts by id, while list, get and findByName all go through the driver's find and the shared
 * mapFromDocument conversion. Lookups differ on a miss: get throws EntityNotFoundException and
 * findByName returns null. The collection handle is fetched afresh on every call, so the only
 * state is the client and the two names.
 */
package io.sylania.signals.mock.attributes;

import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import io.sylania.signals.mock.exception.EntityNotFoundException;
import io.sylania.signals.sdk.attributes.Attribute;
import io.sylania.signals.sdk.attributes.AttributeType;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.bson.conversions.Bson;

public class AttributeDao {
    private final MongoClient mongo;
    private final String dbName;
    private final String attributesCollectionName;

    public AttributeDao(MongoClient mongo, String dbName, String attributesCollectionName) {
        this.mongo = mongo;
        this.dbName = dbName;
        this.attributesCollectionName = attributesCollectionName;
    }

    /**
     * Stores the id under both _id and eid; because the write is an upsert, saving again with the
     * same id replaces the whole document, including its options list.
     */
    public Attribute save(Attribute attribute) {
        MongoCollection<Document> collection = collection();
        Document document = new Document("_id", attribute.getId())
                .append("eid", attribute.getId())
                .append("type", attribute.getType())
                .append("name", attribute.getName())
                .append("description", attribute.getDescription())
                .append("options", attribute.getOptions());
        // Replaces the document with the same _id, or inserts it when there is none.
        collection.replaceOne(Filters.eq("_id", attribute.getId()), document, new ReplaceOptions().upsert(true));
        return attribute;
    }

    public List<Attribute> list() {
        List<Attribute> result = new ArrayList<>();
        collection().find()
                .map(AttributeDao::mapFromDocument)
                .forEach(result::add);
        return result;
    }

    /**
     * Queries by _id, so at most one document can match.
     */
    public Attribute get(String id) {
        List<Attribute> result = findAttributes(Filters.eq("_id", id));
        if (result.isEmpty())
            throw new EntityNotFoundException(Attribute.class, id);
        return result.get(0);
    }

    /**
     * If several attributes share the name, the first one the cursor returns is used.
     */
    public Attribute findByName(String name) {
        List<Attribute> attributes = findAttributes(Filters.eq("name", name));
        if (attributes.isEmpty())
            return null;
        return attributes.get(0);
    }

    private List<Attribute> findAttributes(Bson filter) {
        List<Attribute> result = new ArrayList<>();
        find(filter)
                .map(AttributeDao::mapFromDocument)
                .forEach(result::add);
        return result;
    }

    private FindIterable<Document> find(Bson filter) {
        return collection().find(filter);
    }

    /**
     * Reads type as a string and converts it with AttributeType.valueOf, so the stored value must
     * be an exact constant name or an IllegalArgumentException is thrown; a document lacking
     * options maps to a null options list.
     */
    private static Attribute mapFromDocument(Document document) {
        return new Attribute(document.getString("_id"), document.getString("name"),
                AttributeType.valueOf(document.getString("type")), document.getString("description"), document.getList("options", String.class));
    }

    private MongoCollection<Document> collection() {
        return mongo.getDatabase(dbName).getCollection(attributesCollectionName);
    }

}
