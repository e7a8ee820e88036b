package com.kt.olleh.inapp.net;

/**
 * Stand-in for the olleh market in-app billing SDK, which no registry serves: an API answer.
 */
public class Response {
}
