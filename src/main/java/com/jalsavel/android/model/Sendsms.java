/*
 * Adds no fields to Common, so it holds only what Common defines.
 */
package com.jalsavel.android.model;

public class Sendsms extends Common {
}
