// Stand-in for the Facebook SDK: where an access token came from.
package com.facebook;

public enum AccessTokenSource {
}
