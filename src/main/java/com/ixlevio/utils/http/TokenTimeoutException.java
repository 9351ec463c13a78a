package com.ixlevio.utils.http;

/**
 * token过期
 */
public class TokenTimeoutException extends RuntimeException {

}
