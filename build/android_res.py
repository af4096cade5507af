#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin
copied to target/aars (their classes into target/classes), rewrites the aapt2-only syntax that
Debian's aapt (v1) rejects, links the app's and the AARs' resources into target/resources.ap_
with R classes in target/generated-sources/r, and writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
PACKAGE = "com.ansercygnoide.read.ansercygnoide"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")


def unpack(aar, out):
    shutil.rmtree(out, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith(".class") or (not n.endswith("/") and not n.startswith("META-INF/")):
                        z.extract(n, os.path.join(T, "classes"))


def expand_macros(res):
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value.strip()
    return macros


def rewrite(res):
    macros = expand_macros(res)
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        o = s
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
        else:
            s = s.replace('="@id/', '="@+id/')
        for name, value in macros.items():
            s = s.replace("@macro/" + name, value)
        if s != o:
            open(f, "w", encoding="utf-8").write(s)


def main():
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    res_dirs, packages = [os.path.join(ROOT, "src/main/res")], []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        out = os.path.join(T, "aar", os.path.basename(aar)[:-4])
        unpack(aar, out)
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            rewrite(res)
            res_dirs.append(res)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    assets = os.path.join(ROOT, "src/main/assets")
    if not os.path.isdir(assets):
        assets = os.path.join(T, "empty-assets")
        os.makedirs(assets, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-A", assets,
           "-F", os.path.join(T, "resources.ap_"), "-J", gen,
           "--extra-packages", ":".join(p for p in packages if p != PACKAGE)]
    for r in res_dirs:
        cmd += ["-S", r]
    subprocess.run(cmd, check=True)
    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=%s\n" % (MANIFEST, assets, os.path.join(T, "resources.ap_"), PACKAGE))


if __name__ == "__main__":
    sys.exit(main())
