/*
 * Prepares an Android build under plain Maven in one pass, and the order of the steps matters.
 * main copies the Java sources, then unpacks the main and test AARs into the class output. It then
 * collects every `<macro>` from the main AARs, so that copyFixed can resolve `@macro/` references
 * in any copied resource folder. Next it runs aapt over the rewritten copies, and only after that
 * does writeAarRClasses rewrite the R.java that aapt generated. jetify is shared by unzip and
 * jetifyProcessors, so class files from AAR jars and from the annotation processors get the same
 * support-to-androidx renaming.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step for an Android app under plain Maven (no Gradle, no Android SDK). Run by exec-maven-plugin in
 * generate-sources as a single-file Java program ({@code java tools/AndroidAars.java ...}).
 *
 * <ol>
 *   <li>Unpacks the AARs that maven-dependency-plugin copied to target/aars/main (compile+runtime scope) and
 *       target/aars/test (test scope only).</li>
 *   <li>Extracts their classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test): the
 *       class path entries that kotlinc, javac and surefire always have, so no system scope is needed.</li>
 *   <li>Copies each AAR's res/ to target/android/aar-res, rewriting the few aapt2-only constructs that Debian's aapt
 *       (v1) rejects: {@code <id name=..>}, {@code <macro>} and {@code @macro/..}, a {@code format} on an
 *       {@code android:} attr, an attr listed twice in one declare-styleable. What Debian's framework-res.apk
 *       (API 29) lacks goes too: folders qualified -v30 and up, and {@code android:lStar} (API 31) in a
 *       declare-styleable becomes a local attr {@code android_lStar}, so that R keeps the
 *       {@code ..._android_lStar} index that androidx.core reads on SDK 31+.</li>
 *   <li>Runs aapt once over src/main/res plus every AAR res (the app's first: it wins): R.java for the app package,
 *       for the extra packages given and for every AAR package that has resources (one set of ids for all), and a
 *       resource apk for Robolectric.</li>
 *   <li>Writes com/android/tools/test_config.properties into target/test-classes for Robolectric.</li>
 * </ol>
 *
 * Args: basedir targetDir appPackage extraPackages(colon-separated, may be empty) frameworkApk(for aapt -I:
 * /usr/share/android-framework-res/framework-res.apk)
 */
public class AndroidAars {
    public static void main(String[] args) throws Exception {
        // All five arguments are read by position: args[3] may be blank, but it must be present
        // because args[4] is read regardless.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        String appPackage = args[2];
        String extra = args.length > 3 ? args[3].trim() : "";
        Path framework = Paths.get(args[4]).toAbsolutePath();

        copySources(base, target.resolve("src-java"));

        Path aars = target.resolve("aars");
        Path android = target.resolve("android");
        Files.createDirectories(android);

        // Only the main AARs feed the resource and R steps below; the test AARs contribute classes
        // to target/test-classes and nothing else.
        List<Path> mainAars = unpackAll(aars.resolve("main"), target.resolve("classes"));
        jetifyProcessors(target.resolve("processors"));
        List<Path> testAars = unpackAll(aars.resolve("test"), target.resolve("test-classes"));

        // resources of the main AARs, made readable by aapt v1
        Path aarRes = android.resolve("aar-res");
        // Emptied on every run so that each copy matches its current AAR: otherwise a resource
        // dropped from a newer AAR would remain in its copy and still reach aapt.
        deleteTree(aarRes);
        Map<String, String> macros = new LinkedHashMap<>();
        // Macros from all main AARs are gathered before any folder is copied, because
        // replaceMacroRefs fails on a name it has not seen. A reference in one AAR, or in the
        // app's layouts, may use a macro that another AAR defines. On a clash the later AAR in
        // sorted file-name order wins.
        for (Path dir : mainAars) collectMacros(dir.resolve("res"), macros);
        List<String> aaptArgs = new ArrayList<>();
        aaptArgs.add("aapt");
        aaptArgs.add("package");
        aaptArgs.add("-f");
        aaptArgs.add("-m");
        // With several -S folders, aapt keeps a resource that exists only in a later folder
        // instead of rejecting it.
        aaptArgs.add("--auto-add-overlay");
        aaptArgs.add("--no-version-vectors");
        aaptArgs.add("-M");
        aaptArgs.add(base.resolve("src/main/AndroidManifest.xml").toString());
        aaptArgs.add("-I");
        // The file is checked up front, so a missing framework stops the build with an install
        // hint rather than an opaque aapt error.
        if (!Files.isRegularFile(framework)) {
            System.err.println("no " + framework + ": apt-get install -y android-framework-res");
            System.exit(1);
        }
        aaptArgs.add(framework.toString());
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path fixed = android.resolve("app-res"); // the same rewrites as for the AARs (forward @id refs)
            deleteTree(fixed);
            copyFixed(appRes, fixed, macros);
            aaptArgs.add("-S");
            aaptArgs.add(fixed.toString());
        }
        Set<String> aarPackages = new TreeSet<>();
        for (Path dir : mainAars) {
            Path res = dir.resolve("res");
            // An AAR with no res folder, or an empty one, adds no -S folder.
            if (isNonEmptyDir(res)) {
                Path fixed = aarRes.resolve(dir.getFileName().toString());
                copyFixed(res, fixed, macros);
                aaptArgs.add("-S");
                aaptArgs.add(fixed.toString());
            }
            Path rTxt = dir.resolve("R.txt");
            Path manifest = dir.resolve("AndroidManifest.xml");
            // An AAR gets an R subclass only when its R.txt is non-empty and it has a manifest;
            // the package is taken from the first package="..." in that manifest.
            if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0 && Files.isRegularFile(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
                if (m.find()) aarPackages.add(m.group(1));
            }
        }
        // the app's further R packages inherit the app R's fields too: the same ids, still constants
        if (!extra.isEmpty()) for (String p : extra.split(":")) if (!p.isBlank()) aarPackages.add(p.trim());
        // aapt writes the app's own R.java itself, and writeAarRClasses would overwrite that file
        // with a subclass shell if the app package stayed in this set.
        aarPackages.remove(appPackage);
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            aaptArgs.add("-A");
            aaptArgs.add(assets.toString());
        }
        Path gen = target.resolve("generated-sources/r");
        // Cleared so that R files for packages no longer listed do not linger and get compiled.
        deleteTree(gen);
        Files.createDirectories(gen);
        aaptArgs.add("--custom-package");
        // The app's R.java goes under appPackage rather than under the manifest's package
        // attribute.
        aaptArgs.add(appPackage);
        aaptArgs.add("-J");
        aaptArgs.add(gen.toString());
        aaptArgs.add("-F");
        // The same apk path is written into test_config.properties below as android_resource_apk.
        Path apk = android.resolve("resources.ap_");
        aaptArgs.add(apk.toString());
        Process p;
        try {
            // inheritIO sends aapt's messages straight into the build log; an IOException here
            // means the aapt binary could not be started at all.
            p = new ProcessBuilder(aaptArgs).inheritIO().start();
        } catch (IOException e) {
            System.err.println("cannot run aapt (" + e.getMessage() + "): apt-get install -y aapt");
            System.exit(1);
            // Never reached after System.exit, but it lets the compiler treat p as definitely
            // assigned.
            return;
        }
        if (p.waitFor() != 0) {
            System.err.println("aapt failed: " + String.join(" ", aaptArgs));
            System.exit(1);
        }
        // This must follow aapt, because it reads and rewrites the R.java that aapt has just
        // generated.
        writeAarRClasses(gen, appPackage, aarPackages);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        StringBuilder props = new StringBuilder();
        props.append("android_merged_manifest=").append(base.resolve("src/main/AndroidManifest.xml")).append('\n');
        props.append("android_resource_apk=").append(apk).append('\n');
        props.append("android_custom_package=").append(appPackage).append('\n');
        // Assets are listed only when the folder exists, matching the -A argument passed to aapt.
        if (Files.isDirectory(assets)) props.append("android_merged_assets=").append(assets).append('\n');
        Files.writeString(config, props.toString());
        System.out.println("AndroidAars: " + mainAars.size() + " main AARs, " + testAars.size()
                + " test AARs; R for " + appPackage
                + ", subclass R for " + aarPackages.size() + " AAR packages");
    }

    /**
     * An AAR's compiled code reads its own R (e.g. androidx.appcompat.R$styleable) with getstatic, so a subclass of
     * the app's R.x classes that inherits every field serves it: aapt --extra-packages would instead write the
     * whole R (2.5 MB of source here) once more for each of ~30 AAR packages. The app R's inner classes lose their
     * final for that; their fields stay compile-time constants.
     */
    static void writeAarRClasses(Path gen, String appPackage, Set<String> aarPackages) throws IOException {
        Path appR = gen.resolve(appPackage.replace('.', '/') + "/R.java");
        String src = read(appR);
        // Collects the inner class names (attr, id, styleable and so on) in source order, before
        // the rewrite below removes the pattern they are matched by.
        Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(src);
        List<String> inner = new ArrayList<>();
        while (m.find()) inner.add(m.group(1));
        // Dropping final from the inner classes is what allows them to be extended; their fields
        // keep static final and stay constants. gen is recreated on every run, so this always
        // works on fresh aapt output.
        Files.writeString(appR, src.replaceAll("public static final class (\\w+) \\{", "public static class $1 {"));
        for (String pkg : aarPackages) {
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidAars.java */\npackage ").append(pkg)
                    .append(";\n\npublic final class R {\n    private R() {}\n");
            for (String c : inner) {
                // For package androidx.appcompat and inner class styleable, this emits "public
                // static final class styleable extends <appPackage>.R.styleable". A getstatic of
                // androidx.appcompat.R$styleable.X then resolves to the field inherited from the
                // app's class.
                sb.append("    public static final class ").append(c).append(" extends ").append(appPackage)
                        .append(".R.").append(c).append(" {\n        private ").append(c).append("() {}\n    }\n");
            }
            sb.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    /**
     * Copies src/main/java to target/src-java, less the first-commit files that excluded-sources/*.txt list (a path
     * under src/main/java on each line; '#' starts a comment): those don't compile yet.
     */
    static void copySources(Path base, Path dest) throws IOException {
        Set<String> excluded = new TreeSet<>();
        Path lists = base.resolve("excluded-sources");
        if (Files.isDirectory(lists)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(lists, "*.txt")) {
                for (Path list : ds) {
                    for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
                        // Everything from '#' to the end of the line is removed before trimming,
                        // so "a/B.java # note" lists "a/B.java" and blank or comment-only lines
                        // list nothing. Matching is by exact path, with no wildcards.
                        String path = line.replaceFirst("#.*", "").trim();
                        if (!path.isEmpty()) excluded.add(path);
                    }
                }
            }
        }
        // dest is emptied first, so files deleted from src/main/java or newly excluded do not
        // survive, and the plain Files.copy below never meets an existing file.
        deleteTree(dest);
        Path src = base.resolve("src/main/java");
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // The relative path is normalised to forward slashes so that it can equal the
                // entries in the list files on any platform.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path to = dest.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
            }
        }
    }

    /** Unpacks each *.aar of dir once, and its jars into classesDir once (a marker file each). */
    static List<Path> unpackAll(Path dir, Path classesDir) throws IOException {
        List<Path> result = new ArrayList<>();
        // A missing folder, for example when there are no test AARs, gives an empty list.
        if (!Files.isDirectory(dir)) return result;
        List<Path> aarFiles = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) {
            ds.forEach(aarFiles::add);
        }
        // Sorting makes the AAR order stable across runs; that order decides which macro
        // definition wins and the order of the AAR -S folders passed to aapt.
        aarFiles.sort(Comparator.comparing(Path::toString));
        Files.createDirectories(classesDir);
        // markers inside the class output: whoever deletes that output also gets the classes extracted again
        Path markers = classesDir.resolve("META-INF/aar-classes");
        Files.createDirectories(markers);
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path out = dir.resolve(name);
            Path stamp = dir.resolve(name + ".unpacked");
            // The AAR is unpacked again when its stamp is missing or older than the AAR; for
            // example, a replaced AAR with a newer modification time is unpacked afresh.
            if (!Files.exists(stamp)
                    || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(out);
                unzip(Files.newInputStream(aar), out, n -> true);
                Files.writeString(stamp, "");
            }
            Path marker = markers.resolve(name);
            // Jar extraction is keyed only on the AAR's base name and the marker inside
            // classesDir. A clean of the class output therefore removes both the classes and the
            // markers.
            if (!Files.exists(marker)) {
                List<Path> jars = new ArrayList<>();
                if (Files.isRegularFile(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                        ds.forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    // no module-info.class (surefire would switch to the module path), no manifest or signature
                    unzip(Files.newInputStream(jar), classesDir, n -> !n.endsWith("module-info.class")
                            && !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)"));
                }
                Files.writeString(marker, "");
            }
            // Every AAR's unpacked folder is returned, whether or not it was unpacked on this run.
            result.add(out);
        }
        return result;
    }

    /**
     * DOTALL and a lazy body let a macro span several lines; group 1 is the name and group 2 the
     * body, which collectMacros trims.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Turns `<id name="x"/>` or `<id name="x"></id>` into `<item type="id" name="x"/>`; the
     * captured group keeps the name attribute as it was written.
     */
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*(/>|>\\s*</id>)");
    /**
     * This pattern handles a format written before name="android:..."; the second pattern handles
     * one written after it. Together they strip the format in either attribute order.
     */
    static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?\\bname=\"android:[^\"]+\")");
    static final Pattern ANDROID_ATTR_FORMAT2 =
            Pattern.compile("(<attr\\b[^>]*?\\bname=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"");
    /**
     * The value must contain a '%', so `<dimen name="a">50%</dimen>` or `<dimen
     * name="b">10%p</dimen>` matches, while a plain 16dp does not.
     */
    static final Pattern DIMEN_FRACTION =
            Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%p?)\\s*</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * Only self-closing attrs are matched, together with their leading spaces or tabs. An attr
     * with enum or flag children is never treated as a duplicate.
     */
    static final Pattern SIMPLE_ATTR = Pattern.compile("[ \\t]*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?/>");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose folder name starts with "values" are searched, which includes
            // qualified folders such as values-night.
            for (Path f : (Iterable<Path>) s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml"))::iterator) {
                Matcher m = MACRO.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static void copyFixed(Path res, Path dest, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                Path rel = res.relativize(f);
                // For res itself the relative path is empty; its single name is "", which passes
                // this check, and dest is created below. A top folder such as drawable-v31 is
                // skipped together with everything under it.
                if (newerThanFramework(rel.getName(0).toString())) continue;
                Path to = dest.resolve(rel.toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                    continue;
                }
                String name = f.getFileName().toString();
                if (!name.endsWith(".xml")) {
                    // Non-XML files such as PNGs are copied byte for byte.
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String xml = read(f);
                String fixed = xml;
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // The macro definitions are removed from the copy, since their values are
                    // substituted at each @macro/ reference by replaceMacroRefs.
                    fixed = MACRO.matcher(fixed).replaceAll("");
                    fixed = ID_TAG.matcher(fixed).replaceAll("<item type=\"id\"$1/>");
                    fixed = ANDROID_ATTR_FORMAT.matcher(fixed).replaceAll("$1$2");
                    fixed = ANDROID_ATTR_FORMAT2.matcher(fixed).replaceAll("$1");
                    // Duplicates are removed after the android: formats are stripped. The lStar
                    // replacement comes later still, so `<attr name="android:lStar"
                    // format="float"/>` is first reduced to the exact text it looks for.
                    fixed = dedupeStyleableAttrs(fixed);
                    // android:lStar is API 31; a local stand-in keeps the R field, nothing ever sets it
                    fixed = fixed.replace("<attr name=\"android:lStar\"/>",
                            "<attr name=\"android_lStar\" format=\"float\"/>");
                    // aapt v1: "Fraction types not allowed" in <dimen>, fine in <item type="dimen">
                    fixed = DIMEN_FRACTION.matcher(fixed).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
                } else {
                    // aapt v1 wants @+id where a layout names an id before the view that declares it
                    fixed = fixed.replace("\"@id/", "\"@+id/");
                }
                // Runs on every XML file, values and layouts alike, with the macros of all main
                // AARs.
                fixed = replaceMacroRefs(fixed, macros);
                Files.writeString(to, fixed);
            }
        }
    }

    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

    /** A res folder for a newer API than Debian's framework-res.apk (29): aapt -I lacks what it uses. */
    static boolean newerThanFramework(String dir) {
        Matcher m = API_QUALIFIER.matcher(dir);
        // Only the first -vN qualifier is read: "values-night-v30" and "drawable-v31" are skipped,
        // while "values-v29" and "layout-v21" are kept.
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    static String replaceMacroRefs(String xml, Map<String, String> macros) {
        if (!xml.contains("@macro/")) return xml;
        Matcher m = MACRO_REF.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            // An unknown macro name stops the whole step with an exception rather than leaving a
            // reference that aapt cannot read.
            if (v == null) throw new IllegalStateException("unknown macro " + m.group());
            // quoteReplacement makes any '$' or '\' in a macro body literal text.
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** aapt v1 fails on "Attribute X has already been defined" where aapt2 lets an attr stand twice. */
    static String dedupeStyleableAttrs(String xml) {
        Matcher m = STYLEABLE.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            // The seen set is reset for each declare-styleable block, so the same attr may still
            // appear in different blocks. Within a block the first occurrence is kept, and later
            // ones are replaced with nothing.
            Set<String> seen = new LinkedHashSet<>();
            Matcher a = SIMPLE_ATTR.matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        // appendReplacement and appendTail copy the text between and after the blocks unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    interface NameFilter {
        boolean accept(String name);
    }

    static void unzip(InputStream in, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            byte[] buf = new byte[65536];
            while ((e = zip.getNextEntry()) != null) {
                String n = e.getName();
                // An entry whose name contains ".." is skipped, and so is any entry the filter
                // refuses.
                if (n.contains("..") || !filter.accept(n)) continue;
                Path to = dest.resolve(n);
                if (e.isDirectory()) {
                    Files.createDirectories(to);
                    continue;
                }
                Files.createDirectories(to.getParent());
                byte[] data = zip.readAllBytes();
                // .class entries pass through jetify as they are written. In practice this affects
                // the jars' classes, since an AAR itself holds jars rather than class files.
                Files.write(to, n.endsWith(".class") ? jetify(data) : data);
            }
        }
    }

    /** The support-library names that AARs built before androidx (ARouter) use, and their androidx names. */
    static final String[][] SUPPORT_TO_ANDROIDX = {
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    /**
     * Rewrites support-library class names to androidx in a class file's constant pool (the Utf8 entries, in
     * slashed and dotted form), as Gradle's jetifier does; other class files come back unchanged.
     */
    static byte[] jetify(byte[] cls) throws IOException {
        // Decoding as ISO-8859-1 maps each byte to one char, so a class file without the bytes
        // "support" is returned as the same array, unparsed.
        if (!new String(cls, StandardCharsets.ISO_8859_1).contains("support")) return cls;
        java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(cls));
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream(cls.length + 256);
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        // The magic number and the minor and major versions, copied unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The count is one more than the number of entries, and the entries start at index 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the same length-prefixed modified UTF-8 as
                    // class-file Utf8 entries, so a rewritten entry keeps a valid length even when
                    // it grows.
                    String text = in.readUTF();
                    for (String[] map : SUPPORT_TO_ANDROIDX) {
                        // Both forms are rewritten, so "android/support/annotation/NonNull" and
                        // "Landroid/support/v4/app/Fragment;" become "androidx/annotation/NonNull"
                        // and "Landroidx/fragment/app/Fragment;".
                        text = text.replace(map[0], map[1]).replace(map[0].replace('/', '.'), map[1].replace('/', '.'));
                    }
                    out.writeUTF(text);
                    break;
                // Long and double entries take two pool slots, so the index skips the next one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // A MethodHandle entry is a one-byte kind followed by a two-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag stops the copy, because its length is unknown and the rest of the
                // pool could not be kept in step.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool is copied as it is. Entry count and order are unchanged, so
        // every pool index still points to the same entry.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    /** Rewrites the annotation processors' jars in dir (copied there by the pom) with {@link #jetify}. */
    static void jetifyProcessors(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.jar")) {
            for (Path jar : ds) {
                // The .jetified marker means each jar is rewritten only once, even though the jar
                // keeps its name.
                Path done = dir.resolve(jar.getFileName() + ".jetified");
                if (Files.exists(done)) continue;
                java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar));
                     java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(buf)) {
                    ZipEntry e;
                    while ((e = zip.getNextEntry()) != null) {
                        byte[] data = zip.readAllBytes();
                        out.putNextEntry(new ZipEntry(e.getName()));
                        out.write(e.getName().endsWith(".class") ? jetify(data) : data);
                        out.closeEntry();
                    }
                }
                // The whole new jar is built in memory and written only after both zip streams are
                // closed, because it replaces the very file that was being read.
                Files.write(jar, buf.toByteArray());
                Files.writeString(done, "");
            }
        }
    }

    static boolean isNonEmptyDir(Path p) throws IOException {
        if (!Files.isDirectory(p)) return false;
        try (Stream<Path> s = Files.list(p)) {
            return s.findAny().isPresent();
        }
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their folders, so each folder is already empty
            // when it is deleted.
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
