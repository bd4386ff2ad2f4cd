package com.ct108.sdk.usercenter;

/**
 * Stand-in for the sign-in service's signed-in account.
 */
public class UserData {
	private static final UserData instance = new UserData();
	private int userId;
	private String userName;
	private String token;

	public static UserData getInstance() {
		return instance;
	}

	void set(int userId, String userName, String token) {
		this.userId = userId;
		this.userName = userName;
		this.token = token;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	/**
	 * The stand-in signs in no third-party (type 64) account.
	 */
	public int getUserType() {
		return 0;
	}

	public String getThirdUserToken() {
		return null;
	}
}
