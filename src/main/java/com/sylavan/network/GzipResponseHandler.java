/*
 * Turns an HTTP response into its body text. Error statuses become an exception. Otherwise the
 * body is read fully into memory, gunzipped when the response declares gzip encoding, and decoded
 * as UTF-8.
 */
package com.sylavan.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;

public final class GzipResponseHandler implements ResponseHandler<Object> {

    @Override
    public final Object handleResponse(HttpResponse response) throws IOException {
        StatusLine status = response.getStatusLine();
        // Any status of 400 or more stops here with an HttpResponseException, which the HttpClient
        // execute call passes on to its caller.
        if (status.getStatusCode() >= 400) {
            throw new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
        }
        // gzip only if the content-encoding header says so
        boolean gzip = false;
        Header[] headers = response.getHeaders("content-encoding");
        for (int i = 0; i < headers.length; i++) {
            // The match is exact and case-sensitive: a value of gzip turns on decompression, while
            // GZIP or x-gzip leave the body read as raw bytes.
            if (headers[i].getValue().equals("gzip")) {
                gzip = true;
                break;
            }
        }

        InputStream inputStream = response.getEntity().getContent();
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int count;
        if (gzip) {
            GZIPInputStream gzipStream = new GZIPInputStream(inputStream);
            while ((count = gzipStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            // Closing the gzip wrapper also closes the entity stream beneath it.
            gzipStream.close();
        } else {
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            inputStream.close();
        }
        return outputStream.toString("UTF-8");
    }
}
