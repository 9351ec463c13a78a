/*
 * Serializable, getter-only bundle of a login's profile, token pair and IM account credentials.
 */
package com.ixlevio.ui.entity;

import com.ixlevio.entity.My;

import java.io.Serializable;

import lombok.Getter;

/**
 * 登录结果
 */
public class LoginResult implements Serializable {
    @Getter private My my;
    @Getter private AccessToken token;
    @Getter private String imAccid;
    @Getter private String imToken;
}
