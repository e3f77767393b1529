/*
 * Immutable result of fetching one document: whether it was found and its typed source body, bound
 * by property name.
 */
package com.privonor.rubberband.data.internal;

import java.beans.ConstructorProperties;

import lombok.Value;

@Value
public class GetResponse<T> {
    private final boolean found;
    private final T _source;

    @ConstructorProperties({"found", "_source"})
    public GetResponse(boolean found, T _source) {
        this.found = found;
        this._source = _source;
    }
}
