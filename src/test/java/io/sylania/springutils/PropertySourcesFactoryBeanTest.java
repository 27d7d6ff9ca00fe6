/*
 * Checks that PropertySourcesFactoryBean keeps the given sources in array order and that a
 * resolver over them takes each key from the first source that has it.
 */
package io.sylania.springutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.env.PropertySources;
import org.springframework.core.env.PropertySourcesPropertyResolver;

class PropertySourcesFactoryBeanTest {

	@Test
	void earlierSourcesWin() {
		PropertySources sources = new PropertySourcesFactoryBean(new PropertySource<?>[] {
			new MapPropertySource("first", Map.of("key", "1")),
			new MapPropertySource("second", Map.of("key", "2"))
		}).getObject();
		assertEquals(List.of("first", "second"), sources.stream().map(PropertySource::getName).toList());
		// Both sources define key, so resolving 1 shows that first shadows second.
		assertEquals("1", new PropertySourcesPropertyResolver(sources).getProperty("key"));
	}
}
