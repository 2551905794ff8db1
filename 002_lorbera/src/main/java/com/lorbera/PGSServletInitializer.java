/*
 * Lets an external servlet container start the application from a deployed archive by handing it
 * PGSApplication as the configuration source.
 */
package com.lorbera;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class PGSServletInitializer extends SpringBootServletInitializer {

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(PGSApplication.class);
    }

}
