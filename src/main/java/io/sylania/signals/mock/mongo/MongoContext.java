/*
 * Spring configuration that builds one MongoClient from the mongo.url property and two DAOs that
 * share it. Both DAOs use the database named by mongo.db but different collections: "entities" for
 * assets and "attributes" for attributes.
 */
package io.sylania.signals.mock.mongo;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import io.sylania.signals.mock.assets.AssetsDao;
import io.sylania.signals.mock.attributes.AttributeDao;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MongoContext {
    /**
     * Spring calls close on shutdown, which releases the client both DAOs share.
     */
    @Bean(destroyMethod = "close")
    MongoClient mongoClient(@Value("${mongo.url}") String mongoUri) {
        return MongoClients.create(mongoUri);
    }

    @Bean
    AssetsDao assetsDao(MongoClient mongoClient, @Value("${mongo.db}") String dbName) {
        return new AssetsDao(mongoClient, dbName, "entities");
    }

    @Bean
    AttributeDao attributeDao(MongoClient mongoClient, @Value("${mongo.db}") String dbName) {
        return new AttributeDao(mongoClient, dbName, "attributes");
    }

}
