/*
 * Declares the security manager and data source beans, binds the spring.datasource settings into
 * DataSourceProperties for the latter, and registers for MyBatis every mapper interface in any
 * package named mapper under com.lorbera.
 */
package com.lorbera;

import javax.sql.DataSource;

import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.mgt.SecurityManager;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The beans that the modules take and that no auto-configuration makes here.
 */
@Configuration
@EnableConfigurationProperties(DataSourceProperties.class)
@MapperScan("com.lorbera.**.mapper")
public class PGSConfig {
    /**
     * A plain Shiro security manager, with no realm set here.
     */
    @Bean
    public SecurityManager securityManager() {
        return new DefaultSecurityManager();
    }

    /**
     * A Hikari pool from the spring.datasource settings; it connects on first use.
     */
    @Bean
    public DataSource dataSource(DataSourceProperties properties) {
        return properties.initializeDataSourceBuilder().build();
    }
}
