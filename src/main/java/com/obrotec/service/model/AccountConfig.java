/*
 * Plain settings bean; push starts enabled and city stays null until set.
 */
package com.obrotec.service.model;

/**
 * The user's settings that saveConfig posts, field by field, and getSettings answers.
 */
public class AccountConfig {
	public boolean pushEnabled = true;
	public String city;
}
