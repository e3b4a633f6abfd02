#!/usr/bin/env python3
# Build step run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put in
# target/aars, rewrites the library resources that Debian's aapt (aapt1) can't read, links the app's and
# the libraries' resources with aapt into R.java and target/noor.ap_, gives each library package an R
# whose nested classes extend the app's, and writes Robolectric's test_config.properties.
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = sys.argv[1] if len(sys.argv) > 1 and sys.argv[1] != "r" else os.path.join(root, "target")
aars, unpacked, classes = (os.path.join(target, d) for d in ("aars", "aar", "classes"))
aar_classes = os.path.join(target, "aar-classes")  # the libraries' classes alone (build/check.sh, build/excludes.py)
gen = os.path.join(target, "generated-sources", "r")
APP = "ir.melsarex.noor"


def unpack():
    stamp = os.path.join(unpacked, ".done")
    if os.path.exists(stamp) and os.path.exists(os.path.join(classes, "androidx")):
        return
    if os.path.exists(stamp):  # after mvn clean: link the unpacked classes in again
        subprocess.run(["cp", "-alf", aar_classes + "/.", classes], check=True)
        return
    shutil.rmtree(unpacked, ignore_errors=True)
    shutil.rmtree(aar_classes, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(unpacked, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as j:
                    for e in j.namelist():
                        if not e.endswith("/") and (not e.startswith("META-INF/") or e.startswith("META-INF/services/") or e.endswith(".kotlin_module")):
                            j.extract(e, aar_classes)
        res = os.path.join(dest, "res")
        if os.path.isdir(res):
            rewrite_res(res)
    subprocess.run(["cp", "-alf", aar_classes + "/.", classes], check=True)
    open(stamp, "w").close()


def rewrite_res(res):
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", s)
        t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
        t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
        if os.path.basename(os.path.dirname(f)).startswith("layout"):
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(f, "w", encoding="utf-8").write(t)


def framework_apk():
    apk = os.path.join(target, "tools", "framework-res-34.apk")
    if not os.path.exists(apk):
        jar = glob.glob(os.path.join(target, "tools", "android-all-14-*.jar"))[0]
        with zipfile.ZipFile(jar) as j, zipfile.ZipFile(apk, "w", zipfile.ZIP_STORED) as out:
            for e in ("resources.arsc", "AndroidManifest.xml"):
                out.writestr(e, j.read(e))
    return apk


def link(gen=gen, apk=os.path.join(target, "noor.ap_")):
    res_dirs, packages = [], set()
    for d in sorted(glob.glob(os.path.join(unpacked, "*"))):
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            res_dirs.append(os.path.join(d, "res"))
        rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(man):
            packages.add(re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"), "-S", os.path.join(root, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework_apk(), "-J", gen] + (["-F", apk] if apk else [])
    subprocess.run(cmd, check=True)
    rjava = os.path.join(gen, *APP.split("."), "R.java")
    s = open(rjava, encoding="utf-8").read()
    open(rjava, "w", encoding="utf-8").write(s.replace("public static final class", "public static class"))
    kinds = re.findall(r"public static class (\w+) \{", open(rjava, encoding="utf-8").read())
    for p in sorted(packages - {APP}):
        d = os.path.join(gen, *p.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"    public static final class {k} extends {APP}.R.{k} {{}}\n" for k in kinds)
        open(os.path.join(d, "R.java"), "w").write(f"package {p};\n\npublic final class R {{\n{body}}}\n")


def test_config():
    d = os.path.join(target, "test-config", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(root, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(target, 'noor.ap_')}\n")
        f.write(f"android_custom_package={APP}\n")


def kotlin_sources():
    # kotlinc gets the .kt files listed in build/kotlin-in.txt that pom.xml's exclude list leaves in
    pom = os.path.join(root, os.environ.get("NOOR_POM", "pom.xml"))  # build/try.sh builds with a pom of its own
    pats = re.findall(r"<exclude>([^<]+)</exclude>", open(pom, encoding="utf-8").read())
    rx = [re.compile("".join(".*" if t == "**" else "[^/]*" if t == "*" else re.escape(t)
                             for t in re.split(r"(\*\*|\*)", p)) + "$") for p in pats]
    listed = os.path.join(root, "build", "kotlin-in.txt")
    kt_in = {l.strip() for l in open(listed, encoding="utf-8") if l.strip() and not l.startswith("#")} if os.path.exists(listed) else set()
    out = os.path.join(target, "kotlin-src")
    shutil.rmtree(out, ignore_errors=True)
    src = os.path.join(root, "src", "main", "java")
    for d, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), src)
            if f.endswith(".kt") and rel in kt_in and not any(r.match(rel) for r in rx):
                os.makedirs(os.path.dirname(os.path.join(out, rel)), exist_ok=True)
                shutil.copy(os.path.join(d, f), os.path.join(out, rel))
    os.makedirs(out, exist_ok=True)


if __name__ == "__main__":
    if sys.argv[1:2] == ["r"]:  # build/check.sh: R.java only, into the given folder
        link(sys.argv[2], None)
    else:
        unpack()
        link()
        test_config()
        kotlin_sources()
