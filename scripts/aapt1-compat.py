#!/usr/bin/env python3
"""Rewrite AAR res/ folders (made for aapt2) so Debian's aapt v1 accepts them. In place.
  - <id name="x"/>            -> <item type="id" name="x"/>
  - <dimen name="x">30%</dimen> -> <item name="x" type="dimen">30%</item> (v1: no fractions in <dimen>)
  - <macro name="m">v</macro> -> removed; every @macro/m in any res XML replaced by v
  - format= on <attr name="android:..."> dropped (v1 reads it as redefining a framework attr)
  - "@id/x" in layouts etc. -> "@+id/x" (v1 has no forward references to ids)
  - an <attr name="..."/> repeated inside one <declare-styleable> -> kept once
  - <attr name="android:X"/> in a styleable, X newer than framework-res.apk's API 29 -> dropped
usage: aapt1-compat.py RESDIR...   (all res dirs at once: macros are global)"""
import os, re, sys

ID = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]+")')
ANDROID_ATTR_FORMAT2 = re.compile(r'(<attr\b[^>]*?\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"')
ATTR = re.compile(r'<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)\s*', re.S)

NEWER_ATTRS = ['lStar']  # framework attrs that API 29 lacks

def xml_files(d):
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith('.xml'): yield os.path.join(root, f)

def dedupe(m):
    seen = set()
    def one(a):
        if a.group(1) in seen: return ''
        seen.add(a.group(1)); return a.group(0)
    return m.group(1) + ATTR.sub(one, m.group(2)) + m.group(3)

dirs = sys.argv[1:]
macros, texts = {}, {}
for d in dirs:
    for f in xml_files(d):
        t = open(f, encoding='utf-8').read()
        texts[f] = t
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            for name, val in MACRO.findall(t): macros[name] = val.strip()
def expand(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1)
                  if depth < 10 else m.group(0), v)
for f, t in texts.items():
    n = t
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        n = MACRO.sub('', n)
        n = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', n)
        n = ID.sub(r'<item type="id" name="\1"/>', n)
        n = ANDROID_ATTR_FORMAT.sub(r'\1\2', n)      # format= on android:attr = redefinition to v1
        n = ANDROID_ATTR_FORMAT2.sub(r'\1', n)
        n = STYLEABLE.sub(dedupe, n)
        n = re.sub(r'\s*<attr name="android:(%s)"\s*/>' % '|'.join(NEWER_ATTRS), '', n)
    else:
        n = re.sub(r'"@id/', '"@+id/', n)               # aapt2 allows forward @id refs, v1 wants @+id
    if '@macro/' in n: n = expand(n)
    if n != t: open(f, 'w', encoding='utf-8').write(n)
print(f'aapt1-compat: {len(texts)} xml files, {len(macros)} macros', file=sys.stderr)
