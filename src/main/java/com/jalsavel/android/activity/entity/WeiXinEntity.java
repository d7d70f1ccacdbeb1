/*
 * Empty class with no fields, methods or supertype shown.
 */
package com.jalsavel.android.activity.entity;

public class WeiXinEntity {
}
