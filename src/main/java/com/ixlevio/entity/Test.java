/*
 * Serializable holder for a keyword search result together with its job entries. Every method just
 * reads or writes one field, and the class is marked deprecated, so uses draw warnings.
 */
package com.ixlevio.entity;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class Test implements Serializable {
    private String key_word;
    private String synonym_key;
    /**
     * The count is kept as text, so callers must parse it before using it as a number.
     */
    private String total_count;
    private List<TestJobList> job_list;

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public String getSynonym_key() {
        return synonym_key;
    }

    public void setSynonym_key(String synonym_key) {
        this.synonym_key = synonym_key;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<TestJobList> getJob_list() {
        return job_list;
    }

    public void setJob_list(List<TestJobList> job_list) {
        this.job_list = job_list;
    }
}
