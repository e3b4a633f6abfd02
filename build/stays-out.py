#!/usr/bin/env python3
# Writes README.md's section on what stays out of the build, from pom.xml's exclude list: a row for each reason of
# build/stays-out.txt, naming the entries it covers; an entry that no path there matches "does not compile yet".
# build/stays-out.txt: a reason on a line of its own, then its paths (under src/main/java, a folder ends in /**) on
# lines that begin with a tab, each with an optional note after a second tab.
import os, re, collections
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
pom = open(os.path.join(root, "pom.xml"), encoding="utf-8").read()
pats = [p.replace("?", "$") for p in re.findall(r"<exclude>([^<]+)</exclude>", pom)]
tests = re.findall(r"<testExclude>([^<]+)</testExclude>", pom)
reasons, paths = [], {}  # reasons in file order; path -> (reason index, note)
for line in open(os.path.join(root, "build", "stays-out.txt"), encoding="utf-8"):
    if not line.strip() or line.startswith("#"):
        continue
    if line.startswith("\t"):
        path, _, note = line.strip("\t\n").partition("\t")
        paths[path.strip()] = (len(reasons) - 1, note.strip())
    else:
        reasons.append(line.strip())
def match(p):
    if p in paths:
        return paths[p]
    folders = [k for k in paths if k.endswith("/**") and p.startswith(k[:-2])]
    return paths[max(folders, key=len)] if folders else (-1, "")
rows = collections.defaultdict(list)
for p in pats:
    i, note = match(p)
    rows[i].append(f"`{p}`" + (f" ({note})" if note else ""))
out = ["<!-- stays-out: made by build/stays-out.py from pom.xml and build/stays-out.txt -->", "",
       "| why it stays out | sources (under src/main/java) |", "|---|---|"]
out += [f"| {reasons[i] if i >= 0 else 'does not compile yet'} | {', '.join(rows[i])} |"
        for i in sorted(rows, key=lambda i: (i < 0, i))]
if tests:
    out += ["", "Tests (under src/test/java) that stay out of the build: " + ", ".join(f"`{t}`" for t in tests) + "."]
out += ["", "<!-- /stays-out -->"]
readme = open(os.path.join(root, "README.md"), encoding="utf-8").read()
block = "\n".join(out)
if "<!-- stays-out" in readme:
    readme = re.sub(r"<!-- stays-out.*?<!-- /stays-out -->", lambda m: block, readme, flags=re.S)
else:
    readme += "\n## What stays out of the build\n\n" + block + "\n"
open(os.path.join(root, "README.md"), "w", encoding="utf-8").write(readme)
