/*
 * Carries an app version's number, name, description and download address; with no setters or
 * constructor, its fields are filled only by reflection or deserialization.
 */
package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;

public class AppVersion implements Serializable {
    @Getter private int versionNo;
    @Getter private String version;
    @Getter private String versionDesc;
    @Getter private String downloadUrl;
}
