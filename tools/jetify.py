#!/usr/bin/env python3
"""Points the classes of an AAR built on the old support library at AndroidX (what Gradle's jetifier does).

Usage: jetify.py CLASSES_DIR JAR  -- rewrites, in CLASSES_DIR, the .class files that JAR holds.
Only the constant pool's UTF-8 entries change: class names and descriptors are mapped below.
"""
import re, struct, sys, zipfile

PACKAGES = {  # old package (or class) -> new one
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/app/': 'androidx/fragment/app/',
    'android/support/v4/content/': 'androidx/core/content/',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
NAME = re.compile(rb'android/support/[\w/$]+')


def new_name(match):
    old = match.group(0).decode()
    for prefix, repl in PACKAGES.items():
        if old.startswith(prefix):
            return (repl + old[len(prefix):]).encode()
    sys.exit('jetify.py: no AndroidX name for ' + old)


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:  # CONSTANT_Utf8
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = NAME.sub(new_name, data[pos + 3:pos + 3 + length])
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            i += 1 if tag not in (5, 6) else 2
            continue
        i += 1
    out.append(data[pos:])
    return b''.join(out)


classes, jar = sys.argv[1], sys.argv[2]
for entry in zipfile.ZipFile(jar).namelist():
    if entry.endswith('.class'):
        path = classes + '/' + entry
        data = open(path, 'rb').read()
        if b'android/support/' in data:
            open(path, 'wb').write(jetify(data))
