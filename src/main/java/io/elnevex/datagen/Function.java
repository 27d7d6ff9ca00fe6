/*
 * Callback type whose single method takes no arguments and returns nothing.
 */
package io.elnevex.datagen;

public interface Function {
    void call();
}
