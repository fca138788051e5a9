#!/usr/bin/env python3
"""Android build step for a plain-Maven project (no Gradle, no Android SDK).

Lives in buildtools/ (not build/, which .gitignore files often exclude).
Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
the .aar dependencies to target/aar/main (compile scope) and target/aar/test (others).

 1. unzips every .aar, puts the classes of classes.jar and libs/*.jar into
    target/classes (main AARs) or target/test-classes (test AARs);
 2. copies each main AAR's res/ to target/android/res/<aar>/, rewriting the few
    aapt2-only constructs that Debian's aapt (v1, API 29 framework) rejects;
 3. runs aapt package: app res first, then the AARs' res as overlays, assets, manifest,
    against /usr/share/android-framework-res/framework-res.apk -> target/android/resources.ap_
    and target/android/R.txt;
 4. writes R.java for the app package (all symbols, final) and one R.java per library
    package (only the symbols that library's R.txt lists) into target/generated-sources/r;
 5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.

Usage: android_res.py BASEDIR BUILD_DIR LOCAL_REPO ANDROID_ALL_VERSION JAVA_HOME
"""
import os, re, shutil, subprocess, sys, zipfile

BASE, TARGET, LOCAL_REPO, ANDROID_ALL_VERSION, JAVA_HOME = sys.argv[1:6]
FW = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
FW_API = 29            # Debian bookworm's android-framework-res / aapt are Android 10
AAPT = os.environ.get('AAPT', 'aapt')
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
APP_ASSETS = os.path.join(BASE, 'src/main/assets')
AAR_DIR = os.path.join(TARGET, 'aar')
OUT = os.path.join(TARGET, 'android')
GEN = os.path.join(TARGET, 'generated-sources', 'r')


def die(msg):
    sys.stderr.write('android_res.py: ERROR: ' + msg + '\n')
    sys.exit(1)


if not os.path.exists(FW):
    die(f'{FW} missing (apt-get install -y android-framework-res)')
if not shutil.which(AAPT):
    die('aapt not on PATH (apt-get install -y aapt)')


# ---------------------------------------------------------------- 1. unpack AARs
# SmartRefreshLayout 2.x on Maven Central is published against the old support library and relies on Gradle's
# Jetifier to rewrite it to AndroidX; Maven has no Jetifier, so its class files are rewritten here the same way:
# the support names in the constant pool's UTF-8 entries are replaced by their AndroidX names.
JETIFY = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/view/animation/', 'androidx/interpolator/view/animation/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]


def jetify(data):
    import struct
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for a, b in JETIFY:
                s = s.replace(a.encode(), b.encode())
            if b'android/support/' in s:
                die('jetify: no AndroidX name for ' + s.decode('utf-8', 'replace'))
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


def unpack(scope, classes_dir):
    libs = []
    d = os.path.join(AAR_DIR, scope)
    if not os.path.isdir(d):
        return libs
    os.makedirs(classes_dir, exist_ok=True)
    for f in sorted(os.listdir(d)):
        if not f.endswith('.aar'):
            continue
        x = os.path.join(d, f[:-4])
        shutil.rmtree(x, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(d, f)) as z:
            z.extractall(x)
        jars = [os.path.join(x, 'classes.jar')] if os.path.exists(os.path.join(x, 'classes.jar')) else []
        if os.path.isdir(os.path.join(x, 'libs')):
            jars += [os.path.join(x, 'libs', j) for j in sorted(os.listdir(os.path.join(x, 'libs'))) if j.endswith('.jar')]
        for j in jars:
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith('/') or n.upper() == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class'):
                        continue
                    data = z.read(n)
                    if n.endswith('.class') and f.startswith('io.github.scwang90.') and b'android/support/' in data:
                        data = jetify(data)
                    out = os.path.join(classes_dir, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as fo:
                        fo.write(data)
        m = open(os.path.join(x, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', m).group(1)
        libs.append({'name': f[:-4], 'dir': x, 'package': pkg})
    return libs


main_libs = unpack('main', os.path.join(TARGET, 'classes'))
test_libs = unpack('test', os.path.join(TARGET, 'test-classes'))

# ---------------------------------------------------------------- 2. sanitize AAR res for aapt v1
fw_attrs = None


def framework_attrs():
    global fw_attrs
    if fw_attrs is None:
        out = subprocess.run([AAPT, 'dump', 'resources', FW], capture_output=True, text=True).stdout
        fw_attrs = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))
    return fw_attrs


def newer_than_fw(dirname):
    m = re.search(r'-v(\d+)$', dirname)
    return m is not None and int(m.group(1)) > FW_API


res_root = os.path.join(OUT, 'res')
shutil.rmtree(res_root, ignore_errors=True)
macros, lib_res, dropped_dirs = {}, [], []
for lib in main_libs:
    src = os.path.join(lib['dir'], 'res')
    if not os.path.isdir(src) or not os.listdir(src):
        continue
    dst = os.path.join(res_root, lib['name'])
    for sub in sorted(os.listdir(src)):
        if newer_than_fw(sub):
            dropped_dirs.append(f"{lib['name']}/res/{sub}")
            continue
        shutil.copytree(os.path.join(src, sub), os.path.join(dst, sub))
    if os.path.isdir(dst):
        lib_res.append(dst)
        for sub in os.listdir(dst):
            if sub.startswith('values'):
                for f in os.listdir(os.path.join(dst, sub)):
                    s = open(os.path.join(dst, sub, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
                        macros[m.group(1)] = m.group(2).strip()

missing_styleable_attrs = {}   # styleable -> set(android attr names removed from it)


def strip_unknown_android_attrs(s):
    def fix_styleable(m):
        name, body = m.group(1), m.group(2)

        def drop(a):
            attr = a.group(1)
            if attr in framework_attrs():
                return a.group(0)
            missing_styleable_attrs.setdefault(name, set()).add(attr)
            return ''
        return m.group(0).replace(body, re.sub(r'<attr name="android:(\w+)"\s*/>', drop, body))
    return re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', fix_styleable, s, flags=re.S)


for d in lib_res:
    for root, _, files in os.walk(d):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            s = o = open(p, encoding='utf-8').read()
            for _ in range(5):                      # aapt2 <macro>: inline @macro/x references
                s2 = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
                if s2 == s:
                    break
                s = s2
            if os.path.basename(root).startswith('values'):
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
                s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
                s = strip_unknown_android_attrs(s)
            else:
                s = s.replace('"@id/', '"@+id/')     # aapt v1 rejects forward @id references
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)

# ---------------------------------------------------------------- 3. aapt
os.makedirs(os.path.join(OUT, 'aapt-java'), exist_ok=True)
apk = os.path.join(OUT, 'resources.ap_')
cmd = [AAPT, 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
       '-M', MANIFEST, '-I', FW, '-S', APP_RES]
for d in lib_res:
    cmd += ['-S', d]
assets = os.path.join(OUT, 'assets')          # AARs' assets, then the app's on top (aapt v1 takes one -A)
shutil.rmtree(assets, ignore_errors=True)
for src in [os.path.join(l['dir'], 'assets') for l in main_libs] + [APP_ASSETS]:
    if os.path.isdir(src):
        shutil.copytree(src, assets, dirs_exist_ok=True)
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-m', '-J', os.path.join(OUT, 'aapt-java'), '--output-text-symbols', OUT, '-F', apk]  # R.txt needs -J
open(os.path.join(OUT, 'aapt-command.txt'), 'w').write(' '.join(cmd) + '\n')
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    die('aapt failed (command in target/android/aapt-command.txt)')

# ---------------------------------------------------------------- 4. R.java
rtxt = []                       # (type_java, rtype, name, value)
for line in open(os.path.join(OUT, 'R.txt'), encoding='utf-8'):
    m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
    if m:
        rtxt.append(list(m.groups()))

if missing_styleable_attrs:     # put back android attrs newer than API 29 (e.g. android:lStar) with their real ids
    jar = os.path.join(LOCAL_REPO, 'org/robolectric/android-all', ANDROID_ALL_VERSION,
                       f'android-all-{ANDROID_ALL_VERSION}.jar')
    out = subprocess.run([os.path.join(JAVA_HOME, 'bin', 'javap'), '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
    ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}
    table = {(t, n): e for e in rtxt for (t, n) in [(e[1], e[2])]}
    for sty, attrs in missing_styleable_attrs.items():
        arr = table.get(('styleable', sty))
        if arr is None:
            continue
        vals = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', arr[3])]
        children = {e[2]: vals[int(e[3])] for e in rtxt if e[1] == 'styleable' and e[0] == 'int'
                    and e[2].startswith(sty + '_')}
        for a in attrs:
            if a not in ids:
                die(f'android:{a} (styleable {sty}) unknown to framework-res and android-all')
            vals.append(ids[a])
            children[f'{sty}_android_{a}'] = ids[a]
        vals = sorted(set(vals))
        arr[3] = '{ ' + ', '.join('0x%08x' % v for v in vals) + ' }'
        rtxt = [e for e in rtxt if not (e[1] == 'styleable' and e[0] == 'int' and e[2] in children)]
        rtxt += [['int', 'styleable', c, str(vals.index(v))] for c, v in children.items()]


def write_r(pkg, entries, final):
    by_type = {}
    for e in entries:
        by_type.setdefault(e[1], []).append(e)
    mod = 'public static final' if final else 'public static'
    lines = [f'/* Generated by build/android_res.py from aapt R.txt. */', f'package {pkg};', '',
             'public final class R {']
    for t in sorted(by_type):
        lines.append(f'  public static final class {t} {{')
        for jt, _, name, val in sorted(by_type[t], key=lambda e: e[2]):
            if jt == 'int[]':
                lines.append(f'    {mod} int[] {name} = {val};')
            else:
                lines.append(f'    {mod} int {name} = {val};')
        lines.append('  }')
    lines.append('}')
    d = os.path.join(GEN, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


shutil.rmtree(GEN, ignore_errors=True)
app_pkg = re.search(r'package="([^"]+)"', open(MANIFEST, encoding='utf-8').read()).group(1)
write_r(app_pkg, rtxt, final=True)
index = {(e[1], e[2]): e for e in rtxt}
missing = []
done = {app_pkg}
for lib in main_libs:
    if lib['package'] in done:
        continue
    p = os.path.join(lib['dir'], 'R.txt')
    wanted = []
    for line in (open(p, encoding='utf-8') if os.path.exists(p) else []):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) ', line)
        if m:
            wanted.append(m.groups())
    if not wanted:
        continue
    done.add(lib['package'])
    entries = []
    for jt, t, n in wanted:
        e = index.get((t, n))
        if e is None:           # resource existed only in a dropped -v30+ folder, or similar
            missing.append(f"{lib['package']}.R.{t}.{n}")
            e = [jt, t, n, '{ }' if jt == 'int[]' else '0']
        entries.append(e)
    write_r(lib['package'], entries, final=False)

# ---------------------------------------------------------------- 5. Robolectric build-system properties
props = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(props), exist_ok=True)
open(props, 'w').write(
    f'android_merged_manifest={os.path.abspath(MANIFEST)}\n'
    f'android_resource_apk={os.path.abspath(apk)}\n'
    f'android_custom_package={app_pkg}\n')

print(f'android_res.py: {len(main_libs)} main AARs, {len(test_libs)} test AARs, {len(lib_res)} res overlays, '
      f'{len(rtxt)} symbols, R for {len(done)} packages; dropped {len(dropped_dirs)} -v{FW_API + 1}+ dirs '
      f'{dropped_dirs}; re-added android attrs {sorted({a for s in missing_styleable_attrs.values() for a in s})}; '
      f'{len(missing)} library R fields had no resource (set to 0)' + (f': {missing[:10]}' if missing else ''))
