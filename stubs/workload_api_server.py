#!/usr/bin/env python3
"""Stand-in for the workload API server: not the real server, a small working replacement for running
the cron service's workload monitor on one machine.

It keeps workloads in memory, loaded from a JSON file (an array of objects with id, type, status,
createdAt and deadline, times in ISO 8601), and answers the two calls that WorkloadApiClient makes:
  POST {base}/workload/list    {"status": [...], "types": [...], "deadlineBefore": t, "createdBefore": t}
                               -> {"workloads": [...]}; types, deadlineBefore and createdBefore are optional
  POST {base}/workload/cancel  {"workloadId", "reason", "source"} -> 204; an unknown id answers 404
GET / shows every workload with its status and cancel reason.

Usage: python3 stubs/workload_api_server.py WORKLOADS.json [--port 8007] [--base /api/v1]
"""
import argparse
import json
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from threading import Lock

workloads = {}
lock = Lock()


def before(value, limit):
    return limit is None or datetime.fromisoformat(value) < datetime.fromisoformat(limit)


def listed(request):
    return [w for w in workloads.values()
            if w["status"] in request["status"]
            and (not request.get("types") or w["type"] in request["types"])
            and before(w["deadline"], request.get("deadlineBefore"))
            and before(w["createdAt"], request.get("createdBefore"))]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"  # keeps connections open, as clients that pool them expect

    def answer(self, code, body=None):
        data = b"" if body is None else json.dumps(body, indent=2).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        with lock:
            self.answer(200, list(workloads.values()))

    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        with lock:
            if self.path == base + "/workload/list":
                self.answer(200, {"workloads": listed(request)})
            elif self.path == base + "/workload/cancel":
                workload = workloads.get(request.get("workloadId"))
                if workload is None:
                    self.answer(404, {"message": "Unknown workload " + str(request.get("workloadId"))})
                    return
                workload.update(status="cancelled", cancelReason=request.get("reason"), cancelSource=request.get("source"))
                self.answer(204)
            else:
                self.answer(404, {"message": "No such call " + self.path})


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description="Workload API stand-in")
    parser.add_argument("workloads")
    parser.add_argument("--port", type=int, default=8007)
    parser.add_argument("--base", default="/api/v1")
    args = parser.parse_args()
    base = args.base
    with open(args.workloads) as f:
        workloads = {w["id"]: w for w in json.load(f)}
    print(f"Workload API stand-in on 127.0.0.1:{args.port}{base} with {len(workloads)} workloads", flush=True)
    ThreadingHTTPServer(("127.0.0.1", args.port), Handler).serve_forever()
