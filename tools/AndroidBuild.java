/*
 * Prepares the Android inputs that compiling needs. main first sets the shared base, target and
 * android paths that every other method resolves from, then returns at once when the fingerprint
 * of the AAR lists and app inputs equals the saved one and both outputs exist. Otherwise each AAR
 * is jetified when needed and unpacked, which copies its classes and appends its res folder to the
 * aapt arguments and its package to the R package set. aapt then links everything into
 * resources.ap_ and R.txt, from which writeR produces Java sources; marker and fingerprint are
 * written only after all of that succeeds.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the build, run by exec-maven-plugin before compiling: jetifies the AARs built on the old
 * support library, puts every AAR's classes into target/classes (test-only ones into target/test-classes), links the
 * app's resources with the AARs' resources through Debian's aapt 1, and writes the R classes: the app's from aapt's
 * R.txt, and for each library package (and me.yokeyword.fragmentation) one that extends it.
 * Usage: java -cp jetifier AndroidBuild.java basedir framework-res.apk
 */
public class AndroidBuild {
    static final String APP = "com.braleto.nlcloudlabel";
    static final int FRAMEWORK_API = 29;

    /**
     * Set once at the start of main; every other method resolves its paths from them, so none may
     * run before that.
     */
    static Path base, target, android;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]);
        String framework = args[1];
        target = base.resolve("target");
        android = target.resolve("android");
        List<File> mainAars = readList(android.resolve("aars-main.txt"));
        List<File> testAars = readList(android.resolve("aars-test.txt"));
        // An AAR on both lists is unpacked only into target/classes, so test-classes gets only the
        // test-only rest.
        testAars.removeAll(mainAars);

        String fingerprint = fingerprint(mainAars, testAars);
        Path fpFile = android.resolve("inputs.fingerprint");
        // Both outputs must also exist: marker and fingerprint are written only after aapt and
        // writeR succeed, so a failed or partly cleaned run is redone.
        if (Files.exists(fpFile) && Files.readString(fpFile).equals(fingerprint)
                && Files.exists(target.resolve("classes/.aar-classes")) && Files.exists(android.resolve("resources.ap_"))) {
            System.out.println("[android] resources and AAR classes up to date");
            return;
        }
        long start = System.currentTimeMillis();
        // -f overwrites the old package and -m makes package folders under -J; each AAR later
        // appends its own -S, and aapt 1 takes the leftmost match of a resource, so the app's res,
        // first here, wins.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        Set<String> packages = new LinkedHashSet<>();
        // Added before any AAR and with no check, so this R class is always written; a package
        // that several AARs share is kept once.
        packages.add("me.yokeyword.fragmentation");
        for (File aar : mainAars) {
            unpack(jetify(aar), aar.getName(), target.resolve("classes"), aapt, packages);
        }
        for (File aar : testAars) {
            unpack(jetify(aar), aar.getName(), target.resolve("test-classes"), aapt, packages);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            aapt.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        Path scratch = android.resolve("gen");
        Path rtxt = android.resolve("rtxt");
        Files.createDirectories(scratch);
        Files.createDirectories(rtxt);
        // The R classes are written from the R.txt that --output-text-symbols puts in rtxt, not
        // from the Java that -J produces.
        aapt.addAll(List.of("-I", framework, "-J", scratch.toString(), "--output-text-symbols", rtxt.toString(),
                "-F", android.resolve("resources.ap_").toString()));
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", aapt));
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed; command in " + android.resolve("aapt-command.txt"));
        }
        writeR(Files.readAllLines(rtxt.resolve("R.txt")), packages);
        // The marker tells the up-to-date check that AAR classes were copied into target/classes;
        // a clean of classes alone removes it and forces a rerun.
        Files.writeString(target.resolve("classes/.aar-classes"), "");
        Files.writeString(fpFile, fingerprint);
        System.out.println("[android] built in " + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * A missing file gives an empty list; trim and the blank check drop a trailing newline and
     * empty entries between path separators.
     */
    static List<File> readList(Path file) throws IOException {
        List<File> files = new ArrayList<>();
        if (Files.exists(file)) {
            for (String s : Files.readString(file).trim().split(File.pathSeparator)) {
                if (!s.isBlank()) {
                    files.add(new File(s));
                }
            }
        }
        return files;
    }

    /**
     * Each input adds its path, size and modification time after the two AAR lists, walk results
     * sorted so the order is stable. An AAR counts only through its path in the list, so one
     * replaced at the same path leaves the fingerprint unchanged.
     */
    static String fingerprint(List<File> mainAars, List<File> testAars) throws IOException {
        StringBuilder sb = new StringBuilder(mainAars + "\n" + testAars + "\n");
        List<Path> inputs = new ArrayList<>(List.of(base.resolve("src/main/AndroidManifest.xml"),
                base.resolve("tools/AndroidBuild.java")));
        for (String dir : List.of("src/main/res", "src/main/assets")) {
            if (Files.isDirectory(base.resolve(dir))) {
                try (Stream<Path> s = Files.walk(base.resolve(dir))) {
                    inputs.addAll(s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()));
                }
            }
        }
        for (Path in : inputs) {
            sb.append(in).append(' ').append(Files.size(in)).append(' ').append(Files.getLastModifiedTime(in)).append('\n');
        }
        return sb.toString();
    }

    /** AARs built on the old support library get an androidx copy; others are used as they are. */
    static File jetify(File aar) throws IOException {
        // androidx and material artifacts are returned without being opened; the checks use '/' so
        // they match Unix-style paths.
        String path = aar.getPath();
        if (path.contains("/androidx/") || path.contains("/com/google/android/material/")
                || !mentionsSupportLibrary(aar)) {
            return aar;
        }
        // The jetified copy keeps the AAR's file name and is written again on every run that gets
        // past the up-to-date check.
        File out = android.resolve("jetified").resolve(aar.getName()).toFile();
        out.getParentFile().mkdirs();
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform(Set.of(new FileMapping(aar, out)), false);
        return out;
    }

    /**
     * Looks only inside the first classes.jar: each entry's bytes are read as ISO-8859-1, one char
     * per byte, so the text android/support/ in a class file is found; false when no entry has it
     * or there is no classes.jar.
     */
    static boolean mentionsSupportLibrary(File aar) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("classes.jar")) {
                    try (ZipInputStream jar = new ZipInputStream(zip)) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    static void unpack(File aar, String name, Path classes, List<String> aapt, Set<String> packages) throws IOException {
        Path res = android.resolve("aar").resolve(name).resolve("res");
        // Cleared first so files from an earlier unpack of this AAR cannot be linked again.
        deleteTree(res);
        boolean hasRes = false;
        boolean hasSymbols = false;
        String pkg = null;
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The nested stream is not closed, since closing it would close the AAR stream
                    // and end the loop.
                    unzipClasses(new ZipInputStream(zip), classes);
                } else if (n.startsWith("res/")) {
                    Matcher v = Pattern.compile("-v(\\d+)(/|-)").matcher(n);
                    if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) {
                        continue;
                    }
                    byte[] bytes = zip.readAllBytes();
                    if (n.endsWith(".xml")) {
                        bytes = rewrite(n, new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Path to = res.resolve(n.substring(4));
                    Files.createDirectories(to.getParent());
                    Files.write(to, bytes);
                    hasRes = true;
                } else if (n.equals("AndroidManifest.xml")) {
                    // First package attribute of the manifest; without one pkg stays null and the
                    // AAR gets no R class.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                    pkg = m.find() ? m.group(1) : null;
                } else if (n.equals("R.txt")) {
                    hasSymbols = zip.readAllBytes().length > 0;
                }
            }
        }
        if (hasRes) {
            aapt.addAll(List.of("-S", res.toString()));
        }
        // Both a non-empty R.txt and a manifest package are needed for an R class.
        if (hasSymbols && pkg != null) {
            packages.add(pkg);
        }
    }

    /** The aapt2-only syntax of newer AARs, in the form aapt 1 reads. */
    static String rewrite(String name, String xml) {
        if (name.startsWith("res/values")) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            return xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        }
        return xml.replace("\"@id/", "\"@+id/");
    }

    static void unzipClasses(ZipInputStream jar, Path classes) throws IOException {
        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
            String n = c.getName();
            // Folders, META-INF and module-info classes are left out; a class already copied from
            // an earlier jar is overwritten.
            if (c.isDirectory() || n.startsWith("META-INF/") || n.endsWith("module-info.class")) {
                continue;
            }
            Path to = classes.resolve(n);
            Files.createDirectories(to.getParent());
            Files.write(to, readAll(jar));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void writeR(List<String> symbols, Set<String> packages) throws IOException {
        Map<String, StringBuilder> types = new LinkedHashMap<>();
        for (String line : symbols) {
            // Lines look like int string app_name 0x... or int[] styleable Foo { ..., ... }: the
            // limit of four keeps the array text in one field, and shorter lines are skipped.
            String[] f = line.split(" ", 4);
            if (f.length < 4) {
                continue;
            }
            // Array values lose their braces and spaces and are rewrapped, so { 1, 2 } becomes
            // {1,2}.
            String value = f[0].equals("int[]") ? "{" + f[3].replaceAll("[{}\\s]", "") + "}" : f[3];
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("        public static final ").append(f[0]).append(' ').append(f[2])
                    .append(" = ").append(value).append(";\n");
        }
        Path gen = target.resolve("generated-sources/android");
        deleteTree(gen);
        StringBuilder app = new StringBuilder("package " + APP + ";\n\npublic final class R {\n");
        // The app's nested classes are left non-final so the library R classes can extend them.
        types.forEach((type, body) -> app.append("    public static class ").append(type).append(" {\n")
                .append(body).append("    }\n"));
        write(gen, APP, app.append("}\n").toString());
        for (String pkg : packages) {
            if (pkg.equals(APP)) {
                continue;
            }
            StringBuilder lib = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String type : types.keySet()) {
                // Each library nested class is an empty subclass, so a library's R.string.x
                // reaches the constant inherited from the app's R.string.
                lib.append("    public static final class ").append(type).append(" extends ").append(APP)
                        .append(".R.").append(type).append(" {\n    }\n");
            }
            write(gen, pkg, lib.append("}\n").toString());
        }
    }

    static void write(Path gen, String pkg, String source) throws IOException {
        Path dir = gen.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("R.java"), source);
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order puts children before their parent, so each folder is empty when
                // deleted: a/b/c, then a/b, then a.
                for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                    Files.delete(p);
                }
            }
        }
    }
}
