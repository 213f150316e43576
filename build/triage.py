#!/usr/bin/env python3
"""Re-tries the files left out of the build (run from the project root, after dependencies are downloaded).

Empties build/excluded.txt (keeping the lines whose reason mentions Dagger: files the Dagger pass replaces),
compiles, adds every file the compilers reject with the first names it misses, and repeats until the build
is green. Files that still fail keep their line and place; with --fresh their reason is renewed.
"""
import collections
import re
import subprocess
import sys

LIST = 'build/excluded.txt'
INC = 'target/generated-sources/included/'


def reason(msgs):
    names = []
    for m in msgs:
        for n in re.findall(r"Unresolved reference '([^']+)'|symbol:\s+(?:class|variable|method)\s+(\w+)"
                            r"|package ([\w.]+) does not exist|cannot access '(?:class )?(\w+)", m):
            n = next(x for x in n if x)
            if n not in names:
                names.append(n)
    return 'needs ' + ', '.join(names[:4]) if names else msgs[0][:90]


def main():
    lines = open(LIST).read().splitlines(True)
    header = [l for l in lines if l.startswith('#')]
    old = [l for l in lines if l.strip() and not l.startswith('#')]
    now = {l.split()[0]: l for l in old if 'Dagger' in l}
    for _ in range(40):
        open(LIST, 'w').write(''.join(header + list(now.values())))
        run = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
        if run.returncode == 0:
            break
        errors = collections.defaultdict(list)
        for m in re.finditer(r'\[ERROR\] (?:file://)?\S*?' + re.escape(INC) + r'(\S+?\.(?:kt|java))[:\[][^ ]*\s+(.*)\n'
                             r'(?:\[ERROR\]\s+)?(.*symbol:.*)?', run.stdout):
            errors[m.group(1)] += [m.group(2)] + ([m.group(3)] if m.group(3) else [])
        if not errors:
            sys.exit(run.stdout[-4000:])
        for path, msgs in errors.items():
            now[path] = '%s  # %s\n' % (path, reason(msgs))
    fresh = '--fresh' in sys.argv
    kept = [now[l.split()[0]] if fresh else l for l in old if l.split()[0] in now]
    added = [l for p, l in now.items() if p not in {l.split()[0] for l in old}]
    open(LIST, 'w').write(''.join(header + kept + added))
    print('left out: %d (was %d)' % (len(kept) + len(added), len(old)))


main()
