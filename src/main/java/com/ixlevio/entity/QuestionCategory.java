/*
 * Pairs a question category's id with its display name, both read through getters only.
 */
package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;

public class QuestionCategory implements Serializable {
    @Getter private int id;
    @Getter private String categoryName;
}
