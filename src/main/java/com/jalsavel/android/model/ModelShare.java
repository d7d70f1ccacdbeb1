/*
 * Adds nothing to Getinfo and reuses its data and info shop fields unchanged.
 */
package com.jalsavel.android.model;

public class ModelShare extends Getinfo {
}
