"""Cuts each library's R.java down to the symbols its AAR's R.txt lists (aapt writes every package's R with all resources).

Usage: lib_r.py <r-lib dir> <aar dir>...
"""
import os, re, sys

r_dir, aars = sys.argv[1], sys.argv[2:]
symbols = {}
for aar in aars:
    manifest = open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    r_txt = os.path.join(aar, 'R.txt')
    if not os.path.exists(r_txt):
        symbols[package] = None  # nothing to go by: the whole R stays
        continue
    if package in symbols and symbols[package] is None:
        continue
    names = symbols.setdefault(package, set())
    for line in open(r_txt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            names.add((parts[1], parts[2]))

FIELD = re.compile(r'\s*public static (?:final )?int(\[\])? (\w+)\s*=')
for package, names in symbols.items():
    path = os.path.join(r_dir, *package.split('.'), 'R.java')
    if names is None or not os.path.exists(path):
        continue
    out, kind, keep = [], None, True
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+) \{', line)
        if m:
            kind, keep = m.group(1), True
            out.append(line)
            continue
        m = FIELD.match(line)
        if m and kind:
            keep = (kind, m.group(2)) in names
        elif re.match(r'    \};?\s*$', line):
            keep = True
        if keep:
            out.append(line)
    open(path, 'w', encoding='utf-8').write(''.join(out))
