package com.ixlevio.utils.http;

/**
 * 未登录
 */
public class NoLoginException extends RuntimeException {

}
