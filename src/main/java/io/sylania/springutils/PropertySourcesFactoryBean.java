/*
 * Spring factory bean that merges a given array of property sources into one
 * MutablePropertySources object.
 */
package io.sylania.springutils;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.PropertySource;
import org.springframework.core.env.PropertySources;

public class PropertySourcesFactoryBean implements FactoryBean<PropertySources> {

    private final PropertySource<?>[] propertySources;
    
    public PropertySourcesFactoryBean(PropertySource<?>[] propertySources) {
        this.propertySources = propertySources;
    }

    @Override
    public PropertySources getObject() {
        // A new collection is built on each getObject call.
        MutablePropertySources result = new MutablePropertySources();
        for (PropertySource<?> propSource : propertySources) {
            // addLast keeps the array order, so earlier elements take precedence in lookups, and a
            // later source with a name already added replaces the earlier one.
            result.addLast(propSource);
        }
        return result;
    }
    
    @Override
    public Class<PropertySources> getObjectType() {
        return PropertySources.class;
    }
    
}
