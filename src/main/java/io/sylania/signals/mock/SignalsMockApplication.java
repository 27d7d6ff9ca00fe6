/*
 * Starts the Signals mock as a Spring Boot application, with SpringDocContext's configuration
 * imported alongside what component scanning and auto-configuration pick up.
 */
package io.sylania.signals.mock;

import io.sylania.springutils.SpringDocContext;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

@SpringBootApplication
@Import(SpringDocContext.class)
public class SignalsMockApplication {
    public static void main(String[] args) {
        SpringApplication.run(SignalsMockApplication.class, args);
    }
}
