/*
 * VALUE is the only type that ValueBinder.bind can be given.
 */
package com.mc.cpyr.lib_common.util.number;

/** What a bound number shows. */
public enum ValueType {
    VALUE
}
