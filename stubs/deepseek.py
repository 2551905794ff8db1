#!/usr/bin/env python3
"""Stand-in for DeepSeek's chat completions API, for runs and tests on this machine: POST /chat/completions
streams back each part of the last user message between spaces as one chunk, then [DONE].
Usage: python3 stubs/deepseek.py [port]  (default 8089; 0 takes a free port). Prints the port once listening."""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != '/chat/completions':
            return self.send_error(404)
        body = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
        question = [m['content'] for m in body['messages'] if m['role'] == 'user'][-1]
        self.send_response(200)
        self.send_header('Content-Type', 'text/event-stream')
        self.end_headers()
        for word in question.split(' '):
            chunk = {'choices': [{'delta': {'content': word + ' '}}]}
            self.wfile.write(b'data: ' + json.dumps(chunk).encode() + b'\n\n')
            self.wfile.flush()
        self.wfile.write(b'data: [DONE]\n\n')


server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler)
print(server.server_port, flush=True)
server.serve_forever()
