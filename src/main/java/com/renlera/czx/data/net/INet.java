/*
 * Empty marker interface that declares no methods of its own.
 */
package com.renlera.czx.data.net;

public interface INet {
}
