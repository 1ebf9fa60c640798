/*
 * Holds the six text fields of one job opening. CareersActivity.parseJsonFeed fills them from the
 * matching keys of each "careers" entry, and the list rows and the apply-now mail read them back.
 */
package com.syrenor.bsr.apollobsrhospital.extra;

/**
 * Plain holder for one job opening of the careers list.
 */
public class CareersContents {
    /**
     * Each field stays null until its setter runs. parseJsonFeed sets all six before it adds an
     * item to the list.
     */
    private String Post;
    /**
     * This is kept as the text the reply holds and is never parsed as a number.
     */
    private String Number_Of_Post;
    private String Qualification;
    private String Experience;
    private String Email;
    private String Job_Description;

    public String getPost() {
        return Post;
    }

    public void setPost(String post) {
        Post = post;
    }

    public String getNumber_Of_Post() {
        return Number_Of_Post;
    }

    public void setNumber_Of_Post(String number_Of_Post) {
        Number_Of_Post = number_Of_Post;
    }

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String experience) {
        Experience = experience;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getJob_Description() {
        return Job_Description;
    }

    public void setJob_Description(String job_Description) {
        Job_Description = job_Description;
    }
}
