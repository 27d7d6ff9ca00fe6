/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package io.elnevex.datagen;

public class NumberOutOfBoundaryException extends RuntimeException {
    public NumberOutOfBoundaryException(String message) {
        super(message);
    }
}
