#!/usr/bin/env bash
# Developer check: links src/main/res into a fresh R and compiles every Java file under src/main/java and stubs/java
# (whatever pom.xml excludes) into a temporary folder, then prints the errors of the files whose paths
# (relative to src/main/java) start with one of the given prefixes; no prefix prints all of them.
# Needs one `mvn -q generate-sources` before (unpacked AARs, framework apk, class path in target/cp.txt).
set -u
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
[ -s target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
tmp=$(mktemp -d /tmp/check.XXXXXX)
trap 'rm -rf "$tmp"' EXIT
python3 build/prepare.py r "$tmp/r" >/dev/null 2>"$tmp/aapt.txt" || { cat "$tmp/aapt.txt"; exit 1; }
{ find src/main/java stubs/java -name '*.java' 2>/dev/null; find "$tmp/r" -name '*.java'; } > "$tmp/files"
# classes of an earlier build that passed (target/landed-classes, where one was copied there) come last,
# so that the Kotlin classes are found; the sources given here win over them
javac -d "$tmp/out" -cp "target/aar-classes:$(cat target/cp.txt):target/landed-classes" -sourcepath "$tmp/none" -proc:none -nowarn \
    -encoding UTF-8 -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW @"$tmp/files" > "$tmp/errors" 2>&1
python3 - "$tmp/errors" "$@" <<'PY'
import re, sys
text = open(sys.argv[1], encoding="utf-8", errors="replace").read()
prefixes = [p if p.startswith("stubs/") else "src/main/java/" + p for p in sys.argv[2:]] or ["src/main/java/", "stubs/"]
blocks = re.split(r"(?m)^(?=\S[^\n]*\.java:\d+: error:)", text)
shown = [b for b in blocks if any(b.startswith(p) for p in prefixes) and ": error:" in b.split("\n")[0]]
sys.stdout.write("".join(shown))
print(f"{len(shown)} errors in the given paths; {text.count(': error:')} in the whole tree")
PY
