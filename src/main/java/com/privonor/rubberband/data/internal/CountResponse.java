/*
 * Immutable holder for one count value, bound by property name through the annotated constructor.
 */
package com.privonor.rubberband.data.internal;

import java.beans.ConstructorProperties;

import lombok.Value;

@Value
public class CountResponse {
    private final long count;

    @ConstructorProperties({"count"})
    public CountResponse(long count) {
        this.count = count;
    }
}
