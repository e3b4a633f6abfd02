#!/usr/bin/env python3
# Writes README.md's section on what stays out of the build, from pom.xml's exclude list: a line for each
# entry, with its reason from build/stays-out.txt (folder or file, reason), else "does not compile yet".
import os, re
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
pom = open(os.path.join(root, "pom.xml"), encoding="utf-8").read()
pats = [p.replace("?", "$") for p in re.findall(r"<exclude>([^<]+)</exclude>", pom)]
tests = re.findall(r"<testExclude>([^<]+)</testExclude>", pom)
reasons = []
for line in open(os.path.join(root, "build", "stays-out.txt"), encoding="utf-8"):
    if line.strip() and not line.startswith("#"):
        key, _, why = line.rstrip("\n").partition("\t")
        reasons.append((key.strip(), why.strip()))
def reason(p):
    for key, why in reasons:
        if p == key or p.startswith(key.rstrip("*")) and key.endswith("/**"):
            return why
    return "does not compile yet"
out = ["<!-- stays-out: made by build/stays-out.py from pom.xml -->", "",
       "| source (under src/main/java) | why it stays out |", "|---|---|"]
out += [f"| `{p}` | {reason(p)} |" for p in pats]
if tests:
    out += ["", "Tests (under src/test/java) of parts not in the build yet: " + ", ".join(f"`{t}`" for t in tests) + "."]
out += ["", "<!-- /stays-out -->"]
readme = open(os.path.join(root, "README.md"), encoding="utf-8").read()
block = "\n".join(out)
if "<!-- stays-out" in readme:
    readme = re.sub(r"<!-- stays-out.*?<!-- /stays-out -->", lambda m: block, readme, flags=re.S)
else:
    readme += "\n## What stays out of the build\n\n" + block + "\n"
open(os.path.join(root, "README.md"), "w", encoding="utf-8").write(readme)
