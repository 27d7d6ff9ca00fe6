/*
 * Contract for attribute objects that ListEntry can wrap; it supplies the entry's id and its type.
 */
package io.sylania.signals.sdk.common;

public interface ListEntryAttributes {
    String getId();

    String getListEntryType();
}
