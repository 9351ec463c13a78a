/*
 * Read-only, serializable carrier of an access token, its refresh token and user id.
 */
package com.ixlevio.ui.entity;

import java.io.Serializable;

import lombok.Getter;

/**
 * 访问token
 */
public class AccessToken implements Serializable {
    @Getter private String accessToken;
    @Getter private String refreshToken;
    @Getter private int userId;
}
