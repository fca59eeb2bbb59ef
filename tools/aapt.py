#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources), in place of the Android Gradle plugin.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes on the class
   path (target/classes).
2. Pins every id of the committed R.java files: target/res-pin/values holds a <public> entry for each resource
   that src/main/res or an AAR defines, and declares every id of type "id".
3. Compiles src/main/res with the AARs' res/ against the framework with Debian's aapt into target/res.ap_ (the
   resource package Robolectric loads) and writes the R classes the tree lacks (AndroidX, Material, ut382a) to
   target/generated-sources/r; the committed R.java files stay the R classes of their packages.
4. Checks that the table gives each committed id its committed value.

Usage: aapt.py <project dir> <framework-res.apk>
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

base, framework = sys.argv[1], sys.argv[2]
src = os.path.join(base, 'src', 'main')
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
gen = os.path.join(target, 'generated-sources', 'r')
pin = os.path.join(target, 'res-pin')
EXTRA_PACKAGES = ['com.mitezo.ienv.ut382a']  # used by the code, no committed R.java

# 1. AAR classes
for aar in glob.glob(aars + '/*.aar'):
    if not os.path.isdir(aar[:-4]):
        zipfile.ZipFile(aar).extractall(aar[:-4])
stamp = os.path.join(classes, '.aar-classes')
if not os.path.exists(stamp):
    for d in sorted(d for d in glob.glob(aars + '/*') if os.path.isdir(d)):
        for jar in [d + '/classes.jar'] + sorted(glob.glob(d + '/libs/*.jar')):
            if os.path.exists(jar):
                zipfile.ZipFile(jar).extractall(classes)
    open(stamp, 'w').close()

# aapt (v1) only builds a table whose first type is attr, while the committed ids put anim first (0x7f01) and attr
# third (0x7f03): aapt is given the two types swapped, and swap_types() swaps them back in what it wrote.
def swap(v):
    t = v >> 16
    return (0x7f03 << 16 | v & 0xffff) if t == 0x7f01 else (0x7f01 << 16 | v & 0xffff) if t == 0x7f03 else v


def swap_value(b, at):  # a Res_value: size u16, res0 u8, dataType u8, data u32
    if b[at + 3] in (1, 2, 7, 8):  # reference, attribute, dynamic reference, dynamic attribute
        swap_word(b, at + 4)


def swap_word(b, at):
    struct.pack_into('<I', b, at, swap(struct.unpack_from('<I', b, at)[0]))


def swap_chunks(b, start, end):
    while start < end:
        ctype, hsize, size = struct.unpack_from('<HHI', b, start)
        if ctype in (0x0002, 0x0003):  # table, xml: walk their children
            swap_chunks(b, start + hsize, start + size)
        elif ctype == 0x0200:  # package: its type strings, then its children
            type_strings = start + struct.unpack_from('<I', b, start + 268)[0]
            count, _, flags, strings_start = struct.unpack_from('<IIII', b, type_strings + 8)
            offsets = struct.unpack_from(f'<{count}I', b, type_strings + 28)
            base_s = type_strings + strings_start
            size_s = (4 if flags & 0x100 else 6) + 2 * 4 + 2
            a, c = base_s + offsets[0], base_s + offsets[2]  # 'attr' and 'anim': the same length
            b[a:a + size_s], b[c:c + size_s] = b[c:c + size_s], b[a:a + size_s]
            swap_chunks(b, start + hsize, start + size)
        elif ctype in (0x0201, 0x0202):  # type, type spec
            b[start + 8] = {1: 3, 3: 1}.get(b[start + 8], b[start + 8])
            if ctype == 0x0201:
                count, entries = struct.unpack_from('<II', b, start + 12)
                for off in struct.unpack_from(f'<{count}I', b, start + hsize):
                    if off == 0xffffffff:
                        continue
                    e = start + entries + off
                    esize, eflags = struct.unpack_from('<HH', b, e)
                    if eflags & 1:  # a bag: parent, count, then (name, value) pairs
                        swap_word(b, e + 8)
                        for i in range(struct.unpack_from('<I', b, e + 12)[0]):
                            swap_word(b, e + esize + 12 * i)
                            swap_value(b, e + esize + 12 * i + 4)
                    else:
                        swap_value(b, e + esize)
        elif ctype == 0x0180:  # xml resource map
            for at in range(start + hsize, start + size, 4):
                swap_word(b, at)
        elif ctype == 0x0102:  # xml start element: its attributes' typed values
            ext = start + hsize
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', b, ext + 8)
            for i in range(attr_count):
                swap_value(b, ext + attr_start + i * attr_size + 12)
        elif ctype == 0x0104:  # xml cdata
            swap_value(b, start + hsize + 4)
        start += size


def swap_types(apk):
    with zipfile.ZipFile(apk) as z:
        entries = [(i, z.read(i)) for i in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in entries:
            if info.filename == 'resources.arsc' or (info.filename.endswith('.xml') and data[:2] == b'\x03\x00'):
                data = bytearray(data)
                swap_chunks(data, 0, len(data))
            z.writestr(info, bytes(data))


# 2. committed R.java entries
committed = {}      # (type, name) -> value
r_packages = set()
for root, _, files in os.walk(os.path.join(src, 'java')):
    if 'R.java' not in files:
        continue
    text = open(os.path.join(root, 'R.java'), encoding='utf-8').read()
    r_packages.add(re.search(r'^package ([\w.]+);', text, re.M).group(1))
    rtype = None
    for line in text.splitlines():
        m = re.search(r'class (\w+)\s*\{', line)
        if m and m.group(1) != 'R':
            rtype = m.group(1)
            continue
        m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and rtype != 'styleable':
            committed[(rtype, m.group(1))] = int(m.group(2), 0)


def defined_resources(res_dir):
    found = {}  # (type, R field name) -> resource name
    for d in glob.glob(res_dir + '/*'):
        rtype = os.path.basename(d).split('-')[0]
        for f in glob.glob(d + '/*'):
            name = os.path.basename(f).split('.')[0]
            if rtype != 'values':
                found[(rtype, name)] = name
                if f.endswith('.xml'):
                    for i in re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8').read()):
                        found[('id', i)] = i
                continue
            for el in ET.parse(f).getroot().iter():
                name = el.get('name')
                if not name or el.tag in ('declare-styleable', 'enum', 'flag', 'public'):
                    continue
                t = el.get('type') if el.tag == 'item' else el.tag.replace('string-array', 'array')
                if t and (el.tag != 'attr' or ':' not in name):
                    found[(t, name.replace('.', '_'))] = name
    return found


res = os.path.join(src, 'res')
aar_res, packages = [], []
for d in sorted(d for d in glob.glob(aars + '/*') if os.path.isdir(d)):
    if os.path.isdir(d + '/res'):
        aar_res.append(d + '/res')
        for v in glob.glob(d + '/res/values*/*.xml'):  # aapt2-only tag in some AARs
            s = open(v, encoding='utf-8').read()
            t = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', s)
            if t != s:
                open(v, 'w', encoding='utf-8').write(t)
    manifest = d + '/AndroidManifest.xml'
    if os.path.exists(manifest):
        packages.append(re.search(r'package="([\w.]+)"', open(manifest, encoding='utf-8').read()).group(1))
defined = {}
for r in aar_res[::-1] + [res]:  # an AAR's attributes (icon, title, ...) are in the committed R.java files too
    defined.update(defined_resources(r))
shutil.rmtree(pin, ignore_errors=True)
os.makedirs(pin + '/values')
with open(pin + '/values/ids.xml', 'w') as f:
    f.write('<resources>\n')
    for (t, n) in sorted(committed):
        if t == 'id':
            f.write(f'  <item type="id" name="{n}"/>\n')
    f.write('</resources>\n')
missing = []
with open(pin + '/values/public.xml', 'w') as f:
    f.write('<resources>\n')
    for (t, n), v in sorted(committed.items(), key=lambda e: e[1]):
        if t == 'id' or (t, n) in defined:
            f.write(f'  <public type="{t}" name="{defined.get((t, n), n)}" id="0x{swap(v):08x}"/>\n')
        else:
            missing.append(f'{t}/{n}')
    f.write('</resources>\n')
if os.environ.get('SHOW_UNDEFINED'):
    print('Resources of the committed R.java files not defined in src/main/res:', *missing, sep='\n  ')

# 3. aapt
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', src + '/AndroidManifest.xml',
       '-S', pin, '-S', res]
for r in aar_res:
    cmd += ['-S', r]
if os.path.isdir(src + '/assets'):
    cmd += ['-A', src + '/assets']
cmd += ['-I', framework, '-F', target + '/res.ap_', '-J', gen,
        '--extra-packages', ':'.join(sorted(set(packages + EXTRA_PACKAGES)))]
subprocess.run(cmd, check=True)
swap_types(target + '/res.ap_')
for root, _, files in os.walk(gen):
    for f in files:
        s = open(os.path.join(root, f), encoding='utf-8').read()
        s = re.sub(r'0x7f0([13])([0-9a-f]{4})', lambda m: '0x7f0' + {'1': '3', '3': '1'}[m.group(1)] + m.group(2), s)
        open(os.path.join(root, f), 'w', encoding='utf-8').write(s)

# 4. the table keeps the committed values
app_r = open(os.path.join(gen, 'com/mitezo/ienv/R.java'), encoding='utf-8').read()
table, rtype = {}, None
for line in app_r.splitlines():
    m = re.search(r'class (\w+) \{', line)
    if m:
        rtype = m.group(1)
    m = re.search(r'static final int (\w+)=(0x[0-9a-f]+);', line)
    if m:
        table[(rtype, m.group(1))] = int(m.group(2), 16)
wrong = [f'{t}/{n}' for (t, n), v in committed.items() if (t, n) in table and table[(t, n)] != v]
if wrong:
    sys.exit('aapt gave other ids than the committed R.java files: ' + ', '.join(wrong))
for p in r_packages:
    path = os.path.join(gen, *p.split('.'), 'R.java')
    if os.path.exists(path):
        os.remove(path)
print(f'aapt: {len(committed) - len(missing)} of {len(committed)} committed resources defined and pinned')
