/*
 * Contract for answering a user's question as a stream of server-sent events.
 */
package com.lorbera;

import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

public interface DsChatService {
    SseEmitter chat(String userId, String question);
}
