/*
 * Builds randomized Asset and Attribute objects for the test and seeding endpoints: protein assets
 * for the entity API and option-type attributes for the projects endpoint. Ids are "asset:" or
 * "attribute:" followed by a random part, and the other text fields come from the RandomShortApi
 * helpers.
 */
package io.sylania.signals.mock.assets;

import io.sylania.signals.sdk.assets.Asset;
import io.sylania.signals.sdk.assets.AssetType;
import io.sylania.signals.sdk.attributes.Attribute;
import io.sylania.signals.sdk.attributes.AttributeType;
import io.elnevex.datagen.RandomShortApi;
import io.elnevex.datagen.RandomValue;

import java.time.LocalDateTime;
import java.util.List;

import org.bson.types.ObjectId;

public class TestObjectsFactory {
    public static Asset protein() {
        // One timestamp is reused for both createdAt and editedAt, so a fresh protein reads as
        // never edited.
        LocalDateTime createdAt = LocalDateTime.now();
        return new Asset("asset:"+new ObjectId().toHexString(),
                "SYLANIA-PRT-"+ RandomShortApi.numeric(6),
                RandomShortApi.blankOr(RandomShortApi.alphanumeric(1, 20)),
                AssetType.PROTEIN,
                createdAt, createdAt);
    }

    public static Attribute projects(String attributeName, List<String> projectNames) {
        return new Attribute("attribute:"+ RandomShortApi.positiveLong(), attributeName, AttributeType.options,
                RandomShortApi.alphanumeric(0, 100),
                projectNames);
    }
    /**
     * Like the overload above, but it generates the option values itself, passing numOfProjects as
     * both bounds of between; SignalsAttributeApi calls it with 0 when no Projects attribute
     * exists yet.
     */
    public static Attribute projects(String attributeName, int numOfProjects) {
        return new Attribute("attribute:"+ RandomShortApi.positiveLong(), attributeName, AttributeType.options,
                RandomShortApi.alphanumeric(0, 100),
                RandomValue.between(numOfProjects, numOfProjects).alphanumerics());
    }
}
