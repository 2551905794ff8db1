package com.lorbera.school.service;

import com.lorbera.school.domain.SchoolInfo;

import java.util.List;

/**
 * 学校信息Service接口
 * 
 */
public interface ISchoolInfoService 
{
    /**
     * 查询学校信息
     * 
     * @param schoolId 学校信息主键
     * @return 学校信息
     */
    public SchoolInfo selectSchoolInfoById(String schoolId);

    /**
     * 查询学校信息列表
     * 
     * @param schoolInfo 学校信息
     * @return 学校信息集合
     */
    public List<SchoolInfo> selectSchoolInfoList(SchoolInfo schoolInfo);

    /**
     * 新增学校信息
     * 
     * @param schoolInfo 学校信息
     * @return 结果
     */
    public int insertSchoolInfo(SchoolInfo schoolInfo);

    /**
     * 修改学校信息
     * 
     * @param schoolInfo 学校信息
     * @return 结果
     */
    public int updateSchoolInfo(SchoolInfo schoolInfo);

    /**
     * 批量删除学校信息
     * 
     * @param schoolIds 需要删除的学校信息主键集合
     * @return 结果
     */
    public int deleteSchoolInfoByIds(String schoolIds);

    /**
     * 删除学校信息信息
     * 
     * @param schoolId 学校信息主键
     * @return 结果
     */
    public int deleteSchoolInfoById(String schoolId);
}
