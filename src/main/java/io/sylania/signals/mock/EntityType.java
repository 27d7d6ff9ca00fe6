/*
 * Lists the entity kinds; the only declared constant is ASSET.
 */
package io.sylania.signals.mock;

public enum EntityType {
    ASSET
}
