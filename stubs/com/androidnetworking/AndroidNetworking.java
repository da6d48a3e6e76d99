/*
 * Stand-in for the Fast Android Networking library, which no registry here serves: a small
 * working replacement for the one call the app makes, a GET whose body is read as a JSONObject.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
