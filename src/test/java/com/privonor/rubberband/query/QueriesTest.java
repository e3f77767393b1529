/*
 * Serializes each query builder with nulls omitted and compares the output with the expected JSON
 * as trees. Cases cover terms, the three query_string constructors, bool with full and null clause
 * lists, filtered with a query filter, a terms map or both, and function_score with gauss and
 * filter functions. Each expected string pins the exact keys a builder must write and the ones it
 * must leave out.
 */
package com.privonor.rubberband.query;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class QueriesTest {

    /**
     * NON_NULL is why constructors that leave options null produce shorter JSON with no
     * null-valued keys.
     */
    private final ObjectMapper mapper = new ObjectMapper().setDefaultPropertyInclusion(JsonInclude.Include.NON_NULL);

    private void assertJson(String expected, Object query) throws Exception {
        // Comparing parsed trees instead of strings ignores field order and whitespace, so only
        // keys, nesting and values must match.
        assertEquals(mapper.readTree(expected), mapper.readTree(mapper.writeValueAsString(query)));
    }

    @Test
    void termsWritesOneFieldWithItsValues() throws Exception {
        // The field name becomes the single key under "terms", mapped to the list of values.
        assertJson("{\"terms\":{\"tag\":[\"a\",\"b\"]}}", new TermsQuery("tag", List.of("a", "b")));
    }

    @Test
    void queryStringFormsWriteOnlyWhatTheySet() throws Exception {
        String[] fields = {"title", "body"};
        // The six-argument form writes all three extra options: analyze_wildcard, default_operator
        // and minimum_should_match.
        assertJson("""
                {"query_string":{"query":"rubber*","fields":["title","body"],"default_field":"title",
                 "analyze_wildcard":true,"default_operator":"AND","minimum_should_match":"75%"}}""",
                new QueryStringQuery("rubber*", fields, "title", true, "AND", "75%"));
        // analyze_wildcard false is still written because it is not null, while the omitted
        // minimum_should_match is absent.
        assertJson("""
                {"query_string":{"query":"rubber*","fields":["title","body"],"default_field":"title",
                 "analyze_wildcard":false,"default_operator":"OR"}}""",
                new QueryStringQuery("rubber*", fields, "title", false, "OR"));
        // The three-argument form writes only query, fields and default_field.
        assertJson("""
                {"query_string":{"query":"rubber*","fields":["title","body"],"default_field":"title"}}""",
                new QueryStringQuery("rubber*", fields, "title"));
    }

    @Test
    void boolWritesMustNotAndLeavesNullListsOut() throws Exception {
        TermsQuery a = new TermsQuery("tag", List.of("a"));
        TermsQuery b = new TermsQuery("tag", List.of("b"));
        TermsQuery c = new TermsQuery("tag", List.of("c"));
        // The three lists map in order to must, should and must_not.
        assertJson("""
                {"bool":{"must":[{"terms":{"tag":["a"]}}],"should":[{"terms":{"tag":["b"]}}],
                 "must_not":[{"terms":{"tag":["c"]}}]}}""",
                new BoolQuery(List.of(a), List.of(b), List.of(c)));
        // Null must and should lists produce no keys, leaving only must_not.
        assertJson("{\"bool\":{\"must_not\":[{\"terms\":{\"tag\":[\"c\"]}}]}}",
                new BoolQuery(null, null, List.of(c)));
    }

    @Test
    void filteredTakesAQueryFilterATermsMapOrBoth() throws Exception {
        // Passing null fields means the expected q has no "fields" key.
        QueryStringQuery query = new QueryStringQuery("rubber", null, "title");
        TermsQuery filter = new TermsQuery("lang", List.of("en"));
        String q = "{\"query_string\":{\"query\":\"rubber\",\"default_field\":\"title\"}}";
        String f = "{\"terms\":{\"lang\":[\"en\"]}}";
        String t = "{\"tag\":[\"a\",\"b\"]}";
        // A query filter is nested as filter.query, a terms map as filter.terms, and the
        // two-filter form writes both side by side.
        assertJson("{\"filtered\":{\"query\":" + q + ",\"filter\":{\"query\":" + f + "}}}",
                new FilteredQuery(query, filter));
        assertJson("{\"filtered\":{\"query\":" + q + ",\"filter\":{\"terms\":" + t + "}}}",
                new FilteredQuery(query, Collections.singletonMap("tag", List.of("a", "b"))));
        assertJson("{\"filtered\":{\"query\":" + q + ",\"filter\":{\"query\":" + f + ",\"terms\":" + t + "}}}",
                new FilteredQuery(query, filter, Collections.singletonMap("tag", List.of("a", "b"))));
    }

    @Test
    void functionScoreWritesGaussAndFilterFunctions() throws Exception {
        // Per the expected JSON, 7 turns into the offset "7d" and 2f into the scale "2.0d", and
        // origin is always "now" even though it is not passed. Each weight sits beside its gauss
        // or filter object rather than inside it.
        FunctionScoreQuery query = new FunctionScoreQuery(new FunctionScoreQuery.FunctionScore(
                new TermsQuery("tag", List.of("a")),
                Arrays.asList(
                        new FunctionScoreQuery.GaussFunction("published", 7, 2f, 0.5f, 3),
                        new FunctionScoreQuery.FilterFunction(
                                new FunctionScoreQuery.InnerFilter(new TermsQuery("lang", List.of("en"))), 2)),
                "sum"));
        assertJson("""
                {"function_score":{"query":{"terms":{"tag":["a"]}},"functions":[
                  {"gauss":{"published":{"origin":"now","offset":"7d","scale":"2.0d","decay":0.5}},"weight":3},
                  {"filter":{"query":{"terms":{"lang":["en"]}}},"weight":2}],
                 "score_mode":"sum"}}""", query);
    }
}
