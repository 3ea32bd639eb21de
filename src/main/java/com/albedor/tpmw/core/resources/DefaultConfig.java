/*
 * Empty Config implementation that adds no state or behavior to the marker interface.
 */
package com.albedor.tpmw.core.resources;

public class DefaultConfig implements Config {
}
