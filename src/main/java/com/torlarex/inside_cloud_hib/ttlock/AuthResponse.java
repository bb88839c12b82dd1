/*
 * Holds one OAuth credential set for the lock cloud. All fields are final, so a changed token
 * needs a new instance. WLockApiHandler reads the access token from it for each lock or unlock
 * request.
 */
package com.torlarex.inside_cloud_hib.ttlock;

/**
 * Credenciais OAuth da nuvem das fechaduras (access_token, uid, expires_in, refresh_token).
 */
public class AuthResponse {

	private final String accessToken;
	private final int uid;
	private final int expiresIn;
	private final String refreshToken;

	public AuthResponse(String accessToken, int uid, int expiresIn, String refreshToken) {
		this.accessToken = accessToken;
		this.uid = uid;
		this.expiresIn = expiresIn;
		this.refreshToken = refreshToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public int getUid() {
		return uid;
	}

	public int getExpiresIn() {
		return expiresIn;
	}

	public String getRefreshToken() {
		return refreshToken;
	}
}
