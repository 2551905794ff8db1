/*
 * Relays a question to the configured chat-completions endpoint and forwards the streamed answer
 * as server-sent events. chat sends the request asynchronously and returns the emitter at once.
 * stream later reads the response lines on the HTTP client's thread, sends each non-empty delta on
 * that emitter and completes it, and any failure ends the emitter with an error.
 */
package com.lorbera.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorbera.DsChatService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * Streams DeepSeek's chat completions to the client as server-sent events.
 */
@Service
public class DsChatServiceImpl implements DsChatService {
    /**
     * Shared by every call; the callbacks set up in chat run on its threads.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();
    @Autowired
    private ObjectMapper objectMapper;
    @Value("${deepseek.url}")
    private String url;
    @Value("${deepseek.api-key}")
    private String apiKey;
    @Value("${deepseek.model}")
    private String model;

    /**
     * Returns the emitter at once; the answer is sent on it from the HTTP client's threads.
     */
    @Override
    public SseEmitter chat(String userId, String question) {
        // A timeout of 0 means no timeout, so only complete or completeWithError ends the stream.
        SseEmitter emitter = new SseEmitter(0L);
        // Map.of throws on a null userId or question, before anything is sent.
        Map<String, Object> body = Map.of("model", model, "stream", true, "user", userId,
                "messages", List.of(Map.of("role", "user", "content", question)));
        HttpRequest request = HttpRequest.newBuilder(URI.create(url + "/chat/completions"))
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer " + apiKey)
                .POST(HttpRequest.BodyPublishers.ofString(objectMapper.valueToTree(body).toString()))
                .build();
        httpClient.sendAsync(request, HttpResponse.BodyHandlers.ofLines())
                .thenAccept(response -> stream(response, emitter))
                .exceptionally(e -> {
                    emitter.completeWithError(e);
                    return null;
                });
        return emitter;
    }

    private void stream(HttpResponse<Stream<String>> response, SseEmitter emitter) {
        try (Stream<String> lines = response.body()) {
            if (response.statusCode() != 200) {
                throw new IllegalStateException("DeepSeek answered " + response.statusCode());
            }
            // Reading stops at the end marker, so later lines are never read; lines without the
            // data prefix, such as blank separators, are ignored.
            for (String line : (Iterable<String>) lines.takeWhile(l -> !l.equals("data: [DONE]"))::iterator) {
                if (line.startsWith("data: ")) {
                    // substring(6) drops the prefix; a chunk without choices[0].delta.content
                    // gives empty text and is skipped.
                    String content = objectMapper.readTree(line.substring(6))
                            .path("choices").path(0).path("delta").path("content").asText();
                    if (!content.isEmpty()) {
                        // Each line of the content goes on a data line of its own, as a blank line ends the event.
                        SseEmitter.SseEventBuilder event = SseEmitter.event();
                        // The -1 limit keeps empty parts: "one\n\ntwo " gives three data lines,
                        // the middle one empty.
                        for (String part : content.split("\n", -1)) {
                            event.data(part);
                        }
                        emitter.send(event);
                    }
                }
            }
            emitter.complete();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
