/*
 * Declares a public class with no fields, methods or nested types.
 */
package com.br.dornelin.Adapters;

public class AdapterChat {
}
