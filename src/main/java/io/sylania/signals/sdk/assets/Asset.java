/*
 * Immutable value holding an asset's id, name, description, type, and creation and edit times, all
 * read through getters.
 */
package io.sylania.signals.sdk.assets;

import java.time.LocalDateTime;

public class Asset {
    private final String id;
    private final String eid;
    private final String name;
    private final String description;
    private final AssetType type;
    /**
     * The times are LocalDateTime, so they carry no zone or offset.
     */
    private final LocalDateTime createdAt;
    private final LocalDateTime editedAt;

    public Asset(String id, String name, String description, AssetType type, LocalDateTime createdAt, LocalDateTime editedAt) {
        this.id = id;
        // eid is always set from id, so getEid and getId return the same value.
        this.eid = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.createdAt = createdAt;
        this.editedAt = editedAt;
    }

    public String getId() {
        return id;
    }

    public String getEid() {
        return eid;
    }

    public String getName() {
        return name;
    }

    public AssetType getType() {
        return type;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public LocalDateTime getEditedAt() {
        return editedAt;
    }

    public String getDescription() {
        return description;
    }
}
