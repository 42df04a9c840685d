#!/usr/bin/env python3
"""Write each library's R.java from its own R.txt with the ids that aapt gave the app (aapt's R.txt).
aapt v1 would write every id into every --extra-packages R.java (over 150 MB); this writes only each library's own.
A library whose R class stands in the staged sources (SRC_IN) keeps that one.
usage: library_r.py APP_R_TXT SRC_IN OUT_DIR AAR_DIR..."""
import os, sys

app_txt, src_in, out, aars = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
final = {}
for line in open(app_txt):
    kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
    final[(rtype, name)] = (kind, value)

for aar in aars:
    rtxt, manifest = os.path.join(aar, 'R.txt'), os.path.join(aar, 'AndroidManifest.xml')
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    pkg = open(manifest).read().split('package="', 1)[1].split('"', 1)[0]
    if os.path.isfile(os.path.join(src_in, *pkg.split('.'), 'R.java')):
        continue
    by_type = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            by_type.setdefault(parts[1], {})[parts[2]] = final[(parts[1], parts[2])]
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for rtype in sorted(by_type):
            f.write('  public static final class %s {\n' % rtype)
            for name, (kind, value) in sorted(by_type[rtype].items()):
                if kind == 'int[]':
                    value = '{ %s }' % value.strip().strip('{}').strip()
                f.write('    public static %s %s = %s;\n' % (kind, name, value))
            f.write('  }\n')
        f.write('}\n')
