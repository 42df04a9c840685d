#!/usr/bin/env python3
"""Stage the sources that the build compiles: src/main/java less what left-out.txt names, hard-linked into OUT/src-in,
and src/test/java into OUT/test-in, less the tests at the same paths (a test of a file left out is left out too).
left-out.txt: one entry a line, 'PATH # reason' (PATH below src/main/java; a folder ends with '/').
A line '+ PATH' brings a file or folder back in below a folder that is left out. The longest matching entry wins.
usage: stage_sources.py ROOT OUT"""
import os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
rules = []
for line in open(os.path.join(root, 'left-out.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        keep = line.startswith('+')
        rules.append((line.lstrip('+ ').strip(), keep))
rules.sort(key=lambda r: (-len(r[0]), not r[1]))


def included(rel):
    for path, keep in rules:
        if rel == path or (path.endswith('/') and rel.startswith(path)):
            return keep
    return True




def stage(src, dest):
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    n = 0
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if included(rel):
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                os.link(os.path.join(d, f), os.path.join(dest, rel))
                n += 1
    return n


print('stage_sources: %d files in the build, %d test files' % (
    stage(os.path.join(root, 'src/main/java'), os.path.join(out, 'src-in')),
    stage(os.path.join(root, 'src/test/java'), os.path.join(out, 'test-in'))))
