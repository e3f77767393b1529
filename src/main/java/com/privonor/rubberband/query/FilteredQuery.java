/*
 * Query node that pairs a main query with a filter, nested as filtered, then filter. The filter
 * side holds an optional query node, a terms map from field name to accepted values, or both; the
 * three public constructors differ only in which of these they set, leaving the other null.
 */
package com.privonor.rubberband.query;

import java.beans.ConstructorProperties;
import java.util.List;
import java.util.Map;

import lombok.Value;

@Value
public class FilteredQuery implements QueryType {
    private final Filtered filtered;

    public FilteredQuery(final QueryType query, final QueryType filter) {
        this.filtered = new Filtered(query, new FilterQuery(filter, null));
    }

    public FilteredQuery(final QueryType query, final Map<String, List<String>> termsFilter) {
        this.filtered = new Filtered(query, new FilterQuery(null, termsFilter));
    }

    public FilteredQuery(final QueryType query, final QueryType filter, Map<String, List<String>> termsFilter) {
        this.filtered = new Filtered(query, new FilterQuery(filter, termsFilter));
    }

    @Value
    public static class FilterQuery {
        private final QueryType query;
        /**
         * Maps each field name to the list of values it may take, for example "status" to ["open",
         * "closed"].
         */
        private final Map<String, List<String>> terms;

        @ConstructorProperties({"query", "terms"})
        public FilterQuery(QueryType query, Map<String, List<String>> terms) {
            this.query = query;
            this.terms = terms;
        }
    }

    @Value
    public static class Filtered {
        private final QueryType query;
        private final FilterQuery filter;

        @ConstructorProperties({"query", "filter"})
        public Filtered(QueryType query, FilterQuery filter) {
            this.query = query;
            this.filter = filter;
        }
    }
}
