/*
 * Streams a user's chat answer back through a server-sent event emitter.
 */
package com.lorbera.service;

import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

public interface DsChatService {
    SseEmitter chat(String userId, String question);
}
