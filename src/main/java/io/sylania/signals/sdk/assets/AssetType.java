/*
 * Asset type whose public fields hold its id and an attribute map made of the id, the name and
 * fixed "TBD" placeholder entries. The type and enabled fields are constant for every instance,
 * and all returns the single built-in protein type.
 */
package io.sylania.signals.sdk.assets;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AssetType {
    public static AssetType PROTEIN = new AssetType("6538e5ef5ea2973ad89f71e2",
                    "Proteins");

    public final String type = "assetType";
    public final String id;
    public final Map<String, Object> attributes;
    public final boolean enabled = true;

    public AssetType(String id, String name) {
        this.id = id;
        // LinkedHashMap keeps insertion order, so the attributes iterate in the order they are put
        // below.
        this.attributes = new LinkedHashMap<>();
        attributes.put("id", id);
        attributes.put("name", name);
        attributes.put("assets", "TBD");
        attributes.put("batches", "TBD");
        attributes.put("displayImage", "TBD");
        attributes.put("created", "TBD");
        attributes.put("edited", "TBD");
        attributes.put("digest", "TBD");
        attributes.put("displayTable", "TBD");
        attributes.put("entityFlags", "TBD");
        attributes.put("assetCalculatedFields", "TBD");
        attributes.put("batchCalculatedFields", "TBD");
    }

    public static List<AssetType> all() {
        return List.of(PROTEIN);
    }

    /**
     * Prefixes the bare id, so id "abc" gives "assetType:abc".
     */
    public String getPrefixedId() {
        return "assetType:" + id;
    }
}
