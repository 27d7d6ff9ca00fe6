package io.sylania.springutils;

import org.springdoc.core.configuration.SpringDocRequiredModule;
import org.springdoc.core.properties.SpringDocConfigProperties;
import org.springdoc.core.providers.ObjectMapperProvider;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties
public class SpringDocContext {
	
	/**
	 * Declared here so the provider below has config properties to bind.
	 */
	@Bean
	public SpringDocConfigProperties springDocConfigProperties() {
		return new SpringDocConfigProperties();
	}
	
	/**
	 * Registers SpringDocRequiredModule on the provider's JSON mapper before handing it out, so
	 * generated docs are serialized with that module.
	 */
	@Bean
	public ObjectMapperProvider objectMapperProvider(SpringDocConfigProperties springDocConfigProperties) {
		ObjectMapperProvider result = new ObjectMapperProvider(springDocConfigProperties);
		result.jsonMapper().registerModule(new SpringDocRequiredModule());
		return result;
	}
	
}
