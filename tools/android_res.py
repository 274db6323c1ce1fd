#!/usr/bin/env python3
"""Android resource step of the Maven build (there is no Gradle or Android SDK here).

Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into
target/classes, their resources are staged with the app's for aapt 10 (fix-ups below), aapt
writes the app's R.java, target/R.txt and target/resources.ap_ (read by Robolectric), and each
library gets an R class in its own package with the final ids.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
aars, xdir, stage = (os.path.join(target, d) for d in ("aars", "aar-x", "res-staged"))
gen = os.path.join(target, "generated-sources", "r")
classes = os.path.join(target, "classes")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_jar(path):
    with zipfile.ZipFile(path) as z:
        for n in z.namelist():
            if (not n.startswith("META-INF/") or n.endswith(".kotlin_module")) and not n.endswith("/"):
                z.extract(n, classes)


def fix_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*(/>|>\s*</id>)", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<attr\b[^>]*\bname=\"android:[^>]*>",
                  lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def stage_res(src, dst, navigation):
    for root, dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        top = rel.split(os.sep)[0]
        if re.search(r"-v3\d", top):
            continue
        if top.startswith("navigation"):
            if not navigation:
                continue
            rel = rel.replace("navigation", "xml", 1)
        for f in files:
            out = os.path.join(dst, rel, f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            p = os.path.join(root, f)
            if f.endswith(".xml"):
                text = open(p, encoding="utf-8").read()
                if top.startswith("values"):
                    text = fix_values(text)
                text = text.replace('"@id/', '"@+id/').replace("@navigation/", "@xml/")
                open(out, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(p, out)


def add_missing_attrs(dirs):
    """Styleable attrs that no resource folder defines get a format-less top-level <attr>."""
    top, inner = set(), set()
    for d in dirs:
        for root, _, files in os.walk(d):
            if not os.path.basename(root).startswith("values"):
                continue
            for f in files:
                text = open(os.path.join(root, f), encoding="utf-8").read()
                blocks = re.findall(r"<declare-styleable.*?</declare-styleable>", text, flags=re.S)
                outside = re.sub(r"<declare-styleable.*?</declare-styleable>", "", text, flags=re.S)
                top.update(re.findall(r"<attr\b[^>]*\bname=\"([^\":]+)\"", outside))
                for tag in (t for b in blocks for t in re.findall(r"<attr\b[^>]*>", b)):
                    name = re.search(r"\bname=\"([^\"]+)\"", tag).group(1)
                    if ":" not in name:
                        (top if "format=" in tag or not tag.endswith("/>") else inner).add(name)
    missing = sorted(inner - top)
    if missing:
        path = os.path.join(dirs[-1], "values", "zz_missing_attrs.xml")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as out:
            out.write("<resources>\n" + "".join(f'  <attr name="{n}"/>\n' for n in missing) + "</resources>\n")


def package_of(manifest):
    return re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read()).group(1)


def main():
    for d in (xdir, stage, gen):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    os.makedirs(classes, exist_ok=True)
    app_res = os.path.join(stage, "app")
    stage_res(os.path.join(base, "src", "main", "res"), app_res, True)
    res_dirs, libs = [app_res], []
    for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        d = os.path.join(xdir, aar[:-4])
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            z.extractall(d)
        jars = [os.path.join(d, "classes.jar")]
        if os.path.isdir(os.path.join(d, "libs")):
            jars += [os.path.join(d, "libs", j) for j in os.listdir(os.path.join(d, "libs")) if j.endswith(".jar")]
        for j in jars:
            if os.path.isfile(j):
                unpack_jar(j)
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            staged = os.path.join(stage, aar[:-4])
            stage_res(os.path.join(d, "res"), staged, False)
            res_dirs.append(staged)
        if os.path.isfile(os.path.join(d, "R.txt")) and os.path.getsize(os.path.join(d, "R.txt")):
            libs.append((package_of(os.path.join(d, "AndroidManifest.xml")), os.path.join(d, "R.txt")))
    add_missing_attrs(res_dirs)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-J", gen, "--output-text-symbols", target, "-F", os.path.join(target, "resources.ap_")]
    if subprocess.call(cmd) != 0:
        sys.exit("aapt failed")
    final = {}
    for line in open(os.path.join(target, "R.txt")):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        final[(typ, name)] = (kind, value)
    app_pkg = package_of(os.path.join(base, "src", "main", "AndroidManifest.xml"))
    for pkg in sorted({p for p, _ in libs} - {app_pkg}):
        types = {}
        for _, rtxt in (l for l in libs if l[0] == pkg):
            for line in open(rtxt):
                parts = line.split(" ", 3)
                if len(parts) == 4 and (parts[1], parts[2]) in final:
                    types.setdefault(parts[1], {})[parts[2]] = final[(parts[1], parts[2])]
        body = "".join(
            f"  public static final class {t} {{\n" + "".join(
                f"    public static final {k} {n} = {v.strip()};\n" for n, (k, v) in sorted(fields.items())) + "  }\n"
            for t, fields in sorted(types.items()))
        out = os.path.join(gen, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


if __name__ == "__main__":
    main()
