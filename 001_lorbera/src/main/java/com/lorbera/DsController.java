/*
 * Serves the chat page on GET and streams answers to posted questions as server-sent events
 * through the chat service. Shiro's ThreadContext is thread-local, so binding the security manager
 * at startup covers only the startup thread. Each chat request therefore rebinds it on its own
 * thread before calling the service.
 */
package com.lorbera;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.util.ThreadContext;
import org.springframework.http.MediaType;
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
    private SecurityManager securityManager;

    @PostConstruct
    public void init() {
        ThreadContext.bind(securityManager);
    }

    @GetMapping
    public ModelAndView chat(ModelAndView modelAndView) {
        modelAndView.setViewName("chat");
        return modelAndView;
    }

    @PostMapping(value = "/chat", produces = MediaType.TEXT_EVENT_STREAM_VALUE)
    public SseEmitter chat(@RequestBody String question) {
        ThreadContext.bind(securityManager);
        // Every request is attributed to this one fixed user id, whoever sends it.
        String userId = "demoUser";
        return dsChatService.chat(userId, question);
    }

}
