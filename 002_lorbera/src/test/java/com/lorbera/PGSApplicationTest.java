/*
 * Integration tests that boot the application through its servlet initializer, with an embedded
 * server on a free port, pointed at a local Python script that answers the chat API. The script
 * and the context start once before all tests and close afterwards, and send is the helper every
 * test uses to reach a given context. The tests cover the chat page, how streamed fragments become
 * events, error cases and the school record service.
 */
package com.lorbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorbera.school.domain.SchoolInfo;
import com.lorbera.school.service.ISchoolInfoService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Starts the program as a servlet container starts the war, against the DeepSeek stand-in.
 */
class PGSApplicationTest {
    static Process deepSeek;
    static ConfigurableApplicationContext app;

    @BeforeAll
    static void start() throws Exception {
        // Port argument 0 lets the script choose a free port; the next line blocks until the
        // script prints that port as its first output line.
        deepSeek = new ProcessBuilder("python3", "../stubs/deepseek.py", "0").start();
        String port = new BufferedReader(new InputStreamReader(deepSeek.getInputStream())).readLine();
        app = start("http://127.0.0.1:" + port);
    }

    /**
     * Runs the same configuration the war uses; server.port=0 picks a free port and the
     * deepseek.url argument overrides the configured base URL.
     */
    static ConfigurableApplicationContext start(String deepSeekUrl) {
        return new PGSServletInitializer().configure(new SpringApplicationBuilder())
                .run("--server.port=0", "--deepseek.url=" + deepSeekUrl);
    }

    @AfterAll
    static void stop() {
        app.close();
        deepSeek.destroy();
    }

    static HttpResponse<String> send(ConfigurableApplicationContext context, String path, String body) throws Exception {
        int port = ((WebServerApplicationContext) context).getWebServer().getPort();
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .timeout(Duration.ofSeconds(20));
        // A null body means GET; any other body, even an empty one, is posted.
        request = body == null ? request.GET() : request.POST(HttpRequest.BodyPublishers.ofString(body));
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void warStartServesChatPage() throws Exception {
        assertTrue(send(app, "/deepSeek", null).body().contains("<textarea id=\"question\">"));
    }

    @Test
    void chatStreamsEachWordAsAnEvent() throws Exception {
        // Expects one event per fragment, each closed by a blank line.
        assertEquals("data:hello \n\ndata:world \n\n", send(app, "/deepSeek/chat", "hello world").body());
    }

    @Test
    void paragraphBreakStaysInsideItsEvent() throws Exception {
        // The blank line in the question reaches the client as an empty data line inside one
        // event, not as an event boundary.
        assertEquals("data:one\ndata:\ndata:two \n\n", send(app, "/deepSeek/chat", "one\n\ntwo").body());
    }

    @Test
    void emptyQuestionIsBadRequest() throws Exception {
        assertEquals(400, send(app, "/deepSeek/chat", "").statusCode());
    }

    @Test
    void unreachableApiEndsTheStream() throws Exception {
        // Nothing is expected to listen on port 1, so the connection fails and the emitter ends
        // with an error before any data is sent.
        try (ConfigurableApplicationContext offline = start("http://127.0.0.1:1")) {
            assertFalse(send(offline, "/deepSeek/chat", "hello").body().contains("data:"));
        }
    }

    @Test
    void schoolRecords() {
        // Applies the school_info SQL script to the app's data source before any record is
        // written.
        new ResourceDatabasePopulator(new ClassPathResource("sql/school_info.sql")).execute(app.getBean(DataSource.class));
        ISchoolInfoService service = app.getBean(ISchoolInfoService.class);
        // The nanosecond stamp prefixes every id and name, so rows left by earlier runs do not
        // match.
        String run = Long.toString(System.nanoTime());
        assertEquals(1, service.insertSchoolInfo(school(run + "1", run + " North")));
        assertEquals(1, service.insertSchoolInfo(school(run + "2", run + " South")));
        assertEquals(1, service.insertSchoolInfo(school(run + "3", run + " East")));
        assertEquals(1, service.updateSchoolInfo(school(run + "3", run + " Northeast")));
        assertEquals(run + " Northeast", service.selectSchoolInfoById(run + "3").getSchoolName());

        // The name filter is expected to match by containment: "<run> North" finds North and
        // Northeast but not South.
        String found = service.selectSchoolInfoList(school(null, run + " North")).stream()
                .map(SchoolInfo::getSchoolId).sorted().collect(Collectors.joining(","));
        assertEquals(run + "1," + run + "3", found);

        assertEquals(1, service.deleteSchoolInfoById(run + "2"));
        assertNull(service.selectSchoolInfoById(run + "2"));
        // Deleting three ids, one of which does not exist, returns 2, the rows actually removed.
        assertEquals(2, service.deleteSchoolInfoByIds(run + "1," + run + "3,unknown"));
    }

    static SchoolInfo school(String id, String name) {
        SchoolInfo school = new SchoolInfo();
        school.setSchoolId(id);
        school.setSchoolName(name);
        return school;
    }
}
