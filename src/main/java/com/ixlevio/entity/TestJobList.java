/*
 * Serializable holder for one job entry: an int id and five strings about the company and posting.
 * Each field has a plain getter and setter with no validation. Like Test, which holds a list of
 * these entries, the class is marked deprecated.
 */
package com.ixlevio.entity;

import java.io.Serializable;

@Deprecated
public class TestJobList implements Serializable {
    /**
     * Primitive int, so an entry whose id was never set has id 0 rather than null.
     */
    private int id;
    private String comp_name;
    private String comp_industry_name;
    private String company_url;
    private String ecompStageName;
    private String feedbackPeriodName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComp_name() {
        return comp_name;
    }

    public void setComp_name(String comp_name) {
        this.comp_name = comp_name;
    }

    public String getComp_industry_name() {
        return comp_industry_name;
    }

    public void setComp_industry_name(String comp_industry_name) {
        this.comp_industry_name = comp_industry_name;
    }

    public String getCompany_url() {
        return company_url;
    }

    public void setCompany_url(String company_url) {
        this.company_url = company_url;
    }

    public String getEcompStageName() {
        return ecompStageName;
    }

    public void setEcompStageName(String ecompStageName) {
        this.ecompStageName = ecompStageName;
    }

    public String getFeedbackPeriodName() {
        return feedbackPeriodName;
    }

    public void setFeedbackPeriodName(String feedbackPeriodName) {
        this.feedbackPeriodName = feedbackPeriodName;
    }
}
