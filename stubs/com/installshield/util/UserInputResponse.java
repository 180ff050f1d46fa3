/* Stand-in for the installer framework's UserInputResponse: the answer to a UserInputRequest. */
package com.installshield.util;

public class UserInputResponse {

	private final Object response;

	public UserInputResponse(Object response) {
		this.response = response;
	}

	public Object getResponse() {
		return response;
	}
}
