package com.renlera.czx.common.utils;

/**
 * Base of the mappers that turn an object of one layer into the matching object of the next.
 */
public abstract class MapperImpl<F, T> {

    public abstract T transform(F from);
}
