#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml), in place of the Android Gradle plugin.

1. Unzips each AAR that copy-dependencies put in target/aars; its classes.jar and libs/*.jar go
   into target/classes (the test-only AARs that Robolectric brings into target/test-classes).
2. Copies each AAR's res, rewritten where Debian's aapt (v1) can't read it.
3. Links the app's res with them: R.java of the app, target/resources.apk for Robolectric, and an
   R class per library package with the same final ids.
4. Writes Robolectric's test_config.properties.
Usage: resources.py <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
TEST_ONLY = ("monitor-", "espresso-idling-resource-")


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith(".class") and not n.startswith("META-INF/"):
                z.extract(n, dest)


def patch_values(text):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')

    def styleable(m):
        seen = set()

        def attr(a):
            name = a.group(1)
            if name in seen:
                return ""
            seen.add(name)
            if name.startswith("android:"):
                return '<attr name="%s"/>' % name
            return a.group(0)
        return re.sub(r'<attr [^>]*?name="([^"]+)"[^>]*/>', attr, m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(src, dest):
    macros = {}
    for d in os.listdir(src):
        for f in os.listdir(os.path.join(src, d)) if d.startswith("values") else []:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>',
                                     open(os.path.join(src, d, f), encoding="utf-8").read()))
    for d in sorted(os.listdir(src)):
        v = re.search(r"-v(\d+)", d)
        if v and int(v.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, f)
            os.makedirs(os.path.join(dest, d), exist_ok=True)
            if f.endswith(".xml"):
                text = open(path, encoding="utf-8").read()
                if d.startswith("values"):
                    text = patch_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                for k, v in macros.items():
                    text = text.replace('"@macro/%s"' % k, '"%s"' % v).replace(">@macro/%s<" % k, ">%s<" % v)
                open(os.path.join(dest, d, f), "w", encoding="utf-8").write(text)
            else:
                shutil.copy(path, os.path.join(dest, d, f))


def main():
    framework = sys.argv[1]
    aars = os.path.join(T, "aars")
    libs = []
    for name in sorted(os.listdir(aars)):
        out = os.path.join(T, "aar", name[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            z.extractall(out)
        classes = os.path.join(T, "test-classes" if name.startswith(TEST_ONLY) else "classes")
        jars = [os.path.join(out, "classes.jar")]
        if os.path.isdir(os.path.join(out, "libs")):
            jars += [os.path.join(out, "libs", j) for j in os.listdir(os.path.join(out, "libs"))]
        for jar in jars:
            if os.path.exists(jar):
                unzip_jar(jar, classes)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            copy_res(res, os.path.join(out, "res-aapt"))
        libs.append((package, out))

    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, "resources.apk")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
           "-I", framework, "-F", apk, "--output-text-symbols", T, "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, out in libs:
        if os.path.isdir(os.path.join(out, "res-aapt")):
            cmd += ["-S", os.path.join(out, "res-aapt")]
    subprocess.run(cmd, check=True)

    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    symbols = {}
    for line in open(os.path.join(T, "R.txt"), encoding="utf-8"):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(rtype, name)] = (kind, value)
    wanted = {}
    for package, out in libs:
        rtxt = os.path.join(out, "R.txt")
        if package == app_package or not os.path.exists(rtxt):
            continue
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                wanted.setdefault(package, set()).add((parts[1], parts[2]))
    for package, names in wanted.items():
        body = ["package %s;\n\npublic final class R {" % package]
        for rtype in sorted({t for t, _ in names}):
            body.append("  public static final class %s {" % rtype)
            for t, name in sorted(names):
                if t == rtype:
                    kind, value = symbols[(t, name)]
                    body.append("    public static final %s %s = %s;" % (kind, name, value.replace("{", "new int[]{")))
            body.append("  }")
        body.append("}\n")
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(body))

    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (apk, manifest, app_package))


if __name__ == "__main__":
    main()
