/*
 * Rewrites a served text resource, replacing the default petstore spec URL with the local
 * /v3/api-docs path.
 */
package io.sylania.springutils;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.Resource;
import org.springframework.web.servlet.resource.ResourceTransformer;
import org.springframework.web.servlet.resource.ResourceTransformerChain;
import org.springframework.web.servlet.resource.TransformedResource;

class SwaggerHtmlTransformer implements ResourceTransformer {

	@Override
	public Resource transform(HttpServletRequest req, Resource res, ResourceTransformerChain chain) throws IOException {
		String html;
		// The whole resource is read and decoded as UTF-8, and try-with-resources closes the
		// stream even if reading fails.
		try (InputStream in = res.getInputStream()) {
			html = new String(IOUtils.toByteArray(in), StandardCharsets.UTF_8);
		}
		// The chain is not called. The result keeps the original resource's filename with the new
		// bytes, and if the URL is absent the content stays unchanged.
		return new TransformedResource(
			res,
			html
				.replace("https://petstore.swagger.io/v2/swagger.json", "/v3/api-docs")
			.getBytes(StandardCharsets.UTF_8));
	}

}
