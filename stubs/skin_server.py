#!/usr/bin/env python3
"""Stand-in for the app's skin server, which cannot be had here.

Holds the skins and banners of skin_server_data.json and answers as the app expects:
  GET  /skins        {"message": "success", "data": [skin, ...]}
  GET  /banners      {"message": "success", "data": [banner, ...]}
  POST /skin_status  form skin_id, action ("Like" or "Unlike"): changes that skin's like count by
                     one and answers {"message": "success", "data": [skin]}; an unknown skin or
                     action gets another message.
Usage: python3 stubs/skin_server.py [PORT]  (default 8765, 0 picks a free port). It listens on
loopback and prints "listening on PORT" once ready."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "skin_server_data.json")) as f:
    DATA = json.load(f)
STEPS = {"Like": 1, "Unlike": -1}


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, status=200):
        payload = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_GET(self):
        name = self.path.strip("/")
        if name in ("skins", "banners"):
            self.answer({"message": "success", "data": DATA[name]})
        else:
            self.answer({"message": "not found"}, 404)

    def do_POST(self):
        if self.path.strip("/") != "skin_status":
            return self.answer({"message": "not found"}, 404)
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        skin_id, action = form.get("skin_id", [""])[0], form.get("action", [""])[0]
        skin = next((s for s in DATA["skins"] if str(s["skin_id"]) == skin_id), None)
        if skin is None:
            return self.answer({"message": "unknown skin " + skin_id})
        if action not in STEPS:
            return self.answer({"message": "unknown action " + action})
        skin["skin_likes"] = max(0, skin["skin_likes"] + STEPS[action])
        self.answer({"message": "success", "data": [skin]})


server = HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
print("listening on", server.server_address[1], flush=True)
server.serve_forever()
