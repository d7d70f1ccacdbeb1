/*
 * Adds nothing to Getinfo, so it reads the same data and info shop fields.
 */
package com.jalsavel.android.model;

public class HasShop extends Getinfo {
}
