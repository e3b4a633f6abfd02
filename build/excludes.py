#!/usr/bin/env python3
# Finds the largest set of src/main/java files that compiles together (dropping, round by
# round, each file that has an error), and writes the rest into pom.xml's exclude list.
# Files named in build/keep-out.txt (older copies of built classes) stay out whatever they do.
# Usage: build/excludes.py [--dry] [--pom <file>] [--all-tests]
import os, re, subprocess, sys, tempfile, collections
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
src = "src/main/java"
tmp = tempfile.mkdtemp()
subprocess.run(["python3", "build/prepare.py", "r", tmp + "/r"], check=True, capture_output=True)
rfiles = [os.path.join(d, f) for d, _, fs in os.walk(tmp + "/r") for f in fs]
stubs = [os.path.join(d, f) for d, _, fs in os.walk("stubs/java") for f in fs if f.endswith(".java")]
allf = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith(".java"))
keep_out = set()
if os.path.exists("build/keep-out.txt"):
    keep_out = {l.split()[0] for l in open("build/keep-out.txt") if l.strip() and not l.startswith("#")}
inc = [f for f in allf if f not in keep_out and not any(f.startswith(k.rstrip("*")) for k in keep_out if k.endswith("/**"))]
cp = os.environ.get("CLASSES", "target/aar-classes") + ":" + open(os.environ.get("CP_FILE", "target/cp.txt")).read().strip()
while True:
    with open(tmp + "/files", "w") as fl:
        fl.write("\n".join([os.path.join(src, f) for f in inc] + rfiles + stubs))
    r = subprocess.run(["javac", "-d", tmp + "/out", "-cp", cp, "-sourcepath", tmp + "/none", "-proc:none", "-nowarn",
                        "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "@" + tmp + "/files"],
                       capture_output=True, text=True)
    bad = {os.path.relpath(m, src) for m in re.findall(r"(?m)^(" + src + r"/\S+\.java):\d+: error:", r.stdout + r.stderr)}
    other = re.findall(r"(?m)^(\S+\.java):\d+: error:", r.stdout + r.stderr)
    print(f"{len(inc)} files, {len(bad)} with errors", file=sys.stderr)
    with open(os.path.join(tmp, "..", "excludes-errors.txt"), "a") as log:  # every round's errors, to read afterwards
        log.write(r.stdout + r.stderr)
    if not bad:
        if r.returncode != 0:
            print((r.stdout + r.stderr)[-3000:], file=sys.stderr); sys.exit(1)
        break
    inc = [f for f in inc if f not in bad]
kt = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith(".kt"))
kt_in = set()
kin = os.environ.get("KOTLIN_IN", "build/kotlin-in.txt")  # a developer's own list, for runs side by side
if os.path.exists(kin):  # the .kt files that compile with the Java set
    kt_in = {l.strip() for l in open(kin) if l.strip() and not l.startswith("#")}
out = sorted(set(allf) - set(inc)) + [f for f in kt if f not in kt_in]
allf = sorted(allf + kt)
# collapse folders that are out as a whole and hold no generated R
gen_dirs = {os.path.relpath(os.path.dirname(f), tmp + "/r") for f in rfiles} | {os.path.relpath(os.path.dirname(f), "stubs/java") for f in stubs}
gen_prefixes = {"/".join(d.split("/")[:i]) for d in gen_dirs for i in range(1, len(d.split("/")) + 1)}
by_dir = collections.defaultdict(list)
for f in allf:
    by_dir[os.path.dirname(f)].append(f)
def subtree(d):
    return [f for f in allf if f.startswith(d + "/")]
outset, pats, done = set(out), [], set()
for f in out:
    d = os.path.dirname(f)
    best = None
    while d and d not in gen_prefixes and all(x in outset for x in subtree(d)):
        best = d
        d = os.path.dirname(d)
    if best:
        if best not in done:
            done.add(best); pats.append(best + "/**")
    else:
        pats.append(f)
pats = sorted(set(pats))
# test sources that do not compile against that set stay out too
tsrc = ["src/test/java", "stubs/server/src"]
tall = sorted(os.path.join(d, f) for t in tsrc for d, _, fs in os.walk(t) for f in fs if f.endswith(".java"))
tinc = list(tall)
while tinc:
    with open(tmp + "/tfiles", "w") as fl:
        fl.write("\n".join(tinc))
    r = subprocess.run(["javac", "-d", tmp + "/tout", "-cp", tmp + "/out:" + cp, "-sourcepath", tmp + "/none", "-proc:none",
                        "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "100000", "@" + tmp + "/tfiles"], capture_output=True, text=True)
    tbad = set(re.findall(r"(?m)^(\S+\.java):\d+: error:", r.stdout + r.stderr))
    if not tbad:
        break
    tinc = [f for f in tinc if f not in tbad]
tout = [os.path.relpath(f, "src/test/java") for f in tall if f not in tinc and f.startswith("src/test/java")]
if os.path.exists("build/tests-pending.txt") and "--all-tests" not in sys.argv:  # tests whose job does not pass yet
    tout += [l.strip() for l in open("build/tests-pending.txt") if l.strip() and not l.startswith("#")]
    tout = sorted(set(tout))
print(f"tests out: {len(tout)}", file=sys.stderr)
print(f"in: {len(inc)}  out: {len(out)}  patterns: {len(pats)}", file=sys.stderr)
if "--dry" in sys.argv:
    print("\n".join(pats)); sys.exit(0)
pomfile = sys.argv[sys.argv.index("--pom") + 1] if "--pom" in sys.argv else "pom.xml"
pom = open(pomfile).read()
block = "".join(f"                                <exclude>{p.replace('$', '?')}</exclude>\n" for p in pats)  # Maven reads $$ as $
tblock = "".join(f"                                <testExclude>{p}</testExclude>\n" for p in tout)
pom = re.sub(r"(<testExcludes>\n)(.*?)(\s*</testExcludes>)", lambda m: m.group(1) + tblock + "                            </testExcludes>", pom, count=1, flags=re.S)
pom = re.sub(r"(<excludes>\n)(.*?)(\s*</excludes>)", lambda m: m.group(1) + block + "                            </excludes>", pom, count=1, flags=re.S)
open(pomfile, "w").write(pom)
