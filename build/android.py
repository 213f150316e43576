#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources) before the compilers.

1. Lays out the sources the build compiles: src/main/java less the files named in build/excluded.txt,
   copied to target/generated-sources/included.
2. Unpacks the AARs that dependency:copy-dependencies put in target/aars (compile and runtime scope) into
   target/classes, and those only the tests need (target/aars-test) into target/test-classes.
3. Makes R with Debian's aapt over src/main/res and the AARs' res (rewritten so aapt v1 takes them), writes
   an R class for every AAR package and for the project's own R packages, and the resources apk.
4. Writes the test config Robolectric reads (binary resources).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
INCLUDED = os.path.join(T, 'generated-sources', 'included')
RGEN = os.path.join(T, 'generated-sources', 'r')
RES_OUT = os.path.join(T, 'res')
APP_PACKAGE = 'com.veltaren.android'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Dagger's second pass compiles only the @Component interface and the modules written without committed
# factories (copied here too) with dagger-compiler; Kotlin
# files that name the generated component compile after it (third Kotlin pass, process-classes).
COMPONENT = os.path.join(T, 'generated-sources', 'component')
COMPONENTS = ['com/veltaren/android/di/' + n + '.java' for n in
              ('UfbAppComponent', 'AppModule', 'BaseAppModule', 'NetworkModule', 'UfbConfigurationModule',
               'CourseTakingModule', 'LearningGoalActivityModule')]
LATE = os.path.join(T, 'generated-sources', 'late')
LATE_FILES = ['com/veltaren/android/UfbApplication.kt']
# The project's own R packages: the code reads R from each; all hold the same ids.
OWN_R = ['com.veltaren.android.legacy', 'com.veltaren.android.ufb', 'com.veltaren.android.core',
         'com.veltaren.android.commonui', 'com.instabug.featuresrequest', 'com.instabug.bug', 'com.instabug.all',
         'com.instabug.library', 'zendesk.support']


def excluded_patterns():
    pats = []
    with open(os.path.join(ROOT, 'build', 'excluded.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                pats.append(line.split()[0])
    return pats


def is_excluded(rel, pats):
    for p in pats:
        if p.endswith('/'):
            if rel.startswith(p):
                return True
        elif rel == p:
            return True
    return False


def copy_to(out, rels):
    for rel in rels:
        if not os.path.exists(os.path.join(SRC, rel)):
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(os.path.join(SRC, rel), dst)


def lay_out_sources():
    pats = excluded_patterns()
    copy_to(COMPONENT, [r for r in COMPONENTS if not is_excluded(r, pats)])
    copy_to(LATE, [r for r in LATE_FILES if not is_excluded(r, pats)])
    pats += LATE_FILES
    wanted = set()
    for d, _, files in os.walk(SRC):
        for n in files:
            rel = os.path.relpath(os.path.join(d, n), SRC)
            if not is_excluded(rel, pats):
                wanted.add(rel)
    for d, _, files in os.walk(INCLUDED):
        for n in files:
            rel = os.path.relpath(os.path.join(d, n), INCLUDED)
            if rel not in wanted:
                os.remove(os.path.join(d, n))
    for rel in wanted:
        src, dst = os.path.join(SRC, rel), os.path.join(INCLUDED, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


def unpack_jar(data, out):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for info in z.infolist():
            meta = info.filename.startswith('META-INF/') and not info.filename.endswith('.kotlin_module')
            if info.is_dir() or meta or info.filename == 'module-info.class':
                continue
            target = os.path.join(out, info.filename)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(z.read(info))


def unpack_aars():
    """Returns [(name, package, res dir or None, R.txt path or None)] for the compile/runtime AARs."""
    aars = []
    runtime = {os.path.basename(p) for p in glob.glob(os.path.join(T, 'aars', '*.aar'))}
    for folder, out in ((os.path.join(T, 'aars'), os.path.join(T, 'classes')),
                        (os.path.join(T, 'aars-test'), os.path.join(T, 'test-classes'))):
        for path in sorted(glob.glob(os.path.join(folder, '*.aar'))):
            name = os.path.basename(path)[:-4]
            if out.endswith('test-classes') and name + '.aar' in runtime:
                continue
            dest = os.path.join(T, 'aar', name)
            stamp = os.path.join(dest, '.unpacked')
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(path) \
                    or not os.path.exists(os.path.join(out, '.aars-' + name)):
                shutil.rmtree(dest, ignore_errors=True)
                os.makedirs(dest)
                with zipfile.ZipFile(path) as z:
                    for info in z.infolist():
                        n = info.filename
                        if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                            unpack_jar(z.read(info), out)
                        elif n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml'):
                            z.extract(info, dest)
                open(stamp, 'w').close()
                os.makedirs(out, exist_ok=True)
                open(os.path.join(out, '.aars-' + name), 'w').close()
            if out.endswith('test-classes'):
                continue
            manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = os.path.join(dest, 'res')
            rtxt = os.path.join(dest, 'R.txt')
            aars.append((name, package, res if os.path.isdir(res) else None, rtxt if os.path.exists(rtxt) else None))
    return aars


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([\w.]+):', out))


ATTR = re.compile(r'<attr\b([^>]*?)(/>|>.*?</attr>)', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)


def attr_occurrences(text):
    """Yields (name, has_format, in_styleable) for each attr of a values file, in order."""
    parts = STYLEABLE.split(text)
    # split gives: text, open, body, close, text, ...
    i = 0
    while i < len(parts):
        chunk, in_styleable = (parts[i], False) if i % 4 == 0 else (parts[i + 1], True)
        for m in ATTR.finditer(chunk):
            name = re.search(r'name="([^"]+)"', m.group(1)).group(1)
            yield name, ('format=' in m.group(1) or m.group(2) != '/>') and len(m.group(0)), in_styleable
        i += 1 if i % 4 == 0 else 3


def rewrite_res(aars):
    """Copies each AAR's res into target/aar-res/NAME, rewritten for aapt v1 (API 29): one definition per attr,
    android: attrs unknown to framework-res made local, no macros, overlayables or -vNN folders above 29."""
    known_android = framework_attrs()
    macros = {}
    values = []
    for name, _, res, _ in aars:
        for f in sorted(glob.glob(os.path.join(res or '/nonexistent', 'values*', '*.xml'))):
            text = open(f, encoding='utf-8').read()
            macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', text))
            values.append((f, text))

    def local_name(n):
        return n[8:] if n.startswith('android:') and n[8:] not in known_android else n
    owner = {}
    for f, text in values:
        seen = {}
        for n, formatted, _ in attr_occurrences(text):
            n = local_name(n)
            seen[n] = seen.get(n, 0) + 1
            if n.startswith('android:'):
                continue
            if n not in owner or formatted > owner[n][2]:
                owner[n] = (f, seen[n], formatted)
    counters = {}

    def rewrite_values(f, text):
        text = re.sub(r'<(macro|overlayable)\b.*?</\1>', '', text, flags=re.S)
        text = re.sub(r'<dimen (name="[^"]+")>([\d.]+%)</dimen>', r'<item \1 type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r'<dimen (name="[^"]+")>(-?[\d.]+)</dimen>', r'<item \1 type="dimen" format="float">\2</item>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)

        def attr(m, in_styleable, seen):
            head = m.group(1)
            n = re.search(r'name="([^"]+)"', head).group(1)
            ln = local_name(n)
            key = (f, ln)
            counters[key] = counters.get(key, 0) + 1
            if in_styleable:
                if ln in seen:
                    return ''
                seen.add(ln)
            if ln.startswith('android:'):
                return '<attr name="%s"/>' % ln if in_styleable else ''
            if owner.get(ln) == (f, counters[key], owner[ln][2]):
                return m.group(0).replace('"%s"' % n, '"%s"' % ln, 1)
            return '<attr name="%s"/>' % ln if in_styleable else ''

        def styleable(m):
            seen = set()
            return m.group(1) + ATTR.sub(lambda a: attr(a, True, seen), m.group(2)) + m.group(3)
        parts = STYLEABLE.split(text)
        out = []
        i = 0
        while i < len(parts):
            if i % 4 == 0:
                out.append(ATTR.sub(lambda a: attr(a, False, None), parts[i]))
                i += 1
            else:
                out.append(styleable(re.match(STYLEABLE, ''.join(parts[i:i + 3]))))
                i += 3
        return ''.join(out)

    def macro(m):
        value = macros.get(m.group(1), m.group(0)).strip()
        return re.sub(r'@macro/(\w+)', macro, value) if '@macro/' in value and value != m.group(0) else value
    dirs = []
    for name, _, res, _ in aars:
        if not res:
            continue
        out = os.path.join(T, 'aar-res', name)
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        for sub in sorted(os.listdir(res)):
            m = re.search(r'-v(\d+)$', sub)
            if m and int(m.group(1)) > 29:
                continue
            os.makedirs(os.path.join(out, sub), exist_ok=True)
            for f in os.listdir(os.path.join(res, sub)):
                src = os.path.join(res, sub, f)
                dst = os.path.join(out, sub, f)
                if not f.endswith('.xml'):
                    shutil.copy(src, dst)
                    continue
                text = re.sub(r'@macro/(\w+)', macro, open(src, encoding='utf-8').read())
                if sub.startswith('values'):
                    text = rewrite_values(src, text)
                elif sub.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\bandroid:(\w+)=', lambda a: a.group(0) if a.group(1) in known_android else a.group(1) + '=', text)
                text = re.sub(r'([?@])android:attr/(\w+)',
                              lambda a: a.group(0) if a.group(2) in known_android else a.group(1) + 'attr/' + a.group(2), text)
                open(dst, 'w', encoding='utf-8').write(text)
        dirs.append(out)
    missing = sorted({local_name(n) for _, t in values for n, _, _ in attr_occurrences(t)
                      if n.startswith('android:') and local_name(n) not in owner and not local_name(n).startswith('android:')})
    if missing:
        d = os.path.join(T, 'aar-res', 'zz-local-attrs', 'values')
        os.makedirs(d, exist_ok=True)
        body = ''.join('<attr name="%s" format="reference|color|dimension|float|integer|string|boolean"/>\n' % a for a in missing)
        open(os.path.join(d, 'attrs.xml'), 'w').write('<resources>\n%s</resources>\n' % body)
        dirs.append(os.path.dirname(d))
    return dirs


def parse_rtxt(path):
    entries = []
    for line in open(path, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            entries.append(tuple(parts))
    return entries


def write_r(package, entries, path):
    by_type = {}
    for kind, typ, name, value in entries:
        by_type.setdefault(typ, []).append((kind, name, value))
    out = ['package %s;\n\npublic final class R {' % package]
    for typ in sorted(by_type):
        out.append('  public static final class %s {' % typ)
        for kind, name, value in by_type[typ]:
            if kind == 'int[]':
                out.append('    public static final int[] %s = %s;' % (name, value))
            else:
                out.append('    public static final int %s = %s;' % (name, value))
        out.append('  }')
    out.append('}\n')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out))


def make_r(aars):
    # aapt v1 takes the first -S that has a resource: the support library's abc_* layouts (which name
    # android.support.v7 classes) go before androidx appcompat's, for the app's support-library activities.
    res_dirs = sorted(rewrite_res(aars), key=lambda d: not os.path.basename(d).startswith('com.android.support'))
    shutil.rmtree(RGEN, ignore_errors=True)
    os.makedirs(RGEN)
    os.makedirs(RES_OUT, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', RGEN, '--output-text-symbols', RES_OUT,
            '-F', os.path.join(RES_OUT, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('aapt failed')
    merged = parse_rtxt(os.path.join(RES_OUT, 'R.txt'))
    values = {(typ, name): (kind, value) for kind, typ, name, value in merged}
    library_names = set()
    done = {APP_PACKAGE}
    for _, package, _, rtxt in aars:
        if not rtxt:
            continue
        # a styleable index of an android: attr that rewrite_res made local (X_android_lStar) keeps its name
        # in the AAR's R, with the local attr's index (X_lStar), which the AAR's code reads
        local = {(t, n): n if (t, n) in values else n.replace('_android_', '_', 1) for _, t, n, _ in parse_rtxt(rtxt)}
        entries = [(values[(t, m)][0], t, n, values[(t, m)][1]) for (t, n), m in local.items() if (t, m) in values]
        library_names.update((t, n) for _, t, n, _ in entries)
        if package in done:
            continue
        done.add(package)
        write_r(package, entries, os.path.join(RGEN, *package.split('.'), 'R.java'))
    mine = app_resource_names()
    own = [e for e in merged if (e[1], e[2]) not in library_names or (e[1], e[2]) in mine]
    for package in OWN_R:
        write_r(package, own, os.path.join(RGEN, *package.split('.'), 'R.java'))


def app_resource_names():
    """(type, name) of every resource src/main/res declares, also where a library declares it too."""
    names = set()
    res = os.path.join(ROOT, 'src', 'main', 'res')
    for d, _, files in os.walk(res):
        folder = os.path.basename(d).split('-')[0]
        for n in files:
            text = open(os.path.join(d, n), encoding='utf-8').read() if n.endswith('.xml') else ''
            if folder == 'values':
                for typ, name in re.findall(r'<(\w+)[^>]*\bname="([^"]+)"', text):
                    if typ == 'item':
                        m = re.search(r'<item[^>]*\btype="(\w+)"[^>]*\bname="%s"' % re.escape(name), text)
                        typ = m.group(1) if m else typ
                    names.add((typ, name.replace('.', '_')))
            else:
                names.add((folder, os.path.splitext(n)[0]))
                names.update(('id', i) for i in re.findall(r'@\+id/(\w+)', text))
    return names


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(RES_OUT, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    lay_out_sources()
    make_r(unpack_aars())
    test_config()
