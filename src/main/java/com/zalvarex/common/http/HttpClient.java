package com.zalvarex.common.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Simplified http client.
 * 
 */
public final class HttpClient
{

	/** Posts data to the specified url. */
	public static String post(String url, List data){

		String result = null;

		try {

			// Post (use default implementation)
			org.apache.http.client.HttpClient client = new DefaultHttpClient();
			// Connection failures, and an invalid URL here, are caught below, printed, and make
			// post return null.
			HttpPost post = new HttpPost(url);

			// Check list contents
			if (data == null)
				data = new ArrayList();

			// Set content and exec
			post.setEntity(new UrlEncodedFormEntity(data, "UTF-8"));

			// The status code is not checked, so an error page comes back as the body.
			HttpResponse response = client.execute(post);

			// Get and read response
			result = readBody(response);

		} catch(Exception ex){
			ex.printStackTrace();
		}

		return result;
	}



	private static String readBody(HttpResponse response){
		// Returned if reading the body fails, unlike the null that post returns for request
		// failures.
		String result = "Error";


		try { // gets the input stream and prepares the input reader
			InputStream is = response.getEntity().getContent();
			// No charset is given, so the platform default decodes the body.
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));

			// start receiving the data from the input stream,
			// line by line, until the whole "Document" is read
			String line = "";
			StringBuilder sb = new StringBuilder();
			while ((line = rd.readLine()) != null) {
				// Every line, the last included, ends with "\n", whatever line endings the server
				// used.
				sb.append(line + "\n");
			}

			is.close(); // finally, closes the stream
			result = sb.toString();
		} catch(Exception ex){}

		return result;
	}

	// END class
}
