/*
 * Both values are set once by the constructor and then only read through getters.
 */
package com.ixlevio.ui.entity;

import java.io.Serializable;

import lombok.Getter;

/**
 * 分类页的一行：数据（Courses、Columns 或 List<Teacher>）和它所在的栏目标题
 */
public class CategoriesTitles implements Serializable {
    /**
     * Typed as Object, so readers must cast it.
     */
    @Getter private Object course;
    @Getter private String title;

    public CategoriesTitles(Object course, String title) {
        this.course = course;
        this.title = title;
    }
}
