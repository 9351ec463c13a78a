/*
 * Serializable entity carrying only a title, read through its getter.
 */
package com.ixlevio.ui.entity;

import java.io.Serializable;

import lombok.Getter;

public class MyForenoticeEntity implements Serializable {
    @Getter private String title;
}
