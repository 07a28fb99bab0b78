#!/usr/bin/env python3
"""Resolve Android (AAR) dependencies the way Gradle does, and write them into pom.xml as a
flat list.  Maven itself cannot: Gradle-published POMs name AAR dependencies without
<type>aar</type> (Maven then asks for a .jar that does not exist) and pin exact ranges like
[1.7.0] that Maven refuses to reconcile.

  python3 scripts/flatten-android-deps.py      # after editing scripts/android-deps.txt

android-deps.txt: one 'group:artifact:version' a line ('#' comments).
Rules: highest requested version wins (as in Gradle); packaging comes from each POM;
a KMP root whose POM points to '<artifact>-android' / '-jvm' is replaced by that variant;
compile+runtime scopes are followed, optional/test/provided are not; org.jetbrains.kotlin:*
is left to the pom (kotlin.version).  Every emitted entry carries a '*' exclusion, so Maven
resolves exactly this list.  POMs are fetched with Maven (one run per missing batch).
Only this helper needs network; the build uses the committed list.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from collections import OrderedDict

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
REPO = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'
BEGIN = '<!-- BEGIN android-deps'
END = '<!-- END android-deps -->'

def vkey(v):
    m = re.match(r'([0-9.]*)(.*)', v)
    nums = [int(x) for x in m.group(1).strip('.').split('.') if x.isdigit()]
    nums += [0] * (6 - len(nums))
    qual = m.group(2).lstrip('-.').lower()
    return (nums, 0 if qual else 1, qual)   # 1.1.0 > 1.1.0-rc01 > 1.1.0-beta02 > 1.1.0-alpha01

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch_poms(coords):
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords: return
    print(f'fetching {len(coords)} POMs with Maven ...', file=sys.stderr)
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f'<groupId>tmp</groupId><artifactId>tmp</artifactId><version>0</version><packaging>pom</packaging>'
                    f'<dependencies>{deps}</dependencies></project>')
        r = subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                           capture_output=True, text=True)
        if r.returncode != 0:  # fall back to one at a time to name the culprit
            for g, a, v in coords:
                subprocess.run(['mvn', '-q', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get', f'-Dartifact={g}:{a}:{v}:pom',
                                '-Dtransitive=false'], capture_output=True, text=True)

def read_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p): return None
    r = ET.parse(p).getroot()
    props = {'project.version': v, 'version': v}
    for e in r.findall(f'{NS}properties/*'):
        props[e.tag.replace(NS, '')] = (e.text or '').strip()
    def interp(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    deps = []
    for d in r.findall(f'{NS}dependencies/{NS}dependency'):
        t = lambda n: interp((d.findtext(NS + n) or '').strip())
        if t('optional') == 'true' or t('scope') in ('test', 'provided', 'system', 'import'): continue
        ver = t('version').strip('[]()').split(',')[0]
        deps.append((t('groupId'), t('artifactId'), ver, t('type') or 'jar', t('classifier')))
    cons = []  # Gradle publishes its dependency constraints (e.g. lifecycle-* aligned) here
    for d in r.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        t = lambda n: interp((d.findtext(NS + n) or '').strip())
        if t('scope') == 'import' or t('type') == 'pom': continue
        cons.append((t('groupId'), t('artifactId'), t('version').strip('[]()').split(',')[0]))
    return {'packaging': (r.findtext(NS + 'packaging') or 'jar').strip(), 'deps': deps, 'cons': cons}

def main():
    roots = []
    for line in open(os.path.join(HERE, 'android-deps.txt')):
        line = line.split('#')[0].strip()
        if line: roots.append(tuple(line.split(':')[:3]))
    sel = OrderedDict()
    while True:
        order, missing, seen = [], set(), set()
        queue = list(roots)
        for g, a, v in roots:
            if (g, a) not in sel or vkey(v) > vkey(sel[(g, a)]): sel[(g, a)] = v
        while queue:
            g, a, _ = queue.pop(0)
            if (g, a) in seen: continue
            seen.add((g, a))
            v = sel[(g, a)]
            pom = read_pom(g, a, v)
            if pom is None: missing.add((g, a, v)); continue
            order.append((g, a, v, pom))
            for dg, da, dv, dt, dc in pom['deps']:
                if dg == 'org.jetbrains.kotlin' or dg == 'com.android.support' or da in ('databinding-runtime', 'collection-ktx') or not dv: continue  # old support libs, BRVAH's optional data binding and collection-ktx (in collection since 1.3): not needed
                if (dg, da) not in sel or vkey(dv) > vkey(sel[(dg, da)]): sel[(dg, da)] = dv
                queue.append((dg, da, dv))
        bumped = False
        for g, a, v, pom in order:
            for cg, ca, cv in pom['cons']:
                if (cg, ca) in seen and cv and vkey(cv) > vkey(sel[(cg, ca)]):
                    sel[(cg, ca)] = cv; bumped = True
        if bumped: continue
        if not missing: break
        fetch_poms(sorted(missing))
        if any(read_pom(*m) is None for m in missing):
            sys.exit(f'not served: {[m for m in missing if read_pom(*m) is None]}')
    out = []
    for g, a, v, pom in order:
        v = sel[(g, a)]
        pk = pom['packaging']
        variant = [d for d in pom['deps'] if d[1] in (a + '-android', a + '-jvm') and d[0] == g]
        if variant or pk == 'pom': continue          # KMP root / BOM: its variant carries the code
        typ = 'aar' if pk == 'aar' else 'jar'
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + (f'<type>{typ}</type>' if typ != 'jar' else '') +
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom_file = os.path.join(ROOT, 'pom.xml')
    text = open(pom_file).read()
    i, j = text.index(BEGIN), text.index(END)
    i = text.index('-->', i) + 3
    text = text[:i] + '\n' + '\n'.join(out) + '\n    ' + text[j:]
    open(pom_file, 'w').write(text)
    print(f'wrote {len(out)} entries ({sum("<type>aar" in o for o in out)} AARs) into pom.xml', file=sys.stderr)

main()
