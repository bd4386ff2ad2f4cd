/*
 * Holds the paying user's id, fixed at construction.
 */
package com.ct108.sdk.pay;

/**
 * The account that pays.
 */
public class PayUserInfo {
	private int userId;

	public PayUserInfo(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}
}
