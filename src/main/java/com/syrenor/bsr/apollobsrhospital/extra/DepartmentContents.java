/*
 * Holds one department's name and image URL, which DepartmentAdapter reads when it binds a row.
 * The setters store values as given with no checks, so the getters may return null.
 */
package com.syrenor.bsr.apollobsrhospital.extra;

public class DepartmentContents {
    private String Department_Name;
    private String Department_Image_Url;

    public String getDepartment_Name() {
        return Department_Name;
    }

    public void setDepartment_Name(String department_Name) {
        Department_Name = department_Name;
    }

    public String getDepartment_Image_Url() {
        return Department_Image_Url;
    }

    public void setDepartment_Image_Url(String department_Image_Url) {
        Department_Image_Url = department_Image_Url;
    }
}
