// Stand-in for the Facebook SDK: the signed-in user.
package com.facebook.model;

public interface GraphUser {
}
