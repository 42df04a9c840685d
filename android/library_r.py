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
    by_type, arrays, indexes = {}, {}, {}
    for line in open(rtxt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) != 4:
            continue
        if parts[1] == 'styleable':
            if parts[0] == 'int[]':
                arrays[parts[2]] = [int(v, 16) for v in parts[3].strip().strip('{}').replace(',', ' ').split()]
            else:
                indexes[parts[2]] = int(parts[3])
        elif (parts[1], parts[2]) in final:
            by_type.setdefault(parts[1], {})[parts[2]] = final[(parts[1], parts[2])]
    # styleables from the library's own list of attributes: android: ones keep their framework ids (also those that
    # API 29's framework-res lacks, such as lStar, which sanitize_res.py dropped from the resources), the library's
    # take the final ids; then sorted by id, as obtainStyledAttributes needs
    styleable = {}
    for field, index in indexes.items():
        owner = max((s for s in arrays if field.startswith(s + '_')), key=len, default=None)
        if owner is None:
            continue
        attr = field[len(owner) + 1:]
        if attr.startswith('android_'):
            ident = arrays[owner][index]
        elif ('attr', attr) in final:
            ident = int(final[('attr', attr)][1], 16)
        else:
            continue
        styleable.setdefault(owner, []).append((ident, field))
    for owner in arrays:
        entries = sorted(styleable.get(owner, []))
        by_type.setdefault('styleable', {})[owner] = ('int[]', ', '.join('0x%08x' % i for i, _ in entries))
        for n, (_, field) in enumerate(entries):
            by_type['styleable'][field] = ('int', str(n))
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
