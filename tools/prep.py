#!/usr/bin/env python3
"""Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks each AAR's classes into the build's classes folder, compiles the AARs' and the app's resources with
Debian's aapt2, links them against Debian's framework-res.apk into resources.ap_ (read by Robolectric) and
compiles the R classes of the app's and the libraries' packages. Usage: prep.py BUILD_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# The packages whose R the app's code imports.
APP_PACKAGES = ["com.garnolia.theme", "com.garnolia.vpn_ui", "com.garnolia.speed_test_ui",
                "com.garnolia.screen_test_ui", "com.garnolia.adblocker_ui"]


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(f"{' '.join(cmd[:3])} failed:\n{r.stdout}\n{r.stderr}")


def newest(paths):
    return max((os.path.getmtime(p) for p in paths), default=0)


def main(build):
    classes, work = os.path.join(build, "classes"), os.path.join(build, "android")
    lock = open(os.path.join(ROOT, "android-deps.pom")).read()
    # The AARs the lock names now; copies of earlier versions may still lie in the build folder.
    aars = sorted(os.path.join(build, "aars", f"{a}-{v}.aar") for a, v, _ in re.findall(
        r"<artifactId>([^<]+)</artifactId>\s*<version>([^<]+)</version>\s*<type>(aar)</type>", lock))
    listed = os.path.join(work, "aars.list")
    if not os.path.exists(listed) or open(listed).read() != "\n".join(aars):
        # The lock changed: classes unpacked from the AARs it no longer names must go.
        shutil.rmtree(classes, ignore_errors=True)
        shutil.rmtree(work, ignore_errors=True)
        os.makedirs(work)
        if os.path.exists(os.path.join(build, "resources.ap_")):
            os.remove(os.path.join(build, "resources.ap_"))
        open(listed, "w").write("\n".join(aars))
    os.makedirs(classes, exist_ok=True)
    flats, packages = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(work, name)
        if not os.path.exists(out + ".done"):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
            res = os.path.join(out, "res")
            if os.path.isdir(res):
                for values in glob.glob(os.path.join(res, "values*", "*.xml")):
                    text = open(values, encoding="utf-8").read()
                    # Debian's framework predates android:lStar.
                    open(values, "w", encoding="utf-8").write(re.sub(r".*android:lStar.*\n", "", text))
                run("aapt2", "compile", "--dir", res, "-o", out + ".flat.zip")
            open(out + ".done", "w").close()
        if os.path.exists(out + ".flat.zip"):
            flats.append(out + ".flat.zip")
        rtxt = os.path.join(out, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt):
            m = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read())
            packages.append(m.group(1))

    manifest, app_res = os.path.join(ROOT, "src/main/AndroidManifest.xml"), os.path.join(ROOT, "src/main/res")
    apk = os.path.join(build, "resources.ap_")
    inputs = glob.glob(os.path.join(app_res, "**"), recursive=True) + [manifest, __file__]
    if os.path.exists(apk) and os.path.getmtime(apk) > newest(inputs):
        return
    app_flat = os.path.join(work, "app.flat.zip")
    run("aapt2", "compile", "--dir", app_res, "-o", app_flat)
    gen = os.path.join(build, "generated-r")
    shutil.rmtree(gen, ignore_errors=True)
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", manifest, "--auto-add-overlay",
           "--java", gen, "--extra-packages", ":".join(sorted(set(packages + APP_PACKAGES))), "-o", apk]
    for flat in flats + [app_flat]:
        cmd += ["-R", flat]
    run(*cmd)
    run("javac", "-nowarn", "-d", classes, *glob.glob(os.path.join(gen, "**", "R.java"), recursive=True))


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]))
