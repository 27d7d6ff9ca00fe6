/*
 * Attribute types; the single constant's name, options, is also the JSON text Jackson maps to it
 * by default.
 */
package io.sylania.signals.sdk.attributes;

public enum AttributeType {
    options
}
