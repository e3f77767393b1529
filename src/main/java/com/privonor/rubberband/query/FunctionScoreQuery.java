/*
 * Query node that rescores the results of an inner query with a list of score functions, combined
 * under a named score mode. ScoreFunction is a marker interface that GaussFunction and
 * FilterFunction both implement, so either kind can sit in the one functions list, each carrying
 * an integer weight.
 */
package com.privonor.rubberband.query;

import java.beans.ConstructorProperties;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Value;

@Value
public class FunctionScoreQuery implements QueryType {
    private final FunctionScore function_score;

    @ConstructorProperties({"function_score"})
    public FunctionScoreQuery(FunctionScore function_score) {
        this.function_score = function_score;
    }

    /**
     * Has no methods; it only groups function types so they can share the functions list.
     */
    public interface ScoreFunction {
    }

    @Value
    public static class FunctionScore {
        private final QueryType query;
        private final List<ScoreFunction> functions;
        private final String score_mode;

        @ConstructorProperties({"query", "functions", "score_mode"})
        public FunctionScore(QueryType query, List<ScoreFunction> functions, String score_mode) {
            this.query = query;
            this.functions = functions;
            this.score_mode = score_mode;
        }
    }

    @Value
    public static class InnerFilter {
        private final QueryType query;

        @ConstructorProperties({"query"})
        public InnerFilter(QueryType query) {
            this.query = query;
        }
    }

    @Value
    public static class Gauss {
        private final String origin;
        private final String offset;
        private final String scale;
        /**
         * Boxed Float, so a caller of this constructor may pass null for decay.
         */
        private final Float decay;

        @ConstructorProperties({"origin", "offset", "scale", "decay"})
        public Gauss(String origin, String offset, String scale, Float decay) {
            this.origin = origin;
            this.offset = offset;
            this.scale = scale;
            this.decay = decay;
        }
    }

    @Value
    public static class GaussFunction implements ScoreFunction {
        private final Map<String, Gauss> gauss;
        private final int weight;

        /**
         * Builds a decay centred on the origin "now", with offset and scale given in days and
         * rendered with a "d" suffix: offsetDays 7 and scaleDays 1.5f give "7d" and "1.5d", while
         * a whole float such as 2f gives "2.0d". The map holds exactly one entry, keyed by
         * fieldName.
         */
        public GaussFunction(final String fieldName, final int offsetDays, final float scaleDays, final float decay, final int weight) {
            this.gauss = Collections.singletonMap(fieldName, new Gauss("now", offsetDays + "d", scaleDays + "d", decay));
            this.weight = weight;
        }
    }

    @Value
    public static class FilterFunction implements ScoreFunction {
        private final InnerFilter filter;
        private final int weight;

        @ConstructorProperties({"filter", "weight"})
        public FilterFunction(InnerFilter filter, int weight) {
            this.filter = filter;
            this.weight = weight;
        }
    }
}
