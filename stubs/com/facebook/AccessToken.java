// Stand-in for the Facebook SDK: an access token kept as given.
package com.facebook;

import java.util.Date;
import java.util.List;

public final class AccessToken {
	private final String token;

	private AccessToken(String token) {
		this.token = token;
	}

	public static AccessToken createFromExistingAccessToken(String accessToken, Date expirationTime,
			Date lastRefreshTime, AccessTokenSource accessTokenSource, List<String> permissions) {
		return new AccessToken(accessToken);
	}

	public String getToken() {
		return token;
	}
}
