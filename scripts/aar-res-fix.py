#!/usr/bin/env python3
"""Rewrites copies of res/ folders written for aapt2 so that Debian's aapt (v1) reads them.

Usage: aar-res-fix.py <app res copy> [<library res copy> ...]   (edits the copies in place)
- <id name="x"/> becomes <item type="id" name="x"/>;
- in a declare-styleable, an android: attr loses its format= and a repeated attr is dropped;
- a percent <dimen> becomes <item type="dimen" format="fraction">;
- every @+id/x is declared up front in <app res copy>/values/aapt1_ids.xml, because aapt (v1)
  refuses @id/x ahead of its @+id/x.
"""
import os, re, sys

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ANDROID_ATTR = re.compile(r'<attr\s[^>]*name="android:[^"]+"[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')
ATTR = re.compile(r'<attr\s[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
PERCENT_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)\s*</dimen>')
PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def fix_styleable(m):
    body = ANDROID_ATTR.sub(lambda a: FORMAT.sub('', a.group(0)), m.group(2))
    seen = set()

    def once(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + ATTR.sub(once, body) + m.group(3)


def main(dirs):
    ids = set()
    for top in dirs:
        for root, _, files in os.walk(top):
            for name in files:
                if not name.endswith('.xml'):
                    continue
                path = os.path.join(root, name)
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                new = text
                if os.path.basename(root).startswith('values'):
                    new = ID_TAG.sub(r'<item type="id" name="\1"/>', new)
                    new = STYLEABLE.sub(fix_styleable, new)
                    new = PERCENT_DIMEN.sub(r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
                else:
                    ids.update(PLUS_ID.findall(text))
                if new != text:
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(new)
    values = os.path.join(dirs[0], 'values')
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, 'aapt1_ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write(f'    <item type="id" name="{i}"/>\n')
        f.write('</resources>\n')


if __name__ == '__main__':
    main(sys.argv[1:])
