/*
 * Unchecked exception for an entity that cannot be found; the class-and-id constructor passes
 * through the format constructor, so Asset and "7" give "Asset with id[7] is not found".
 */
package io.sylania.signals.mock.exception;

public class EntityNotFoundException extends RuntimeException {

    public EntityNotFoundException(Class<?> clazz, String id) {
        this("%s with id[%s] is not found", clazz.getSimpleName(), id);
    }

    public EntityNotFoundException(String format, Object... args) {
        this(String.format(format, args));
    }

    public EntityNotFoundException(String message) {
        super(message);
    }
}
