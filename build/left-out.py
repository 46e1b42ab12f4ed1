#!/usr/bin/env python3
"""Finds the files that don't compile yet and writes them to build/left-out.txt.

Run from the project's root after one `mvn -B -DskipTests compile` (or `generate-sources`) has fetched
the libraries: python3 build/left-out.py [--fresh]
--fresh starts from an empty list (every file of src/main/java); otherwise it starts from the list as it is.
Each round runs build/Prepare.java (which copies the tree less the list to target/src-main), then kotlinc
over the Kotlin and Java sources, then javac with kotlinc's classes; every file that either compiler
reports an error in joins the list, and so does every file that imports a class of a listed file. The
rounds stop when both compilers pass; then `mvn -B verify` builds the same set.
"""
import glob, os, re, subprocess, sys

M2 = os.path.expanduser('~/.m2/repository')
LIST = 'build/left-out.txt'
SRC = 'target/src-main/'


def jar(pattern):
    found = sorted(glob.glob(os.path.join(M2, pattern)))
    if not found:
        sys.exit('missing ' + pattern + ': run mvn -B compile once first')
    return found[-1]


def read_list():
    return {l.split('#')[0].strip() for l in open(LIST, encoding='utf-8') if l.split('#')[0].strip()}


def kept():
    """lines with a comment (a copy of a class that stands twice, README says why): they stay, --fresh too"""
    if not os.path.exists(LIST):
        return {}
    return {l.split('#')[0].strip(): l.rstrip('\n') for l in open(LIST, encoding='utf-8')
            if '#' in l and l.split('#')[0].strip()}


def write_list(files):
    keep = kept()
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write(''.join(keep.get(x, x) + '\n' for x in sorted(set(files) | set(keep))))


def errors(output, pattern):
    return {m.group(1) for m in re.finditer(pattern, output)}


def declared(path):
    """fully qualified names of the classes that a listed file declares (its file name and top-level types)"""
    try:
        text = open('src/main/java/' + path, encoding='utf-8').read()
    except OSError:
        return set()
    pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    pkg = pkg.group(1) + '.' if pkg else ''
    names = {os.path.splitext(os.path.basename(path))[0]}
    names |= set(re.findall(r'^(?:public\s+|internal\s+|abstract\s+|final\s+|open\s+|data\s+|sealed\s+|enum\s+|annotation\s+)*'
                            r'(?:class|interface|object|enum)\s+(\w+)', text, re.M))
    return {pkg + n for n in names}


def main():
    if '--fresh' in sys.argv:
        write_list(set())  # all but the commented lines
    kotlinc = ':'.join([jar('org/jetbrains/kotlin/kotlin-compiler-embeddable/1.7.21/*.jar'),
                        jar('org/jetbrains/kotlin/kotlin-stdlib/1.7.21/kotlin-stdlib-1.7.21.jar'),
                        jar('org/jetbrains/kotlin/kotlin-script-runtime/1.7.21/*.jar'),
                        jar('org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*[0-9].jar'),
                        jar('org/jetbrains/kotlin/kotlin-daemon-embeddable/1.7.21/*.jar'),
                        jar('org/jetbrains/intellij/deps/trove4j/*/*.jar'),
                        jar('org/jetbrains/annotations/13.0/*.jar')])
    extensions = jar('org/jetbrains/kotlin/kotlin-android-extensions/1.7.21/*.jar')
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-DincludeScope=compile',
                    '-Dmdep.outputFile=target/cp.txt'], check=True)
    cp = 'target/classes:' + ':'.join(p for p in open('target/cp.txt').read().strip().split(':') if not p.endswith('.aar'))
    sources = {os.path.relpath(p, 'src/main/java') for p in glob.glob('src/main/java/**/*.*', recursive=True)}
    rounds = 0
    while True:
        rounds += 1
        out = read_list()
        subprocess.run(['java', 'build/Prepare.java', '.', '/usr/share/android-framework-res/framework-res.apk'], check=True)
        for d in ('target/lo-kt', 'target/lo-java'):
            subprocess.run(['rm', '-rf', d])
        k = subprocess.run(['java', '-Xmx3g', '-cp', kotlinc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                            '-Xskip-metadata-version-check', '-Xnullability-annotations=@android.annotation:warn', '-nowarn',
                            '-jvm-target', '17', '-Xplugin=' + extensions,
                            '-P', 'plugin:org.jetbrains.kotlin.android:package=com.ralranix.app.agri',
                            '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + os.path.abspath('src/main/res'),
                            '-cp', cp, '-d', 'target/lo-kt', SRC], capture_output=True, text=True)
        bad = errors(k.stdout + k.stderr, r'target/src-main/([^\s:]+\.(?:kt|java)):\d+:\d+: error:')
        # a Java class whose supertype is missing fails kotlinc without naming its file
        for fqn in errors(k.stdout + k.stderr, r'\n\s+class ([\w.]+), unresolved supertypes'):
            parts = fqn.split('.')
            bad |= {'/'.join(parts[:n]) + e for n in range(len(parts), 0, -1) for e in ('.java', '.kt')
                    if os.path.isfile(SRC + '/'.join(parts[:n]) + e)}
        phase = 'kotlinc'
        if k.returncode == 0 and not bad:
            javas = [p for p in glob.glob(SRC + '**/*.java', recursive=True)]
            with open('target/lo-java-files.txt', 'w') as f:
                f.write('\n'.join(javas))
            j = subprocess.run(['javac', '-J-Xmx3g', '--release', '17', '-nowarn', '-Xlint:none', '-Xmaxerrs', '100000',
                                '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8', '-cp', 'target/lo-kt:' + cp,
                                '-d', 'target/lo-java', '@target/lo-java-files.txt'], capture_output=True, text=True)
            bad = errors(j.stdout + j.stderr, r'target/src-main/([^\s:]+\.java):\d+: error:')
            phase = 'javac'
            if j.returncode == 0 and not bad:
                print(f'round {rounds}: both compilers pass with {len(out)} files left out')
                return
            if not bad:
                sys.exit(j.stdout[-3000:] + j.stderr[-3000:])
        elif not bad:
            sys.exit(k.stdout[-3000:] + k.stderr[-3000:])
        bad = {b for b in bad if b in sources}
        if not bad:
            sys.exit(phase + ' reports errors only in generated files')
        out |= bad
        # a file that imports a class of a listed file can't compile either
        twice = kept()  # a copy that stands twice: the class itself is built from its twin
        gone = set().union(*(declared(p) for p in out if p not in twice))
        imp = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)
        for p in sorted(sources - out):
            try:
                text = open('src/main/java/' + p, encoding='utf-8').read()
            except (OSError, UnicodeDecodeError):
                continue
            if any('.'.join(i.split('.')[:n]) in gone for i in imp.findall(text) for n in range(2, i.count('.') + 2)):
                out.add(p)
        write_list(out)
        print(f'round {rounds}: {phase} failed in {len(bad)} files; {len(out)} left out')


if __name__ == '__main__':
    main()
