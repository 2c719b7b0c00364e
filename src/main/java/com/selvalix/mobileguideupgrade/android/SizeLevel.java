/*
 * Three size steps, declared from smallest to largest.
 */
package com.selvalix.mobileguideupgrade.android;

public enum SizeLevel {
	SMALL,
	MEDIUM,
	LARGE
}
