/*
 * Stand-in for the MSA device-identifier SDK, which can't be had here: hears the identifiers.
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
