/*
 * Holds one doctor's name, picture address, department, designation and qualification as plain
 * text for a row of the doctors list.
 */
package com.syrenor.bsr.apollobsrhospital.extra;

/**
 * Plain holder for one doctor of the doctors list. Image_Url may stay null.
 */
public class DoctorsContents {
    /**
     * Every field stays null until its setter runs, and nothing here checks or trims the values it
     * is given.
     */
    private String Doctor_Name;
    private String Image_Url;
    private String Department;
    private String Designation;
    private String Qualification;

    public String getDoctor_Name() {
        return Doctor_Name;
    }

    public void setDoctor_Name(String doctor_Name) {
        Doctor_Name = doctor_Name;
    }

    public String getImage_Url() {
        return Image_Url;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }
}
