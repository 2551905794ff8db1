package com.lorbera.school.service.impl;

import com.lorbera.common.core.text.Convert;
import com.lorbera.school.domain.SchoolInfo;
import com.lorbera.school.mapper.SchoolInfoMapper;
import com.lorbera.school.service.ISchoolInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 学校信息Service业务层处理
 * 
 */
@Service
public class SchoolInfoServiceImpl implements ISchoolInfoService 
{
    @Autowired
    private SchoolInfoMapper schoolInfoMapper;

    /**
     * 查询学校信息
     * 
     * @param schoolId 学校信息主键
     * @return 学校信息
     */
    @Override
    public SchoolInfo selectSchoolInfoById(String schoolId)
    {
        // Every method in this class passes its input to the mapper unchanged, so a null or
        // unknown id reaches the mapper without any check here.
        return schoolInfoMapper.selectSchoolInfoById(schoolId);
    }

    /**
     * 查询学校信息列表
     * 
     * @param schoolInfo 学校信息
     * @return 学校信息
     */
    @Override
    public List<SchoolInfo> selectSchoolInfoList(SchoolInfo schoolInfo)
    {
        // The same SchoolInfo type serves as the filter for the list query.
        return schoolInfoMapper.selectSchoolInfoList(schoolInfo);
    }

    /**
     * 新增学校信息
     * 
     * @param schoolInfo 学校信息
     * @return 结果
     */
    @Override
    public int insertSchoolInfo(SchoolInfo schoolInfo)
    {
        return schoolInfoMapper.insertSchoolInfo(schoolInfo);
    }

    /**
     * 修改学校信息
     * 
     * @param schoolInfo 学校信息
     * @return 结果
     */
    @Override
    public int updateSchoolInfo(SchoolInfo schoolInfo)
    {
        return schoolInfoMapper.updateSchoolInfo(schoolInfo);
    }

    /**
     * 批量删除学校信息
     * 
     * @param schoolIds 需要删除的学校信息主键
     * @return 结果
     */
    @Override
    public int deleteSchoolInfoByIds(String schoolIds)
    {
        // The ids arrive as one string and are converted here into the String[] that the mapper's
        // batch delete takes; the returned count comes straight from the mapper.
        return schoolInfoMapper.deleteSchoolInfoByIds(Convert.toStrArray(schoolIds));
    }

    /**
     * 删除学校信息信息
     * 
     * @param schoolId 学校信息主键
     * @return 结果
     */
    @Override
    public int deleteSchoolInfoById(String schoolId)
    {
        return schoolInfoMapper.deleteSchoolInfoById(schoolId);
    }
}
