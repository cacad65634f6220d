/*
 * Stand-in for the MSA device-identifier SDK, which can't be had here: its presence tells that the
 * SDK is in the app.
 */
package com.bun.miitmdid.core;

public class JLibrary {
}
