package com.renlera.czx.common.utils;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the mappers that turn an object of one layer into the matching object of the next.
 */
public abstract class MapperImpl<F, T> {

    public abstract T transform(F from);

    /**
     * Each item mapped in turn; a null list gives an empty one.
     */
    public List<T> transformList(List<F> from) {
        List<T> items = new ArrayList<>();
        if (from != null) {
            for (F item : from) {
                items.add(transform(item));
            }
        }
        return items;
    }

    /**
     * A new instance of the class that a subclass names as the index-th type argument of its
     * extends clause; that class needs a public no-arg constructor.
     */
    @SuppressWarnings("unchecked")
    protected <C> C newTypeArgument(int index) {
        Class<C> type = (Class<C>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[index];
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
