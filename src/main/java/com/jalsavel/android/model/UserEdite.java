/*
 * Adds no fields to Common and holds only what Common defines.
 */
package com.jalsavel.android.model;

public class UserEdite extends Common {
}
