/*
 * Immutable query value mapping exactly one field name to its list of values.
 */
package com.privonor.rubberband.query;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Value;
import lombok.experimental.FieldDefaults;

import static lombok.AccessLevel.PRIVATE;

@Value
@FieldDefaults(makeFinal = true, level = PRIVATE)
public class TermsQuery implements QueryType {

    Map<String, List<String>> terms;

    public TermsQuery(String field, List<String> values) {
        // The singleton map can't be changed, so it always holds just this one entry.
        terms = Collections.singletonMap(field, values);
    }
}
