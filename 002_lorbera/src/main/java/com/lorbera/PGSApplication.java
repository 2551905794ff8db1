package com.lorbera;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;

/**
 * No DataSource is auto-created, so startup needs no database URL configured.
 */
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class})
public class PGSApplication {
    public static void main(String[] args) {
        SpringApplication.run(PGSApplication.class, args);
        System.out.println("服务启动成功");
    }
}
