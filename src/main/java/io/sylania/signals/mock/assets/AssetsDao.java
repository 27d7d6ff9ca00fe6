/*
 * Stores assets as MongoDB documents in a configured database and collection, and runs raw filters
 * against that collection. save flattens an Asset into a document whose _id and eid both hold the
 * asset id and whose type is the fixed string "asset". find hands back the driver's lazy cursor,
 * so callers such as the entity search map the documents themselves. The collection is looked up
 * on each call, so the only state is the client and the two names.
 */
package io.sylania.signals.mock.assets;

import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;

import io.sylania.signals.sdk.assets.Asset;

import org.bson.Document;
import org.bson.conversions.Bson;

public class AssetsDao {
    private final MongoClient mongo;
    private final String dbName;
    private final String entitiesCollectionName;

    public AssetsDao(MongoClient mongo, String dbName, String entitiesCollectionName) {
        this.mongo = mongo;
        this.dbName = dbName;
        this.entitiesCollectionName = entitiesCollectionName;
    }

    /**
     * Uses insertOne, so saving an id that is already stored fails with the driver's duplicate key
     * error instead of overwriting; it returns the same Asset it was given.
     */
    public Asset save(Asset asset) {
        MongoCollection<Document> collection = entityCollection();
        Document document = new Document("_id", asset.getId())
                .append("eid", asset.getId())
                .append("type", "asset")
                .append("name", asset.getName())
                .append("description", asset.getDescription())
                .append("createdAt", asset.getCreatedAt())
                .append("editedAt", asset.getEditedAt());
        collection.insertOne(document);
        return asset;
    }

    /**
     * The query runs only when the caller iterates the cursor, and an empty Document filter
     * matches every document.
     */
    public FindIterable<Document> find(Bson filter) {
        return entityCollection().find(filter);
    }

    private MongoCollection<Document> entityCollection() {
        return mongo.getDatabase(dbName).getCollection(entitiesCollectionName);
    }
}
