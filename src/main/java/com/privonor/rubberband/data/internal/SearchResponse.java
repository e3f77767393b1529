/*
 * Immutable typed view of a search result: the outer object holds a Hits block, which carries the
 * total match count and a list of Hit entries, each with its score, type name and typed source.
 * The constructors name their parameters through @ConstructorProperties, so a deserializer can
 * build the nested objects from a response body by property name.
 */
package com.privonor.rubberband.data.internal;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.Value;

@Value
public class SearchResponse<T> {
    private final Hits<T> hits;

    @ConstructorProperties({"hits"})
    public SearchResponse(Hits<T> hits) {
        this.hits = hits;
    }

    @Value
    public static class Hits<T> {
        private final long total;
        private final List<Hit<T>> hits;

        @ConstructorProperties({"total", "hits"})
        public Hits(long total, List<Hit<T>> hits) {
            this.total = total;
            this.hits = hits;
        }
    }

    @Value
    public static class Hit<T> {
        private final float _score;
        private final String _type;
        private final T _source;

        @ConstructorProperties({"_score", "_type", "_source"})
        public Hit(float _score, String _type, T _source) {
            this._score = _score;
            this._type = _type;
            this._source = _source;
        }
    }
}
