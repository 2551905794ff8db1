/*
 * Starts the Spring Boot application standalone, with no auto-configured data source and with
 * DsController left out of component scanning, so it is never registered as a bean.
 */
package com.lorbera;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;

@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class})
@ComponentScan(excludeFilters = @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE,
        classes = com.lorbera.controller.DsController.class))
public class PGSApplication {
    public static void main(String[] args) {
        SpringApplication.run(PGSApplication.class, args);
        // Reached only once run returns with the context started; a startup failure throws first.
        System.out.println("服务启动成功");
    }
}
