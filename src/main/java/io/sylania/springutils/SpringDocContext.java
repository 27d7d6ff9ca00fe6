package io.sylania.springutils;

import org.springdoc.core.configuration.SpringDocRequiredModule;
import org.springdoc.core.properties.SpringDocConfigProperties;
import org.springdoc.core.providers.ObjectMapperProvider;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.webjars.WebJarVersionLocator;

@Configuration
@EnableConfigurationProperties
public class SpringDocContext implements WebMvcConfigurer {
	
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
	
	/**
	 * Serves the swagger-ui webjar under /swagger-ui/. Only swagger-initializer.js, which holds the
	 * spec URL, goes through SwaggerHtmlTransformer; the other files, icons included, are served as
	 * they are. A pattern without a wildcard would leave the handler no file path to look up, hence
	 * the "*".
	 */
	@Override
	public void addResourceHandlers(ResourceHandlerRegistry registry) {
		String swaggerUi = "classpath:/META-INF/resources/webjars/swagger-ui/"
			+ new WebJarVersionLocator().version("swagger-ui") + "/";
		registry.addResourceHandler("/swagger-ui/swagger-initializer*.js")
			.addResourceLocations(swaggerUi)
			.resourceChain(false)
			.addTransformer(new SwaggerHtmlTransformer());
		registry.addResourceHandler("/swagger-ui/**")
			.addResourceLocations(swaggerUi);
	}
	
}
