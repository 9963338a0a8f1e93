#!/usr/bin/env python3
"""Helpers for build/aapt-res.sh.

aapt v1 insists that attr is resource type 0x01, while the committed R.java has anim at 0x01 and
attr at 0x04. aapt therefore gets a public.xml with the two type ids swapped, and the swap is
undone afterwards in resources.arsc, in every compiled XML of the resource apk and in the
generated R sources. The other commands prepare the libraries' resources for aapt v1 and check the
result against the committed R.java.

  public SRC DST        copy public.xml with the attr and anim type ids swapped
  fixlibs DIR...        rewrite library resource folders in place for aapt v1
  swapapk IN OUT        write the resource apk with type ids 0x01 and 0x04 swapped back
  swapr DIR             swap the type ids back in every R.java under DIR
  verify COMMITTED GEN  every field of the committed R.java must equal the generated one
"""
import os
import re
import shutil
import struct
import sys
import zipfile

A, B = 0x01, 0x04  # the two type ids exchanged


def swap_id(v):
    """Exchanges type ids A and B in an app resource id (package 0x7f)."""
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v


def public(src, dst):
    text = open(src, encoding='utf-8').read()
    text = re.sub(r'id="0x7f0([14])', lambda m: 'id="0x7f0' + ('4' if m.group(1) == '1' else '1'), text)
    open(dst, 'w', encoding='utf-8').write(text)


def fix_values(path):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)

    def styleable(m):
        block = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1', m.group(0))
        block = re.sub(r'(<attr) (format="[^"]*" )?(name="android:[^"]*")',
                       lambda a: a.group(1) + ' ' + a.group(3), block)
        # android:lStar is newer than the framework aapt compiles against: a stand-in attr whose
        # styleable field keeps the name ColorStateListItem_android_lStar.
        return block.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
    new = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>',
                 r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def fixlibs(dirs):
    for res in dirs:
        for sub in os.listdir(res):
            full = os.path.join(res, sub)
            m = re.search(r'-v(\d+)$', sub)
            if m and int(m.group(1)) > 29:  # newer than the framework aapt compiles against
                shutil.rmtree(full)
                continue
            for name in os.listdir(full):
                if not name.endswith('.xml'):
                    continue
                path = os.path.join(full, name)
                if sub.startswith('values'):
                    fix_values(path)
                elif sub.startswith('layout'):
                    text = open(path, encoding='utf-8').read()
                    new = text.replace('"@id/', '"@+id/')  # ids used before their declaration
                    if new != text:
                        open(path, 'w', encoding='utf-8').write(new)


def u16(b, o):
    return struct.unpack_from('<H', b, o)[0]


def u32(b, o):
    return struct.unpack_from('<I', b, o)[0]


def put32(b, o, v):
    struct.pack_into('<I', b, o, v)


def swap_value(b, o):
    """Res_value at o: size u16, res0 u8, dataType u8, data u32."""
    if b[o + 3] in (0x01, 0x02, 0x07, 0x08):  # reference, attribute, dynamic reference/attribute
        put32(b, o + 4, swap_id(u32(b, o + 4)))


def swap_arsc(b):
    pos = u16(b, 2)  # after the table header
    while pos < len(b):
        ctype, csize = u16(b, pos), u32(b, pos + 4)
        if ctype == 0x0200:
            swap_package(b, pos)
        pos += csize


def swap_package(b, pkg):
    if u32(b, pkg + 8) != 0x7f:
        return
    pool = pkg + u32(b, pkg + 8 + 4 + 256)  # typeStrings
    offs = pool + u16(b, pool + 2)
    ia, ib = offs + 4 * (A - 1), offs + 4 * (B - 1)
    va, vb = u32(b, ia), u32(b, ib)
    put32(b, ia, vb)
    put32(b, ib, va)
    pos, end = pkg + u16(b, pkg + 2), pkg + u32(b, pkg + 4)
    while pos < end:
        ctype, hsize, csize = u16(b, pos), u16(b, pos + 2), u32(b, pos + 4)
        if ctype in (0x0201, 0x0202) and b[pos + 8] in (A, B):
            b[pos + 8] = B if b[pos + 8] == A else A
        if ctype == 0x0201:
            count, start = u32(b, pos + 12), pos + u32(b, pos + 16)
            for i in range(count):
                off = u32(b, pos + hsize + 4 * i)
                if off == 0xffffffff:
                    continue
                e = start + off
                esize, flags = u16(b, e), u16(b, e + 2)
                if flags & 0x0001:  # a bag: parent, count, then name/value pairs
                    put32(b, e + 8, swap_id(u32(b, e + 8)))
                    m = e + esize
                    for _ in range(u32(b, e + 12)):
                        put32(b, m, swap_id(u32(b, m)))
                        swap_value(b, m + 4)
                        m += 12
                else:
                    swap_value(b, e + esize)
        pos += csize


def swap_xml(b):
    pos = u16(b, 2)
    while pos < len(b):
        ctype, hsize, csize = u16(b, pos), u16(b, pos + 2), u32(b, pos + 4)
        if ctype == 0x0180:  # resource ids of the attribute names
            for o in range(pos + hsize, pos + csize, 4):
                put32(b, o, swap_id(u32(b, o)))
        elif ctype == 0x0102:  # start element
            ext = pos + hsize
            start, size, count = u16(b, ext + 8), u16(b, ext + 10), u16(b, ext + 12)
            for i in range(count):
                swap_value(b, ext + start + i * size + 12)
        elif ctype == 0x0104:  # CDATA
            swap_value(b, pos + hsize + 4)
        pos += csize


def swapapk(src, dst):
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = bytearray(data)
                swap_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = bytearray(data)
                swap_xml(data)
            zout.writestr(info, bytes(data))


def swapr(root):
    def sub(m):
        return '0x%08x' % swap_id(int(m.group(0), 16))
    for d, _, files in os.walk(root):
        for f in files:
            if f == 'R.java':
                p = os.path.join(d, f)
                text = open(p, encoding='utf-8').read()
                open(p, 'w', encoding='utf-8').write(re.sub(r'0x7f0[14][0-9a-fA-F]{4}', sub, text))


def fields(path):
    out, cls = {}, None
    text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(path, encoding='utf-8').read(), flags=re.S)
    for m in re.finditer(r'class (\w+)|(?:int|int\[\]) (\w+)\s*=\s*(\{[^}]*\}|[^;]+);', text):
        if m.group(1):
            cls = m.group(1)
        else:
            vals = [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(3))]
            out[cls + '.' + m.group(2)] = vals
    return out


def verify(committed, generated):
    want, got = fields(committed), fields(generated)
    bad = [k for k in want if got.get(k) != want[k]]
    for k in bad[:20]:
        print('R mismatch: %s committed %s, aapt %s' % (k, want[k], got.get(k)))
    if bad:
        sys.exit('%d of %d committed R fields differ from the aapt output' % (len(bad), len(want)))
    print('all %d committed R fields match the aapt output' % len(want))


if __name__ == '__main__':
    cmd, args = sys.argv[1], sys.argv[2:]
    {'public': lambda: public(*args), 'fixlibs': lambda: fixlibs(args), 'swapapk': lambda: swapapk(*args),
     'swapr': lambda: swapr(*args), 'verify': lambda: verify(*args)}[cmd]()
