/*
 * Declares an empty class with no fields and no methods.
 */
package com.jalsavel.android.model;

public class ChexModelList {
}
