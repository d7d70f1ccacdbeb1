/*
 * Adds nothing to GetUserinfo, so it reads the same data and member record.
 */
package com.jalsavel.android.model;

public class UserInfoEntity extends GetUserinfo {
}
