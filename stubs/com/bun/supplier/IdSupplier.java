/*
 * Stand-in for the MSA device-identifier SDK, which can't be had here: gives the identifiers.
 */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
