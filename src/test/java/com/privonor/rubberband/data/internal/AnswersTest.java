/*
 * Checks that JSON answers parse into the count, get and search response classes, with Doc as the
 * typed document source. Whole parsed values are compared with expected ones, so the test depends
 * on value equality in both Doc and Hit. The shared mapper skips unmapped fields such as _shards,
 * took and _index.
 */
package com.privonor.rubberband.data.internal;

import java.beans.ConstructorProperties;
import java.util.List;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.Value;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AnswersTest {

    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Value
    static class Doc {
        private final String title;
        private final int year;

        /**
         * With final fields and no no-arg constructor, Jackson uses these names to bind the
         * "title" and "year" JSON properties to the constructor arguments.
         */
        @ConstructorProperties({"title", "year"})
        Doc(String title, int year) {
            this.title = title;
            this.year = year;
        }
    }

    @Test
    void countReadsTheCount() throws Exception {
        CountResponse count = mapper.readValue("""
                {"count":42,"_shards":{"total":5,"successful":5,"failed":0}}""", CountResponse.class);
        assertEquals(42, count.getCount());
    }

    @Test
    void getReadsTheTypedSourceOrNoneWhenNotFound() throws Exception {
        // The found answer carries _version and a _source, which is read into a Doc through the
        // generic type.
        GetResponse<Doc> found = mapper.readValue("""
                {"_index":"books","_type":"book","_id":"1","_version":3,"found":true,
                 "_source":{"title":"Rubber","year":2014}}""", new TypeReference<GetResponse<Doc>>() { });
        assertTrue(found.isFound());
        assertEquals(new Doc("Rubber", 2014), found.get_source());

        // A not-found answer has no _source key, so the source stays null rather than being an
        // empty Doc.
        GetResponse<Doc> missing = mapper.readValue("""
                {"_index":"books","_type":"book","_id":"2","found":false}""", new TypeReference<GetResponse<Doc>>() { });
        assertFalse(missing.isFound());
        assertNull(missing.get_source());
    }

    @Test
    void searchReadsTotalAndHitsInOrder() throws Exception {
        SearchResponse<Doc> search = mapper.readValue("""
                {"took":3,"timed_out":false,"_shards":{"total":5,"successful":5,"failed":0},
                 "hits":{"total":7,"max_score":1.5,"hits":[
                   {"_index":"books","_type":"book","_id":"1","_score":1.5,"_source":{"title":"Rubber","year":2014}},
                   {"_index":"books","_type":"paper","_id":"2","_score":0.25,"_source":{"title":"Band","year":2015}}]}}""",
                new TypeReference<SearchResponse<Doc>>() { });
        // The total is the hits.total value, 7, not the number of hit entries, which is 2.
        assertEquals(7, search.getHits().getTotal());
        List<SearchResponse.Hit<Doc>> hits = search.getHits().getHits();
        // Hit is built from score, type and source and compared by value. 1.5 and 0.25 are exact
        // binary floats, so the float scores match exactly.
        assertEquals(List.of(new SearchResponse.Hit<>(1.5f, "book", new Doc("Rubber", 2014)),
                new SearchResponse.Hit<>(0.25f, "paper", new Doc("Band", 2015))), hits);
    }
}
