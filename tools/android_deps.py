#!/usr/bin/env python3
"""Writes android-deps.pom: the flat, locked list of the app's Android and JVM libraries.

Maven reads neither AARs' Gradle metadata (.module) nor Kotlin-multiplatform variants, so this walks them
itself: for each direct coordinate below it fetches the .module (else the .pom) with `mvn dependency:get`,
takes the Android/JVM runtime variant (following `available-at`), walks its dependencies, keeps the highest
version of each group:artifact and writes every artifact with its type and with all exclusions.
Run it by hand when a dependency changes: python3 tools/android_deps.py
"""
import concurrent.futures, json, os, re, subprocess, sys, xml.etree.ElementTree as ET

DIRECT = """
org.jetbrains.kotlin:kotlin-stdlib:2.1.20
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
androidx.compose.ui:ui:1.7.6
androidx.compose.ui:ui-graphics:1.7.6
androidx.compose.ui:ui-text:1.7.6
androidx.compose.ui:ui-tooling-preview:1.7.6
androidx.compose.foundation:foundation:1.7.6
androidx.compose.animation:animation:1.7.6
androidx.compose.runtime:runtime:1.7.6
androidx.compose.material3:material3:1.3.1
androidx.activity:activity-compose:1.9.3
androidx.navigation:navigation-compose:2.8.5
androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7
androidx.lifecycle:lifecycle-runtime-compose:2.8.7
androidx.lifecycle:lifecycle-process:2.8.7
androidx.core:core-ktx:1.15.0
androidx.fragment:fragment:1.8.5
androidx.preference:preference-ktx:1.2.1
androidx.datastore:datastore-preferences:1.1.1
androidx.work:work-runtime-ktx:2.9.1
io.insert-koin:koin-android:3.5.6
io.insert-koin:koin-androidx-compose:3.5.6
io.insert-koin:koin-androidx-workmanager:3.5.6
com.squareup.retrofit2:retrofit:2.11.0
com.squareup.retrofit2:converter-gson:2.11.0
com.squareup.okhttp3:okhttp:4.12.0
com.squareup.okhttp3:logging-interceptor:4.12.0
com.google.code.gson:gson:2.11.0
com.airbnb.android:lottie-compose:6.6.0
com.android.installreferrer:installreferrer:2.2
com.android.volley:volley:1.2.1
fr.bmartel:jspeedtest:1.32.1
com.google.android.play:review:2.0.2
"""
# Test-only: Compose's test rule (test scope unless the app needs the same library).
TEST = """
androidx.compose.ui:ui-test-junit4:1.7.6
androidx.compose.ui:ui-test-manifest:1.7.6
org.jetbrains.kotlinx:kotlinx-coroutines-test:1.9.0
"""
# Not taken from the libraries' own graphs: the Android framework (provided by android-all) and test-only parts.
SKIP = {"com.google.guava:listenablefuture"}

M2 = os.path.expanduser("~/.m2/repository")


def path(g, a, v, ext):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")


def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    for _ in range(3):  # concurrent `mvn` runs on one local repository now and then fail: try again
        if os.path.exists(p):
            break
        subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                        f"-Dartifact={g}:{a}:{v}:{ext}"], capture_output=True)
    return p if os.path.exists(p) else None


def vkey(v):
    parts = re.split(r"[.\-]", v)
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in parts] + [(0, -1, "")]


def clean_version(v):
    v = (v or "").strip()
    if v and v[0] in "[(":
        bounds = [b.strip("[]() ") for b in v.split(",")]
        v = bounds[0] or bounds[-1]
    return v


def from_module(g, a, v, text):
    m = json.loads(text)
    best, rank = None, -1
    for var in m.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") != "java-runtime" or at.get("org.gradle.category", "library") != "library":
            continue
        r = {"androidJvm": 3, "jvm": 2}.get(at.get("org.jetbrains.kotlin.platform.type"), 1)
        r += 1 if at.get("org.gradle.jvm.environment") == "android" else 0
        r -= 0.5 if "debug" in var.get("name", "").lower() else 0
        if r > rank:
            best, rank = var, r
    if best is None:
        return None, []
    if "available-at" in best:
        t = best["available-at"]
        return ("redirect", (t["group"], t["module"], t["version"])), []
    files = [f["name"] for f in best.get("files", [])]
    kind = "aar" if any(f.endswith(".aar") for f in files) else ("jar" if files else None)
    version = lambda d: clean_version(d.get("version", {}).get("strictly") or d.get("version", {}).get("requires")
                                      or d.get("version", {}).get("prefer"))
    deps = [(d["group"], d["module"], version(d)) for d in best.get("dependencies", [])]
    # Constraints align a library family (e.g. all of androidx.lifecycle) on one version, as Gradle does.
    deps += [("constraint", d["group"], d["module"], version(d)) for d in best.get("dependencyConstraints", [])]
    return kind, [d for d in deps if d[-1]]


NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_info(g, a, v):
    p = fetch(g, a, v, "pom")
    if not p:
        return None
    root = ET.parse(p).getroot()
    q = lambda e, n: e.find(NS + n) if e is not None else None
    props, managed = {}, {}
    parent = q(root, "parent")
    if parent is not None:
        pi = pom_info(q(parent, "groupId").text, q(parent, "artifactId").text, q(parent, "version").text)
        if pi:
            props.update(pi["props"]); managed.update(pi["managed"])
    props.update({"project.version": v, "version": v, "project.groupId": g, "pom.version": v})
    for e in list(q(root, "properties") or []):
        props[e.tag.replace(NS, "")] = (e.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: sub(props.get(m.group(1), "")), s or "")
    for d in (q(q(root, "dependencyManagement"), "dependencies") or []):
        managed[(sub(q(d, "groupId").text), sub(q(d, "artifactId").text))] = sub(q(d, "version").text if q(d, "version") is not None else "")
    deps = []
    for d in (q(root, "dependencies") or []):
        scope = q(d, "scope").text if q(d, "scope") is not None else "compile"
        opt = q(d, "optional") is not None and q(d, "optional").text.strip() == "true"
        if scope not in ("compile", "runtime") or opt:
            continue
        dg, da = sub(q(d, "groupId").text), sub(q(d, "artifactId").text)
        dv = sub(q(d, "version").text) if q(d, "version") is not None else managed.get((dg, da), "")
        deps.append((dg, da, clean_version(dv)))
    packaging = q(root, "packaging").text.strip() if q(root, "packaging") is not None else "jar"
    return {"props": props, "managed": managed, "deps": deps, "packaging": packaging}


def resolve(g, a, v):
    """Returns (g, a, v, type or None, dependencies) for one coordinate."""
    mp = fetch(g, a, v, "module")
    if mp:
        kind, deps = from_module(g, a, v, open(mp).read())
        if kind and kind[0] == "redirect":
            return resolve(*kind[1])
        if kind or deps:
            return g, a, v, kind, deps
    pi = pom_info(g, a, v)
    if not pi:
        print(f"not found: {g}:{a}:{v}", file=sys.stderr)
        return g, a, v, None, []
    kind = {"aar": "aar", "pom": None}.get(pi["packaging"], "jar")
    return g, a, v, kind, [d for d in pi["deps"] if d[2]]


def walk(direct):
    chosen, types, seen, constraints = {}, {}, set(), {}
    todo = [tuple(l.split(":")) for l in direct.split()]
    with concurrent.futures.ThreadPoolExecutor(8) as pool:
        while todo:
            batch = []
            for g, a, v in todo:
                key = (g, a)
                if f"{g}:{a}" in SKIP or (g, a, v) in seen:
                    continue
                if key in chosen and vkey(chosen[key]) >= vkey(v):
                    continue
                chosen[key] = v
                seen.add((g, a, v))
                batch.append((g, a, v))
            todo = []
            for rg, ra, rv, kind, deps in pool.map(lambda c: resolve(*c), batch):
                if (rg, ra) not in chosen or vkey(chosen[(rg, ra)]) <= vkey(rv):
                    chosen[(rg, ra)] = rv
                    types[(rg, ra)] = kind
                for d in deps:
                    if d[0] == "constraint":
                        key = d[1:3]
                        if vkey(d[3]) > vkey(constraints.get(key, "0")):
                            constraints[key] = d[3]
                    else:
                        todo.append(d)
            todo += [(g, a, v) for (g, a), v in constraints.items()
                     if (g, a) in chosen and vkey(v) > vkey(chosen[(g, a)])]
    return {k: (v, types.get(k)) for k, v in chosen.items() if types.get(k)}


def main():
    main_deps = walk(DIRECT)
    test_deps = walk(DIRECT + TEST)
    out = ['<?xml version="1.0" encoding="UTF-8"?>',
           "<!-- Written by tools/android_deps.py: the locked, flat list of the app's libraries. -->",
           '<project xmlns="http://maven.apache.org/POM/4.0.0">',
           "  <modelVersion>4.0.0</modelVersion>",
           "  <groupId>com.garnolia</groupId>", "  <artifactId>android-deps</artifactId>",
           "  <version>1</version>", "  <packaging>pom</packaging>", "  <dependencies>"]
    for (g, a), (v, kind) in sorted(test_deps.items()):
        out += ["    <dependency>", f"      <groupId>{g}</groupId>", f"      <artifactId>{a}</artifactId>",
                f"      <version>{v}</version>"]
        if kind == "aar":
            out.append("      <type>aar</type>")
        if (g, a) not in main_deps:
            out.append("      <scope>test</scope>")
        out += ["      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>",
                "    </dependency>"]
    out += ["  </dependencies>", "</project>", ""]
    open(os.path.join(os.path.dirname(__file__), "..", "android-deps.pom"), "w").write("\n".join(out))


if __name__ == "__main__":
    main()
