/*
 * Turns exceptions thrown by Spring MVC controllers into plain response bodies holding the
 * exception message: EntityNotFoundException gives status 404, and any other Throwable is logged
 * and gives 500.
 */
package io.sylania.signals.mock.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@ControllerAdvice
@ResponseBody
class RestExceptionHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(RestExceptionHandler.class);

    @ExceptionHandler(EntityNotFoundException.class)
    @ResponseStatus(HttpStatus.NOT_FOUND)
    String handleEntityNotFoundException(EntityNotFoundException ex) {
        return ex.getMessage();
    }

    /**
     * Spring picks the most specific matching handler, so this catch-all runs only for exceptions
     * that the 404 handler above does not match.
     */
    @ExceptionHandler(Throwable.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    String handleOthers(Throwable ex) {
        LOGGER.error("Couldn't handle request", ex);
        return ex.getMessage();
    }
}
