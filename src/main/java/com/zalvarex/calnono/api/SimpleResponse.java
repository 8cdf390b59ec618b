/*
 * Adds nothing to the base class beyond constructors: status parsing and the predicates only.
 */
package com.zalvarex.calnono.api;

public final class SimpleResponse extends ApiResponse {

	public SimpleResponse() {
		super();
	}
	
	public SimpleResponse(String response) {
		super(response);
	}
	
}
