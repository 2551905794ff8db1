/*
 * Serves a chat page and a streaming chat endpoint under /deepSeek, passing each question to the
 * chat service, which returns a server-sent event emitter. The Shiro security manager is bound to
 * the current thread at startup and again on each chat request, because ThreadContext is
 * thread-local and request threads are not the startup thread.
 */
package com.lorbera.controller;

import com.lorbera.DsChatService;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.shiro.util.ThreadContext;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

@RestController
@RequestMapping("/deepSeek")
public class DsController {
    @Resource
    private DsChatService dsChatService;
    @Resource
    private org.apache.shiro.mgt.SecurityManager securityManager;

    @PostConstruct
    public void init() {
        ThreadContext.bind(securityManager);
    }

    @GetMapping
    public ModelAndView chat(ModelAndView modelAndView) {
        // The incoming model is returned with only its view name set to chat.
        modelAndView.setViewName("chat");
        return modelAndView;
    }

    @PostMapping(value = "/chat", produces = "text/event-stream")
    public SseEmitter chat(@RequestBody String question) {
        // 构建当前的ThreadContext，重置ThreadContext
        ThreadContext.bind(securityManager);
        // The user id sent to the service is this fixed string, not read from the request.
        String userId = "admin";
        return dsChatService.chat(userId, question);
    }

}
