/*
 * Immutable value object that wraps a nested QueryString holding query text and its options. The
 * shorter constructors chain into the six-argument one, which builds the nested object and leaves
 * any option they don't take as null.
 */
package com.privonor.rubberband.query;

import java.beans.ConstructorProperties;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.FieldDefaults;

import static lombok.AccessLevel.PRIVATE;

@Value
@FieldDefaults(makeFinal = true, level = PRIVATE)
public class QueryStringQuery implements QueryType {

    QueryString query_string;

    /**
     * Names the sole parameter as the property query_string, so bean-aware tools can create the
     * object through this constructor.
     */
    @ConstructorProperties("query_string")
    public QueryStringQuery(QueryString query_string) {
        this.query_string = query_string;
    }

    public QueryStringQuery(
            String query,
            String[] fields,
            String default_field,
            Boolean analyze_wildcard,
            String default_operator,
            String minimum_should_match
    ) {
        this.query_string =
                new QueryString(query, fields, default_field, analyze_wildcard, default_operator, minimum_should_match);
    }

    public QueryStringQuery(
            String query,
            String[] fields,
            String default_field,
            Boolean analyze_wildcard,
            String default_operator
    ) {
        // Passes null for minimum_should_match; the three-argument form below also passes null for
        // analyze_wildcard and default_operator.
        this(query, fields, default_field, analyze_wildcard, default_operator, null);
    }

    public QueryStringQuery(
            String query,
            String[] fields,
            String default_field
    ) {
        this(query, fields, default_field, null, null);
    }

    @Value
    @Builder
    @FieldDefaults(makeFinal = true, level = PRIVATE)
    public static class QueryString {

        String query;
        String[] fields;
        String default_field;
        Boolean analyze_wildcard;
        String default_operator;
        String minimum_should_match;

    }
}
