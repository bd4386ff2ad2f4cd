/*
 * Keeps one user and returns it as "id name token".
 */
package com.ct108.plugin;

/**
 * Stand-in for the host framework's plug-in registry: keeps the signed-in user that the plug-in
 * reports.
 */
public class TcyPlugin {
	private static final TcyPlugin instance = new TcyPlugin();
	private int userId;
	private String userName;
	private String token;

	public static TcyPlugin getInstance() {
		return instance;
	}

	public void setUserInfo(int userId, String userName, String token) {
		this.userId = userId;
		this.userName = userName;
		this.token = token;
	}

	public String getUserInfo() {
		return userId + " " + userName + " " + token;
	}
}
