#!/usr/bin/env python3
"""Copy AAR res/ trees (written for aapt2) to OUT_DIR/<aar dir name>/res, rewritten so that Debian's aapt (v1) links them.
usage: sanitize_res.py OUT_DIR AAR_DIR...
 - <id name="x"/>                      -> <item type="id" name="x"/>                 (v1: "Found tag id where item is expected")
 - <macro name="m">v</macro>           -> removed; every @macro/m replaced by v       (v1: "Found tag macro ...")
 - <dimen name="x">30%</dimen>         -> <item name="x" type="dimen">30%</item>      (v1: "Fraction types not allowed")
 - <attr format="f" name="android:a"/> -> <attr name="android:a"/>                   (v1: "Attribute ... has already been defined")
 - "@id/x" in files outside values*/   -> "@+id/x"                                    (v1: id used before it is declared)
 - <aapt:attr name="a"><x/></aapt:attr> inline XML -> own file <file>__aapt<n>.xml, parent gets a="@<type>/<file>__aapt<n>"
 - folders for API 30 and later (-v30 ...)    -> removed   (Debian's framework-res.apk is API 29: their android: names are unknown);
   layouts stay (the widget library's layouts for API 31 and 33, which it picks on such phones), less those names
 - android:X attributes that API 29 lacks (lStar ...) -> dropped from styleables, styles and XML attributes
"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

AAPT = 'http://schemas.android.com/aapt'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID = 'http://schemas.android.com/apk/res/android'
for prefix, uri in (('android', ANDROID), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('aapt', AAPT), ('tools', 'http://schemas.android.com/tools')):
    ET.register_namespace(prefix, uri)

MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
ID = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
FRACTION = re.compile(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>')
ANDROID_ATTR_FORMAT = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"')


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, s):
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def extract_inline(path):
    """Move each <aapt:attr> child of the XML file at path into a new file next to it; return the new files."""
    folder, fname = os.path.split(path)
    rtype = os.path.basename(folder).split('-')[0]
    tree = ET.parse(path)
    created = []
    for parent in list(tree.iter()):
        for child in list(parent):
            if child.tag != '{%s}attr' % AAPT:
                continue
            name = child.get('name')
            newname = '%s__aapt%d' % (fname[:-4], len(created))
            newpath = os.path.join(folder, newname + '.xml')
            ET.ElementTree(list(child)[0]).write(newpath, encoding='utf-8', xml_declaration=True)
            key = '{%s}%s' % (ANDROID, name[8:]) if name.startswith('android:') else name
            parent.set(key, '@%s/%s' % (rtype, newname))
            parent.remove(child)
            created.append(newpath)
    tree.write(path, encoding='utf-8', xml_declaration=True)
    return created


def framework_attrs():
    import subprocess
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', dump))


def drop_unknown_android(s, known):
    s = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else '', s)
    s = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if m.group(1) in known else '', s)
    return re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', s)


def main(out, aars):
    macros, copies = {}, []
    known = framework_attrs()
    for aar in aars:
        src = os.path.join(aar, 'res')
        if not os.path.isdir(src):
            continue
        dst = os.path.join(out, os.path.basename(aar.rstrip('/')), 'res')
        if os.path.isdir(dst):
            shutil.rmtree(dst)
        shutil.copytree(src, dst)
        copies.append(dst)
        for d in os.listdir(dst):
            if not d.startswith('layout') and any(q.startswith('v') and q[1:].isdigit() and int(q[1:]) > 29 for q in d.split('-')[1:]):
                shutil.rmtree(os.path.join(dst, d))
        for d in os.listdir(dst):
            if not d.startswith('values'):
                continue
            for f in os.listdir(os.path.join(dst, d)):
                p = os.path.join(dst, d, f)
                s = read(p)
                for m in MACRO.finditer(s):
                    macros[m.group(1)] = m.group(2).strip()
                s2 = ID.sub(r'<item type="id" name="\1"/>', MACRO.sub('', s))
                s2 = FRACTION.sub(r'<item name="\1" type="dimen">\2</item>', s2)
                s2 = ANDROID_ATTR_FORMAT.sub(r'<attr name="\1"', s2)
                if s2 != s:
                    write(p, s2)

    def expand(v, depth=0):
        return MACRO_REF.sub(lambda m: expand(macros[m.group(1)], depth + 1)
                             if m.group(1) in macros and depth < 10 else m.group(0), v)

    for dst in copies:
        pending = []
        for root, _, files in os.walk(dst):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(root, f)
                s = read(p)
                s2 = expand(s) if '@macro/' in s else s
                if not os.path.basename(root).startswith('values'):
                    s2 = s2.replace('"@id/', '"@+id/')
                s2 = drop_unknown_android(s2, known)
                if s2 != s:
                    write(p, s2)
                if 'aapt:attr' in s2:
                    pending.append(p)
        while pending:                      # inline XML may nest
            p = pending.pop()
            pending += [n for n in extract_inline(p) if 'aapt:attr' in read(n)]
    print('sanitize_res: %d res folders, %d macros' % (len(copies), len(macros)))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2:])
