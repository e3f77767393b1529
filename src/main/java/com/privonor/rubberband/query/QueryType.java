/*
 * Marker interface with no methods, implemented by the query value classes.
 */
package com.privonor.rubberband.query;

public interface QueryType {
}
