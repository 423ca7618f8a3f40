package com.zalveren.miaolive.net.callback;

import java.util.List;

import io.reactivex.functions.Predicate;

/**
 * Lets only non-empty lists through a filter.
 */
public class NonEmptyListPredicate implements Predicate<List<?>> {

    @Override
    public boolean test(List<?> list) {
        // Null and empty lists are both dropped from the stream.
        return list != null && !list.isEmpty();
    }
}
