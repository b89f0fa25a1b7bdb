/*
 * Prepares resources and classes for an Android build in a fixed order. unpack goes through a
 * folder of AARs in name order. For each archive it unzips it, drops res folders aapt v1 rejects,
 * rewrites the rest with fixRes and copies class files into a class folder. The folders of the
 * compile AARs are returned and reused twice: once as extra -S inputs to a single aapt run, and
 * once to build their R classes from the R.txt that aapt writes. fixRes must finish before aapt
 * starts, and aapt must finish before writeLibraryRs runs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec plugin) through the JDK's source launcher:
 * unzips the AARs that the dependency plugin copied, rewrites their res/ so that Debian's aapt v1
 * can read it, puts their classes on the class paths, links the app's res with aapt and writes the
 * library R classes and Robolectric's test_config.properties.
 * Arguments: project dir, target dir, framework-res.apk.
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String framework = args[2];
        // The unpacked folders of the compile AARs are kept, because they supply the extra -S
        // folders and the R.txt files used below.
        List<Path> libs = unpack(target.resolve("aar-files/compile"), target.resolve("aar"), target.resolve("classes"));
        // The result is discarded, so the res of test AARs is never linked; only their classes
        // reach test-classes.
        unpack(target.resolve("aar-files/test"), target.resolve("aar-test"), target.resolve("test-classes"));
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // The app's own res comes first. aapt v1 lets the first match among several -S folders
        // win, so app resources override library ones, and --auto-add-overlay accepts resources
        // that exist only in a library folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Libraries come in AAR file-name order, which decides which library wins when two define
        // the same resource.
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) {
                cmd.add("-S");
                cmd.add(lib.resolve("res").toString());
            }
        }
        // -J writes the app's R.java into gen, --output-text-symbols writes target/R.txt for
        // writeLibraryRs, and -F writes the resource package that the Robolectric config points
        // at.
        cmd.addAll(List.of("-I", framework, "-J", gen.toString(), "--output-text-symbols", target.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // stderr is merged into stdout so a single readAllBytes drains everything. Reading to the
        // end before waitFor keeps aapt from blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Warnings about a missing default translation and blank lines are dropped; every other
        // line is echoed.
        for (String line : out.split("\n")) {
            if (!line.contains("has no default translation") && !line.isBlank()) System.out.println(line);
        }
        // The exit code is checked only after the output has been printed, so aapt's error text
        // shows before the build fails.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // target.resolve("R.txt") is the file that --output-text-symbols produced, holding the
        // final ids from this link.
        writeLibraryRs(libs, target.resolve("R.txt"), gen);
        Path config = target.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The paths are absolute so the file works from any working directory. flc.ast is the
        // package of the R class used by the app's code.
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath()
                + "\nandroid_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_custom_package=flc.ast\n");
    }

    /** Unzips each AAR of a folder, fixes its res and extracts its jars into the class folder. */
    static List<Path> unpack(Path aars, Path into, Path classes) throws IOException {
        List<Path> done = new ArrayList<>();
        // A missing folder yields an empty list, so having no test AARs is not an error.
        if (!Files.isDirectory(aars)) return done;
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the order of -S folders and of class copying; a later jar overwrites a
            // same-named class from an earlier one.
            files = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            // For example, "foo.aar" unpacks into the folder "foo".
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = into.resolve(name);
            // The old tree is removed first, so files from an earlier run that the new AAR lacks
            // do not linger.
            deleteTree(dir);
            unzip(Files.newInputStream(aar), dir, n -> true);
            // This runs before fixRes, so macros in dropped folders are never collected.
            deleteVersionedFolders(dir.resolve("res"));
            fixRes(dir.resolve("res"));
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, n -> n.endsWith(".class"));
            Path jars = dir.resolve("libs");
            if (Files.isDirectory(jars)) {
                try (Stream<Path> s = Files.list(jars)) {
                    // Every file in libs/ is read as a zip, whatever its extension.
                    for (Path j : s.collect(Collectors.toList())) {
                        unzip(Files.newInputStream(j), classes, n -> n.endsWith(".class"));
                    }
                }
            }
            done.add(dir);
        }
        return done;
    }

    static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> take) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // META-INF entries are skipped for every archive, AARs included. Directory entries
                // are not needed, since parents are created for each file.
                if (e.isDirectory() || !take.test(e.getName()) || e.getName().startsWith("META-INF/")) continue;
                Path f = dir.resolve(e.getName()).normalize();
                Files.createDirectories(f.getParent());
                // ZipInputStream ends reads at the end of the current entry, so only that entry's
                // bytes are copied. REPLACE_EXISTING lets later archives overwrite.
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 knows API 29 at most: res folders qualified -v30 and later are dropped. */
    static void deleteVersionedFolders(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                // find takes the first -v<digits> anywhere in the name: "values-night-v31" gives
                // 31 and is deleted, while "drawable-v21" is kept.
                Matcher m = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) >= 30) deleteTree(d);
            }
        }
    }

    /** Rewrites aapt2-only syntax into its aapt v1 form with the same meaning. */
    static void fixRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> xml;
        try (Stream<Path> s = Files.walk(res)) {
            xml = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // The first pass collects every macro before any file is rewritten, so a file can use a
        // macro defined in a file that is processed later.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : xml) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xml) {
            String text = Files.readString(f), old = text;
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // The definitions are removed after being collected, together with the whitespace
                // that follows them.
                text = macro.matcher(text).replaceAll("");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // This only matches when format comes before name; a redeclared android: attribute
                // becomes a plain reference.
                text = text.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                text = text.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                // For example, <dimen name="x">50%</dimen> becomes an item of type dimen with
                // fraction format holding 50%.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else if (f.getParent().getFileName().toString().startsWith("layout")) {
                // "@+id/" declares the id when it is referenced, so a layout may point at an id
                // that no values file declares.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Up to five passes resolve macros whose values name other macros. Anything still
            // unresolved after that stays as "@macro/…".
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                for (Map.Entry<String, String> e : macros.entrySet()) text = text.replace("@macro/" + e.getKey(), e.getValue());
            }
            // Unchanged files are not rewritten.
            if (!text.equals(old)) Files.writeString(f, text);
        }
    }

    /** Each library gets an R class with the fields its R.txt names and the values the app's link gave them. */
    static void writeLibraryRs(List<Path> libs, Path appR, Path gen) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appR)) {
            // An R.txt line reads "type resType name value". The limit of 4 keeps a styleable
            // array such as "{ 0x1, 0x2 }" whole in the last part.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) values.put(parts[1] + " " + parts[2], parts[0] + " " + parts[3]);
        }
        Set<String> written = new HashSet<>();
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            // Libraries with no R.txt or an empty one get no R class. Once R.txt is non-empty, the
            // library's AndroidManifest.xml must exist, or readString throws.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            // Only the first library seen with a given package writes R.java; later ones with the
            // same package are skipped.
            if (!m.find() || !written.add(m.group(1))) continue;
            String pkg = m.group(1);
            // A TreeMap emits the nested classes sorted by resource type.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(rtxt)) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 3) continue;
                String value = values.get(parts[1] + " " + parts[2]);
                // The Java type comes from the library's line and the value from the app's link.
                // Names the app lacks get 0 or an empty array, and the fields are not final.
                String javaType = parts[0], v = value == null ? ("int".equals(javaType) ? "0" : "new int[0]") : value.split(" ", 2)[1];
                types.computeIfAbsent(parts[1], k -> new StringBuilder())
                        .append("        public static ").append(javaType).append(' ').append(parts[2]).append(" = ").append(v).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
                java.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("    }\n");
            }
            Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.append("}\n").toString());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parent, so each directory is already empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
