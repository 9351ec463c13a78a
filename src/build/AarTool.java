// Build helper run by exec-maven-plugin as a single-file program (not compiled into the app).
// Unpacks the AARs listed by dependency:build-classpath, puts their classes on the class path,
// runs aapt over the app's and the libraries' resources, writes an R class for the app and for
// each library package, and writes the test_config.properties that Robolectric reads.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarTool {
    static Path base;
    static Properties p = new Properties();

    /**
     * Each argument is read as key=value and split at the first '=', so a value may contain '=';
     * an argument without '=' makes substring throw. The keys basedir, aapt, manifest,
     * frameworkRes, res, assets, resourceApk and rOut are read later, and a missing one gives null
     * where a path or command word is needed.
     */
    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            p.setProperty(a.substring(0, i), a.substring(i + 1));
        }
        base = Paths.get(p.getProperty("basedir"));
        Path target = base.resolve("target");
        List<Path> mainAars = list(target.resolve("aar/main-aars.txt"));
        List<Path> testAars = list(target.resolve("aar/test-aars.txt"));
        // An AAR on both lists is unpacked only once, under aar/main, with its classes in
        // target/classes.
        testAars.removeAll(mainAars);
        List<Path> mainDirs = unpack(mainAars, target.resolve("aar/main"), target.resolve("classes"));
        // The returned test directories are not kept, so test-only AARs add classes to
        // test-classes but no resources to the aapt run.
        unpack(testAars, target.resolve("aar/test"), target.resolve("test-classes"));
        Map<Path, Path> pomOf = new HashMap<>();
        // Relies on unpack returning one directory per AAR in input order, stamped ones included,
        // so index i pairs each directory with the POM beside its AAR.
        for (int i = 0; i < mainAars.size(); i++) pomOf.put(mainDirs.get(i), pom(mainAars.get(i)));
        List<Path> ordered = order(mainDirs, pomOf);
        aapt(ordered, target);
        writeTestConfig(target);
    }

    /**
     * The whole text is split on the platform path separator (':' or ';') and only entries ending
     * in ".aar" are kept, so "a.jar:b.aar" gives [b.aar]; a missing file gives an empty list.
     */
    static List<Path> list(Path f) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(f)) return out;
        for (String s : new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim().split(File.pathSeparator)) {
            if (!s.trim().isEmpty() && s.endsWith(".aar")) out.add(Paths.get(s.trim()));
        }
        return out;
    }

    /**
     * Replaces the last four characters, ".aar", with ".pom" in the same folder (lib.aar becomes
     * lib.pom); the POM may not exist, which order reads as an empty POM.
     */
    static Path pom(Path aar) {
        String n = aar.getFileName().toString();
        return aar.resolveSibling(n.substring(0, n.length() - 4) + ".pom");
    }

    /**
     * Returns one directory per AAR in input order, named from the great-grandparent folder plus
     * the file name without ".aar": in a repository layout g/a/v/a-v.aar that gives "g-a-v".
     */
    static List<Path> unpack(List<Path> aars, Path into, Path classes) throws IOException {
        List<Path> dirs = new ArrayList<>();
        Files.createDirectories(classes);
        for (Path aar : aars) {
            String n = aar.getFileName().toString();
            // the group's last part keeps apart artifacts of one name, e.g. arch core and lifecycle "runtime"
            Path dir = into.resolve(aar.getParent().getParent().getParent().getFileName() + "-" + n.substring(0, n.length() - 4));
            dirs.add(dir);
            // The stamp is written only after unzipping and class extraction finish, so a run cut
            // short redoes that AAR next time, while a finished one is skipped.
            Path stamp = dir.resolve(".unpacked");
            if (Files.exists(stamp)) continue;
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            // The code of an AAR is classes.jar plus any jars under libs; all are flattened into
            // one classes directory, so a later jar's entry replaces an earlier one of the same
            // name, except service files.
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path j : ds) jars.add(j);
                }
            }
            for (Path j : jars) extractClasses(j, classes);
            Files.write(stamp, new byte[0]);
        }
        return dirs;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Parent folders are created per file, since an entry may come without its
                // directory entry, and files from an earlier run are replaced.
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dir, such as "../x", is skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Each jar's MANIFEST.MF and top-level signature files stay out, as in the shared
                // directory they would overwrite one another.
                if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path out = classes.resolve(name).normalize();
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                // Service files from several jars share one path; a later one is appended after a
                // newline instead of replacing the first, so every jar's providers stay listed.
                if (name.startsWith("META-INF/services/") && Files.exists(out)) {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    in.transferTo(b);
                    Files.write(out, ("\n" + b.toString("UTF-8")).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                } else {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Dependents before their dependencies, as read from each AAR's POM. */
    static List<Path> order(List<Path> dirs, Map<Path, Path> pomOf) throws IOException {
        // The first artifactId in a POM is taken as the AAR's own and every later one as a
        // dependency; keys are artifactIds alone, so a later AAR with the same artifactId replaces
        // an earlier one here.
        Map<String, Path> byArtifact = new LinkedHashMap<>();
        Map<Path, List<String>> deps = new HashMap<>();
        Pattern art = Pattern.compile("<artifactId>([^<]+)</artifactId>");
        for (Path d : dirs) {
            // With no POM the AAR is neither registered nor given dependencies, but it is still
            // placed in the order.
            String pom = Files.exists(pomOf.get(d)) ? new String(Files.readAllBytes(pomOf.get(d)), StandardCharsets.UTF_8) : "";
            // Excluded artifacts are removed first so they don't count as dependencies; (?s) lets
            // the lazy match span lines.
            pom = pom.replaceAll("(?s)<exclusions>.*?</exclusions>", "");
            List<String> names = new ArrayList<>();
            Matcher m = art.matcher(pom);
            boolean first = true;
            while (m.find()) {
                if (first) { byArtifact.put(m.group(1), d); first = false; } else names.add(m.group(1));
            }
            deps.put(d, names);
        }
        // Depth-first post-order puts each dependency before its dependents, and the reverse turns
        // that around: if A uses B and B uses C, visiting A gives [C, B, A], returned as [A, B,
        // C].
        List<Path> out = new ArrayList<>();
        Set<Path> seen = new HashSet<>();
        for (Path d : dirs) visit(d, deps, byArtifact, seen, out);
        Collections.reverse(out);
        return out;
    }

    static void visit(Path d, Map<Path, List<String>> deps, Map<String, Path> byArtifact, Set<Path> seen, List<Path> out) {
        // seen makes a shared dependency appear once and ends a cycle instead of recursing
        // forever.
        if (!seen.add(d)) return;
        for (String a : deps.get(d)) {
            // An artifactId with no unpacked AAR (a plain jar dependency, say) gives null and is
            // skipped; dep != d skips an AAR naming itself.
            Path dep = byArtifact.get(a);
            if (dep != null && dep != d) visit(dep, deps, byArtifact, seen, out);
        }
        out.add(d);
    }

    /**
     * Runs aapt once over the app's and every library's resources, then writes the app's R.java
     * and one R.java per library package into rOut, each library R holding only its own symbols
     * but with the ids from this run.
     */
    static void aapt(List<Path> libs, Path target) throws Exception {
        Path symbols = target.resolve("aar/symbols");
        Path gen = target.resolve("aar/r-java");
        Files.createDirectories(symbols);
        // gen is emptied so R classes of packages no longer present don't linger; symbols is only
        // created, and aapt rewrites R.txt there.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java under package folders in -J, -f overwrites outputs, and
        // --auto-add-overlay lets later -S folders add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(Arrays.asList(p.getProperty("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", p.getProperty("manifest"), "-I", p.getProperty("frameworkRes")));
        cmd.add("-S");
        // The app's res comes first, ahead of the libraries in dependents-first order, as aapt
        // gives earlier -S folders precedence.
        cmd.add(p.getProperty("res"));
        for (Path l : libs) if (Files.isDirectory(l.resolve("res"))) { cmd.add("-S"); cmd.add(l.resolve("res").toString()); }
        if (Files.isDirectory(Paths.get(p.getProperty("assets")))) { cmd.add("-A"); cmd.add(p.getProperty("assets")); }
        for (Path l : libs) if (Files.isDirectory(l.resolve("assets"))) { cmd.add("-A"); cmd.add(l.resolve("assets").toString()); }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", p.getProperty("resourceApk"), "--output-text-symbols", symbols.toString()));
        // The command is saved for rerunning by hand; inheritIO sends aapt's output to the build
        // log, and a non-zero exit stops the build.
        Files.write(target.resolve("aar/aapt-command.txt"), cmd);
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        if (pr.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path rOut = Paths.get(p.getProperty("rOut"));
        String app = manifestPackage(Paths.get(p.getProperty("manifest")));
        Path appR = gen.resolve(app.replace('.', '/')).resolve("R.java");
        writeIfChanged(rOut.resolve(app.replace('.', '/')).resolve("R.java"), new String(Files.readAllBytes(appR), StandardCharsets.UTF_8));
        Map<String, String> finalIds = new HashMap<>();
        // R.txt lines read "type class name value", e.g. "int drawable icon 0x7f020001"; the limit
        // of 4 keeps an int[] value like "{ 0x7f010000, 0x7f010001 }" whole, and the first three
        // fields form the key.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) finalIds.put(f[0] + " " + f[1] + " " + f[2], line);
        }
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path l : libs) {
            Path rtxt = l.resolve("R.txt");
            // A library counts only with a manifest and either res or a non-empty R.txt; one
            // sharing the app's package is skipped so the app's R isn't overwritten.
            if (!Files.exists(l.resolve("AndroidManifest.xml"))) continue;
            boolean hasRes = Files.isDirectory(l.resolve("res"));
            boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if (!hasRes && !hasSymbols) continue;
            String pkg = manifestPackage(l.resolve("AndroidManifest.xml"));
            if (pkg.equals(app)) continue;
            // Libraries with one package merge into one sorted set, which keeps output the same
            // from run to run; res without R.txt still yields an R with no inner classes.
            Set<String> lines = byPackage.computeIfAbsent(pkg, k -> new TreeSet<>());
            if (hasSymbols) {
                for (String line : Files.readAllLines(rtxt)) {
                    String[] f = line.split(" ");
                    if (f.length < 3) continue;
                    // Each library symbol takes the app's line for it, carrying the final id;
                    // symbols missing from the app's R.txt are dropped.
                    String found = finalIds.get(f[0] + " " + f[1] + " " + f[2]);
                    if (found != null) lines.add(found);
                }
            }
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            writeIfChanged(rOut.resolve(e.getKey().replace('.', '/')).resolve("R.java"), rJava(e.getKey(), e.getValue()));
        }
    }

    /**
     * Groups lines by class field into nested classes sorted by name; "int drawable icon
     * 0x7f020001" becomes "public static final int icon = 0x7f020001;" in class drawable, and "{
     * 1, 2 }" becomes "{1, 2}".
     */
    static String rJava(String pkg, Set<String> lines) {
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            StringBuilder b = classes.computeIfAbsent(f[1], k -> new StringBuilder());
            b.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
                    .append(f[0].equals("int[]") ? f[3].replace("{ ", "{").replace(" }", "}") : f[3]).append(";\n");
        }
        StringBuilder s = new StringBuilder("/* Written by AarTool from the library's R.txt with the app's final ids. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
            s.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
        }
        return s.append("}\n").toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." in the file text; a manifest without one throws.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void writeTestConfig(Path target) throws IOException {
        // Placed under test-classes so the file is on the test class path; paths are made absolute
        // so they hold whatever the working directory.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        String s = "android_merged_manifest=" + Paths.get(p.getProperty("manifest")).toAbsolutePath() + "\n"
                + "android_resource_apk=" + Paths.get(p.getProperty("resourceApk")).toAbsolutePath() + "\n"
                + "android_custom_package=" + manifestPackage(Paths.get(p.getProperty("manifest"))) + "\n";
        writeIfChanged(f, s);
    }

    static void writeIfChanged(Path f, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // Equal bytes leave the file and its modification time untouched.
        if (Files.exists(f) && Arrays.equals(Files.readAllBytes(f), b)) return;
        Files.createDirectories(f.getParent());
        Files.write(f, b);
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(d)) {
            // Reverse path order puts each entry before its folder, so folders are empty when
            // deleted; failures go unreported, as File.delete only returns false.
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
