/*
 * A plain bean for one school row with its id and name; the service and the tests set and read
 * both through these accessors.
 */
package com.lorbera.school.domain;

/**
 * 学校信息对象 school_info
 * 
 */
public class SchoolInfo
{
    /** 学校信息主键 */
    private String schoolId;

    /** 学校名称 */
    private String schoolName;

    public String getSchoolId()
    {
        return schoolId;
    }

    public void setSchoolId(String schoolId)
    {
        this.schoolId = schoolId;
    }

    public String getSchoolName()
    {
        return schoolName;
    }

    public void setSchoolName(String schoolName)
    {
        this.schoolName = schoolName;
    }
}
