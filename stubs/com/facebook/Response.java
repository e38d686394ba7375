// Stand-in for the Facebook SDK: the answer to a Graph request.
package com.facebook;

public class Response {
	Response() {
	}
}
