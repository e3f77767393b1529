/*
 * Query node that combines other QueryType nodes under must, should and must_not clauses, wrapped
 * in a single bool property.
 */
package com.privonor.rubberband.query;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.Value;

@Value
public class BoolQuery implements QueryType {
    private final Bool bool;

    /**
     * Takes mustNot in camel case and passes it by position into the must_not field of the nested
     * Bool; any of the three lists may be null and is stored as given.
     */
    public BoolQuery(final List<QueryType> must, final List<QueryType> should, final List<QueryType> mustNot) {
        this.bool = new Bool(must, should, mustNot);
    }

    @Value
    public static class Bool {
        private final List<QueryType> must;
        private final List<QueryType> should;
        private final List<QueryType> must_not;

        @ConstructorProperties({"must", "should", "must_not"})
        public Bool(List<QueryType> must, List<QueryType> should, List<QueryType> must_not) {
            this.must = must;
            this.should = should;
            this.must_not = must_not;
        }
    }
}
