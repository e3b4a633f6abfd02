#!/usr/bin/env bash
# Developer run beside others: builds with a pom of one's own (.pom-<name>.xml, whose exclude list is
# recomputed here against the current sources) into /tmp/<name>-target, and runs the given Maven goals,
# e.g.  build/try.sh hifz test -Dtest=HifzBoxesTest   or   build/try.sh hifz test-compile exec:exec@start -Dsteps=...
set -euo pipefail
name="$1"; shift
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
pom=".pom-$name.xml"
dir="/tmp/$name-target"
cp pom.xml "$pom"
export NOOR_POM="$pom"
mvn -q -B -f "$pom" -Dbuild.dir="$dir" clean process-sources
[ -s "$dir/cp.txt" ] || mvn -q -B -f "$pom" -Dbuild.dir="$dir" dependency:build-classpath -Dmdep.outputFile="$dir/cp.txt" >/dev/null
ln -sfn "$dir/cp.txt" /tmp/$name-cp.txt
( mkdir -p "$dir/x" && cd "$root" && CLASSES="$dir/classes" CP_FILE="$dir/cp.txt" python3 build/excludes.py --pom "$pom" --all-tests 2>&1 | tail -1 )
# a loopback address of its own for the backend stand-in, so that runs side by side do not meet
n=$(( $(printf '%s' "$name" | cksum | cut -d' ' -f1) % 200 + 20 ))
mvn -q -B -f "$pom" -Dbuild.dir="$dir" -Dbackend.dir="$dir/backend" -Dstubserver.address="127.0.0.$n" -Dapp.xmx=1500m "$@"
