/*
 * Holds the base URL prefix shared by the REST controllers' request mappings.
 */
package io.sylania.signals.mock;

public class SignalsCommonUtils {
    public static final String SIGNALS_API_ROOT = "/signals/api/rest/v1.0";
}
