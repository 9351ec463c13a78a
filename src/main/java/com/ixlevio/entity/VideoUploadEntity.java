/*
 * Serializable record of one video upload, holding the local video URI, a progress value, the
 * target Courses, a description, a visibility type and an error flag. All of these are set and
 * read through plain accessors with no range checks.
 */
package com.ixlevio.entity;

import java.io.Serializable;

public class VideoUploadEntity implements Serializable {

    private String localVideoUri;
    /**
     * Starts at 0, and setProgress accepts any int, so keeping the value in range is the caller's
     * job.
     */
    private int progress = 0;
    /**
     * Serializing this entity also serializes course, so a non-null Courses must itself be
     * serializable or writing fails.
     */
    private Courses course;
    private String uploadDesc;
    private int visibilityType;
    private boolean isError = false;

    public String getLocalVideoUri() {
        return localVideoUri;
    }

    public void setLocalVideoUri(String localVideoUri) {
        this.localVideoUri = localVideoUri;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Courses getCourse() {
        return course;
    }

    public void setCourse(Courses course) {
        this.course = course;
    }

    public String getUploadDesc() {
        return uploadDesc;
    }

    public void setUploadDesc(String uploadDesc) {
        this.uploadDesc = uploadDesc;
    }

    public int getVisibilityType() {
        return visibilityType;
    }

    public void setVisibilityType(int visibilityType) {
        this.visibilityType = visibilityType;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
