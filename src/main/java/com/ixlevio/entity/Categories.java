/*
 * Serializable holder for one category's listing: an id plus lists of live courses, hot columns,
 * hot teachers and new courses. Each list starts empty rather than null, but the setters store
 * whatever reference they are given, null included. Getters return the same list object, so a
 * caller's changes show up here.
 */
package com.ixlevio.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing succeeds only if every list element is Serializable too; otherwise writing throws
 * NotSerializableException.
 */
public class Categories implements Serializable{

    public int categoryId;
    public List<Courses> live = new ArrayList<>();
    public List<Columns> hotColumns = new ArrayList<>();
    public List<Teacher> hotTeachers= new ArrayList<>();
    public List<Courses> newCourses= new ArrayList<>();

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<Courses> getLive() {
        return live;
    }

    public void setLive(List<Courses> live) {
        this.live = live;
    }

    public List<Columns> getHotColumns() {
        return hotColumns;
    }

    public void setHotColumns(List<Columns> hotColumns) {
        this.hotColumns = hotColumns;
    }

    public List<Teacher> getHotTeachers() {
        return hotTeachers;
    }

    public void setHotTeachers(List<Teacher> hotTeachers) {
        this.hotTeachers = hotTeachers;
    }

    public List<Courses> getNewCourses() {
        return newCourses;
    }

    public void setNewCourses(List<Courses> newCourses) {
        this.newCourses = newCourses;
    }


}
