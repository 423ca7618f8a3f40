#!/usr/bin/env python3
"""Mirror src/main/java and stubs/ into target/sources, leaving out the files named in build-tools/excluded.txt.

usage: sources.py PROJECT_DIR [BUILD_DIR [EXCLUDED_LIST]]
Both compilers (Kotlin and javac) read target/sources, so one list keeps a file out of the whole build.
excluded.txt: one path a line (relative to src/main/java, or stubs/... for a stand-in; fnmatch patterns
allowed); '#' starts a comment.
"""
import fnmatch, os, shutil, sys

proj = sys.argv[1]
src = os.path.join(proj, 'src', 'main', 'java')
dst = os.path.join(sys.argv[2] if len(sys.argv) > 2 else os.path.join(proj, 'target'), 'sources')
patterns = []
for line in open(sys.argv[3] if len(sys.argv) > 3 else os.path.join(proj, 'build-tools', 'excluded.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        patterns.append(line)
shutil.rmtree(dst, ignore_errors=True)
for top, prefix in ((src, ''), (os.path.join(proj, 'stubs'), 'stubs/')):
    for root, _, files in os.walk(top):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), top)
            if any(fnmatch.fnmatchcase(prefix + rel, p) for p in patterns):
                continue
            out = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(os.path.join(root, f), out)
