/*
 * Builds a bool query with a query_string must clause and a terms should clause, then wraps it in
 * a function_score that sums a Gauss decay on "published" and a weighted "lang" filter. It prints
 * that query as pretty JSON, then parses a fixed search answer into typed hits and prints the
 * total and each hit's score, type and source.
 */
package com.privonor.rubberband;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.privonor.rubberband.data.internal.SearchResponse;
import com.privonor.rubberband.query.BoolQuery;
import com.privonor.rubberband.query.FunctionScoreQuery;
import com.privonor.rubberband.query.QueryStringQuery;
import com.privonor.rubberband.query.QueryType;
import com.privonor.rubberband.query.TermsQuery;

/**
 * Writes a function_score query as JSON, then reads a search answer. Run: mvn -q test-compile exec:java
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // NON_NULL drops the null must_not list and the query_string options left unset. Turning
        // off unknown-property failure lets parsing skip answer fields the response classes do not
        // map.
        ObjectMapper mapper = new ObjectMapper()
                .setDefaultPropertyInclusion(JsonInclude.Include.NON_NULL)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // The arguments are must, should and must_not in that order, so the third clause is null
        // and is left out of the JSON.
        QueryType bool = new BoolQuery(
                List.of(new QueryStringQuery("rubber band", new String[]{"title", "body"}, "title")),
                List.of(new TermsQuery("tag", List.of("elastic", "search"))),
                null);
        // Following the pattern QueriesTest asserts, this gauss should come out as offset "7d",
        // scale "30.0d", decay 0.5 and weight 2. The filter function carries weight 3, and "sum"
        // becomes score_mode.
        FunctionScoreQuery query = new FunctionScoreQuery(new FunctionScoreQuery.FunctionScore(bool, List.of(
                new FunctionScoreQuery.GaussFunction("published", 7, 30f, 0.5f, 2),
                new FunctionScoreQuery.FilterFunction(
                        new FunctionScoreQuery.InnerFilter(new TermsQuery("lang", List.of("en"))), 3)),
                "sum"));
        System.out.println(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(query));

        String answer = """
                {"took":2,"timed_out":false,"hits":{"total":2,"max_score":4.2,"hits":[
                  {"_index":"docs","_type":"article","_id":"1","_score":4.2,"_source":{"title":"Rubber bands"}},
                  {"_index":"docs","_type":"note","_id":"2","_score":1.3,"_source":{"title":"Elastic search"}}]}}""";
        // The anonymous TypeReference carries the full generic type, so each _source is read as a
        // Map<String, Object>.
        SearchResponse<Map<String, Object>> response =
                mapper.readValue(answer, new TypeReference<SearchResponse<Map<String, Object>>>() { });
        System.out.println("total: " + response.getHits().getTotal());
        // Hits come back in array order: 4.2 article, then 1.3 note.
        for (SearchResponse.Hit<Map<String, Object>> hit : response.getHits().getHits()) {
            System.out.println(hit.get_score() + " " + hit.get_type() + " " + hit.get_source());
        }
    }
}
