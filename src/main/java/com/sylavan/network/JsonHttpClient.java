/*
 * Sends a JSON string as a UTF-8 POST body and reports the outcome as a two-slot array. Slot 0
 * holds "0" on success or the simple name of the failure, and slot 1 holds the decoded response
 * body. Each call builds and shuts down its own client, while a static cookie store carries
 * session cookies from one call to the next.
 */
package com.sylavan.network;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class JsonHttpClient {

    /**
     * Shared by all calls. It stays empty until a successful call adopts the client's own store,
     * and once it holds cookies every later client is given it.
     */
    public static BasicCookieStore cookieStore = new BasicCookieStore();

    public static String[] postJson(String url, String json) {
        long startTime = System.currentTimeMillis();
        String[] result = new String[2];

        BasicHttpParams httpParams = new BasicHttpParams();
        // Ten seconds to connect and fifteen seconds of silence while reading; going past either
        // shows up as one of the timeout names below.
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 15000);

        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Accept-Encoding", "gzip");

        StringEntity entity = null;
        try {
            entity = new StringEntity(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result[0] = "UnsupportedEncodingException";
            return result;
        }
        httpPost.setEntity(entity);

        try {
            if (!cookieStore.getCookies().isEmpty()) {
                httpClient.setCookieStore(cookieStore);
            }

            ResponseHandler<Object> responseHandler = new GzipResponseHandler();
            // A status of 400 or more makes the handler throw HttpResponseException, which is a
            // ClientProtocolException, so it is reported as "ClientProtocolException" with slot 1
            // left null.
            result[1] = (String) httpClient.execute(httpPost, responseHandler);
            result[0] = "0";

			/*
			 * Save cookieStore
			 */
            if (cookieStore.getCookies().isEmpty()) {
                // Taken only when the shared store was empty, so the first successful call
                // captures whatever cookies its response set.
                cookieStore = (BasicCookieStore) httpClient.getCookieStore();
            }


            long endTime = System.currentTimeMillis();
            StringBuilder message = new StringBuilder();
            message.append(result[1]);
            message.append(" cost time=");
            // For a call started at 1000 ms and finished at 1250 ms, this logs the body followed
            // by cost time=250ms.
            message.append(endTime - startTime);
            message.append("ms ");
            Log.w("JsonWork", message.toString());
        } catch (ClientProtocolException e) {
            result[0] = "ClientProtocolException";
            Log.d("JsonWork", "result=" + result[0] + " " + e);
        } catch (IOException e) {
            e.printStackTrace();
            if (e instanceof ConnectException) {
                result[0] = "ConnectException";
            } else if (e instanceof ConnectTimeoutException) {
                result[0] = "ConnectTimeoutException";
            } else if (e instanceof SocketTimeoutException) {
                result[0] = "SocketTimeoutException";
            } else if (e instanceof UnknownHostException) {
                result[0] = "UnknownHostException";
            } else {
                result[0] = "OtherIOException";
            }
            Log.d("JsonWork", "result=" + result[0] + " " + e);
        } // end try-catch
        finally {
            // Runs on every exit from the try, so each client's connections are released whether
            // the call succeeded or failed.
            httpPost.abort();
            httpClient.getConnectionManager().shutdown();
        } // end finally

        return result;
    }

}
